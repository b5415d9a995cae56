/*
 * Wraps the item_planned_header_year layout, whose root is a single TextView that doubles as its
 * only field. The inflate overloads inflate the layout, optionally attach it, and pass the root to
 * bind.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavozo.taxbird.R;

public final class ItemPlannedHeaderYearBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemPlannedHeaderYearTv;

  private ItemPlannedHeaderYearBinding(@NonNull TextView rootView,
      @NonNull TextView itemPlannedHeaderYearTv) {
    this.rootView = rootView;
    this.itemPlannedHeaderYearTv = itemPlannedHeaderYearTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlannedHeaderYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlannedHeaderYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_planned_header_year, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlannedHeaderYearBinding bind(@NonNull View rootView) {
    // bind has no child lookups, so this explicit check is its only guard against a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and field are the same object; a root that is not a TextView throws ClassCastException
    // here.
    TextView itemPlannedHeaderYearTv = (TextView) rootView;

    return new ItemPlannedHeaderYearBinding((TextView) rootView, itemPlannedHeaderYearTv);
  }
}
