/*
 * Wraps the views of the fragment_custom_threshold_hint layout in one object, with a public final
 * field for its progress bar, inner layout, image, scroll view and four text views. inflate builds
 * the view tree from the layout and hands its root to bind. bind can also be called directly on a
 * root that already exists. bind looks up each child by id in a fixed order and throws at the
 * first one it cannot find, naming that id. Only when all eight are found does it call the private
 * constructor, so no field of a returned instance is null.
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

public final class FragmentCustomThresholdHintBinding implements ViewBinding {
  /**
   * Root of the tree, typed as ConstraintLayout because bind casts the view it receives to that
   * type; getRoot returns this same object.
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
  public final ScrollView residenceHintSv;

  @NonNull
  public final TextView residenceHintTvHint;

  @NonNull
  public final TextView residenceHintTvOk;

  @NonNull
  public final TextView residenceHintTvSkip;

  @NonNull
  public final TextView residenceHintTvTitle;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private FragmentCustomThresholdHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar headerHintLoginProgress, @NonNull ConstraintLayout residenceHintCl,
      @NonNull ImageView residenceHintIv, @NonNull ScrollView residenceHintSv,
      @NonNull TextView residenceHintTvHint, @NonNull TextView residenceHintTvOk,
      @NonNull TextView residenceHintTvSkip, @NonNull TextView residenceHintTvTitle) {
    this.rootView = rootView;
    this.headerHintLoginProgress = headerHintLoginProgress;
    this.residenceHintCl = residenceHintCl;
    this.residenceHintIv = residenceHintIv;
    this.residenceHintSv = residenceHintSv;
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
  public static FragmentCustomThresholdHintBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout's own root layout parameters are not applied and the view is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomThresholdHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the view is added afterwards, so bind gets the layout's root
    // rather than parent. A non-null parent still supplies layout params. If attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_custom_threshold_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomThresholdHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first view not
    // found. Example: if headerHintLoginProgress and residenceHintCl are found but residenceHintIv
    // is not, the later lookups never run and the message carries residenceHintIv's resource name.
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

      id = R.id.residenceHintSv;
      ScrollView residenceHintSv = ViewBindings.findChildViewById(rootView, id);
      if (residenceHintSv == null) {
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

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentCustomThresholdHintBinding((ConstraintLayout) rootView,
          headerHintLoginProgress, residenceHintCl, residenceHintIv, residenceHintSv,
          residenceHintTvHint, residenceHintTvOk, residenceHintTvSkip, residenceHintTvTitle);
    }
    // Reachable only through a break, so id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
