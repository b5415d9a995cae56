/*
 * Binds the fragment_reg_name layout: a ConstraintLayout root, an ImageButton, the included header
 * wrapped as LayoutHeaderLoginBinding, two TextInputEditText fields and two TextInputLayouts. bind
 * checks the six children in a fixed order and builds the object once every one is present.
 * Otherwise it throws a NullPointerException carrying the resource name of the first child it
 * could not find.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavozo.taxbird.R;

public final class FragmentRegNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final LayoutHeaderLoginBinding headerLogin;

  @NonNull
  public final TextInputEditText regNameEtFirstName;

  @NonNull
  public final TextInputEditText regNameEtLastName;

  @NonNull
  public final TextInputLayout regNameTilFirstName;

  @NonNull
  public final TextInputLayout regNameTilLastName;

  /**
   * Parameters come in the same order that bind looks the views up, edit texts before layouts; the
   * constructor only stores them.
   */
  private FragmentRegNameBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnNext,
      @NonNull LayoutHeaderLoginBinding headerLogin,
      @NonNull TextInputEditText regNameEtFirstName,
      @NonNull TextInputEditText regNameEtLastName,
      @NonNull TextInputLayout regNameTilFirstName,
      @NonNull TextInputLayout regNameTilLastName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.headerLogin = headerLogin;
    this.regNameEtFirstName = regNameEtFirstName;
    this.regNameEtLastName = regNameEtLastName;
    this.regNameTilFirstName = regNameTilFirstName;
    this.regNameTilLastName = regNameTilLastName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent the root gets no layout parameters from a container until
    // some caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets inflate give the root the parent's layout
    // parameters yet still return the root itself.
    View root = inflater.inflate(R.layout.fragment_reg_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order below and stop at the first null. Later views are not searched, so
    // only one missing id is reported per failure even if several are absent.
    missingId: {
      id = R.id.btnNext;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.headerLogin;
      View headerLogin = ViewBindings.findChildViewById(rootView, id);
      if (headerLogin == null) {
        break missingId;
      }
      LayoutHeaderLoginBinding binding_headerLogin = LayoutHeaderLoginBinding.bind(headerLogin);

      id = R.id.regNameEtFirstName;
      TextInputEditText regNameEtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (regNameEtFirstName == null) {
        break missingId;
      }

      id = R.id.regNameEtLastName;
      TextInputEditText regNameEtLastName = ViewBindings.findChildViewById(rootView, id);
      if (regNameEtLastName == null) {
        break missingId;
      }

      id = R.id.regNameTilFirstName;
      TextInputLayout regNameTilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (regNameTilFirstName == null) {
        break missingId;
      }

      id = R.id.regNameTilLastName;
      TextInputLayout regNameTilLastName = ViewBindings.findChildViewById(rootView, id);
      if (regNameTilLastName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast requires a ConstraintLayout as the
      // layout's root element.
      return new FragmentRegNameBinding((ConstraintLayout) rootView, btnNext, binding_headerLogin,
          regNameEtFirstName, regNameEtLastName, regNameTilFirstName, regNameTilLastName);
    }
    // Example: if both last-name views are missing, the lookup of regNameEtLastName fails first,
    // so the message names regNameEtLastName and says nothing of regNameTilLastName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
