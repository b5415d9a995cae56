/*
 * Gives typed access to a title row: a name text and a spacer view under a LinearLayout root.
 * inflate builds the layout and hands it to bind, which requires both children to be present
 * before the private constructor stores them.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class ItemCountriesTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemStateSelectionTvName;

  @NonNull
  public final View vFakeMargin;

  /**
   * Stores the views as given; bind has already checked that each one is non-null.
   */
  private ItemCountriesTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemStateSelectionTvName, @NonNull View vFakeMargin) {
    this.rootView = rootView;
    this.itemStateSelectionTvName = itemStateSelectionTvName;
    this.vFakeMargin = vFakeMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCountriesTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountriesTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView, not by the inflater, so the bound root is returned in
    // both cases.
    View root = inflater.inflate(R.layout.item_countries_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountriesTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.itemStateSelectionTvName;
      TextView itemStateSelectionTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemStateSelectionTvName == null) {
        break missingId;
      }

      id = R.id.vFakeMargin;
      // Typed as a plain View, so any view carrying this ID passes the lookup.
      View vFakeMargin = ViewBindings.findChildViewById(rootView, id);
      if (vFakeMargin == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even when both
      // children were found.
      return new ItemCountriesTitleBinding((LinearLayout) rootView, itemStateSelectionTvName,
          vFakeMargin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
