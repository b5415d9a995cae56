/*
 * Holds typed references to the views of the fragment_location_permission_main_r layout, so
 * callers can reach them without repeated id lookups. Callers either inflate the layout through
 * one of the inflate overloads, which both end in bind, or pass an already inflated root straight
 * to bind. bind treats the root itself as a ConstraintLayout, then finds six children by id in a
 * fixed order. On the first child that is absent it throws a NullPointerException naming that id,
 * and it builds the binding only when every child is present.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentLocationPermissionMainRBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind fills it by casting the root itself, not by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout baseRootViewGroup;

  @NonNull
  public final Button locMainRBtnGrantPermission;

  @NonNull
  public final ConstraintLayout locMainRCl;

  @NonNull
  public final ImageView locMainRIv;

  @NonNull
  public final ImageView locMainRIvBack;

  @NonNull
  public final TextView locMainRTvHint;

  @NonNull
  public final TextView locMainRTvTitle;

  private FragmentLocationPermissionMainRBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseRootViewGroup, @NonNull Button locMainRBtnGrantPermission,
      @NonNull ConstraintLayout locMainRCl, @NonNull ImageView locMainRIv,
      @NonNull ImageView locMainRIvBack, @NonNull TextView locMainRTvHint,
      @NonNull TextView locMainRTvTitle) {
    this.rootView = rootView;
    this.baseRootViewGroup = baseRootViewGroup;
    this.locMainRBtnGrantPermission = locMainRBtnGrantPermission;
    this.locMainRCl = locMainRCl;
    this.locMainRIv = locMainRIv;
    this.locMainRIvBack = locMainRIvBack;
    this.locMainRTvHint = locMainRTvHint;
    this.locMainRTvTitle = locMainRTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationPermissionMainRBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationPermissionMainRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent fixed at false, inflate returns the layout's own root rather than
    // parent, which is what bind needs, while parent still supplies layout params; attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.fragment_location_permission_main_r, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case or this
      // line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationPermissionMainRBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // If the layout root is not a ConstraintLayout, this throws ClassCastException rather than
      // the missing-view error, before any child is looked up.
      ConstraintLayout baseRootViewGroup = (ConstraintLayout) rootView;

      id = R.id.locMainRBtnGrantPermission;
      // findChildViewById returns null when no descendant of rootView carries this id, and that
      // null ends the block at once.
      Button locMainRBtnGrantPermission = ViewBindings.findChildViewById(rootView, id);
      if (locMainRBtnGrantPermission == null) {
        break missingId;
      }

      id = R.id.locMainRCl;
      ConstraintLayout locMainRCl = ViewBindings.findChildViewById(rootView, id);
      if (locMainRCl == null) {
        break missingId;
      }

      id = R.id.locMainRIv;
      ImageView locMainRIv = ViewBindings.findChildViewById(rootView, id);
      if (locMainRIv == null) {
        break missingId;
      }

      id = R.id.locMainRIvBack;
      ImageView locMainRIvBack = ViewBindings.findChildViewById(rootView, id);
      if (locMainRIvBack == null) {
        break missingId;
      }

      id = R.id.locMainRTvHint;
      TextView locMainRTvHint = ViewBindings.findChildViewById(rootView, id);
      if (locMainRTvHint == null) {
        break missingId;
      }

      id = R.id.locMainRTvTitle;
      TextView locMainRTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (locMainRTvTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every @NonNull field receives a real view.
      return new FragmentLocationPermissionMainRBinding((ConstraintLayout) rootView,
          baseRootViewGroup, locMainRBtnGrantPermission, locMainRCl, locMainRIv, locMainRIvBack,
          locMainRTvHint, locMainRTvTitle);
    }
    // id still holds the lookup that failed, and getResourceName renders it as package:type/entry,
    // e.g. com.quavozo.taxbird:id/locMainRIv when that lookup is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
