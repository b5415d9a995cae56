/*
 * Gives typed access to the views of the alert-notification card layout: an image, a hint text and
 * a title text under a CardView root. An instance comes from inflate, which inflates the layout
 * and passes the root to bind, or from bind on a view that already exists. bind finds every child
 * before it calls the private constructor, so no instance is built with a view missing.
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

public final class ItemAlertNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemAlertNotificationIv;

  @NonNull
  public final TextView itemAlertNotificationTvHint;

  @NonNull
  public final TextView itemAlertNotificationTvTitle;

  private ItemAlertNotificationBinding(@NonNull CardView rootView,
      @NonNull ImageView itemAlertNotificationIv, @NonNull TextView itemAlertNotificationTvHint,
      @NonNull TextView itemAlertNotificationTvTitle) {
    this.rootView = rootView;
    this.itemAlertNotificationIv = itemAlertNotificationIv;
    this.itemAlertNotificationTvHint = itemAlertNotificationTvHint;
    this.itemAlertNotificationTvTitle = itemAlertNotificationTvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the new root rather than the parent;
    // attaching is done by addView below. A null parent with attachToParent true makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_alert_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.itemAlertNotificationIv;
      ImageView itemAlertNotificationIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertNotificationIv == null) {
        break missingId;
      }

      id = R.id.itemAlertNotificationTvHint;
      TextView itemAlertNotificationTvHint = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertNotificationTvHint == null) {
        break missingId;
      }

      id = R.id.itemAlertNotificationTvTitle;
      TextView itemAlertNotificationTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertNotificationTvTitle == null) {
        break missingId;
      }

      return new ItemAlertNotificationBinding((CardView) rootView, itemAlertNotificationIv,
          itemAlertNotificationTvHint, itemAlertNotificationTvTitle);
    }
    // id still holds the ID whose lookup failed, since each ID is set before its search;
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
