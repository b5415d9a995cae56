/*
 * Gives typed access to the nine child views of the notification-permission layout (a progress
 * bar, four text views, two image views, a ConstraintLayout and a ScrollView) and to its
 * ConstraintLayout root. The inflate overloads inflate R.layout.fragment_notification_permission
 * and delegate to bind, which finds each child by ID and alone calls the private constructor. If
 * any child is absent, bind throws, so an existing binding always holds all nine views.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentNotificationPermissionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so the layout's
   * outer element must be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar headerHintLoginProgress;

  @NonNull
  public final TextView notificationPermissionTvMessage;

  @NonNull
  public final TextView notificationPermissionTvOk;

  @NonNull
  public final TextView notificationPermissionTvSkip;

  @NonNull
  public final TextView notificationPermissionTvTitle;

  @NonNull
  public final ConstraintLayout residenceHintCl;

  @NonNull
  public final ImageView residenceHintIv;

  @NonNull
  public final ImageView residenceHintIvBack;

  @NonNull
  public final ScrollView residenceHintSv;

  /**
   * Only bind calls this constructor, and only once every lookup has returned a view, so no field
   * is ever null.
   */
  private FragmentNotificationPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar headerHintLoginProgress,
      @NonNull TextView notificationPermissionTvMessage,
      @NonNull TextView notificationPermissionTvOk,
      @NonNull TextView notificationPermissionTvSkip,
      @NonNull TextView notificationPermissionTvTitle, @NonNull ConstraintLayout residenceHintCl,
      @NonNull ImageView residenceHintIv, @NonNull ImageView residenceHintIvBack,
      @NonNull ScrollView residenceHintSv) {
    this.rootView = rootView;
    this.headerHintLoginProgress = headerHintLoginProgress;
    this.notificationPermissionTvMessage = notificationPermissionTvMessage;
    this.notificationPermissionTvOk = notificationPermissionTvOk;
    this.notificationPermissionTvSkip = notificationPermissionTvSkip;
    this.notificationPermissionTvTitle = notificationPermissionTvTitle;
    this.residenceHintCl = residenceHintCl;
    this.residenceHintIv = residenceHintIv;
    this.residenceHintIvBack = residenceHintIvBack;
    this.residenceHintSv = residenceHintSv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root keeps no container layout params and is not attached; the caller
   * adds getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attachToRoot false, so inflate returns the
    // layout's own root. When attachToParent is true, the root is attached by addView, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_notification_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing child throws while root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationPermissionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id set to the ID just
    // tried. Example: if the progress bar and message are found but notificationPermissionTvOk is
    // not, id is R.id.notificationPermissionTvOk when control reaches the throw.
    missingId: {
      id = R.id.headerHintLoginProgress;
      ProgressBar headerHintLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (headerHintLoginProgress == null) {
        break missingId;
      }

      id = R.id.notificationPermissionTvMessage;
      TextView notificationPermissionTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionTvMessage == null) {
        break missingId;
      }

      id = R.id.notificationPermissionTvOk;
      TextView notificationPermissionTvOk = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionTvOk == null) {
        break missingId;
      }

      id = R.id.notificationPermissionTvSkip;
      TextView notificationPermissionTvSkip = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionTvSkip == null) {
        break missingId;
      }

      id = R.id.notificationPermissionTvTitle;
      TextView notificationPermissionTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionTvTitle == null) {
        break missingId;
      }

      id = R.id.residenceHintCl;
      ConstraintLayout residenceHintCl = ViewBindings.findChildViewById(rootView, id);
      if (residenceHintCl == null) {
        break missingId;
      }

      id = R.id.residenceHintIv;
      ImageView residenceHintIv = ViewBindings.findChildViewById(rootView, id);
      if (residenceHintIv == null) {
        break missingId;
      }

      id = R.id.residenceHintIvBack;
      ImageView residenceHintIvBack = ViewBindings.findChildViewById(rootView, id);
      if (residenceHintIvBack == null) {
        break missingId;
      }

      id = R.id.residenceHintSv;
      // Assigning to a ScrollView local casts the found view, so a different view class under this
      // ID throws ClassCastException instead of the missing-view error.
      ScrollView residenceHintSv = ViewBindings.findChildViewById(rootView, id);
      if (residenceHintSv == null) {
        break missingId;
      }

      // Casts the root itself; a root of another class throws ClassCastException here, after all
      // nine children were found.
      return new FragmentNotificationPermissionBinding((ConstraintLayout) rootView,
          headerHintLoginProgress, notificationPermissionTvMessage, notificationPermissionTvOk,
          notificationPermissionTvSkip, notificationPermissionTvTitle, residenceHintCl,
          residenceHintIv, residenceHintIvBack, residenceHintSv);
    }
    // The resource name, in the form package:type/entry, makes the message readable where the bare
    // integer ID would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
