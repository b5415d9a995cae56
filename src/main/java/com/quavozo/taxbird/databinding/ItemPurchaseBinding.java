/*
 * Gives typed access to the one required Button in the item_purchase layout, whose root is a
 * LinearLayout. inflate builds the tree and passes it to bind, which finds the button by id or
 * throws NullPointerException that names the id.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class ItemPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button subsBtn;

  private ItemPurchaseBinding(@NonNull LinearLayout rootView, @NonNull Button subsBtn) {
    this.rootView = rootView;
    this.subsBtn = subsBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_purchase, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.subsBtn;
      // The button may sit at any depth under the root. A view under this id that is not a Button
      // throws ClassCastException.
      Button subsBtn = ViewBindings.findChildViewById(rootView, id);
      if (subsBtn == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Any other root class fails here, even though
      // the button was found.
      return new ItemPurchaseBinding((LinearLayout) rootView, subsBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
