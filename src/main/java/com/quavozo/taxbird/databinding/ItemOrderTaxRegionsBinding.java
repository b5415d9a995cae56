/*
 * Binds the item_order_tax_regions layout, rooted in a ConstraintLayout, to five public final view
 * fields. inflate creates the view tree and passes its root to bind. bind resolves each field by
 * ID in declaration order and either returns a complete binding or throws. The class shares its
 * field set and lookup IDs with the themed variant of this binding but inflates a different layout
 * resource.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class ItemOrderTaxRegionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemOrderTaxRegionsIv;

  @NonNull
  public final TextView itemOrderTaxRegionsTv;

  @NonNull
  public final ImageView ivHidden;

  @NonNull
  public final ImageView ivVisible;

  @NonNull
  public final FrameLayout visibilityHost;

  private ItemOrderTaxRegionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemOrderTaxRegionsIv, @NonNull TextView itemOrderTaxRegionsTv,
      @NonNull ImageView ivHidden, @NonNull ImageView ivVisible,
      @NonNull FrameLayout visibilityHost) {
    this.rootView = rootView;
    this.itemOrderTaxRegionsIv = itemOrderTaxRegionsIv;
    this.itemOrderTaxRegionsTv = itemOrderTaxRegionsTv;
    this.ivHidden = ivHidden;
    this.ivVisible = ivVisible;
    this.visibilityHost = visibilityHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderTaxRegionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderTaxRegionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; when attachToParent is true it is added to parent right
    // after, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_order_tax_regions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderTaxRegionsBinding bind(@NonNull View rootView) {
    int id;
    // The id variable outlives the block so the error path can report which lookup failed; a
    // layout lacking ivVisible, for example, stops at the fourth lookup and the message names
    // ivVisible.
    missingId: {
      id = R.id.itemOrderTaxRegionsIv;
      ImageView itemOrderTaxRegionsIv = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTaxRegionsIv == null) {
        break missingId;
      }

      id = R.id.itemOrderTaxRegionsTv;
      TextView itemOrderTaxRegionsTv = ViewBindings.findChildViewById(rootView, id);
      if (itemOrderTaxRegionsTv == null) {
        break missingId;
      }

      id = R.id.ivHidden;
      ImageView ivHidden = ViewBindings.findChildViewById(rootView, id);
      if (ivHidden == null) {
        break missingId;
      }

      id = R.id.ivVisible;
      ImageView ivVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivVisible == null) {
        break missingId;
      }

      id = R.id.visibilityHost;
      // visibilityHost must be a FrameLayout; another view class under this ID throws
      // ClassCastException at this assignment.
      FrameLayout visibilityHost = ViewBindings.findChildViewById(rootView, id);
      if (visibilityHost == null) {
        break missingId;
      }

      // The root view itself is cast to ConstraintLayout and stored for getRoot.
      return new ItemOrderTaxRegionsBinding((ConstraintLayout) rootView, itemOrderTaxRegionsIv,
          itemOrderTaxRegionsTv, ivHidden, ivVisible, visibilityHost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
