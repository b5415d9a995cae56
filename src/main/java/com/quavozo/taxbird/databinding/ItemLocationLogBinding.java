/*
 * Gives typed access to a location-log row: five text views under a ConstraintLayout root. inflate
 * builds the row and hands it to bind, which resolves each text by ID in field order and then
 * calls the private constructor, so a binding is only created when all five exist.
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

public final class ItemLocationLogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemLocLogsTvId;

  @NonNull
  public final TextView itemLocLogsTvLocation;

  @NonNull
  public final TextView itemLocLogsTvPlace;

  @NonNull
  public final TextView itemLocLogsTvSpeed;

  @NonNull
  public final TextView itemLocLogsTvTime;

  /**
   * Stores the five texts as passed; bind is its only caller and has already rejected nulls.
   */
  private ItemLocationLogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemLocLogsTvId, @NonNull TextView itemLocLogsTvLocation,
      @NonNull TextView itemLocLogsTvPlace, @NonNull TextView itemLocLogsTvSpeed,
      @NonNull TextView itemLocLogsTvTime) {
    this.rootView = rootView;
    this.itemLocLogsTvId = itemLocLogsTvId;
    this.itemLocLogsTvLocation = itemLocLogsTvLocation;
    this.itemLocLogsTvPlace = itemLocLogsTvPlace;
    this.itemLocLogsTvSpeed = itemLocLogsTvSpeed;
    this.itemLocLogsTvTime = itemLocLogsTvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationLogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the row is built without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root that parent's layout parameters while
    // making the inflater return the root itself; attaching, if requested, is done by addView and
    // fails on a null parent.
    View root = inflater.inflate(R.layout.item_location_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationLogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // With several texts missing, only the first in this order is named: if the place and time
      // texts are both absent, the message names itemLocLogsTvPlace and the speed and time
      // searches never run.
      id = R.id.itemLocLogsTvId;
      TextView itemLocLogsTvId = ViewBindings.findChildViewById(rootView, id);
      if (itemLocLogsTvId == null) {
        break missingId;
      }

      id = R.id.itemLocLogsTvLocation;
      TextView itemLocLogsTvLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemLocLogsTvLocation == null) {
        break missingId;
      }

      id = R.id.itemLocLogsTvPlace;
      TextView itemLocLogsTvPlace = ViewBindings.findChildViewById(rootView, id);
      if (itemLocLogsTvPlace == null) {
        break missingId;
      }

      id = R.id.itemLocLogsTvSpeed;
      TextView itemLocLogsTvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (itemLocLogsTvSpeed == null) {
        break missingId;
      }

      id = R.id.itemLocLogsTvTime;
      TextView itemLocLogsTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemLocLogsTvTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemLocationLogBinding((ConstraintLayout) rootView, itemLocLogsTvId,
          itemLocLogsTvLocation, itemLocLogsTvPlace, itemLocLogsTvSpeed, itemLocLogsTvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
