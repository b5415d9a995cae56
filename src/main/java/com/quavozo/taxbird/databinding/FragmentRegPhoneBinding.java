/*
 * Binds the fragment_reg_phone layout, exposing its ConstraintLayout root, an ImageButton, a
 * SwitchCompat, a TextInputEditText, a TextInputLayout, a TextView and the included header as a
 * LayoutHeaderLoginBinding. inflate builds the tree and passes it to bind. bind finds each child
 * in turn and constructs the object only when none is missing. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavozo.taxbird.R;

public final class FragmentRegPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  /**
   * A nested binding over the included header, built from the view found under R.id.headerLogin,
   * rather than the view itself.
   */
  @NonNull
  public final LayoutHeaderLoginBinding headerLogin;

  @NonNull
  public final SwitchCompat regPhoneCbNotify;

  @NonNull
  public final TextInputEditText regPhoneEtPhone;

  @NonNull
  public final TextInputLayout regPhoneTilPhone;

  @NonNull
  public final TextView regPhoneTvNotify;

  /**
   * Called only from bind with views that were all found, so no parameter here is null in
   * practice.
   */
  private FragmentRegPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnNext, @NonNull LayoutHeaderLoginBinding headerLogin,
      @NonNull SwitchCompat regPhoneCbNotify, @NonNull TextInputEditText regPhoneEtPhone,
      @NonNull TextInputLayout regPhoneTilPhone, @NonNull TextView regPhoneTvNotify) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.headerLogin = headerLogin;
    this.regPhoneCbNotify = regPhoneCbNotify;
    this.regPhoneEtPhone = regPhoneEtPhone;
    this.regPhoneTilPhone = regPhoneTilPhone;
    this.regPhoneTvNotify = regPhoneTvNotify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root; when attaching is wanted,
    // addView below does it instead.
    View root = inflater.inflate(R.layout.fragment_reg_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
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
      // Wrapped immediately after its lookup, because the constructor takes
      // LayoutHeaderLoginBinding in place of the raw header view.
      LayoutHeaderLoginBinding binding_headerLogin = LayoutHeaderLoginBinding.bind(headerLogin);

      id = R.id.regPhoneCbNotify;
      SwitchCompat regPhoneCbNotify = ViewBindings.findChildViewById(rootView, id);
      if (regPhoneCbNotify == null) {
        break missingId;
      }

      id = R.id.regPhoneEtPhone;
      TextInputEditText regPhoneEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (regPhoneEtPhone == null) {
        break missingId;
      }

      id = R.id.regPhoneTilPhone;
      TextInputLayout regPhoneTilPhone = ViewBindings.findChildViewById(rootView, id);
      if (regPhoneTilPhone == null) {
        break missingId;
      }

      id = R.id.regPhoneTvNotify;
      TextView regPhoneTvNotify = ViewBindings.findChildViewById(rootView, id);
      if (regPhoneTvNotify == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root element, or the cast throws ClassCastException.
      return new FragmentRegPhoneBinding((ConstraintLayout) rootView, btnNext, binding_headerLogin,
          regPhoneCbNotify, regPhoneEtPhone, regPhoneTilPhone, regPhoneTvNotify);
    }
    // Example: if regPhoneTilPhone is absent, id is left at R.id.regPhoneTilPhone and the message
    // ends with its package:id/regPhoneTilPhone name; regPhoneTvNotify is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
