/*
 * Binds the fragment_reg_email_confirm layout, exposing its ConstraintLayout root, an ImageButton,
 * a TextView and the included header as a LayoutHeaderLoginBinding. inflate produces the view tree
 * and bind resolves the three children. The object is built only when all three exist; otherwise
 * bind throws with the missing id's resource name.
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

import com.quavozo.taxbird.R;

public final class FragmentRegEmailConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  @NonNull
  public final TextView emailConfirmTvEmail;

  @NonNull
  public final LayoutHeaderLoginBinding headerLogin;

  /**
   * Only bind calls this, after the header view was found and wrapped, so headerLogin already
   * holds the nested binding when the object is built.
   */
  private FragmentRegEmailConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnNext, @NonNull TextView emailConfirmTvEmail,
      @NonNull LayoutHeaderLoginBinding headerLogin) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.emailConfirmTvEmail = emailConfirmTvEmail;
    this.headerLogin = headerLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegEmailConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegEmailConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only informs layout parameters here; attaching is left to
    // addView, so root is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_reg_email_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegEmailConfirmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnNext;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.emailConfirmTvEmail;
      TextView emailConfirmTvEmail = ViewBindings.findChildViewById(rootView, id);
      if (emailConfirmTvEmail == null) {
        break missingId;
      }

      id = R.id.headerLogin;
      View headerLogin = ViewBindings.findChildViewById(rootView, id);
      if (headerLogin == null) {
        break missingId;
      }
      // Wrapped right after its lookup, because the constructor expects the header binding rather
      // than the raw view.
      LayoutHeaderLoginBinding binding_headerLogin = LayoutHeaderLoginBinding.bind(headerLogin);

      return new FragmentRegEmailConfirmBinding((ConstraintLayout) rootView, btnNext,
          emailConfirmTvEmail, binding_headerLogin);
    }
    // The header is checked last in this file, so a missing headerLogin is reported only when
    // btnNext and emailConfirmTvEmail were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
