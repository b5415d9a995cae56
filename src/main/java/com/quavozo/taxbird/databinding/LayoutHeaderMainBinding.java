/*
 * Binds the layout_header_main layout, a progress bar plus a hint and a title text view, to typed
 * fields. The inflate overloads inflate the layout and delegate to bind. bind finds the three
 * children in order, stops at the first one missing and reports it by resource name through a
 * NullPointerException. The layout root must be a ConstraintLayout, because bind casts it to build
 * the binding.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class LayoutHeaderMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar mainHeaderPv;

  @NonNull
  public final TextView mainHeaderTvHint;

  @NonNull
  public final TextView mainHeaderTvTitle;

  private LayoutHeaderMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar mainHeaderPv, @NonNull TextView mainHeaderTvHint,
      @NonNull TextView mainHeaderTvTitle) {
    this.rootView = rootView;
    this.mainHeaderPv = mainHeaderPv;
    this.mainHeaderTvHint = mainHeaderTvHint;
    this.mainHeaderTvTitle = mainHeaderTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand when attachToParent is true; asking to
    // attach with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.layout_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderMainBinding bind(@NonNull View rootView) {
    // id holds the view currently being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run top to bottom, so if both mainHeaderTvHint and mainHeaderTvTitle are missing,
    // only mainHeaderTvHint is reported.
    missingId: {
      id = R.id.mainHeaderPv;
      ProgressBar mainHeaderPv = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderPv == null) {
        break missingId;
      }

      id = R.id.mainHeaderTvHint;
      TextView mainHeaderTvHint = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderTvHint == null) {
        break missingId;
      }

      id = R.id.mainHeaderTvTitle;
      TextView mainHeaderTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderTvTitle == null) {
        break missingId;
      }

      // This is reached only after all three lookups succeed; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new LayoutHeaderMainBinding((ConstraintLayout) rootView, mainHeaderPv, mainHeaderTvHint,
          mainHeaderTvTitle);
    }
    // Runs only after a break; id holds the last id tried, the one whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
