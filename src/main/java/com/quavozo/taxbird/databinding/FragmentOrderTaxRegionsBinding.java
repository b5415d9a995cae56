/*
 * Gives typed access to the order tax regions layout, whose root is a SwipeRefreshLayout holding a
 * nested header, a RecyclerView and a TextView. bind resolves the header and binds it, finds the
 * list and the text by ID, and reuses the root as orderTaxRegionsSrl, so getRoot and that field
 * return the same object.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentOrderTaxRegionsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LayoutHeaderMainBinding mainHeader;

  @NonNull
  public final RecyclerView orderTaxRegionsRv;

  /**
   * Refers to the same object as rootView, not to a child, so it is never looked up by ID.
   */
  @NonNull
  public final SwipeRefreshLayout orderTaxRegionsSrl;

  @NonNull
  public final TextView orderTaxRegionsTvEmpty;

  private FragmentOrderTaxRegionsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LayoutHeaderMainBinding mainHeader, @NonNull RecyclerView orderTaxRegionsRv,
      @NonNull SwipeRefreshLayout orderTaxRegionsSrl, @NonNull TextView orderTaxRegionsTvEmpty) {
    this.rootView = rootView;
    this.mainHeader = mainHeader;
    this.orderTaxRegionsRv = orderTaxRegionsRv;
    this.orderTaxRegionsSrl = orderTaxRegionsSrl;
    this.orderTaxRegionsTvEmpty = orderTaxRegionsTvEmpty;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderTaxRegionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderTaxRegionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_order_tax_regions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderTaxRegionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.mainHeader;
      View mainHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }
      // The header contents are bound before the list is looked up; anything
      // LayoutHeaderMainBinding.bind throws leaves this method at once.
      LayoutHeaderMainBinding binding_mainHeader = LayoutHeaderMainBinding.bind(mainHeader);

      id = R.id.orderTaxRegionsRv;
      RecyclerView orderTaxRegionsRv = ViewBindings.findChildViewById(rootView, id);
      if (orderTaxRegionsRv == null) {
        break missingId;
      }

      // The root is itself this view, so no lookup or null check is needed. A root of another
      // class throws ClassCastException here, before orderTaxRegionsTvEmpty is even checked.
      SwipeRefreshLayout orderTaxRegionsSrl = (SwipeRefreshLayout) rootView;

      id = R.id.orderTaxRegionsTvEmpty;
      TextView orderTaxRegionsTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (orderTaxRegionsTvEmpty == null) {
        break missingId;
      }

      return new FragmentOrderTaxRegionsBinding((SwipeRefreshLayout) rootView, binding_mainHeader,
          orderTaxRegionsRv, orderTaxRegionsSrl, orderTaxRegionsTvEmpty);
    }
    // id holds the last ID tried (mainHeader, orderTaxRegionsRv or orderTaxRegionsTvEmpty), and it
    // is turned into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
