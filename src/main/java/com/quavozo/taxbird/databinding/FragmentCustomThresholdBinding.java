/*
 * Gives typed access to the fragment_custom_threshold layout: a FrameLayout root with the
 * ImageButton btnNext, a header ProgressBar and TextView title, the back ImageView, the
 * LinearLayout llDays, the AppCompatTextView tvDays and the Switch swIsReverse. inflate creates
 * the tree, and bind resolves these seven children in declaration order, building the binding only
 * when all are found. A missing child stops binding with a NullPointerException whose message
 * carries that child's resource name.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentCustomThresholdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final ProgressBar headerLoginProgress;

  @NonNull
  public final TextView headerLoginTvTitle;

  @NonNull
  public final LinearLayout llDays;

  /**
   * Uses the same id name as the back view in the another-residence binding. Each binding resolves
   * R.id.residenceHintIvBack only within its own root, so the two never clash.
   */
  @NonNull
  public final ImageView residenceHintIvBack;

  /**
   * This is the framework android.widget.Switch, so the view under swIsReverse in the layout must
   * be assignable to it, or bind fails with ClassCastException.
   */
  @NonNull
  public final Switch swIsReverse;

  /**
   * AppCompatTextView is a TextView subclass. A plain TextView under this id fails the assignment
   * in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvDays;

  /**
   * Private: bind is the only caller, and it passes seven children it has already checked for
   * null.
   */
  private FragmentCustomThresholdBinding(@NonNull FrameLayout rootView,
      @NonNull ImageButton btnNext, @NonNull ProgressBar headerLoginProgress,
      @NonNull TextView headerLoginTvTitle, @NonNull LinearLayout llDays,
      @NonNull ImageView residenceHintIvBack, @NonNull Switch swIsReverse,
      @NonNull AppCompatTextView tvDays) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.headerLoginProgress = headerLoginProgress;
    this.headerLoginTvTitle = headerLoginTvTitle;
    this.llDays = llDays;
    this.residenceHintIvBack = residenceHintIvBack;
    this.swIsReverse = swIsReverse;
    this.tvDays = tvDays;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomThresholdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomThresholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root to parent only when attachToParent is true. parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_custom_threshold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomThresholdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Seven lookups follow in field order. For example, if llDays is absent, btnNext,
    // headerLoginProgress and headerLoginTvTitle have already been found, and the error names
    // llDays.
    missingId: {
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

      id = R.id.llDays;
      LinearLayout llDays = ViewBindings.findChildViewById(rootView, id);
      if (llDays == null) {
        break missingId;
      }

      id = R.id.residenceHintIvBack;
      ImageView residenceHintIvBack = ViewBindings.findChildViewById(rootView, id);
      if (residenceHintIvBack == null) {
        break missingId;
      }

      id = R.id.swIsReverse;
      Switch swIsReverse = ViewBindings.findChildViewById(rootView, id);
      if (swIsReverse == null) {
        break missingId;
      }

      id = R.id.tvDays;
      AppCompatTextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose root element is not a
      // FrameLayout throws ClassCastException here.
      return new FragmentCustomThresholdBinding((FrameLayout) rootView, btnNext, headerLoginProgress,
          headerLoginTvTitle, llDays, residenceHintIvBack, swIsReverse, tvDays);
    }
    // Reached only by a break, so the name printed always matches the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
