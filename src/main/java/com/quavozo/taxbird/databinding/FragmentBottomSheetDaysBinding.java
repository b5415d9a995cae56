/*
 * Binds the fragment_bottom_sheet_days layout, a LinearLayout root holding one RecyclerView, into
 * a typed holder. Both inflate overloads end in bind. bind looks up rvDays and either builds the
 * binding or throws NullPointerException carrying that id's resource name.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentBottomSheetDaysBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDays;

  private FragmentBottomSheetDaysBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvDays) {
    this.rootView = rootView;
    this.rvDays = rvDays;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetDaysBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters from XML are not applied, and the returned
    // tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetDaysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_days, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetDaysBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rvDays;
      // This is the only lookup, so a failure here always reports rvDays.
      RecyclerView rvDays = ViewBindings.findChildViewById(rootView, id);
      if (rvDays == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's root element must be a
      // LinearLayout.
      return new FragmentBottomSheetDaysBinding((LinearLayout) rootView, rvDays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
