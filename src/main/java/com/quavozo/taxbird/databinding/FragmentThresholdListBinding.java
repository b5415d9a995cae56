/*
 * Binds the threshold list layout: a nested main header, an empty-state text and the threshold
 * list, below a FrameLayout root. bind checks the three ids in order and wraps the header view in
 * its own binding. It then either returns the filled instance or throws with the name of the first
 * absent id. The inflate overloads only produce the root view and pass it to bind.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentThresholdListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A binding object for the included header rather than a plain view, so the header's own
   * children are reached through it.
   */
  @NonNull
  public final LayoutHeaderMainBinding mainHeader;

  @NonNull
  public final TextView orderTaxRegionsTvEmpty;

  @NonNull
  public final RecyclerView rvThreshold;

  private FragmentThresholdListBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutHeaderMainBinding mainHeader, @NonNull TextView orderTaxRegionsTvEmpty,
      @NonNull RecyclerView rvThreshold) {
    this.rootView = rootView;
    this.mainHeader = mainHeader;
    this.orderTaxRegionsTvEmpty = orderTaxRegionsTvEmpty;
    this.rvThreshold = rvThreshold;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThresholdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThresholdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here; when attachToParent is true it is added below with addView,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_threshold_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentThresholdListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mainHeader;
      View mainHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }
      // Runs only after the null check above, so the header binding is built from a view that was
      // found, and before the remaining two lookups.
      LayoutHeaderMainBinding binding_mainHeader = LayoutHeaderMainBinding.bind(mainHeader);

      id = R.id.orderTaxRegionsTvEmpty;
      TextView orderTaxRegionsTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (orderTaxRegionsTvEmpty == null) {
        break missingId;
      }

      id = R.id.rvThreshold;
      RecyclerView rvThreshold = ViewBindings.findChildViewById(rootView, id);
      if (rvThreshold == null) {
        break missingId;
      }

      return new FragmentThresholdListBinding((FrameLayout) rootView, binding_mainHeader,
          orderTaxRegionsTvEmpty, rvThreshold);
    }
    // getResourceName turns the numeric id left by the break into its name in package:type/entry
    // form for the message; for example, an absent rvThreshold yields a message ending in its id
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
