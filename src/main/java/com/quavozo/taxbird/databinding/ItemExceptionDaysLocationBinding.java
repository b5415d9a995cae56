/*
 * Gives typed access to a location row under a LinearLayout root: a frame hosting two image views,
 * named checked and unchecked, next to a location text. inflate builds the layout and hands it to
 * bind, which must find all four children before the private constructor stores them, so none of
 * the public fields is ever null. The class sets no view state itself; callers work through the
 * fields.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class ItemExceptionDaysLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout itemExceptionDaysLocationFlImageHost;

  @NonNull
  public final AppCompatImageView itemExceptionDaysLocationIvChecked;

  @NonNull
  public final AppCompatImageView itemExceptionDaysLocationIvUnchecked;

  @NonNull
  public final AppCompatTextView itemExceptionDaysLocationTvLocation;

  private ItemExceptionDaysLocationBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout itemExceptionDaysLocationFlImageHost,
      @NonNull AppCompatImageView itemExceptionDaysLocationIvChecked,
      @NonNull AppCompatImageView itemExceptionDaysLocationIvUnchecked,
      @NonNull AppCompatTextView itemExceptionDaysLocationTvLocation) {
    this.rootView = rootView;
    this.itemExceptionDaysLocationFlImageHost = itemExceptionDaysLocationFlImageHost;
    this.itemExceptionDaysLocationIvChecked = itemExceptionDaysLocationIvChecked;
    this.itemExceptionDaysLocationIvUnchecked = itemExceptionDaysLocationIvUnchecked;
    this.itemExceptionDaysLocationTvLocation = itemExceptionDaysLocationTvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExceptionDaysLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExceptionDaysLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the row root; a requested attach goes
    // through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_exception_days_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExceptionDaysLocationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The host frame is looked up first, so a layout missing every child reports
      // itemExceptionDaysLocationFlImageHost.
      id = R.id.itemExceptionDaysLocationFlImageHost;
      FrameLayout itemExceptionDaysLocationFlImageHost = ViewBindings.findChildViewById(rootView, id);
      if (itemExceptionDaysLocationFlImageHost == null) {
        break missingId;
      }

      id = R.id.itemExceptionDaysLocationIvChecked;
      // Both images are typed AppCompatImageView; a view of another class under either ID fails
      // the implied cast with ClassCastException instead of being reported as missing.
      AppCompatImageView itemExceptionDaysLocationIvChecked = ViewBindings.findChildViewById(rootView, id);
      if (itemExceptionDaysLocationIvChecked == null) {
        break missingId;
      }

      id = R.id.itemExceptionDaysLocationIvUnchecked;
      AppCompatImageView itemExceptionDaysLocationIvUnchecked = ViewBindings.findChildViewById(rootView, id);
      if (itemExceptionDaysLocationIvUnchecked == null) {
        break missingId;
      }

      id = R.id.itemExceptionDaysLocationTvLocation;
      AppCompatTextView itemExceptionDaysLocationTvLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemExceptionDaysLocationTvLocation == null) {
        break missingId;
      }

      // Casting to LinearLayout fails if the row root has another type.
      return new ItemExceptionDaysLocationBinding((LinearLayout) rootView,
          itemExceptionDaysLocationFlImageHost, itemExceptionDaysLocationIvChecked,
          itemExceptionDaysLocationIvUnchecked, itemExceptionDaysLocationTvLocation);
    }
    // id holds the ID of the failed lookup, since each assignment comes just before its search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
