/*
 * Exposes the fragment_manual_address_entry layout's twelve named views as typed fields on a
 * FrameLayout root. The inflate overloads inflate the layout, optionally attach it to parent, and
 * call bind. bind may also be used directly on an existing tree. It checks each id in a fixed
 * sequence and stops at the first missing one with a NullPointerException naming it, so a caller
 * gets either all twelve views or an exception. The three address inputs each come as a
 * TextInputEditText and its TextInputLayout, held in separate fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavozo.taxbird.R;

public final class FragmentManualAddressEntryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputEditText manualAddressEntryEtAddress;

  @NonNull
  public final TextInputEditText manualAddressEntryEtCity;

  @NonNull
  public final TextInputEditText manualAddressEntryEtZip;

  @NonNull
  public final FrameLayout manualAddressEntryFlCountry;

  @NonNull
  public final ImageView manualAddressEntryIvBack;

  @NonNull
  public final TextInputLayout manualAddressEntryTilAddress;

  @NonNull
  public final TextInputLayout manualAddressEntryTilCity;

  @NonNull
  public final TextInputLayout manualAddressEntryTilZip;

  @NonNull
  public final TextView manualAddressEntryTv;

  @NonNull
  public final TextView manualAddressEntryTvCountry;

  @NonNull
  public final TextView manualAddressEntryTvSave;

  @NonNull
  public final TextView manualAddressEntryTvSelectCountryOrState;

  /**
   * Private so instances come only from bind, after every view has been found.
   */
  private FragmentManualAddressEntryBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputEditText manualAddressEntryEtAddress,
      @NonNull TextInputEditText manualAddressEntryEtCity,
      @NonNull TextInputEditText manualAddressEntryEtZip,
      @NonNull FrameLayout manualAddressEntryFlCountry, @NonNull ImageView manualAddressEntryIvBack,
      @NonNull TextInputLayout manualAddressEntryTilAddress,
      @NonNull TextInputLayout manualAddressEntryTilCity,
      @NonNull TextInputLayout manualAddressEntryTilZip, @NonNull TextView manualAddressEntryTv,
      @NonNull TextView manualAddressEntryTvCountry, @NonNull TextView manualAddressEntryTvSave,
      @NonNull TextView manualAddressEntryTvSelectCountryOrState) {
    this.rootView = rootView;
    this.manualAddressEntryEtAddress = manualAddressEntryEtAddress;
    this.manualAddressEntryEtCity = manualAddressEntryEtCity;
    this.manualAddressEntryEtZip = manualAddressEntryEtZip;
    this.manualAddressEntryFlCountry = manualAddressEntryFlCountry;
    this.manualAddressEntryIvBack = manualAddressEntryIvBack;
    this.manualAddressEntryTilAddress = manualAddressEntryTilAddress;
    this.manualAddressEntryTilCity = manualAddressEntryTilCity;
    this.manualAddressEntryTilZip = manualAddressEntryTilZip;
    this.manualAddressEntryTv = manualAddressEntryTv;
    this.manualAddressEntryTvCountry = manualAddressEntryTvCountry;
    this.manualAddressEntryTvSave = manualAddressEntryTvSave;
    this.manualAddressEntryTvSelectCountryOrState = manualAddressEntryTvSelectCountryOrState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualAddressEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualAddressEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the layout root, which bind then casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.fragment_manual_address_entry, parent, false);
    if (attachToParent) {
      // parent is used here without a null check, so a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualAddressEntryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.manualAddressEntryEtAddress;
      // The lookups run in the order of the field list; each null breaks out of the block before
      // any later lookup is tried.
      TextInputEditText manualAddressEntryEtAddress = ViewBindings.findChildViewById(rootView, id);
      if (manualAddressEntryEtAddress == null) {
        break missingId;
      }

      id = R.id.manualAddressEntryEtCity;
      TextInputEditText manualAddressEntryEtCity = ViewBindings.findChildViewById(rootView, id);
      if (manualAddressEntryEtCity == null) {
        break missingId;
      }

      id = R.id.manualAddressEntryEtZip;
      TextInputEditText manualAddressEntryEtZip = ViewBindings.findChildViewById(rootView, id);
      if (manualAddressEntryEtZip == null) {
        break missingId;
      }

      id = R.id.manualAddressEntryFlCountry;
      // findChildViewById searches the descendants of rootView, so this must be a separate child
      // carrying this id; the root itself is not returned here.
      FrameLayout manualAddressEntryFlCountry = ViewBindings.findChildViewById(rootView, id);
      if (manualAddressEntryFlCountry == null) {
        break missingId;
      }

      id = R.id.manualAddressEntryIvBack;
      ImageView manualAddressEntryIvBack = ViewBindings.findChildViewById(rootView, id);
      if (manualAddressEntryIvBack == null) {
        break missingId;
      }

      id = R.id.manualAddressEntryTilAddress;
      TextInputLayout manualAddressEntryTilAddress = ViewBindings.findChildViewById(rootView, id);
      if (manualAddressEntryTilAddress == null) {
        break missingId;
      }

      id = R.id.manualAddressEntryTilCity;
      TextInputLayout manualAddressEntryTilCity = ViewBindings.findChildViewById(rootView, id);
      if (manualAddressEntryTilCity == null) {
        break missingId;
      }

      id = R.id.manualAddressEntryTilZip;
      TextInputLayout manualAddressEntryTilZip = ViewBindings.findChildViewById(rootView, id);
      if (manualAddressEntryTilZip == null) {
        break missingId;
      }

      id = R.id.manualAddressEntryTv;
      // Plain TextViews make up the last four lookups; their ids differ from the edit-text ids
      // checked earlier.
      TextView manualAddressEntryTv = ViewBindings.findChildViewById(rootView, id);
      if (manualAddressEntryTv == null) {
        break missingId;
      }

      id = R.id.manualAddressEntryTvCountry;
      TextView manualAddressEntryTvCountry = ViewBindings.findChildViewById(rootView, id);
      if (manualAddressEntryTvCountry == null) {
        break missingId;
      }

      id = R.id.manualAddressEntryTvSave;
      TextView manualAddressEntryTvSave = ViewBindings.findChildViewById(rootView, id);
      if (manualAddressEntryTvSave == null) {
        break missingId;
      }

      id = R.id.manualAddressEntryTvSelectCountryOrState;
      // The last lookup; success here means all twelve views exist.
      TextView manualAddressEntryTvSelectCountryOrState = ViewBindings.findChildViewById(rootView, id);
      if (manualAddressEntryTvSelectCountryOrState == null) {
        break missingId;
      }

      // The root cast happens only at this call, so a root that is not a FrameLayout passes all
      // twelve lookups and then throws ClassCastException.
      return new FragmentManualAddressEntryBinding((FrameLayout) rootView,
          manualAddressEntryEtAddress, manualAddressEntryEtCity, manualAddressEntryEtZip,
          manualAddressEntryFlCountry, manualAddressEntryIvBack, manualAddressEntryTilAddress,
          manualAddressEntryTilCity, manualAddressEntryTilZip, manualAddressEntryTv,
          manualAddressEntryTvCountry, manualAddressEntryTvSave, manualAddressEntryTvSelectCountryOrState);
    }
    // Only the earliest missing view is reported: if both manualAddressEntryEtZip and
    // manualAddressEntryTvSave are absent, id holds the zip id, because it was checked fourth
    // places earlier, and the message names that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
