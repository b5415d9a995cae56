/*
 * Binds the another home main layout, a ConstraintLayout root holding a ProgressBar, a nested
 * ConstraintLayout, two ImageViews and four TextViews. inflate builds the tree and passes it to
 * bind, which looks up all eight children by id in field order and throws a NullPointerException
 * naming the first one missing. No field here is the root itself, and none is a nested binding, so
 * each field comes from its own lookup.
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

public final class FragmentAnotherHomeMainBinding implements ViewBinding {
  /**
   * Private and reachable through getRoot(), which returns it typed as ConstraintLayout.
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
   * Private, so instances exist only after bind has found all eight children.
   */
  private FragmentAnotherHomeMainBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentAnotherHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnotherHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting LayoutParams. Attaching stays false so the addView
    // below is the only place the view gets added.
    View root = inflater.inflate(R.layout.fragment_another_home_main, parent, false);
    // parent must be non-null here, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnotherHomeMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // For example, if only residenceHintIv is absent, the first two checks pass, id is set to
      // R.id.residenceHintIv, the lookup returns null, and the break carries that id down to the
      // message.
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

      // All eight children were found. The cast makes a ConstraintLayout root a precondition; any
      // other root type fails with ClassCastException.
      return new FragmentAnotherHomeMainBinding((ConstraintLayout) rootView,
          headerHintLoginProgress, residenceHintCl, residenceHintIv, residenceHintIvBack,
          residenceHintTvHint, residenceHintTvOk, residenceHintTvSkip, residenceHintTvTitle);
    }
    // Turns the failing id into its resource name so the exception names the view instead of
    // showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
