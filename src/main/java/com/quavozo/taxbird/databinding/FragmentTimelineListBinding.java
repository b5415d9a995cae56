/*
 * Binds the timeline list layout under a SwipeRefreshLayout root: a progress bar, the planned list
 * and its empty-state text. The inflate overloads create the root and call bind. bind checks the
 * three child ids in order, reuses the root as timelineListSrl, and builds the instance only when
 * all three are found.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentTimelineListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ProgressBar mainHeaderPv;

  @NonNull
  public final RecyclerView plannedListRv;

  @NonNull
  public final TextView plannedListTvEmpty;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final SwipeRefreshLayout timelineListSrl;

  private FragmentTimelineListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ProgressBar mainHeaderPv, @NonNull RecyclerView plannedListRv,
      @NonNull TextView plannedListTvEmpty, @NonNull SwipeRefreshLayout timelineListSrl) {
    this.rootView = rootView;
    this.mainHeaderPv = mainHeaderPv;
    this.plannedListRv = plannedListRv;
    this.plannedListTvEmpty = plannedListTvEmpty;
    this.timelineListSrl = timelineListSrl;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelineListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the next step adds it to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_timeline_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, so this one is reported first when several views are absent.
      id = R.id.mainHeaderPv;
      ProgressBar mainHeaderPv = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderPv == null) {
        break missingId;
      }

      id = R.id.plannedListRv;
      RecyclerView plannedListRv = ViewBindings.findChildViewById(rootView, id);
      if (plannedListRv == null) {
        break missingId;
      }

      id = R.id.plannedListTvEmpty;
      TextView plannedListTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (plannedListTvEmpty == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so an absent child is reported before
      // a wrong root type would be.
      SwipeRefreshLayout timelineListSrl = (SwipeRefreshLayout) rootView;

      return new FragmentTimelineListBinding((SwipeRefreshLayout) rootView, mainHeaderPv,
          plannedListRv, plannedListTvEmpty, timelineListSrl);
    }
    // Example: if only plannedListTvEmpty is absent, the first two lookups succeed, id holds
    // plannedListTvEmpty at the break, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
