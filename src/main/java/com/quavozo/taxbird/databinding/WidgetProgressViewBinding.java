/*
 * Wraps a layout whose root view is itself a ProgressBar, so the binding holds no child fields.
 * inflate builds the view and bind just checks it and casts it.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavozo.taxbird.R;

public final class WidgetProgressViewBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private WidgetProgressViewBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetProgressViewBinding bind(@NonNull View rootView) {
    // This explicit null check gives a named NullPointerException even though the parameter is
    // marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no children to look up; the only failure left is a ClassCastException when the
    // root is not a ProgressBar.
    return new WidgetProgressViewBinding((ProgressBar) rootView);
  }
}
