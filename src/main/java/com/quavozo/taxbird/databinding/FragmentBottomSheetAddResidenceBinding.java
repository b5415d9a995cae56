/*
 * Wraps the fragment_bottom_sheet_add_residence layout, whose root is a ScrollView, and exposes
 * its single required LinearLayout child. inflate builds the tree and passes it to bind. bind
 * either returns a binding with both references set or throws, naming the missing id.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentBottomSheetAddResidenceBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout bsAddResLlAddRes;

  private FragmentBottomSheetAddResidenceBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bsAddResLlAddRes) {
    this.rootView = rootView;
    this.bsAddResLlAddRes = bsAddResLlAddRes;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetAddResidenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetAddResidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching depends only on attachToParent. A null
    // parent with attachToParent true throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_add_residence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetAddResidenceBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bsAddResLlAddRes;
      LinearLayout bsAddResLlAddRes = ViewBindings.findChildViewById(rootView, id);
      if (bsAddResLlAddRes == null) {
        break missingId;
      }

      // Reaching this line means the one lookup succeeded. A root that is not a ScrollView fails
      // this cast with ClassCastException.
      return new FragmentBottomSheetAddResidenceBinding((ScrollView) rootView, bsAddResLlAddRes);
    }
    // Only reached through the break, so id is always R.id.bsAddResLlAddRes here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
