/*
 * Gives typed access to the device alert card item, a CardView with two image views and two text
 * views. inflate creates the tree and calls bind. bind finds each child by id in a fixed order and
 * builds the object only when all four are present; otherwise it throws, naming the first absent
 * id.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class ItemAlertDeviceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemAlertDeviceIv;

  /**
   * Kept separate from itemAlertDeviceIv; both are required, so a layout that lacks either one
   * cannot be bound.
   */
  @NonNull
  public final ImageView itemAlertDeviceIvHide;

  @NonNull
  public final TextView itemAlertDeviceTvHint;

  @NonNull
  public final TextView itemAlertDeviceTvTitle;

  private ItemAlertDeviceBinding(@NonNull CardView rootView, @NonNull ImageView itemAlertDeviceIv,
      @NonNull ImageView itemAlertDeviceIvHide, @NonNull TextView itemAlertDeviceTvHint,
      @NonNull TextView itemAlertDeviceTvTitle) {
    this.rootView = rootView;
    this.itemAlertDeviceIv = itemAlertDeviceIv;
    this.itemAlertDeviceIvHide = itemAlertDeviceIvHide;
    this.itemAlertDeviceTvHint = itemAlertDeviceTvHint;
    this.itemAlertDeviceTvTitle = itemAlertDeviceTvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_alert_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertDeviceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The order is icon, hide icon, hint, title. If both text views are missing, the message names
    // itemAlertDeviceTvHint, because it is checked first.
    missingId: {
      id = R.id.itemAlertDeviceIv;
      ImageView itemAlertDeviceIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertDeviceIv == null) {
        break missingId;
      }

      id = R.id.itemAlertDeviceIvHide;
      ImageView itemAlertDeviceIvHide = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertDeviceIvHide == null) {
        break missingId;
      }

      id = R.id.itemAlertDeviceTvHint;
      TextView itemAlertDeviceTvHint = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertDeviceTvHint == null) {
        break missingId;
      }

      id = R.id.itemAlertDeviceTvTitle;
      TextView itemAlertDeviceTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertDeviceTvTitle == null) {
        break missingId;
      }

      // The CardView cast comes after all lookups; a root of another class throws
      // ClassCastException here.
      return new ItemAlertDeviceBinding((CardView) rootView, itemAlertDeviceIv, itemAlertDeviceIvHide,
          itemAlertDeviceTvHint, itemAlertDeviceTvTitle);
    }
    // getResourceName converts the saved numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
