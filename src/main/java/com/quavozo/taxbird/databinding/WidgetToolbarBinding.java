/*
 * Binds the widget_toolbar layout, whose root is a Toolbar, to fields for its back and action
 * views, two text views, a divider and the save-threshold text. inflate inflates the layout,
 * optionally adds it to a parent and calls bind. bind takes the toolbar field from the root itself
 * and finds the other six views by id in order. The first view missing ends the lookup with a
 * NullPointerException naming its resource.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class WidgetToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final LinearLayout mainToolbarIvAction;

  @NonNull
  public final ImageView mainToolbarIvBack;

  @NonNull
  public final TextView mainToolbarTv;

  @NonNull
  public final TextView mainToolbarTvDays;

  @NonNull
  public final View mainToolbarVDivider;

  @NonNull
  public final TextView tvSaveThreshold;

  private WidgetToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar mainToolbar,
      @NonNull LinearLayout mainToolbarIvAction, @NonNull ImageView mainToolbarIvBack,
      @NonNull TextView mainToolbarTv, @NonNull TextView mainToolbarTvDays,
      @NonNull View mainToolbarVDivider, @NonNull TextView tvSaveThreshold) {
    this.rootView = rootView;
    this.mainToolbar = mainToolbar;
    this.mainToolbarIvAction = mainToolbarIvAction;
    this.mainToolbarIvBack = mainToolbarIvBack;
    this.mainToolbarTv = mainToolbarTv;
    this.mainToolbarTvDays = mainToolbarTvDays;
    this.mainToolbarVDivider = mainToolbarVDivider;
    this.tvSaveThreshold = tvSaveThreshold;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added manually only when attachToParent is true, so a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.widget_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetToolbarBinding bind(@NonNull View rootView) {
    // id holds the view currently being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // mainToolbar is the root itself rather than a child lookup, so it can never be reported
      // missing, and a root that is not a Toolbar throws ClassCastException here, before any
      // lookup.
      Toolbar mainToolbar = (Toolbar) rootView;

      // This view must be a LinearLayout in the layout, because the returned view is assigned to a
      // LinearLayout variable.
      id = R.id.mainToolbarIvAction;
      LinearLayout mainToolbarIvAction = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarIvAction == null) {
        break missingId;
      }

      id = R.id.mainToolbarIvBack;
      ImageView mainToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.mainToolbarTv;
      TextView mainToolbarTv = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarTv == null) {
        break missingId;
      }

      id = R.id.mainToolbarTvDays;
      TextView mainToolbarTvDays = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarTvDays == null) {
        break missingId;
      }

      id = R.id.mainToolbarVDivider;
      // Typed as plain View, so any widget carrying this id satisfies the lookup.
      View mainToolbarVDivider = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbarVDivider == null) {
        break missingId;
      }

      id = R.id.tvSaveThreshold;
      TextView tvSaveThreshold = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveThreshold == null) {
        break missingId;
      }

      // The same Toolbar instance is passed twice, as rootView and as mainToolbar, so getRoot()
      // and mainToolbar return the same object.
      return new WidgetToolbarBinding((Toolbar) rootView, mainToolbar, mainToolbarIvAction,
          mainToolbarIvBack, mainToolbarTv, mainToolbarTvDays, mainToolbarVDivider, tvSaveThreshold);
    }
    // Reached only through a break; with, for example, mainToolbarTvDays absent, id still equals
    // R.id.mainToolbarTvDays and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
