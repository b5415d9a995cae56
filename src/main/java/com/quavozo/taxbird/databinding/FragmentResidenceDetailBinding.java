/*
 * Binds the fragment_residence_detail layout, exposing its FrameLayout root, a LinearLayout, two
 * TextViews and an included header wrapped as LayoutHeaderMainBinding. inflate creates the tree
 * and bind resolves the four children in order. bind returns the object only when all four exist;
 * otherwise it throws with the resource name of the first missing one.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentResidenceDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llDeleteEntry;

  /**
   * Holds the LayoutHeaderMainBinding built from the view under R.id.mainHeader, not the view
   * itself.
   */
  @NonNull
  public final LayoutHeaderMainBinding mainHeader;

  @NonNull
  public final TextView missingPlannerTvDeleteEntry;

  @NonNull
  public final TextView tvAddress;

  private FragmentResidenceDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llDeleteEntry, @NonNull LayoutHeaderMainBinding mainHeader,
      @NonNull TextView missingPlannerTvDeleteEntry, @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.llDeleteEntry = llDeleteEntry;
    this.mainHeader = mainHeader;
    this.missingPlannerTvDeleteEntry = missingPlannerTvDeleteEntry;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResidenceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResidenceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps root as the layout's own root by not attaching in inflate; addView below attaches only
    // on request.
    View root = inflater.inflate(R.layout.fragment_residence_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResidenceDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llDeleteEntry;
      LinearLayout llDeleteEntry = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteEntry == null) {
        break missingId;
      }

      id = R.id.mainHeader;
      View mainHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }
      // Built before missingPlannerTvDeleteEntry and tvAddress are looked up, since the
      // constructor needs the binding, not the raw view.
      LayoutHeaderMainBinding binding_mainHeader = LayoutHeaderMainBinding.bind(mainHeader);

      id = R.id.missingPlannerTvDeleteEntry;
      TextView missingPlannerTvDeleteEntry = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerTvDeleteEntry == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; another type throws
      // ClassCastException.
      return new FragmentResidenceDetailBinding((FrameLayout) rootView, llDeleteEntry,
          binding_mainHeader, missingPlannerTvDeleteEntry, tvAddress);
    }
    // Example: if only tvAddress is missing, the first three lookups succeed, id stays at
    // R.id.tvAddress, and the message ends with package:id/tvAddress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
