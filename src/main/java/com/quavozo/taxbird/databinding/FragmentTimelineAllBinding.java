/*
 * Binds the all-timeline layout, whose root is a SwipeRefreshLayout holding past and future
 * containers, a progress bar, two lists and two texts. inflate produces the root and passes it to
 * bind. bind looks up seven child ids in order and fills eight public fields, the eighth,
 * timelineAllSrl, being the root itself. The instance is built only when all seven lookups
 * succeed; otherwise a NullPointerException names the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentTimelineAllBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout futureContainerCl;

  @NonNull
  public final ConstraintLayout pastContainerCl;

  @NonNull
  public final ProgressBar timelineAllPv;

  @NonNull
  public final RecyclerView timelineAllRvActual;

  @NonNull
  public final RecyclerView timelineAllRvPlanned;

  /**
   * Refers to the same object as the private rootView, so changes made through it apply to the
   * root returned by getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout timelineAllSrl;

  @NonNull
  public final TextView timelineAllTvPast;

  @NonNull
  public final TextView timelineAllTvToday;

  private FragmentTimelineAllBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout futureContainerCl, @NonNull ConstraintLayout pastContainerCl,
      @NonNull ProgressBar timelineAllPv, @NonNull RecyclerView timelineAllRvActual,
      @NonNull RecyclerView timelineAllRvPlanned, @NonNull SwipeRefreshLayout timelineAllSrl,
      @NonNull TextView timelineAllTvPast, @NonNull TextView timelineAllTvToday) {
    this.rootView = rootView;
    this.futureContainerCl = futureContainerCl;
    this.pastContainerCl = pastContainerCl;
    this.timelineAllPv = timelineAllPv;
    this.timelineAllRvActual = timelineAllRvActual;
    this.timelineAllRvPlanned = timelineAllRvPlanned;
    this.timelineAllSrl = timelineAllSrl;
    this.timelineAllTvPast = timelineAllTvPast;
    this.timelineAllTvToday = timelineAllTvToday;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelineAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; the parent only supplies layout parameters, and attaching, if asked,
    // happens in the next step.
    View root = inflater.inflate(R.layout.fragment_timeline_all, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineAllBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.futureContainerCl;
      ConstraintLayout futureContainerCl = ViewBindings.findChildViewById(rootView, id);
      if (futureContainerCl == null) {
        break missingId;
      }

      id = R.id.pastContainerCl;
      ConstraintLayout pastContainerCl = ViewBindings.findChildViewById(rootView, id);
      if (pastContainerCl == null) {
        break missingId;
      }

      id = R.id.timelineAllPv;
      ProgressBar timelineAllPv = ViewBindings.findChildViewById(rootView, id);
      if (timelineAllPv == null) {
        break missingId;
      }

      id = R.id.timelineAllRvActual;
      RecyclerView timelineAllRvActual = ViewBindings.findChildViewById(rootView, id);
      if (timelineAllRvActual == null) {
        break missingId;
      }

      id = R.id.timelineAllRvPlanned;
      RecyclerView timelineAllRvPlanned = ViewBindings.findChildViewById(rootView, id);
      if (timelineAllRvPlanned == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because it is the layout's top view and not a
      // child; a root of another type throws ClassCastException here instead of reaching the
      // missing-view message.
      SwipeRefreshLayout timelineAllSrl = (SwipeRefreshLayout) rootView;

      id = R.id.timelineAllTvPast;
      TextView timelineAllTvPast = ViewBindings.findChildViewById(rootView, id);
      if (timelineAllTvPast == null) {
        break missingId;
      }

      id = R.id.timelineAllTvToday;
      TextView timelineAllTvToday = ViewBindings.findChildViewById(rootView, id);
      if (timelineAllTvToday == null) {
        break missingId;
      }

      // rootView and timelineAllSrl are the same reference, passed twice so that both the private
      // root and the public field are set.
      return new FragmentTimelineAllBinding((SwipeRefreshLayout) rootView, futureContainerCl,
          pastContainerCl, timelineAllPv, timelineAllRvActual, timelineAllRvPlanned, timelineAllSrl,
          timelineAllTvPast, timelineAllTvToday);
    }
    // Example: with timelineAllTvPast absent, the checks up to timelineAllRvPlanned pass and the
    // root cast succeeds. id is then set to timelineAllTvPast, the lookup returns null, and the
    // break lands here with that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
