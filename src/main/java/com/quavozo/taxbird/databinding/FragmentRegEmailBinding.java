/*
 * Binds the fragment_reg_email layout, exposing its ConstraintLayout root, an ImageButton, a
 * SwitchCompat, a TextInputEditText, a TextInputLayout, a TextView and an included header wrapped
 * in its own LayoutHeaderLoginBinding. inflate creates the tree and defers to bind. bind resolves
 * the views in a fixed order and builds the object only once all of them are present. Otherwise it
 * throws, naming the first absent id.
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

public final class FragmentRegEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final LayoutHeaderLoginBinding headerLogin;

  @NonNull
  public final SwitchCompat regEmailCbPromotional;

  @NonNull
  public final TextInputEditText regEmailEtEmail;

  @NonNull
  public final TextInputLayout regEmailTilEmail;

  @NonNull
  public final TextView regEmailTvPromotional;

  private FragmentRegEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnNext, @NonNull LayoutHeaderLoginBinding headerLogin,
      @NonNull SwitchCompat regEmailCbPromotional, @NonNull TextInputEditText regEmailEtEmail,
      @NonNull TextInputLayout regEmailTilEmail, @NonNull TextView regEmailTvPromotional) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.headerLogin = headerLogin;
    this.regEmailCbPromotional = regEmailCbPromotional;
    this.regEmailEtEmail = regEmailEtEmail;
    this.regEmailTilEmail = regEmailTilEmail;
    this.regEmailTvPromotional = regEmailTvPromotional;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither given a container's layout parameters nor attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reg_email, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; the root is added as the parent's last child
      // before its views are bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnNext;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.headerLogin;
      // The include is fetched as a plain View and wrapped at once, before the remaining lookups,
      // because the constructor takes the header binding in place of the raw view.
      View headerLogin = ViewBindings.findChildViewById(rootView, id);
      if (headerLogin == null) {
        break missingId;
      }
      LayoutHeaderLoginBinding binding_headerLogin = LayoutHeaderLoginBinding.bind(headerLogin);

      id = R.id.regEmailCbPromotional;
      SwitchCompat regEmailCbPromotional = ViewBindings.findChildViewById(rootView, id);
      if (regEmailCbPromotional == null) {
        break missingId;
      }

      id = R.id.regEmailEtEmail;
      TextInputEditText regEmailEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (regEmailEtEmail == null) {
        break missingId;
      }

      id = R.id.regEmailTilEmail;
      TextInputLayout regEmailTilEmail = ViewBindings.findChildViewById(rootView, id);
      if (regEmailTilEmail == null) {
        break missingId;
      }

      id = R.id.regEmailTvPromotional;
      TextView regEmailTvPromotional = ViewBindings.findChildViewById(rootView, id);
      if (regEmailTvPromotional == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, and the root cast needs a
      // ConstraintLayout as the layout's root element, or a ClassCastException is thrown.
      return new FragmentRegEmailBinding((ConstraintLayout) rootView, btnNext,
          binding_headerLogin, regEmailCbPromotional, regEmailEtEmail, regEmailTilEmail,
          regEmailTvPromotional);
    }
    // Example: with every view present except regEmailTvPromotional, id ends at
    // R.id.regEmailTvPromotional, and the message reads Missing required view with ID: followed by
    // its package:id/regEmailTvPromotional name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
