/*
 * Gives typed access to the views of the subscription alert card: two images and two texts under a
 * CardView root. inflate creates the layout and delegates to bind, which resolves every child by
 * ID and only then calls the private constructor, so each public field is set once and is never
 * null.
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

public final class ItemAlertSubscriptionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemAlertSubIv;

  @NonNull
  public final ImageView itemAlertSubIvArrow;

  @NonNull
  public final TextView itemAlertSubTvDaysLeft;

  @NonNull
  public final TextView itemAlertSubTvTitle;

  private ItemAlertSubscriptionBinding(@NonNull CardView rootView,
      @NonNull ImageView itemAlertSubIv, @NonNull ImageView itemAlertSubIvArrow,
      @NonNull TextView itemAlertSubTvDaysLeft, @NonNull TextView itemAlertSubTvTitle) {
    this.rootView = rootView;
    this.itemAlertSubIv = itemAlertSubIv;
    this.itemAlertSubIvArrow = itemAlertSubIvArrow;
    this.itemAlertSubTvDaysLeft = itemAlertSubTvDaysLeft;
    this.itemAlertSubTvTitle = itemAlertSubTvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the root free of any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the new root; when attaching is asked for,
    // it happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_alert_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertSubscriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Lookups run in field order and stop at the first miss: if both the arrow and the days-left
    // views are absent, id is left at itemAlertSubIvArrow, that is the name reported, and the last
    // two searches never run.
    missingId: {
      id = R.id.itemAlertSubIv;
      ImageView itemAlertSubIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertSubIv == null) {
        break missingId;
      }

      id = R.id.itemAlertSubIvArrow;
      ImageView itemAlertSubIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertSubIvArrow == null) {
        break missingId;
      }

      id = R.id.itemAlertSubTvDaysLeft;
      TextView itemAlertSubTvDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertSubTvDaysLeft == null) {
        break missingId;
      }

      id = R.id.itemAlertSubTvTitle;
      TextView itemAlertSubTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertSubTvTitle == null) {
        break missingId;
      }

      // The root must itself be a CardView or this cast throws ClassCastException; the child
      // lookups do not check its type.
      return new ItemAlertSubscriptionBinding((CardView) rootView, itemAlertSubIv,
          itemAlertSubIvArrow, itemAlertSubTvDaysLeft, itemAlertSubTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
