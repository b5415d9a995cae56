/*
 * Binds the item_order_tax_regions_themed layout, rooted in a ConstraintLayout, to the same five
 * fields and IDs used by the unthemed order-tax-regions binding. Only the layout resource passed
 * to the inflater differs, so code that fills one binding's fields can be mirrored on the other.
 * bind checks every required child and throws on the first one that is absent.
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

public final class ItemOrderTaxRegionsThemedBinding implements ViewBinding {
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

  private ItemOrderTaxRegionsThemedBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemOrderTaxRegionsThemedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderTaxRegionsThemedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take layout params from
    // parent, while bind still receives the root itself rather than parent.
    View root = inflater.inflate(R.layout.item_order_tax_regions_themed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderTaxRegionsThemedBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup so that, after any break, id holds exactly the ID that
    // came back null.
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

      // ivHidden and ivVisible are separate required children; a layout with only one of them
      // still fails bind.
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
      FrameLayout visibilityHost = ViewBindings.findChildViewById(rootView, id);
      if (visibilityHost == null) {
        break missingId;
      }

      // Only reached when all five children were found; the root must be a ConstraintLayout.
      return new ItemOrderTaxRegionsThemedBinding((ConstraintLayout) rootView, itemOrderTaxRegionsIv,
          itemOrderTaxRegionsTv, ivHidden, ivVisible, visibilityHost);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
