/*
 * Wraps the fragment_reg_approve_account layout in an object holding direct references to its
 * ScrollView root and six child views. Both inflate overloads build the view tree and pass it to
 * bind. bind looks each child up in turn and calls the private constructor only after all of them
 * are found. The first missing child ends binding with an exception that names it.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentRegApproveAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout regApproveAccCl;

  @NonNull
  public final ImageView regApproveAccIv;

  @NonNull
  public final TextView regApproveAccTv;

  @NonNull
  public final TextView regApproveAccTvSkip;

  @NonNull
  public final TextView regApproveAccTvSupport;

  @NonNull
  public final TextView regApproveAccTvTitle;

  private FragmentRegApproveAccountBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout regApproveAccCl, @NonNull ImageView regApproveAccIv,
      @NonNull TextView regApproveAccTv, @NonNull TextView regApproveAccTvSkip,
      @NonNull TextView regApproveAccTvSupport, @NonNull TextView regApproveAccTvTitle) {
    this.rootView = rootView;
    this.regApproveAccCl = regApproveAccCl;
    this.regApproveAccIv = regApproveAccIv;
    this.regApproveAccTv = regApproveAccTv;
    this.regApproveAccTvSkip = regApproveAccTvSkip;
    this.regApproveAccTvSupport = regApproveAccTvSupport;
    this.regApproveAccTvTitle = regApproveAccTvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegApproveAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegApproveAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is asked for. The parent only supplies layout
    // parameters, and the addView below does the attaching, so root remains the layout's own root
    // rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_reg_approve_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegApproveAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below, with id
    // still holding the view that was not found.
    missingId: {
      id = R.id.regApproveAccCl;
      ConstraintLayout regApproveAccCl = ViewBindings.findChildViewById(rootView, id);
      if (regApproveAccCl == null) {
        break missingId;
      }

      id = R.id.regApproveAccIv;
      ImageView regApproveAccIv = ViewBindings.findChildViewById(rootView, id);
      if (regApproveAccIv == null) {
        break missingId;
      }

      id = R.id.regApproveAccTv;
      TextView regApproveAccTv = ViewBindings.findChildViewById(rootView, id);
      if (regApproveAccTv == null) {
        break missingId;
      }

      id = R.id.regApproveAccTvSkip;
      TextView regApproveAccTvSkip = ViewBindings.findChildViewById(rootView, id);
      if (regApproveAccTvSkip == null) {
        break missingId;
      }

      id = R.id.regApproveAccTvSupport;
      TextView regApproveAccTvSupport = ViewBindings.findChildViewById(rootView, id);
      if (regApproveAccTvSupport == null) {
        break missingId;
      }

      id = R.id.regApproveAccTvTitle;
      TextView regApproveAccTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (regApproveAccTvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ScrollView; any other type throws
      // ClassCastException here, after all children were found.
      return new FragmentRegApproveAccountBinding((ScrollView) rootView, regApproveAccCl,
          regApproveAccIv, regApproveAccTv, regApproveAccTvSkip, regApproveAccTvSupport,
          regApproveAccTvTitle);
    }
    // Example: if regApproveAccTvSkip is absent, the first three lookups pass and id is left at
    // R.id.regApproveAccTvSkip, so the message ends with a name of the form
    // package:id/regApproveAccTvSkip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
