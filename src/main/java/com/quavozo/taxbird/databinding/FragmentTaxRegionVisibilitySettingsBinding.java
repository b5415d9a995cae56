/*
 * Ties the views of the tax-region visibility settings layout to typed fields: a next button, a
 * progress bar, a back image and the list of tax regions. Both inflate overloads end in bind. bind
 * looks up each required child by id in a fixed order and either builds the instance or throws,
 * naming the first view that is absent. The FrameLayout root is held privately and handed out
 * through getRoot.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentTaxRegionVisibilitySettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ProgressBar headerProgress;

  @NonNull
  public final ImageView residenceHintIvBack;

  @NonNull
  public final RecyclerView rvTaxRegions;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentTaxRegionVisibilitySettingsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnNext, @NonNull ProgressBar headerProgress,
      @NonNull ImageView residenceHintIvBack, @NonNull RecyclerView rvTaxRegions) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.headerProgress = headerProgress;
    this.residenceHintIvBack = residenceHintIvBack;
    this.rvTaxRegions = rvTaxRegions;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxRegionVisibilitySettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaxRegionVisibilitySettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach; the parent is still
    // passed so the root's layout attributes are turned into LayoutParams for it, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_tax_region_visibility_settings, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaxRegionVisibilitySettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnNext;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.headerProgress;
      ProgressBar headerProgress = ViewBindings.findChildViewById(rootView, id);
      if (headerProgress == null) {
        break missingId;
      }

      id = R.id.residenceHintIvBack;
      ImageView residenceHintIvBack = ViewBindings.findChildViewById(rootView, id);
      if (residenceHintIvBack == null) {
        break missingId;
      }

      id = R.id.rvTaxRegions;
      RecyclerView rvTaxRegions = ViewBindings.findChildViewById(rootView, id);
      if (rvTaxRegions == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new FragmentTaxRegionVisibilitySettingsBinding((FrameLayout) rootView, btnNext,
          headerProgress, residenceHintIvBack, rvTaxRegions);
    }
    // Example: if headerProgress and rvTaxRegions are both absent, id still holds headerProgress
    // because the block was left at the second check, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
