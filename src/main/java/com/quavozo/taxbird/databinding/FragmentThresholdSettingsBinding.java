/*
 * Binds the threshold settings layout under a FrameLayout root: a next button, a progress bar, a
 * title text, a back image and the threshold list. The one-argument inflate delegates to the
 * three-argument one with no parent; that one inflates the layout, attaches it if asked, and hands
 * the root to bind. bind looks up the five ids in field order and returns an instance only when
 * all five are present. Every public field is therefore non-null for the life of the binding.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentThresholdSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ProgressBar headerLoginProgress;

  @NonNull
  public final TextView headerLoginTvTitle;

  @NonNull
  public final ImageView residenceHintIvBack;

  @NonNull
  public final RecyclerView rvThreshold;

  /**
   * Only bind calls this constructor, after each lookup has succeeded, so the fields need no
   * further null checks.
   */
  private FragmentThresholdSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnNext, @NonNull ProgressBar headerLoginProgress,
      @NonNull TextView headerLoginTvTitle, @NonNull ImageView residenceHintIvBack,
      @NonNull RecyclerView rvThreshold) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.headerLoginProgress = headerLoginProgress;
    this.headerLoginTvTitle = headerLoginTvTitle;
    this.residenceHintIvBack = residenceHintIvBack;
    this.rvThreshold = rvThreshold;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThresholdSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThresholdSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_threshold_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThresholdSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so that, on a break, id names exactly the view that
      // was not found.
      id = R.id.btnNext;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.headerLoginProgress;
      ProgressBar headerLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (headerLoginProgress == null) {
        break missingId;
      }

      id = R.id.headerLoginTvTitle;
      TextView headerLoginTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerLoginTvTitle == null) {
        break missingId;
      }

      id = R.id.residenceHintIvBack;
      ImageView residenceHintIvBack = ViewBindings.findChildViewById(rootView, id);
      if (residenceHintIvBack == null) {
        break missingId;
      }

      id = R.id.rvThreshold;
      RecyclerView rvThreshold = ViewBindings.findChildViewById(rootView, id);
      if (rvThreshold == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if bind is given a view of another type.
      return new FragmentThresholdSettingsBinding((FrameLayout) rootView, btnNext,
          headerLoginProgress, headerLoginTvTitle, residenceHintIvBack, rvThreshold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
