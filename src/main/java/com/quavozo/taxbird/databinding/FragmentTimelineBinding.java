/*
 * Binds the timeline layout, a ConstraintLayout root holding a tab layout and a view pager. bind
 * casts the root into the frameLayout field, then requires mainFragTl and mainFragVp in that
 * order, throwing with the name of the first absent id.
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

public final class FragmentTimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the private root, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  @NonNull
  public final TabLayout mainFragTl;

  @NonNull
  public final ViewPager mainFragVp;

  private FragmentTimelineBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends layout parameters to the inflated root; attaching is done
    // below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    ConstraintLayout frameLayout = (ConstraintLayout) rootView;

    // The root cast above runs before any lookup, so a root of the wrong type fails with
    // ClassCastException even when both children exist.
    int id;
    missingId: {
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

      // Both the root and frameLayout receive the same cast view.
      return new FragmentTimelineBinding((ConstraintLayout) rootView, frameLayout, mainFragTl,
          mainFragVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
