/*
 * Binds the alert info layout: a NestedScrollView root containing two ConstraintLayouts, an
 * ImageView, a LinearLayout, a ProgressBar, three TextViews, and two included layouts exposed as
 * their own bindings. inflate creates the view tree and passes it to bind, which checks each
 * required child in a fixed order and throws naming the first one not found. getRoot() and
 * missingPlannerNsv point at one object, the root. Instances come only from bind, so once
 * construction succeeds every field is non-null.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentAlertInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout alertInfoClAlert;

  @NonNull
  public final ConstraintLayout alertInfoClAlertClouds;

  /**
   * Nested binding for an included subscription item, built from the child with id alertInfoClSubs
   * rather than kept as a plain view reference.
   */
  @NonNull
  public final ItemAlertSubscriptionBinding alertInfoClSubs;

  /**
   * Also a nested binding, wrapping the child with id alertInfoClThreshold as an
   * ItemAlertMissingDaysBinding.
   */
  @NonNull
  public final ItemAlertMissingDaysBinding alertInfoClThreshold;

  @NonNull
  public final ImageView alertInfoIvClouds;

  @NonNull
  public final LinearLayout alertInfoLlDelete;

  @NonNull
  public final ProgressBar alertInfoPv;

  @NonNull
  public final TextView alertInfoTvDate;

  @NonNull
  public final TextView alertInfoTvMessage;

  @NonNull
  public final TextView alertInfoTvSubject;

  /**
   * Same instance as the private root field, because bind casts rootView into both.
   */
  @NonNull
  public final NestedScrollView missingPlannerNsv;

  /**
   * Receives the root twice, as rootView and as missingPlannerNsv, and stores every argument
   * without checks, relying on bind to have found each one.
   */
  private FragmentAlertInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout alertInfoClAlert,
      @NonNull ConstraintLayout alertInfoClAlertClouds,
      @NonNull ItemAlertSubscriptionBinding alertInfoClSubs,
      @NonNull ItemAlertMissingDaysBinding alertInfoClThreshold,
      @NonNull ImageView alertInfoIvClouds, @NonNull LinearLayout alertInfoLlDelete,
      @NonNull ProgressBar alertInfoPv, @NonNull TextView alertInfoTvDate,
      @NonNull TextView alertInfoTvMessage, @NonNull TextView alertInfoTvSubject,
      @NonNull NestedScrollView missingPlannerNsv) {
    this.rootView = rootView;
    this.alertInfoClAlert = alertInfoClAlert;
    this.alertInfoClAlertClouds = alertInfoClAlertClouds;
    this.alertInfoClSubs = alertInfoClSubs;
    this.alertInfoClThreshold = alertInfoClThreshold;
    this.alertInfoIvClouds = alertInfoIvClouds;
    this.alertInfoLlDelete = alertInfoLlDelete;
    this.alertInfoPv = alertInfoPv;
    this.alertInfoTvDate = alertInfoTvDate;
    this.alertInfoTvMessage = alertInfoTvMessage;
    this.alertInfoTvSubject = alertInfoTvSubject;
    this.missingPlannerNsv = missingPlannerNsv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the caller must attach getRoot() to a container itself before it can
    // be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater create LayoutParams of the right type. Attaching stays false
    // here so the manual addView below adds the view at most once.
    View root = inflater.inflate(R.layout.fragment_alert_info, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // For example, if alertInfoClAlert and alertInfoClAlertClouds are present but
      // alertInfoClSubs is absent, the third check breaks with id set to alertInfoClSubs, and the
      // message names that view.
      id = R.id.alertInfoClAlert;
      ConstraintLayout alertInfoClAlert = ViewBindings.findChildViewById(rootView, id);
      if (alertInfoClAlert == null) {
        break missingId;
      }

      id = R.id.alertInfoClAlertClouds;
      ConstraintLayout alertInfoClAlertClouds = ViewBindings.findChildViewById(rootView, id);
      if (alertInfoClAlertClouds == null) {
        break missingId;
      }

      // The include is first found as a plain View, so if it is absent the error reports the
      // include's own id. Only after that check is the item binding built from it.
      id = R.id.alertInfoClSubs;
      View alertInfoClSubs = ViewBindings.findChildViewById(rootView, id);
      if (alertInfoClSubs == null) {
        break missingId;
      }
      ItemAlertSubscriptionBinding binding_alertInfoClSubs = ItemAlertSubscriptionBinding.bind(alertInfoClSubs);

      id = R.id.alertInfoClThreshold;
      View alertInfoClThreshold = ViewBindings.findChildViewById(rootView, id);
      if (alertInfoClThreshold == null) {
        break missingId;
      }
      // Built only after the subscription include has bound, so the two nested bindings are always
      // created in this order.
      ItemAlertMissingDaysBinding binding_alertInfoClThreshold = ItemAlertMissingDaysBinding.bind(alertInfoClThreshold);

      id = R.id.alertInfoIvClouds;
      ImageView alertInfoIvClouds = ViewBindings.findChildViewById(rootView, id);
      if (alertInfoIvClouds == null) {
        break missingId;
      }

      id = R.id.alertInfoLlDelete;
      LinearLayout alertInfoLlDelete = ViewBindings.findChildViewById(rootView, id);
      if (alertInfoLlDelete == null) {
        break missingId;
      }

      id = R.id.alertInfoPv;
      ProgressBar alertInfoPv = ViewBindings.findChildViewById(rootView, id);
      if (alertInfoPv == null) {
        break missingId;
      }

      id = R.id.alertInfoTvDate;
      TextView alertInfoTvDate = ViewBindings.findChildViewById(rootView, id);
      if (alertInfoTvDate == null) {
        break missingId;
      }

      id = R.id.alertInfoTvMessage;
      TextView alertInfoTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertInfoTvMessage == null) {
        break missingId;
      }

      id = R.id.alertInfoTvSubject;
      TextView alertInfoTvSubject = ViewBindings.findChildViewById(rootView, id);
      if (alertInfoTvSubject == null) {
        break missingId;
      }

      // No lookup happens here: the root doubles as this field, so it can never cause a
      // missing-view error, only a ClassCastException if the root is not a NestedScrollView.
      NestedScrollView missingPlannerNsv = (NestedScrollView) rootView;

      return new FragmentAlertInfoBinding((NestedScrollView) rootView, alertInfoClAlert,
          alertInfoClAlertClouds, binding_alertInfoClSubs, binding_alertInfoClThreshold,
          alertInfoIvClouds, alertInfoLlDelete, alertInfoPv, alertInfoTvDate, alertInfoTvMessage,
          alertInfoTvSubject, missingPlannerNsv);
    }
    // Turns the numeric id into its resource name so the exception text identifies the view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
