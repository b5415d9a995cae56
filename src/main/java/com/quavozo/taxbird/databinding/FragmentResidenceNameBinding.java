/*
 * Binds the fragment_residence_name layout: an input field, its layout wrapper, a hint text and a
 * next button, plus a header that gets its own nested binding. inflate creates the layout and
 * hands the root to bind. bind looks up five ids below the root in order, and builds the header
 * binding as soon as the header view is found. The result exists only if every lookup succeeds;
 * otherwise the first missing id is named in a NullPointerException.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavozo.taxbird.R;

public final class FragmentResidenceNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  /**
   * Nested binding for the header, built from the view with id headerLogin. The header's inner
   * views are reached through this object instead of being fields of this class.
   */
  @NonNull
  public final LayoutHeaderLoginBinding headerLogin;

  @NonNull
  public final TextInputEditText residenceNameEtName;

  @NonNull
  public final TextInputLayout residenceNameTilNameBoarding;

  @NonNull
  public final TextView residenceNameTvHint;

  /**
   * Private; bind is the only caller, and it passes views it has already found.
   */
  private FragmentResidenceNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnNext, @NonNull LayoutHeaderLoginBinding headerLogin,
      @NonNull TextInputEditText residenceNameEtName,
      @NonNull TextInputLayout residenceNameTilNameBoarding,
      @NonNull TextView residenceNameTvHint) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.headerLogin = headerLogin;
    this.residenceNameEtName = residenceNameEtName;
    this.residenceNameTilNameBoarding = residenceNameTilNameBoarding;
    this.residenceNameTvHint = residenceNameTvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResidenceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResidenceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies layout params; the explicit
    // addView attaches the root once. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_residence_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResidenceNameBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it identifies the first required view
    // that was absent.
    missingId: {
      id = R.id.btnNext;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.headerLogin;
      // Held as a plain View because it is only handed on to LayoutHeaderLoginBinding.bind.
      View headerLogin = ViewBindings.findChildViewById(rootView, id);
      if (headerLogin == null) {
        break missingId;
      }
      // Runs before the remaining three lookups. If one of them then fails, this nested binding is
      // simply dropped when the exception is thrown.
      LayoutHeaderLoginBinding binding_headerLogin = LayoutHeaderLoginBinding.bind(headerLogin);

      id = R.id.residenceNameEtName;
      TextInputEditText residenceNameEtName = ViewBindings.findChildViewById(rootView, id);
      if (residenceNameEtName == null) {
        break missingId;
      }

      id = R.id.residenceNameTilNameBoarding;
      TextInputLayout residenceNameTilNameBoarding = ViewBindings.findChildViewById(rootView, id);
      if (residenceNameTilNameBoarding == null) {
        break missingId;
      }

      id = R.id.residenceNameTvHint;
      TextView residenceNameTvHint = ViewBindings.findChildViewById(rootView, id);
      if (residenceNameTvHint == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and is reached only after all five lookups
      // succeed.
      return new FragmentResidenceNameBinding((ConstraintLayout) rootView, btnNext,
          binding_headerLogin, residenceNameEtName, residenceNameTilNameBoarding,
          residenceNameTvHint);
    }
    // Turns the failing id into a package:type/entry name, for example one ending in
    // id/residenceNameTvHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
