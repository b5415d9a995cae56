/*
 * Binds the fragment_bottom_sheet_view_pref layout, a ScrollView holding three TextViews:
 * tvCountries, tvMixed and tvStates. inflate produces the tree, and bind resolves the three
 * children in that order. bind returns a binding or throws a NullPointerException that names the
 * first absent id.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentBottomSheetViewPrefBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Like the other two TextView fields, this is public and final. Callers can change the view
   * through it but cannot point the field at another view.
   */
  @NonNull
  public final TextView tvCountries;

  @NonNull
  public final TextView tvMixed;

  @NonNull
  public final TextView tvStates;

  private FragmentBottomSheetViewPrefBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvCountries, @NonNull TextView tvMixed, @NonNull TextView tvStates) {
    this.rootView = rootView;
    this.tvCountries = tvCountries;
    this.tvMixed = tvMixed;
    this.tvStates = tvStates;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetViewPrefBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached, and the root's layout
    // parameters are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetViewPrefBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_view_pref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetViewPrefBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tvCountries;
      TextView tvCountries = ViewBindings.findChildViewById(rootView, id);
      if (tvCountries == null) {
        break missingId;
      }

      id = R.id.tvMixed;
      TextView tvMixed = ViewBindings.findChildViewById(rootView, id);
      if (tvMixed == null) {
        break missingId;
      }

      id = R.id.tvStates;
      // The last lookup. If tvCountries and tvMixed were found but this one was not, id already
      // holds R.id.tvStates when the block is left.
      TextView tvStates = ViewBindings.findChildViewById(rootView, id);
      if (tvStates == null) {
        break missingId;
      }

      // The three TextViews are passed in the same order as the constructor parameters. Reordering
      // them would silently swap fields of the same type.
      return new FragmentBottomSheetViewPrefBinding((ScrollView) rootView, tvCountries, tvMixed,
          tvStates);
    }
    // Builds the message from the id's resource name, not the raw integer, so the failing view can
    // be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
