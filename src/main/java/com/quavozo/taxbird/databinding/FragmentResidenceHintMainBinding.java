/*
 * Holds typed references to the views of the fragment_residence_hint_main layout, so callers do
 * not repeat findViewById lookups. An instance comes from one of two paths. inflate builds the
 * layout and passes its root to bind, or bind is called directly on a view already inflated from
 * that layout. bind resolves all eight required child ids in a fixed order and constructs the
 * object only when every one is found; otherwise it throws, naming the first id that is missing.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentResidenceHintMainBinding implements ViewBinding {
  /**
   * The root that bind received. getRoot hands it back unchanged, so it is the view to attach or
   * display.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar headerHintLoginProgress;

  @NonNull
  public final ConstraintLayout residenceHintCl;

  @NonNull
  public final ImageView residenceHintIv;

  @NonNull
  public final ImageView residenceHintIvBack;

  @NonNull
  public final TextView residenceHintTvHint;

  @NonNull
  public final TextView residenceHintTvOk;

  @NonNull
  public final TextView residenceHintTvSkip;

  @NonNull
  public final TextView residenceHintTvTitle;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is a
   * view found under the root.
   */
  private FragmentResidenceHintMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar headerHintLoginProgress, @NonNull ConstraintLayout residenceHintCl,
      @NonNull ImageView residenceHintIv, @NonNull ImageView residenceHintIvBack,
      @NonNull TextView residenceHintTvHint, @NonNull TextView residenceHintTvOk,
      @NonNull TextView residenceHintTvSkip, @NonNull TextView residenceHintTvTitle) {
    this.rootView = rootView;
    this.headerHintLoginProgress = headerHintLoginProgress;
    this.residenceHintCl = residenceHintCl;
    this.residenceHintIv = residenceHintIv;
    this.residenceHintIvBack = residenceHintIvBack;
    this.residenceHintTvHint = residenceHintTvHint;
    this.residenceHintTvOk = residenceHintTvOk;
    this.residenceHintTvSkip = residenceHintTvSkip;
    this.residenceHintTvTitle = residenceHintTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResidenceHintMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the inflated root gets no layout params from a
    // container, and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResidenceHintMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params, and the
    // addView below does the attaching, so the root is attached exactly once. Passing
    // attachToParent true with a null parent calls addView on null and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_residence_hint_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResidenceHintMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found. The checks run in this order, so when several views are missing only the earliest is
    // reported.
    missingId: {
      id = R.id.headerHintLoginProgress;
      ProgressBar headerHintLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (headerHintLoginProgress == null) {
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

      id = R.id.residenceHintTvHint;
      TextView residenceHintTvHint = ViewBindings.findChildViewById(rootView, id);
      if (residenceHintTvHint == null) {
        break missingId;
      }

      id = R.id.residenceHintTvOk;
      TextView residenceHintTvOk = ViewBindings.findChildViewById(rootView, id);
      if (residenceHintTvOk == null) {
        break missingId;
      }

      id = R.id.residenceHintTvSkip;
      TextView residenceHintTvSkip = ViewBindings.findChildViewById(rootView, id);
      if (residenceHintTvSkip == null) {
        break missingId;
      }

      id = R.id.residenceHintTvTitle;
      TextView residenceHintTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (residenceHintTvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. A root of another type fails
      // here with ClassCastException, but only after all eight lookups have succeeded.
      return new FragmentResidenceHintMainBinding((ConstraintLayout) rootView,
          headerHintLoginProgress, residenceHintCl, residenceHintIv, residenceHintIvBack,
          residenceHintTvHint, residenceHintTvOk, residenceHintTvSkip, residenceHintTvTitle);
    }
    // Reached only through a break. getResourceName turns the int id into a package:type/entry
    // string; for example, a missing residenceHintIv gives a message ending in id/residenceHintIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
