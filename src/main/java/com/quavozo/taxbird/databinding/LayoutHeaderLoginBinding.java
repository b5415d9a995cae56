/*
 * Binds the views of the layout_header_login layout to typed fields, so callers reach the progress
 * bar, the two text views and the back image without repeated lookups. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up each required child by id in a fixed
 * order and builds the binding only when all four are found. If a child is missing, bind throws a
 * NullPointerException naming the first id it could not find; if the root is not a
 * ConstraintLayout, the cast in bind fails.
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

public final class LayoutHeaderLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar headerLoginProgress;

  @NonNull
  public final TextView headerLoginTvAction;

  @NonNull
  public final TextView headerLoginTvTitle;

  @NonNull
  public final ImageView ivBack;

  private LayoutHeaderLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar headerLoginProgress, @NonNull TextView headerLoginTvAction,
      @NonNull TextView headerLoginTvTitle, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.headerLoginProgress = headerLoginProgress;
    this.headerLoginTvAction = headerLoginTvAction;
    this.headerLoginTvTitle = headerLoginTvTitle;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached; the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and adding is done by hand below, but a non-null
    // parent still lets it build matching layout params. With attachToParent true and a null
    // parent, parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_header_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderLoginBinding bind(@NonNull View rootView) {
    // id holds the view currently being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view,
    // and success returns from inside, so the lines after the block run only on failure.
    missingId: {
      id = R.id.headerLoginProgress;
      ProgressBar headerLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (headerLoginProgress == null) {
        break missingId;
      }

      id = R.id.headerLoginTvAction;
      TextView headerLoginTvAction = ViewBindings.findChildViewById(rootView, id);
      if (headerLoginTvAction == null) {
        break missingId;
      }

      id = R.id.headerLoginTvTitle;
      TextView headerLoginTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerLoginTvTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if bind is given a root of
      // any other type.
      return new LayoutHeaderLoginBinding((ConstraintLayout) rootView, headerLoginProgress,
          headerLoginTvAction, headerLoginTvTitle, ivBack);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
