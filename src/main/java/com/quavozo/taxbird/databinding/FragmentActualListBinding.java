/*
 * Binds the actual list layout, whose root is a SwipeRefreshLayout holding a ProgressBar and a
 * RecyclerView. inflate builds the tree and hands it to bind, which resolves the two children by
 * id and throws naming the first one that is absent.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentActualListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ProgressBar actualListPv;

  @NonNull
  public final RecyclerView actualListRv;

  /**
   * Refers to the same object as the private root, so getRoot() and this field return one
   * instance.
   */
  @NonNull
  public final SwipeRefreshLayout actualListSrl;

  private FragmentActualListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ProgressBar actualListPv, @NonNull RecyclerView actualListRv,
      @NonNull SwipeRefreshLayout actualListSrl) {
    this.rootView = rootView;
    this.actualListPv = actualListPv;
    this.actualListRv = actualListRv;
    this.actualListSrl = actualListSrl;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActualListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActualListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so the view is added at most once. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_actual_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActualListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // Lookups run in field order. If both children are missing, the error names actualListPv
      // because it is checked first.
      id = R.id.actualListPv;
      ProgressBar actualListPv = ViewBindings.findChildViewById(rootView, id);
      if (actualListPv == null) {
        break missingId;
      }

      id = R.id.actualListRv;
      RecyclerView actualListRv = ViewBindings.findChildViewById(rootView, id);
      if (actualListRv == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is cast rather than searched for and adds no
      // missing-view case. A root of another type throws ClassCastException here.
      SwipeRefreshLayout actualListSrl = (SwipeRefreshLayout) rootView;

      return new FragmentActualListBinding((SwipeRefreshLayout) rootView, actualListPv, actualListRv,
          actualListSrl);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
