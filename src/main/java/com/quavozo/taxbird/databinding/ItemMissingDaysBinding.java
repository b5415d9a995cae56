/*
 * Holds typed references to the five child views of the item_missing_days layout under a
 * ConstraintLayout root. Both inflate overloads inflate the layout detached and then hand the root
 * to bind. bind looks up each child by ID in a fixed order and either builds the binding or
 * throws, naming the first ID it could not find. The fields are final and set once in the private
 * constructor, so a binding always points at the views it was built from.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class ItemMissingDaysBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemMissingDaysIvArrow;

  @NonNull
  public final ImageView itemMissingDaysIvHasNotes;

  @NonNull
  public final TextView itemMissingDaysTvGap;

  @NonNull
  public final TextView itemMissingDaysTvType;

  @NonNull
  public final View itemMissingDaysV;

  private ItemMissingDaysBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemMissingDaysIvArrow, @NonNull ImageView itemMissingDaysIvHasNotes,
      @NonNull TextView itemMissingDaysTvGap, @NonNull TextView itemMissingDaysTvType,
      @NonNull View itemMissingDaysV) {
    this.rootView = rootView;
    this.itemMissingDaysIvArrow = itemMissingDaysIvArrow;
    this.itemMissingDaysIvHasNotes = itemMissingDaysIvHasNotes;
    this.itemMissingDaysTvGap = itemMissingDaysTvGap;
    this.itemMissingDaysTvType = itemMissingDaysTvType;
    this.itemMissingDaysV = itemMissingDaysV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissingDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissingDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater give the root layout params from parent;
    // attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_missing_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissingDaysBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // code after it reports the first missing view in lookup order.
    missingId: {
      id = R.id.itemMissingDaysIvArrow;
      ImageView itemMissingDaysIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemMissingDaysIvArrow == null) {
        break missingId;
      }

      id = R.id.itemMissingDaysIvHasNotes;
      ImageView itemMissingDaysIvHasNotes = ViewBindings.findChildViewById(rootView, id);
      if (itemMissingDaysIvHasNotes == null) {
        break missingId;
      }

      id = R.id.itemMissingDaysTvGap;
      TextView itemMissingDaysTvGap = ViewBindings.findChildViewById(rootView, id);
      if (itemMissingDaysTvGap == null) {
        break missingId;
      }

      id = R.id.itemMissingDaysTvType;
      TextView itemMissingDaysTvType = ViewBindings.findChildViewById(rootView, id);
      if (itemMissingDaysTvType == null) {
        break missingId;
      }

      id = R.id.itemMissingDaysV;
      View itemMissingDaysV = ViewBindings.findChildViewById(rootView, id);
      if (itemMissingDaysV == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ItemMissingDaysBinding((ConstraintLayout) rootView, itemMissingDaysIvArrow,
          itemMissingDaysIvHasNotes, itemMissingDaysTvGap, itemMissingDaysTvType,
          itemMissingDaysV);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
