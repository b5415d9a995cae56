/*
 * Gives typed access to the notification settings layout under a ConstraintLayout root: three
 * ConstraintLayout rows, three Switch controls, three TextView labels, two divider views and a
 * nested header binding. The inflate overloads inflate R.layout.fragment_notification_settings and
 * pass the root to bind. bind resolves the header first and binds its content with
 * LayoutHeaderMainBinding.bind, then finds each remaining child by ID, throwing on the first one
 * absent. Only a fully resolved set reaches the private constructor.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding for the header rather than a plain View, so callers reach the header's
   * contents through that binding's members.
   */
  @NonNull
  public final LayoutHeaderMainBinding mainHeader;

  @NonNull
  public final ConstraintLayout notificationsClEmail;

  @NonNull
  public final ConstraintLayout notificationsClEmailPromos;

  @NonNull
  public final ConstraintLayout notificationsClPushes;

  /**
   * The platform android.widget.Switch class, so the lookup under this ID must find that class or
   * a subclass.
   */
  @NonNull
  public final Switch notificationsSwEmail;

  @NonNull
  public final Switch notificationsSwEmailPromos;

  @NonNull
  public final Switch notificationsSwPushes;

  @NonNull
  public final TextView notificationsTvGeneral;

  @NonNull
  public final TextView notificationsTvMarketing;

  @NonNull
  public final TextView notificationsTvPushes;

  @NonNull
  public final View notificationsVDiv1;

  @NonNull
  public final View notificationsVDiv2;

  /**
   * Private. bind supplies mainHeader already bound, and every other argument only after its
   * lookup succeeded.
   */
  private FragmentNotificationSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderMainBinding mainHeader,
      @NonNull ConstraintLayout notificationsClEmail,
      @NonNull ConstraintLayout notificationsClEmailPromos,
      @NonNull ConstraintLayout notificationsClPushes, @NonNull Switch notificationsSwEmail,
      @NonNull Switch notificationsSwEmailPromos, @NonNull Switch notificationsSwPushes,
      @NonNull TextView notificationsTvGeneral, @NonNull TextView notificationsTvMarketing,
      @NonNull TextView notificationsTvPushes, @NonNull View notificationsVDiv1,
      @NonNull View notificationsVDiv2) {
    this.rootView = rootView;
    this.mainHeader = mainHeader;
    this.notificationsClEmail = notificationsClEmail;
    this.notificationsClEmailPromos = notificationsClEmailPromos;
    this.notificationsClPushes = notificationsClPushes;
    this.notificationsSwEmail = notificationsSwEmail;
    this.notificationsSwEmailPromos = notificationsSwEmailPromos;
    this.notificationsSwPushes = notificationsSwPushes;
    this.notificationsTvGeneral = notificationsTvGeneral;
    this.notificationsTvMarketing = notificationsTvMarketing;
    this.notificationsTvPushes = notificationsTvPushes;
    this.notificationsVDiv1 = notificationsVDiv1;
    this.notificationsVDiv2 = notificationsVDiv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned root is detached and has no container layout params
   * until the caller adds it.
   */
  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root. A non-null parent only
    // provides layout params; the actual attaching is done by addView, which requires parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationSettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from any check jumps past the return to the throw, with id set to the last ID tried.
    // For example, a missing notificationsSwPushes leaves id equal to R.id.notificationsSwPushes.
    missingId: {
      id = R.id.mainHeader;
      View mainHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }
      // Binds the header's contents before looking up anything else here, so anything
      // LayoutHeaderMainBinding.bind throws propagates out of this method before the later IDs are
      // checked.
      LayoutHeaderMainBinding binding_mainHeader = LayoutHeaderMainBinding.bind(mainHeader);

      id = R.id.notificationsClEmail;
      ConstraintLayout notificationsClEmail = ViewBindings.findChildViewById(rootView, id);
      if (notificationsClEmail == null) {
        break missingId;
      }

      id = R.id.notificationsClEmailPromos;
      ConstraintLayout notificationsClEmailPromos = ViewBindings.findChildViewById(rootView, id);
      if (notificationsClEmailPromos == null) {
        break missingId;
      }

      id = R.id.notificationsClPushes;
      ConstraintLayout notificationsClPushes = ViewBindings.findChildViewById(rootView, id);
      if (notificationsClPushes == null) {
        break missingId;
      }

      id = R.id.notificationsSwEmail;
      // The typed local casts the found view; a non-Switch view under this ID fails with
      // ClassCastException, not with the missing-view message.
      Switch notificationsSwEmail = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwEmail == null) {
        break missingId;
      }

      id = R.id.notificationsSwEmailPromos;
      Switch notificationsSwEmailPromos = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwEmailPromos == null) {
        break missingId;
      }

      id = R.id.notificationsSwPushes;
      Switch notificationsSwPushes = ViewBindings.findChildViewById(rootView, id);
      if (notificationsSwPushes == null) {
        break missingId;
      }

      id = R.id.notificationsTvGeneral;
      TextView notificationsTvGeneral = ViewBindings.findChildViewById(rootView, id);
      if (notificationsTvGeneral == null) {
        break missingId;
      }

      id = R.id.notificationsTvMarketing;
      TextView notificationsTvMarketing = ViewBindings.findChildViewById(rootView, id);
      if (notificationsTvMarketing == null) {
        break missingId;
      }

      id = R.id.notificationsTvPushes;
      TextView notificationsTvPushes = ViewBindings.findChildViewById(rootView, id);
      if (notificationsTvPushes == null) {
        break missingId;
      }

      id = R.id.notificationsVDiv1;
      View notificationsVDiv1 = ViewBindings.findChildViewById(rootView, id);
      if (notificationsVDiv1 == null) {
        break missingId;
      }

      id = R.id.notificationsVDiv2;
      View notificationsVDiv2 = ViewBindings.findChildViewById(rootView, id);
      if (notificationsVDiv2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child has resolved; another root
      // class throws ClassCastException here.
      return new FragmentNotificationSettingsBinding((ConstraintLayout) rootView,
          binding_mainHeader, notificationsClEmail, notificationsClEmailPromos,
          notificationsClPushes, notificationsSwEmail, notificationsSwEmailPromos,
          notificationsSwPushes, notificationsTvGeneral, notificationsTvMarketing,
          notificationsTvPushes, notificationsVDiv1, notificationsVDiv2);
    }
    // Turns the integer ID into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
