/*
 * Gives typed access to a date-range layout under a ConstraintLayout root: a frame, a linear
 * layout and a text for each of a start and an end date, plus one image. inflate builds the layout
 * and passes it to bind, which resolves all seven children in field order and only then calls the
 * private constructor, so every public field is set once and is non-null. Callers read and change
 * the views through these fields; the class holds no other state.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class ItemExceptionDaysDateRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout itemExceptionDaysDateRangeFlEndDate;

  @NonNull
  public final FrameLayout itemExceptionDaysDateRangeFlStartDate;

  @NonNull
  public final LinearLayout itemExceptionDaysDateRangeLlEndDate;

  @NonNull
  public final LinearLayout itemExceptionDaysDateRangeLlStartDate;

  @NonNull
  public final TextView itemExceptionDaysDateRangeTvEndDate;

  @NonNull
  public final TextView itemExceptionDaysDateRangeTvStartDate;

  @NonNull
  public final ImageView itemExceptionDaysTvDashes;

  /**
   * Takes the seven children in the same order that bind finds them and does no checks of its own.
   */
  private ItemExceptionDaysDateRangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout itemExceptionDaysDateRangeFlEndDate,
      @NonNull FrameLayout itemExceptionDaysDateRangeFlStartDate,
      @NonNull LinearLayout itemExceptionDaysDateRangeLlEndDate,
      @NonNull LinearLayout itemExceptionDaysDateRangeLlStartDate,
      @NonNull TextView itemExceptionDaysDateRangeTvEndDate,
      @NonNull TextView itemExceptionDaysDateRangeTvStartDate,
      @NonNull ImageView itemExceptionDaysTvDashes) {
    this.rootView = rootView;
    this.itemExceptionDaysDateRangeFlEndDate = itemExceptionDaysDateRangeFlEndDate;
    this.itemExceptionDaysDateRangeFlStartDate = itemExceptionDaysDateRangeFlStartDate;
    this.itemExceptionDaysDateRangeLlEndDate = itemExceptionDaysDateRangeLlEndDate;
    this.itemExceptionDaysDateRangeLlStartDate = itemExceptionDaysDateRangeLlStartDate;
    this.itemExceptionDaysDateRangeTvEndDate = itemExceptionDaysDateRangeTvEndDate;
    this.itemExceptionDaysDateRangeTvStartDate = itemExceptionDaysDateRangeTvStartDate;
    this.itemExceptionDaysTvDashes = itemExceptionDaysTvDashes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExceptionDaysDateRangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root is built without container layout parameters and
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExceptionDaysDateRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater hands back the new root; when attachToParent is true the
    // root is added by addView, which throws on a null parent.
    View root = inflater.inflate(R.layout.item_exception_days_date_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExceptionDaysDateRangeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each end-date view is looked up before its start-date counterpart. If the whole start-date
    // group is missing, the search passes the end-date frame, stops at
    // itemExceptionDaysDateRangeFlStartDate, and that second ID is the one reported; the other
    // five lookups are skipped.
    missingId: {
      id = R.id.itemExceptionDaysDateRangeFlEndDate;
      FrameLayout itemExceptionDaysDateRangeFlEndDate = ViewBindings.findChildViewById(rootView, id);
      if (itemExceptionDaysDateRangeFlEndDate == null) {
        break missingId;
      }

      id = R.id.itemExceptionDaysDateRangeFlStartDate;
      FrameLayout itemExceptionDaysDateRangeFlStartDate = ViewBindings.findChildViewById(rootView, id);
      if (itemExceptionDaysDateRangeFlStartDate == null) {
        break missingId;
      }

      id = R.id.itemExceptionDaysDateRangeLlEndDate;
      LinearLayout itemExceptionDaysDateRangeLlEndDate = ViewBindings.findChildViewById(rootView, id);
      if (itemExceptionDaysDateRangeLlEndDate == null) {
        break missingId;
      }

      id = R.id.itemExceptionDaysDateRangeLlStartDate;
      LinearLayout itemExceptionDaysDateRangeLlStartDate = ViewBindings.findChildViewById(rootView, id);
      if (itemExceptionDaysDateRangeLlStartDate == null) {
        break missingId;
      }

      id = R.id.itemExceptionDaysDateRangeTvEndDate;
      TextView itemExceptionDaysDateRangeTvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (itemExceptionDaysDateRangeTvEndDate == null) {
        break missingId;
      }

      id = R.id.itemExceptionDaysDateRangeTvStartDate;
      TextView itemExceptionDaysDateRangeTvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (itemExceptionDaysDateRangeTvStartDate == null) {
        break missingId;
      }

      id = R.id.itemExceptionDaysTvDashes;
      // Bound as ImageView, so the view with this ID must be an ImageView or a subclass, or the
      // cast on assignment throws ClassCastException.
      ImageView itemExceptionDaysTvDashes = ViewBindings.findChildViewById(rootView, id);
      if (itemExceptionDaysTvDashes == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; finding all the children does not prove the root's
      // type.
      return new ItemExceptionDaysDateRangeBinding((ConstraintLayout) rootView,
          itemExceptionDaysDateRangeFlEndDate, itemExceptionDaysDateRangeFlStartDate,
          itemExceptionDaysDateRangeLlEndDate, itemExceptionDaysDateRangeLlStartDate,
          itemExceptionDaysDateRangeTvEndDate, itemExceptionDaysDateRangeTvStartDate,
          itemExceptionDaysTvDashes);
    }
    // id holds the last ID assigned, which is the one whose search returned null; getResourceName
    // renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
