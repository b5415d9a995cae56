/*
 * Binds the item_yearly_total layout to typed fields: a CardView root holding an ArcSeekBar and
 * four text views. inflate builds the tree and passes it to bind, which looks up the five children
 * in field order. bind then builds the binding, or throws NullPointerException with the resource
 * name of the first missing id. The card itself is reached only through getRoot; no public field
 * refers to it.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;
import com.quavozo.taxbird.util.views.ArcSeekBar;

public final class ItemYearlyTotalBinding implements ViewBinding {
  /**
   * The only reference to the card; getRoot returns it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ArcSeekBar itemYearlyArc;

  @NonNull
  public final TextView itemYearlyTvDaysIn;

  @NonNull
  public final TextView itemYearlyTvDaysLeft;

  @NonNull
  public final TextView itemYearlyTvDaysLeftCounter;

  @NonNull
  public final TextView itemYearlyTvTitle;

  /**
   * Private, so every instance comes from bind after each child was found.
   */
  private ItemYearlyTotalBinding(@NonNull CardView rootView, @NonNull ArcSeekBar itemYearlyArc,
      @NonNull TextView itemYearlyTvDaysIn, @NonNull TextView itemYearlyTvDaysLeft,
      @NonNull TextView itemYearlyTvDaysLeftCounter, @NonNull TextView itemYearlyTvTitle) {
    this.rootView = rootView;
    this.itemYearlyArc = itemYearlyArc;
    this.itemYearlyTvDaysIn = itemYearlyTvDaysIn;
    this.itemYearlyTvDaysLeft = itemYearlyTvDaysLeft;
    this.itemYearlyTvDaysLeftCounter = itemYearlyTvDaysLeftCounter;
    this.itemYearlyTvTitle = itemYearlyTvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYearlyTotalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemYearlyTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives parent-based layout params and still
    // returns the card itself for bind.
    View root = inflater.inflate(R.layout.item_yearly_total, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYearlyTotalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.itemYearlyArc;
      // The view under this id must be an ArcSeekBar or a subclass, or the assignment throws
      // ClassCastException.
      ArcSeekBar itemYearlyArc = ViewBindings.findChildViewById(rootView, id);
      if (itemYearlyArc == null) {
        break missingId;
      }

      id = R.id.itemYearlyTvDaysIn;
      TextView itemYearlyTvDaysIn = ViewBindings.findChildViewById(rootView, id);
      if (itemYearlyTvDaysIn == null) {
        break missingId;
      }

      id = R.id.itemYearlyTvDaysLeft;
      TextView itemYearlyTvDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemYearlyTvDaysLeft == null) {
        break missingId;
      }

      id = R.id.itemYearlyTvDaysLeftCounter;
      TextView itemYearlyTvDaysLeftCounter = ViewBindings.findChildViewById(rootView, id);
      if (itemYearlyTvDaysLeftCounter == null) {
        break missingId;
      }

      id = R.id.itemYearlyTvTitle;
      TextView itemYearlyTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemYearlyTvTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups found their view. A root that is not a CardView throws
      // ClassCastException here.
      return new ItemYearlyTotalBinding((CardView) rootView, itemYearlyArc, itemYearlyTvDaysIn,
          itemYearlyTvDaysLeft, itemYearlyTvDaysLeftCounter, itemYearlyTvTitle);
    }
    // Example: if itemYearlyTvDaysLeft is missing, id holds that id and the message names it even
    // when the views after it are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
