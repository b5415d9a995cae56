/*
 * Wraps the fragment_planned_list layout, whose root is a SwipeRefreshLayout holding a header
 * frame, an included header layout and a RecyclerView. inflate builds the tree and passes it to
 * bind; bind looks up each child by id, stops with a NullPointerException naming the first id it
 * cannot find, and otherwise returns an instance whose fields are all set. The included header is
 * exposed as its own LayoutHeaderMainBinding instead of a raw view.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentPlannedListBinding implements ViewBinding {
  /**
   * The same object as plannedListSrl; bind fills both fields from the one root view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout mainHeader;

  /**
   * Holds the binding for the included header layout, so its child views are reached through this
   * object's own fields.
   */
  @NonNull
  public final LayoutHeaderMainBinding plannedListMainHeader;

  @NonNull
  public final RecyclerView plannedListRv;

  @NonNull
  public final SwipeRefreshLayout plannedListSrl;

  private FragmentPlannedListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout mainHeader, @NonNull LayoutHeaderMainBinding plannedListMainHeader,
      @NonNull RecyclerView plannedListRv, @NonNull SwipeRefreshLayout plannedListSrl) {
    this.rootView = rootView;
    this.mainHeader = mainHeader;
    this.plannedListMainHeader = plannedListMainHeader;
    this.plannedListRv = plannedListRv;
    this.plannedListSrl = plannedListSrl;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlannedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlannedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_planned_list, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlannedListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mainHeader;
      FrameLayout mainHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }

      id = R.id.plannedListMainHeader;
      // Looked up as a plain View because it is only handed to LayoutHeaderMainBinding.bind below;
      // the header binding is built only after this null check passes.
      View plannedListMainHeader = ViewBindings.findChildViewById(rootView, id);
      if (plannedListMainHeader == null) {
        break missingId;
      }
      LayoutHeaderMainBinding binding_plannedListMainHeader = LayoutHeaderMainBinding.bind(plannedListMainHeader);

      id = R.id.plannedListRv;
      RecyclerView plannedListRv = ViewBindings.findChildViewById(rootView, id);
      if (plannedListRv == null) {
        break missingId;
      }

      // The swipe-refresh view is the root itself, so it is taken by a cast rather than by a
      // lookup among the children.
      SwipeRefreshLayout plannedListSrl = (SwipeRefreshLayout) rootView;

      return new FragmentPlannedListBinding((SwipeRefreshLayout) rootView, mainHeader,
          binding_plannedListMainHeader, plannedListRv, plannedListSrl);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
