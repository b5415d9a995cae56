/*
 * Binds the fragment_main layout, holding a TabLayout and a ViewPager under a ConstraintLayout
 * root, to typed fields. inflate leads to bind, which casts the root for frameLayout and then
 * looks up the two children by id. If either child is absent, bind throws a NullPointerException
 * naming it.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quavozo.taxbird.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final TabLayout mainFragTl;

  @NonNull
  public final ViewPager mainFragVp;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout, @NonNull TabLayout mainFragTl,
      @NonNull ViewPager mainFragVp) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.mainFragTl = mainFragTl;
    this.mainFragVp = mainFragVp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; attaching, if asked, happens on the
    // next step.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast runs before either lookup, so a root of another type fails with
      // ClassCastException before any missing-view check.
      ConstraintLayout frameLayout = (ConstraintLayout) rootView;

      id = R.id.mainFragTl;
      TabLayout mainFragTl = ViewBindings.findChildViewById(rootView, id);
      if (mainFragTl == null) {
        break missingId;
      }

      id = R.id.mainFragVp;
      ViewPager mainFragVp = ViewBindings.findChildViewById(rootView, id);
      if (mainFragVp == null) {
        break missingId;
      }

      return new FragmentMainBinding((ConstraintLayout) rootView, frameLayout, mainFragTl,
          mainFragVp);
    }
    // Only reached after a null lookup; id names that view in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
