/*
 * Gives typed access to the actual-state card item: an ArcSeekBar, a counter area, frame layouts,
 * text views and two image views inside a CardView. Both inflate overloads create the tree and
 * call bind. bind looks up each child in order and throws with the first missing id before any
 * object is built. The card field is not looked up like the other children: it is the root itself,
 * so itemActualCv and getRoot return the same object.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;
import com.quavozo.taxbird.util.views.ArcSeekBar;

public final class ItemActualStateBinding implements ViewBinding {
  /**
   * Same object as itemActualCv; both come from casting the view passed to bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ArcSeekBar itemActualArc;

  @NonNull
  public final ConstraintLayout itemActualClCounter;

  @NonNull
  public final CardView itemActualCv;

  @NonNull
  public final FrameLayout itemActualFlBg;

  @NonNull
  public final FrameLayout itemActualFlClickHolder;

  @NonNull
  public final TextView itemActualTvDaysLeft;

  @NonNull
  public final TextView itemActualTvDaysLeftCounter;

  @NonNull
  public final TextView itemActualTvStateDaysIn;

  @NonNull
  public final TextView itemActualTvStateName;

  @NonNull
  public final AppCompatImageView ivResidence;

  @NonNull
  public final AppCompatImageView ivReverse;

  /**
   * Private, so only bind creates instances, once every argument is known to be non-null.
   */
  private ItemActualStateBinding(@NonNull CardView rootView, @NonNull ArcSeekBar itemActualArc,
      @NonNull ConstraintLayout itemActualClCounter, @NonNull CardView itemActualCv,
      @NonNull FrameLayout itemActualFlBg, @NonNull FrameLayout itemActualFlClickHolder,
      @NonNull TextView itemActualTvDaysLeft, @NonNull TextView itemActualTvDaysLeftCounter,
      @NonNull TextView itemActualTvStateDaysIn, @NonNull TextView itemActualTvStateName,
      @NonNull AppCompatImageView ivResidence, @NonNull AppCompatImageView ivReverse) {
    this.rootView = rootView;
    this.itemActualArc = itemActualArc;
    this.itemActualClCounter = itemActualClCounter;
    this.itemActualCv = itemActualCv;
    this.itemActualFlBg = itemActualFlBg;
    this.itemActualFlClickHolder = itemActualFlClickHolder;
    this.itemActualTvDaysLeft = itemActualTvDaysLeft;
    this.itemActualTvDaysLeftCounter = itemActualTvDaysLeftCounter;
    this.itemActualTvStateDaysIn = itemActualTvStateDaysIn;
    this.itemActualTvStateName = itemActualTvStateName;
    this.ivResidence = ivResidence;
    this.ivReverse = ivReverse;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActualStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no container, so the card's own layout_ attributes get no matching layout
    // params until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActualStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. The item is inflated detached and added by hand
    // below when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_actual_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActualStateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.itemActualArc;
      // findChildViewById is generic, so the result is cast to ArcSeekBar at this assignment; a
      // view with this id but of another class throws ClassCastException instead of giving null.
      ArcSeekBar itemActualArc = ViewBindings.findChildViewById(rootView, id);
      if (itemActualArc == null) {
        break missingId;
      }

      id = R.id.itemActualClCounter;
      ConstraintLayout itemActualClCounter = ViewBindings.findChildViewById(rootView, id);
      if (itemActualClCounter == null) {
        break missingId;
      }

      // No lookup and no null check: the card is the root passed in. This cast throws
      // ClassCastException if the root is not a CardView, before any later id is searched.
      CardView itemActualCv = (CardView) rootView;

      id = R.id.itemActualFlBg;
      FrameLayout itemActualFlBg = ViewBindings.findChildViewById(rootView, id);
      if (itemActualFlBg == null) {
        break missingId;
      }

      id = R.id.itemActualFlClickHolder;
      FrameLayout itemActualFlClickHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemActualFlClickHolder == null) {
        break missingId;
      }

      id = R.id.itemActualTvDaysLeft;
      TextView itemActualTvDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemActualTvDaysLeft == null) {
        break missingId;
      }

      id = R.id.itemActualTvDaysLeftCounter;
      TextView itemActualTvDaysLeftCounter = ViewBindings.findChildViewById(rootView, id);
      if (itemActualTvDaysLeftCounter == null) {
        break missingId;
      }

      id = R.id.itemActualTvStateDaysIn;
      TextView itemActualTvStateDaysIn = ViewBindings.findChildViewById(rootView, id);
      if (itemActualTvStateDaysIn == null) {
        break missingId;
      }

      id = R.id.itemActualTvStateName;
      TextView itemActualTvStateName = ViewBindings.findChildViewById(rootView, id);
      if (itemActualTvStateName == null) {
        break missingId;
      }

      id = R.id.ivResidence;
      AppCompatImageView ivResidence = ViewBindings.findChildViewById(rootView, id);
      if (ivResidence == null) {
        break missingId;
      }

      id = R.id.ivReverse;
      AppCompatImageView ivReverse = ViewBindings.findChildViewById(rootView, id);
      if (ivReverse == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object as itemActualCv, so
      // getRoot and that field always refer to the same card.
      return new ItemActualStateBinding((CardView) rootView, itemActualArc, itemActualClCounter,
          itemActualCv, itemActualFlBg, itemActualFlClickHolder, itemActualTvDaysLeft,
          itemActualTvDaysLeftCounter, itemActualTvStateDaysIn, itemActualTvStateName, ivResidence,
          ivReverse);
    }
    // id holds the lookup that broke out. For example, it is R.id.ivResidence when every earlier
    // view exists but that image is absent, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
