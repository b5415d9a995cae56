/*
 * Wraps the item_main_years layout, whose root is itself a single TextView, so the root and the
 * year field refer to the same view. Callers either inflate the layout through the two inflate
 * overloads, which end in bind, or pass an already inflated view to bind.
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

public final class ItemMainYearsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemMainYearsTvYear;

  private ItemMainYearsBinding(@NonNull TextView rootView, @NonNull TextView itemMainYearsTvYear) {
    this.rootView = rootView;
    this.itemMainYearsTvYear = itemMainYearsTvYear;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainYearsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainYearsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_years, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainYearsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view in this layout, so it is cast and exposed as the field; a root of
    // another type fails here with ClassCastException.
    TextView itemMainYearsTvYear = (TextView) rootView;

    return new ItemMainYearsBinding((TextView) rootView, itemMainYearsTvYear);
  }
}
