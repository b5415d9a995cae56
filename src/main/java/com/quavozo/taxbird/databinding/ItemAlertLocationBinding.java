/*
 * Gives typed access to the location alert card item, a CardView with one image view and two text
 * views. inflate builds the tree and passes it to bind. bind finds each child in turn and
 * constructs the object only when all three exist; otherwise it throws with the first missing id.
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

public final class ItemAlertLocationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemAlertLocationIv;

  @NonNull
  public final TextView itemAlertLocationTvHint;

  @NonNull
  public final TextView itemAlertLocationTvTitle;

  private ItemAlertLocationBinding(@NonNull CardView rootView,
      @NonNull ImageView itemAlertLocationIv, @NonNull TextView itemAlertLocationTvHint,
      @NonNull TextView itemAlertLocationTvTitle) {
    this.rootView = rootView;
    this.itemAlertLocationIv = itemAlertLocationIv;
    this.itemAlertLocationTvHint = itemAlertLocationTvHint;
    this.itemAlertLocationTvTitle = itemAlertLocationTvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand, so the view is in place
    // before bind, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_alert_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertLocationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The checks run image, hint, title. If only the title is absent, the first two succeed and
    // the error names itemAlertLocationTvTitle.
    missingId: {
      id = R.id.itemAlertLocationIv;
      ImageView itemAlertLocationIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertLocationIv == null) {
        break missingId;
      }

      id = R.id.itemAlertLocationTvHint;
      TextView itemAlertLocationTvHint = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertLocationTvHint == null) {
        break missingId;
      }

      id = R.id.itemAlertLocationTvTitle;
      TextView itemAlertLocationTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertLocationTvTitle == null) {
        break missingId;
      }

      // The cast to CardView happens only after every lookup, so a root of the wrong type fails
      // here with ClassCastException.
      return new ItemAlertLocationBinding((CardView) rootView, itemAlertLocationIv,
          itemAlertLocationTvHint, itemAlertLocationTvTitle);
    }
    // id is still the one whose lookup broke out; getResourceName swaps the number for its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
