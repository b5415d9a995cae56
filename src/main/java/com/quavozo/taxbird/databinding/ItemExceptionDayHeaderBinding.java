/*
 * Gives typed access to a header layout: one text view under a ConstraintLayout root. Instances
 * come only through inflate or bind, and bind refuses to build one unless the text view is found.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class ItemExceptionDayHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemExceptionDaysHeaderTvHeader;

  private ItemExceptionDayHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemExceptionDaysHeaderTvHeader) {
    this.rootView = rootView;
    this.itemExceptionDaysHeaderTvHeader = itemExceptionDaysHeaderTvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExceptionDayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExceptionDayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the header root itself; addView then
    // attaches it only when requested, and fails on a null parent.
    View root = inflater.inflate(R.layout.item_exception_day_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExceptionDayHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.itemExceptionDaysHeaderTvHeader;
      // Assignment casts the found view to TextView, so a view of another kind under this ID
      // throws ClassCastException, not the NullPointerException below.
      TextView itemExceptionDaysHeaderTvHeader = ViewBindings.findChildViewById(rootView, id);
      if (itemExceptionDaysHeaderTvHeader == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout for this cast to succeed.
      return new ItemExceptionDayHeaderBinding((ConstraintLayout) rootView,
          itemExceptionDaysHeaderTvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
