package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavozo.taxbird.R;

/**
 * Binds the activity_blank layout, whose root is itself the FrameLayout
 * blankActivityContainer, so the root and the field refer to the same view.
 */
public final class ActivityBlankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout blankActivityContainer;

  private ActivityBlankBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout blankActivityContainer) {
    this.rootView = rootView;
    this.blankActivityContainer = blankActivityContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when attaching, so the parent supplies LayoutParams
    // but the root, not the parent, is returned. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlankBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced for Java callers, so a null root is rejected here explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the container itself; a root that is not a FrameLayout fails here with
    // ClassCastException.
    FrameLayout blankActivityContainer = (FrameLayout) rootView;

    // The root and blankActivityContainer are the same object.
    return new ActivityBlankBinding((FrameLayout) rootView, blankActivityContainer);
  }
}
