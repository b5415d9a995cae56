/*
 * Binds the fragment_reg_pass layout, exposing its ConstraintLayout root, an ImageButton, the
 * included header as a LayoutHeaderLoginBinding, a TextInputEditText, a TextInputLayout, a
 * LinearLayout and two TextViews. The inflate overloads produce the tree and hand it to bind. bind
 * resolves seven children in sequence and returns a fully populated object, or throws at the first
 * absent one with its resource name.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavozo.taxbird.R;

public final class FragmentRegPassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final LayoutHeaderLoginBinding headerLogin;

  @NonNull
  public final TextInputEditText regPassEtPass;

  @NonNull
  public final LinearLayout regPassLlPassAcceptable;

  @NonNull
  public final TextInputLayout regPassTilPass;

  @NonNull
  public final TextView regPassTvHint;

  @NonNull
  public final TextView regPassTvPassAcceptable;

  /**
   * Every field is final, so the root and the seven child references set here stay fixed for the
   * object's lifetime.
   */
  private FragmentRegPassBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnNext,
      @NonNull LayoutHeaderLoginBinding headerLogin, @NonNull TextInputEditText regPassEtPass,
      @NonNull LinearLayout regPassLlPassAcceptable, @NonNull TextInputLayout regPassTilPass,
      @NonNull TextView regPassTvHint, @NonNull TextView regPassTvPassAcceptable) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.headerLogin = headerLogin;
    this.regPassEtPass = regPassEtPass;
    this.regPassLlPassAcceptable = regPassLlPassAcceptable;
    this.regPassTilPass = regPassTilPass;
    this.regPassTvHint = regPassTvHint;
    this.regPassTvPassAcceptable = regPassTvPassAcceptable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root free of any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reg_pass, parent, false);
    if (attachToParent) {
      // addView runs only when attachToParent is true, and it comes before bind, so the bound
      // views are already in the parent's hierarchy when the object is returned.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegPassBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is assigned before each lookup so that, after any break, it identifies exactly the view
    // whose lookup returned null.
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
      // The header binding is built between the lookups of btnNext and regPassEtPass, so it exists
      // before any password views are checked.
      LayoutHeaderLoginBinding binding_headerLogin = LayoutHeaderLoginBinding.bind(headerLogin);

      id = R.id.regPassEtPass;
      TextInputEditText regPassEtPass = ViewBindings.findChildViewById(rootView, id);
      if (regPassEtPass == null) {
        break missingId;
      }

      id = R.id.regPassLlPassAcceptable;
      LinearLayout regPassLlPassAcceptable = ViewBindings.findChildViewById(rootView, id);
      if (regPassLlPassAcceptable == null) {
        break missingId;
      }

      id = R.id.regPassTilPass;
      TextInputLayout regPassTilPass = ViewBindings.findChildViewById(rootView, id);
      if (regPassTilPass == null) {
        break missingId;
      }

      id = R.id.regPassTvHint;
      TextView regPassTvHint = ViewBindings.findChildViewById(rootView, id);
      if (regPassTvHint == null) {
        break missingId;
      }

      id = R.id.regPassTvPassAcceptable;
      TextView regPassTvPassAcceptable = ViewBindings.findChildViewById(rootView, id);
      if (regPassTvPassAcceptable == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the cast needs the layout's root element to be a
      // ConstraintLayout.
      return new FragmentRegPassBinding((ConstraintLayout) rootView, btnNext, binding_headerLogin,
          regPassEtPass, regPassLlPassAcceptable, regPassTilPass, regPassTvHint,
          regPassTvPassAcceptable);
    }
    // Example: if only regPassLlPassAcceptable is missing, btnNext, the header and regPassEtPass
    // resolve, id stops at R.id.regPassLlPassAcceptable, and the exception message ends with
    // package:id/regPassLlPassAcceptable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
