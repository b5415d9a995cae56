/*
 * Wraps the item_planned_state layout so callers reach its views through typed final fields
 * instead of repeated id lookups. It exposes fourteen public view fields, and one of them is the
 * root itself. The inflate overloads build the view tree from the layout and hand it to bind. bind
 * can also take a tree the caller inflated already. It finds each required view by id in a fixed
 * order and passes them all to the private constructor. The object only holds references and
 * changes nothing on the views.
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

public final class ItemPlannedStateBinding implements ViewBinding {
  /**
   * Root of the tree and the value getRoot returns; itemPlannedCv points to this same CardView
   * object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ArcSeekBar itemPlannedArc;

  @NonNull
  public final ConstraintLayout itemPlannedClCounter;

  /**
   * bind does not look this up by id but fills it with the root itself, so it is always the same
   * object as rootView.
   */
  @NonNull
  public final CardView itemPlannedCv;

  @NonNull
  public final FrameLayout itemPlannedFlBg;

  @NonNull
  public final FrameLayout itemPlannedFlClickHolder;

  @NonNull
  public final TextView itemPlannedTvDaysLeft;

  @NonNull
  public final TextView itemPlannedTvDaysLeftCounter;

  @NonNull
  public final TextView itemPlannedTvDaysPlanned;

  @NonNull
  public final TextView itemPlannedTvSeeAll;

  @NonNull
  public final TextView itemPlannedTvStateDaysProjected;

  @NonNull
  public final TextView itemPlannedTvStateName;

  @NonNull
  public final View itemPlannedVDiv;

  @NonNull
  public final AppCompatImageView ivResidencePlanned;

  @NonNull
  public final AppCompatImageView ivReversePlanned;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private ItemPlannedStateBinding(@NonNull CardView rootView, @NonNull ArcSeekBar itemPlannedArc,
      @NonNull ConstraintLayout itemPlannedClCounter, @NonNull CardView itemPlannedCv,
      @NonNull FrameLayout itemPlannedFlBg, @NonNull FrameLayout itemPlannedFlClickHolder,
      @NonNull TextView itemPlannedTvDaysLeft, @NonNull TextView itemPlannedTvDaysLeftCounter,
      @NonNull TextView itemPlannedTvDaysPlanned, @NonNull TextView itemPlannedTvSeeAll,
      @NonNull TextView itemPlannedTvStateDaysProjected, @NonNull TextView itemPlannedTvStateName,
      @NonNull View itemPlannedVDiv, @NonNull AppCompatImageView ivResidencePlanned,
      @NonNull AppCompatImageView ivReversePlanned) {
    this.rootView = rootView;
    this.itemPlannedArc = itemPlannedArc;
    this.itemPlannedClCounter = itemPlannedClCounter;
    this.itemPlannedCv = itemPlannedCv;
    this.itemPlannedFlBg = itemPlannedFlBg;
    this.itemPlannedFlClickHolder = itemPlannedFlClickHolder;
    this.itemPlannedTvDaysLeft = itemPlannedTvDaysLeft;
    this.itemPlannedTvDaysLeftCounter = itemPlannedTvDaysLeftCounter;
    this.itemPlannedTvDaysPlanned = itemPlannedTvDaysPlanned;
    this.itemPlannedTvSeeAll = itemPlannedTvSeeAll;
    this.itemPlannedTvStateDaysProjected = itemPlannedTvStateDaysProjected;
    this.itemPlannedTvStateName = itemPlannedTvStateName;
    this.itemPlannedVDiv = itemPlannedVDiv;
    this.ivResidencePlanned = ivResidencePlanned;
    this.ivReversePlanned = ivReversePlanned;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlannedStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container, and the caller
    // must add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlannedStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater make layout params for the
    // parent without attaching the view. bind therefore gets the layout's own root rather than the
    // parent; any attach is done by hand below.
    View root = inflater.inflate(R.layout.item_planned_state, parent, false);
    // When attachToParent is true the parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlannedStateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each lookup sets id before it searches, so after a break id names exactly the view that
    // failed. When several views are missing, the order here decides which one is reported.
    missingId: {
      id = R.id.itemPlannedArc;
      // findChildViewById searches the root's descendants and returns null when none has the id.
      // The result is assigned to the declared type unchecked, so a view of another class under
      // this id throws ClassCastException, not the missing-view error.
      ArcSeekBar itemPlannedArc = ViewBindings.findChildViewById(rootView, id);
      if (itemPlannedArc == null) {
        break missingId;
      }

      id = R.id.itemPlannedClCounter;
      ConstraintLayout itemPlannedClCounter = ViewBindings.findChildViewById(rootView, id);
      if (itemPlannedClCounter == null) {
        break missingId;
      }

      // The card is the root itself, so no id is set or checked here. A root that is not a
      // CardView throws ClassCastException at this cast, before the later lookups run.
      CardView itemPlannedCv = (CardView) rootView;

      id = R.id.itemPlannedFlBg;
      FrameLayout itemPlannedFlBg = ViewBindings.findChildViewById(rootView, id);
      if (itemPlannedFlBg == null) {
        break missingId;
      }

      id = R.id.itemPlannedFlClickHolder;
      FrameLayout itemPlannedFlClickHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemPlannedFlClickHolder == null) {
        break missingId;
      }

      id = R.id.itemPlannedTvDaysLeft;
      TextView itemPlannedTvDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemPlannedTvDaysLeft == null) {
        break missingId;
      }

      id = R.id.itemPlannedTvDaysLeftCounter;
      TextView itemPlannedTvDaysLeftCounter = ViewBindings.findChildViewById(rootView, id);
      if (itemPlannedTvDaysLeftCounter == null) {
        break missingId;
      }

      id = R.id.itemPlannedTvDaysPlanned;
      TextView itemPlannedTvDaysPlanned = ViewBindings.findChildViewById(rootView, id);
      if (itemPlannedTvDaysPlanned == null) {
        break missingId;
      }

      id = R.id.itemPlannedTvSeeAll;
      TextView itemPlannedTvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (itemPlannedTvSeeAll == null) {
        break missingId;
      }

      id = R.id.itemPlannedTvStateDaysProjected;
      TextView itemPlannedTvStateDaysProjected = ViewBindings.findChildViewById(rootView, id);
      if (itemPlannedTvStateDaysProjected == null) {
        break missingId;
      }

      id = R.id.itemPlannedTvStateName;
      TextView itemPlannedTvStateName = ViewBindings.findChildViewById(rootView, id);
      if (itemPlannedTvStateName == null) {
        break missingId;
      }

      id = R.id.itemPlannedVDiv;
      View itemPlannedVDiv = ViewBindings.findChildViewById(rootView, id);
      if (itemPlannedVDiv == null) {
        break missingId;
      }

      id = R.id.ivResidencePlanned;
      AppCompatImageView ivResidencePlanned = ViewBindings.findChildViewById(rootView, id);
      if (ivResidencePlanned == null) {
        break missingId;
      }

      id = R.id.ivReversePlanned;
      AppCompatImageView ivReversePlanned = ViewBindings.findChildViewById(rootView, id);
      if (ivReversePlanned == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found their view. The root is passed twice, as
      // rootView and as itemPlannedCv.
      return new ItemPlannedStateBinding((CardView) rootView, itemPlannedArc, itemPlannedClCounter,
          itemPlannedCv, itemPlannedFlBg, itemPlannedFlClickHolder, itemPlannedTvDaysLeft,
          itemPlannedTvDaysLeftCounter, itemPlannedTvDaysPlanned, itemPlannedTvSeeAll,
          itemPlannedTvStateDaysProjected, itemPlannedTvStateName, itemPlannedVDiv,
          ivResidencePlanned, ivReversePlanned);
    }
    // Turns the failing id into its full package:type/entry resource name. For example, a layout
    // that has every view up to itemPlannedTvSeeAll but lacks that one reports the
    // itemPlannedTvSeeAll name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so code that wants to catch a layout that does not match
    // these fields must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
