/*
 * Gives typed access to the missing-days alert card item, a CardView holding an icon plus hint and
 * title text views. Each inflate overload creates the view tree and calls bind. bind checks the
 * three children in order and returns a binding only when all are found; otherwise it throws with
 * the name of the first one missing.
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

public final class ItemAlertMissingDaysBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemAlertMissingDaysIv;

  @NonNull
  public final TextView itemAlertMissingDaysTvHint;

  @NonNull
  public final TextView itemAlertMissingDaysTvTitle;

  private ItemAlertMissingDaysBinding(@NonNull CardView rootView,
      @NonNull ImageView itemAlertMissingDaysIv, @NonNull TextView itemAlertMissingDaysTvHint,
      @NonNull TextView itemAlertMissingDaysTvTitle) {
    this.rootView = rootView;
    this.itemAlertMissingDaysIv = itemAlertMissingDaysIv;
    this.itemAlertMissingDaysTvHint = itemAlertMissingDaysTvHint;
    this.itemAlertMissingDaysTvTitle = itemAlertMissingDaysTvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertMissingDaysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertMissingDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. The manual addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_alert_missing_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertMissingDaysBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The icon is checked first, then the hint, then the title. With the hint and title both
    // absent, the message names itemAlertMissingDaysTvHint.
    missingId: {
      id = R.id.itemAlertMissingDaysIv;
      ImageView itemAlertMissingDaysIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertMissingDaysIv == null) {
        break missingId;
      }

      id = R.id.itemAlertMissingDaysTvHint;
      TextView itemAlertMissingDaysTvHint = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertMissingDaysTvHint == null) {
        break missingId;
      }

      id = R.id.itemAlertMissingDaysTvTitle;
      TextView itemAlertMissingDaysTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertMissingDaysTvTitle == null) {
        break missingId;
      }

      // Every field is non-null here. The CardView cast is the last thing that can fail, with
      // ClassCastException for a root of another type.
      return new ItemAlertMissingDaysBinding((CardView) rootView, itemAlertMissingDaysIv,
          itemAlertMissingDaysTvHint, itemAlertMissingDaysTvTitle);
    }
    // Converts the id left by the failed lookup into its resource name, so the exception
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
