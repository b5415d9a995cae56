/*
 * Wraps the view tree of the fragment_other_locations layout in an object with one typed field per
 * required child view, so callers reach those views without repeated lookups. Callers use inflate
 * to build the tree, or bind to wrap a tree they already have. Either way bind looks up every
 * child by id in a fixed order and throws at the first one it cannot find, so a constructed
 * instance always holds every view. Every field is final and is set once by the private
 * constructor.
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

public final class FragmentOtherLocationsBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null, because bind only calls the constructor after each lookup
   * has returned a view.
   */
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
   * Private, so bind is the only way to get an instance and the all-views-present rule cannot be
   * bypassed.
   */
  private FragmentOtherLocationsBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentOtherLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the new tree is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
    // parent, which is the view bind must receive; the parent is still passed so the root gets
    // that parent's layout params.
    View root = inflater.inflate(R.layout.fragment_other_locations, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherLocationsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works like a goto: any failed lookup breaks out past the return and lands
    // on the throw below, with id still holding the id that failed.
    missingId: {
      // id is set before each lookup so that, on a break, it names the view that was missing.
      id = R.id.headerHintLoginProgress;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id; the assignment casts the result, so a view with this id but of another type throws
      // ClassCastException instead.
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

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even when all
      // children were found.
      return new FragmentOtherLocationsBinding((ConstraintLayout) rootView,
          headerHintLoginProgress, residenceHintCl, residenceHintIv, residenceHintSv,
          residenceHintTvHint, residenceHintTvOk, residenceHintTvSkip, residenceHintTvTitle);
    }
    // For example, if residenceHintIv is absent, the first two lookups succeed, id is left at
    // R.id.residenceHintIv, and the message ends with that id's resource name, of the form
    // package:id/residenceHintIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
