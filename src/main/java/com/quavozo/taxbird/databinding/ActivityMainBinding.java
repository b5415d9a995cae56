/*
 * View binding for activity_main. bind looks up each required view by id under the root and wraps
 * the included progress and toolbar layouts in their own bindings. If any id is missing, it
 * throws, naming the first one it could not find. Both inflate methods inflate the layout and then
 * call bind, so the same checks apply to them.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quavozo.taxbird.R;

/**
 * Typed view references for R.layout.activity_main: the fragment container, the bottom
 * navigation, the FAB and the included toolbar and progress view.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final BottomNavigationView mainBottomNavigation;

  @NonNull
  public final FloatingActionButton mainFab;

  /**
   * Holds the binding of the included progress layout rather than the view itself, built from the
   * view found under the mainProgress id.
   */
  @NonNull
  public final WidgetProgressViewBinding mainProgress;

  @NonNull
  public final WidgetToolbarBinding mainToolbar;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull BottomNavigationView mainBottomNavigation, @NonNull FloatingActionButton mainFab,
      @NonNull WidgetProgressViewBinding mainProgress, @NonNull WidgetToolbarBinding mainToolbar) {
    this.rootView = rootView;
    this.container = container;
    this.mainBottomNavigation = mainBottomNavigation;
    this.mainFab = mainFab;
    this.mainProgress = mainProgress;
    this.mainToolbar = mainToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added by hand afterwards, so bind always receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching. A break out of this labelled block therefore
    // leaves id naming the missing view. The lookups run in the order written and stop at the
    // first one that is missing.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.mainBottomNavigation;
      BottomNavigationView mainBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomNavigation == null) {
        break missingId;
      }

      id = R.id.mainFab;
      FloatingActionButton mainFab = ViewBindings.findChildViewById(rootView, id);
      if (mainFab == null) {
        break missingId;
      }

      id = R.id.mainProgress;
      // Looked up as a plain View because it is the root of an included layout, and
      // WidgetProgressViewBinding.bind then builds that layout's binding from it.
      View mainProgress = ViewBindings.findChildViewById(rootView, id);
      if (mainProgress == null) {
        break missingId;
      }
      WidgetProgressViewBinding binding_mainProgress = WidgetProgressViewBinding.bind(mainProgress);

      id = R.id.mainToolbar;
      View mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }
      WidgetToolbarBinding binding_mainToolbar = WidgetToolbarBinding.bind(mainToolbar);

      // The root is cast to ConstraintLayout without a check, so a layout with another root type
      // throws ClassCastException here.
      return new ActivityMainBinding((ConstraintLayout) rootView, container, mainBottomNavigation,
          mainFab, binding_mainProgress, binding_mainToolbar);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
