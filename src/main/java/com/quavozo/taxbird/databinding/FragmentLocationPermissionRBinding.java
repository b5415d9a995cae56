/*
 * Binds the fragment_location_permission_r layout's views to typed fields for the screen that uses
 * it. Both inflate overloads inflate the layout unattached, optionally add it to parent, and hand
 * the root to bind. bind looks up seven children by id in a fixed order, and the first one not
 * found stops the lookups and triggers a NullPointerException carrying that id's resource name.
 * Unlike the main-R binding, the root is not exposed as a separate field, and both grant controls
 * are typed as TextView.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentLocationPermissionRBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView locMainRBtnGrantPermission;

  @NonNull
  public final TextView locMainRBtnGrantSkip;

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

  private FragmentLocationPermissionRBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView locMainRBtnGrantPermission, @NonNull TextView locMainRBtnGrantSkip,
      @NonNull ConstraintLayout locMainRCl, @NonNull ImageView locMainRIv,
      @NonNull ImageView locMainRIvBack, @NonNull TextView locMainRTvHint,
      @NonNull TextView locMainRTvTitle) {
    this.rootView = rootView;
    this.locMainRBtnGrantPermission = locMainRBtnGrantPermission;
    this.locMainRBtnGrantSkip = locMainRBtnGrantSkip;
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
  public static FragmentLocationPermissionRBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationPermissionRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root instead of parent; parent, when
    // given, only informs the inflated root's layout params.
    View root = inflater.inflate(R.layout.fragment_location_permission_r, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationPermissionRBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.locMainRBtnGrantPermission;
      TextView locMainRBtnGrantPermission = ViewBindings.findChildViewById(rootView, id);
      if (locMainRBtnGrantPermission == null) {
        break missingId;
      }

      // Lookup order decides the error: if this view and a later one are both absent, the message
      // names this one, the earlier one checked.
      id = R.id.locMainRBtnGrantSkip;
      TextView locMainRBtnGrantSkip = ViewBindings.findChildViewById(rootView, id);
      if (locMainRBtnGrantSkip == null) {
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

      // The root is cast only here, so a root that is not a ConstraintLayout passes all seven
      // lookups and then fails with ClassCastException.
      return new FragmentLocationPermissionRBinding((ConstraintLayout) rootView,
          locMainRBtnGrantPermission, locMainRBtnGrantSkip, locMainRCl, locMainRIv, locMainRIvBack,
          locMainRTvHint, locMainRTvTitle);
    }
    // Only the id from the lookup that broke out of the block reaches here, and getResourceName
    // turns it into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
