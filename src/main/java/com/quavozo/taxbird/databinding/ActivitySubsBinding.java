/*
 * Holds typed references to the views of the activity_subs layout, so callers reach them as fields
 * instead of looking each one up by id. Both inflate overloads turn the layout resource into a
 * view tree and hand its root to bind. bind looks up each required descendant by id in a fixed
 * order and passes the results to the private constructor. The first id that cannot be found stops
 * the lookups and raises an exception naming that id, so a returned instance has every field set.
 * The root must be a ConstraintLayout, because bind casts it before constructing.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

/**
 * Every view reference is final and set once in the constructor, so a binding stays tied to the
 * one tree it was built from; a newly inflated tree needs a new binding.
 */
public final class ActivitySubsBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRecycler;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final ConstraintLayout subsClLogo;

  @NonNull
  public final ConstraintLayout subsClParent;

  @NonNull
  public final ConstraintLayout subsClToolbar;

  @NonNull
  public final ImageView subsIvBack;

  @NonNull
  public final ImageView subsIvClouds;

  @NonNull
  public final ImageView subsIvLogo;

  @NonNull
  public final LinearLayout subsLlAlerts;

  @NonNull
  public final LinearLayout subsLlFullAccess;

  @NonNull
  public final LinearLayout subsLlReporting;

  @NonNull
  public final NestedScrollView subsNsv;

  @NonNull
  public final ProgressBar subsPv;

  @NonNull
  public final TextView subsTvAlreadySubs;

  @NonNull
  public final TextView subsTvGetStarted;

  @NonNull
  public final TextView subsTvLicenceAgreement;

  @NonNull
  public final TextView subsTvPrivacyPolicy;

  @NonNull
  public final TextView subsTvTitleHint;

  @NonNull
  public final TextView subsTvTitleSubscribe;

  /**
   * Declared as plain View, so the lookup accepts any widget type that carries this id in the
   * layout.
   */
  @NonNull
  public final View subsVDiv;

  /**
   * Private, so bind is the only way to build an instance; bind passes only views it has already
   * checked for null, which is what backs the NonNull annotations on the fields.
   */
  private ActivitySubsBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flRecycler,
      @NonNull RecyclerView rvItems, @NonNull ConstraintLayout subsClLogo,
      @NonNull ConstraintLayout subsClParent, @NonNull ConstraintLayout subsClToolbar,
      @NonNull ImageView subsIvBack, @NonNull ImageView subsIvClouds, @NonNull ImageView subsIvLogo,
      @NonNull LinearLayout subsLlAlerts, @NonNull LinearLayout subsLlFullAccess,
      @NonNull LinearLayout subsLlReporting, @NonNull NestedScrollView subsNsv,
      @NonNull ProgressBar subsPv, @NonNull TextView subsTvAlreadySubs,
      @NonNull TextView subsTvGetStarted, @NonNull TextView subsTvLicenceAgreement,
      @NonNull TextView subsTvPrivacyPolicy, @NonNull TextView subsTvTitleHint,
      @NonNull TextView subsTvTitleSubscribe, @NonNull View subsVDiv) {
    this.rootView = rootView;
    this.flRecycler = flRecycler;
    this.rvItems = rvItems;
    this.subsClLogo = subsClLogo;
    this.subsClParent = subsClParent;
    this.subsClToolbar = subsClToolbar;
    this.subsIvBack = subsIvBack;
    this.subsIvClouds = subsIvClouds;
    this.subsIvLogo = subsIvLogo;
    this.subsLlAlerts = subsLlAlerts;
    this.subsLlFullAccess = subsLlFullAccess;
    this.subsLlReporting = subsLlReporting;
    this.subsNsv = subsNsv;
    this.subsPv = subsPv;
    this.subsTvAlreadySubs = subsTvAlreadySubs;
    this.subsTvGetStarted = subsTvGetStarted;
    this.subsTvLicenceAgreement = subsTvLicenceAgreement;
    this.subsTvPrivacyPolicy = subsTvPrivacyPolicy;
    this.subsTvTitleHint = subsTvTitleHint;
    this.subsTvTitleSubscribe = subsTvTitleSubscribe;
    this.subsVDiv = subsVDiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; under LayoutInflater's rules, layout_* attributes on the layout's
   * root element are then not applied, because there is no parent to build LayoutParams from.
   */
  @NonNull
  public static ActivitySubsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can create matching LayoutParams, and attach
   * is always false there; attaching happens through addView below. When attachToParent is true,
   * parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivitySubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_subs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySubsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is a single exit for failures: each lookup stores its id before searching,
    // so after a break, id still names the view that was not found. For example, if subsIvLogo is
    // absent, the lookups for flRecycler through subsIvClouds succeed, id holds R.id.subsIvLogo,
    // and the remaining lookups never run.
    missingId: {
      id = R.id.flRecycler;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing matches; if the view it finds is of
      // another type, the assignment to the declared type throws ClassCastException.
      FrameLayout flRecycler = ViewBindings.findChildViewById(rootView, id);
      if (flRecycler == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.subsClLogo;
      ConstraintLayout subsClLogo = ViewBindings.findChildViewById(rootView, id);
      if (subsClLogo == null) {
        break missingId;
      }

      id = R.id.subsClParent;
      ConstraintLayout subsClParent = ViewBindings.findChildViewById(rootView, id);
      if (subsClParent == null) {
        break missingId;
      }

      id = R.id.subsClToolbar;
      ConstraintLayout subsClToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subsClToolbar == null) {
        break missingId;
      }

      id = R.id.subsIvBack;
      ImageView subsIvBack = ViewBindings.findChildViewById(rootView, id);
      if (subsIvBack == null) {
        break missingId;
      }

      id = R.id.subsIvClouds;
      ImageView subsIvClouds = ViewBindings.findChildViewById(rootView, id);
      if (subsIvClouds == null) {
        break missingId;
      }

      id = R.id.subsIvLogo;
      ImageView subsIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (subsIvLogo == null) {
        break missingId;
      }

      id = R.id.subsLlAlerts;
      LinearLayout subsLlAlerts = ViewBindings.findChildViewById(rootView, id);
      if (subsLlAlerts == null) {
        break missingId;
      }

      id = R.id.subsLlFullAccess;
      LinearLayout subsLlFullAccess = ViewBindings.findChildViewById(rootView, id);
      if (subsLlFullAccess == null) {
        break missingId;
      }

      id = R.id.subsLlReporting;
      LinearLayout subsLlReporting = ViewBindings.findChildViewById(rootView, id);
      if (subsLlReporting == null) {
        break missingId;
      }

      id = R.id.subsNsv;
      NestedScrollView subsNsv = ViewBindings.findChildViewById(rootView, id);
      if (subsNsv == null) {
        break missingId;
      }

      id = R.id.subsPv;
      ProgressBar subsPv = ViewBindings.findChildViewById(rootView, id);
      if (subsPv == null) {
        break missingId;
      }

      id = R.id.subsTvAlreadySubs;
      TextView subsTvAlreadySubs = ViewBindings.findChildViewById(rootView, id);
      if (subsTvAlreadySubs == null) {
        break missingId;
      }

      id = R.id.subsTvGetStarted;
      TextView subsTvGetStarted = ViewBindings.findChildViewById(rootView, id);
      if (subsTvGetStarted == null) {
        break missingId;
      }

      id = R.id.subsTvLicenceAgreement;
      TextView subsTvLicenceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (subsTvLicenceAgreement == null) {
        break missingId;
      }

      id = R.id.subsTvPrivacyPolicy;
      TextView subsTvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (subsTvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.subsTvTitleHint;
      TextView subsTvTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (subsTvTitleHint == null) {
        break missingId;
      }

      id = R.id.subsTvTitleSubscribe;
      TextView subsTvTitleSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (subsTvTitleSubscribe == null) {
        break missingId;
      }

      id = R.id.subsVDiv;
      View subsVDiv = ViewBindings.findChildViewById(rootView, id);
      if (subsVDiv == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast throws ClassCastException if bind
      // was given a root that is not a ConstraintLayout.
      return new ActivitySubsBinding((ConstraintLayout) rootView, flRecycler, rvItems, subsClLogo,
          subsClParent, subsClToolbar, subsIvBack, subsIvClouds, subsIvLogo, subsLlAlerts,
          subsLlFullAccess, subsLlReporting, subsNsv, subsPv, subsTvAlreadySubs, subsTvGetStarted,
          subsTvLicenceAgreement, subsTvPrivacyPolicy, subsTvTitleHint, subsTvTitleSubscribe,
          subsVDiv);
    }
    // Converts the numeric id into its full package:type/entry resource name for the message; only
    // the first absent id is reported, even if later ones would also fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
