/*
 * Holds typed references to the views of the fragment_manual_address_entry_main layout, so callers
 * need no per-view findViewById. Both inflate overloads end in bind, which looks up twelve child
 * views by ID in field order and throws a NullPointerException naming the first one absent. The
 * layout root must be a FrameLayout, because bind casts it to that type and getRoot returns it.
 * Every field is final and set once by the private constructor, so each binding keeps the view
 * references found at bind time.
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

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot without knowing
 * this layout's type.
 */
public final class FragmentManualAddressEntryMainBinding implements ViewBinding {
  /**
   * Layout root: the same View object handed to bind, kept as a FrameLayout after the cast there.
   */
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
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentManualAddressEntryMainBinding(@NonNull FrameLayout rootView,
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
  public static FragmentManualAddressEntryMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater does not turn the root's layout_ attributes into
    // LayoutParams; the caller attaches or places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualAddressEntryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater would return the parent
    // rather than the inflated root, and bind must receive the root; the parent is still passed so
    // the root's LayoutParams are built for that container.
    View root = inflater.inflate(R.layout.fragment_manual_address_entry_main, parent, false);
    // Attaching is done by hand instead, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualAddressEntryMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared "missing view" error on the first absent child.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the ID whose
    // lookup just failed; each step must set id before its lookup for the error to name the right
    // view.
    missingId: {
      id = R.id.manualAddressEntryEtAddress;
      // A null result sends control straight to the error after the block, and the remaining
      // lookups are skipped.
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
      TextView manualAddressEntryTvSelectCountryOrState = ViewBindings.findChildViewById(rootView, id);
      if (manualAddressEntryTvSelectCountryOrState == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new FragmentManualAddressEntryMainBinding((FrameLayout) rootView,
          manualAddressEntryEtAddress, manualAddressEntryEtCity, manualAddressEntryEtZip,
          manualAddressEntryFlCountry, manualAddressEntryIvBack, manualAddressEntryTilAddress,
          manualAddressEntryTilCity, manualAddressEntryTilZip, manualAddressEntryTv,
          manualAddressEntryTvCountry, manualAddressEntryTvSave,
          manualAddressEntryTvSelectCountryOrState);
    }
    // getResourceName turns the numeric ID back into its full resource name, so a missing city
    // field gives a message ending in id/manualAddressEntryEtCity.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
