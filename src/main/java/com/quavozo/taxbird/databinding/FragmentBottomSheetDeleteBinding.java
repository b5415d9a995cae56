/*
 * Gives typed access to the fragment_bottom_sheet_delete layout: a ScrollView root and one
 * LinearLayout child. inflate creates the views without attaching them and adds them to parent
 * only on request. bind then resolves bsDeleteLlDeleteNote and either builds the instance or
 * throws.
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

public final class FragmentBottomSheetDeleteBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Non-null once the instance exists, because bind checks it before calling the constructor.
   */
  @NonNull
  public final LinearLayout bsDeleteLlDeleteNote;

  private FragmentBottomSheetDeleteBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bsDeleteLlDeleteNote) {
    this.rootView = rootView;
    this.bsDeleteLlDeleteNote = bsDeleteLlDeleteNote;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout parameters come from parent when one is given, but attaching is left to
    // the check below.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetDeleteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bsDeleteLlDeleteNote;
      LinearLayout bsDeleteLlDeleteNote = ViewBindings.findChildViewById(rootView, id);
      if (bsDeleteLlDeleteNote == null) {
        break missingId;
      }

      return new FragmentBottomSheetDeleteBinding((ScrollView) rootView, bsDeleteLlDeleteNote);
    }
    // Only reached through the break, so id is R.id.bsDeleteLlDeleteNote. getResourceName throws
    // Resources.NotFoundException for an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
