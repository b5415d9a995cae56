/*
 * Binds the item_state_info_range layout to typed fields. Its root is a ConstraintLayout holding
 * one image, three text views and a plain view. inflate builds the tree and passes it to bind,
 * which checks the children in field order and stops at the first absent one. The root appears
 * twice in the result, as rootView and as itemStateInfoRange. Nothing is read from or written to
 * the views.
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

public final class ItemStateInfoRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind takes it from the root cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout itemStateInfoRange;

  @NonNull
  public final ImageView itemStateInfoRangeIvHasNotes;

  @NonNull
  public final TextView itemStateInfoRangeTvCountDays;

  @NonNull
  public final TextView itemStateInfoRangeTvGap;

  @NonNull
  public final TextView itemStateInfoRangeTvType;

  @NonNull
  public final View itemStateInfoRangeV;

  /**
   * Only bind calls this, and only after every child was found.
   */
  private ItemStateInfoRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemStateInfoRange,
      @NonNull ImageView itemStateInfoRangeIvHasNotes,
      @NonNull TextView itemStateInfoRangeTvCountDays, @NonNull TextView itemStateInfoRangeTvGap,
      @NonNull TextView itemStateInfoRangeTvType, @NonNull View itemStateInfoRangeV) {
    this.rootView = rootView;
    this.itemStateInfoRange = itemStateInfoRange;
    this.itemStateInfoRangeIvHasNotes = itemStateInfoRangeIvHasNotes;
    this.itemStateInfoRangeTvCountDays = itemStateInfoRangeTvCountDays;
    this.itemStateInfoRangeTvGap = itemStateInfoRangeTvGap;
    this.itemStateInfoRangeTvType = itemStateInfoRangeTvType;
    this.itemStateInfoRangeV = itemStateInfoRangeV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStateInfoRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStateInfoRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives parent-based layout params but still
    // returns the layout root, which bind needs.
    View root = inflater.inflate(R.layout.item_state_info_range, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStateInfoRangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This cast sets no id, so a root of the wrong class throws ClassCastException before any
      // child is checked. Every later break comes after an id assignment, so id is always set when
      // the error path reads it.
      ConstraintLayout itemStateInfoRange = (ConstraintLayout) rootView;

      id = R.id.itemStateInfoRangeIvHasNotes;
      // Returns null when no descendant has this id. A view of a different class under the id
      // throws ClassCastException instead.
      ImageView itemStateInfoRangeIvHasNotes = ViewBindings.findChildViewById(rootView, id);
      if (itemStateInfoRangeIvHasNotes == null) {
        break missingId;
      }

      id = R.id.itemStateInfoRangeTvCountDays;
      TextView itemStateInfoRangeTvCountDays = ViewBindings.findChildViewById(rootView, id);
      if (itemStateInfoRangeTvCountDays == null) {
        break missingId;
      }

      id = R.id.itemStateInfoRangeTvGap;
      TextView itemStateInfoRangeTvGap = ViewBindings.findChildViewById(rootView, id);
      if (itemStateInfoRangeTvGap == null) {
        break missingId;
      }

      id = R.id.itemStateInfoRangeTvType;
      TextView itemStateInfoRangeTvType = ViewBindings.findChildViewById(rootView, id);
      if (itemStateInfoRangeTvType == null) {
        break missingId;
      }

      id = R.id.itemStateInfoRangeV;
      // Typed as a plain View, so a view of any class under this id is accepted.
      View itemStateInfoRangeV = ViewBindings.findChildViewById(rootView, id);
      if (itemStateInfoRangeV == null) {
        break missingId;
      }

      // Reached only after all five child lookups have found their view.
      return new ItemStateInfoRangeBinding((ConstraintLayout) rootView, itemStateInfoRange,
          itemStateInfoRangeIvHasNotes, itemStateInfoRangeTvCountDays, itemStateInfoRangeTvGap,
          itemStateInfoRangeTvType, itemStateInfoRangeV);
    }
    // Example: if the image is present but itemStateInfoRangeTvCountDays is missing, id still
    // holds that count-days id, and its full resource name goes into the message even if later
    // views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
