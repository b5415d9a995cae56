/*
 * Holds typed references to the views of the fragment_another_residence layout, so callers do not
 * have to look each view up by id again. A caller gets an instance through inflate, which builds
 * the view tree and passes it to bind, or calls bind directly on a tree that already exists. bind
 * finds each required child by id in a fixed order and stops at the first one that is absent. The
 * root and every child field are final and are set once in the private constructor, which only
 * bind calls after checking each child for null.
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
import com.quavozo.taxbird.util.views.SquareImageView;

public final class FragmentAnotherResidenceBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot, whose return type is narrowed to ConstraintLayout
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar headerHintLoginProgress;

  @NonNull
  public final ConstraintLayout residenceHintCl;

  @NonNull
  public final SquareImageView residenceHintIv;

  @NonNull
  public final ImageView residenceHintIvBack;

  @NonNull
  public final ScrollView residenceHintSv;

  @NonNull
  public final TextView residenceHintTvOk;

  @NonNull
  public final TextView residenceHintTvSkip;

  @NonNull
  public final TextView residenceHintTvTitle;

  /**
   * Private so that an instance can only come from bind, which has already checked every child
   * argument for null.
   */
  private FragmentAnotherResidenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar headerHintLoginProgress, @NonNull ConstraintLayout residenceHintCl,
      @NonNull SquareImageView residenceHintIv, @NonNull ImageView residenceHintIvBack,
      @NonNull ScrollView residenceHintSv, @NonNull TextView residenceHintTvOk,
      @NonNull TextView residenceHintTvSkip, @NonNull TextView residenceHintTvTitle) {
    this.rootView = rootView;
    this.headerHintLoginProgress = headerHintLoginProgress;
    this.residenceHintCl = residenceHintCl;
    this.residenceHintIv = residenceHintIv;
    this.residenceHintIvBack = residenceHintIvBack;
    this.residenceHintSv = residenceHintSv;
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
  public static FragmentAnotherResidenceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element have nothing to resolve against,
    // and LayoutInflater drops them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnotherResidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the view by hand lets the inflater use parent for the root's
    // layout parameters without attaching it. If attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_another_residence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnotherResidenceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // The labeled block lets every null check jump to the single error path below while id still
    // holds the view that was not found. The success path returns from inside the block.
    missingId: {
      id = R.id.headerHintLoginProgress;
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees, not
      // rootView itself, and returns null on no match.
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
      SquareImageView residenceHintIv = ViewBindings.findChildViewById(rootView, id);
      if (residenceHintIv == null) {
        break missingId;
      }

      id = R.id.residenceHintIvBack;
      ImageView residenceHintIvBack = ViewBindings.findChildViewById(rootView, id);
      if (residenceHintIvBack == null) {
        break missingId;
      }

      id = R.id.residenceHintSv;
      ScrollView residenceHintSv = ViewBindings.findChildViewById(rootView, id);
      if (residenceHintSv == null) {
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

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // throws ClassCastException here.
      return new FragmentAnotherResidenceBinding((ConstraintLayout) rootView,
          headerHintLoginProgress, residenceHintCl, residenceHintIv, residenceHintIvBack,
          residenceHintSv, residenceHintTvOk, residenceHintTvSkip, residenceHintTvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a failed
    // residenceHintIv lookup yields a name ending in id/residenceHintIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
