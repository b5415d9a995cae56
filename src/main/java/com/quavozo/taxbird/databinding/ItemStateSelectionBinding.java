/*
 * Binds the item_state_selection layout, a ConstraintLayout root with one required TextView, to a
 * typed field. inflate passes the inflated tree to bind, which either builds the binding or throws
 * NullPointerException carrying the resource name of the missing id.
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

public final class ItemStateSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemStateSelectionTvName;

  private ItemStateSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemStateSelectionTvName) {
    this.rootView = rootView;
    this.itemStateSelectionTvName = itemStateSelectionTvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStateSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStateSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_state_selection, parent, false);
    // A true flag requires a non-null parent; a null one makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStateSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.itemStateSelectionTvName;
      // Searches the descendants of the root. A null result breaks out, and a view of another
      // class under this id throws ClassCastException.
      TextView itemStateSelectionTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemStateSelectionTvName == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. Another root class throws ClassCastException
      // after the text view was found.
      return new ItemStateSelectionBinding((ConstraintLayout) rootView, itemStateSelectionTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
