/*
 * Binds the fragment_my_home layout to typed fields. Either inflate overload passes the new root
 * to bind, which checks each required view in order and wraps the headerLogin include in a
 * LayoutHeaderLoginBinding. A missing view raises a NullPointerException that names its resource.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quavozo.taxbird.R;

public final class FragmentMyHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  /**
   * Nested binding made from the view under R.id.headerLogin; the header's children are reached
   * through its fields.
   */
  @NonNull
  public final LayoutHeaderLoginBinding headerLogin;

  @NonNull
  public final AppCompatAutoCompleteTextView myHomeEtAddress;

  @NonNull
  public final TextInputLayout myHomeTilAddress;

  @NonNull
  public final TextView myHomeTvHint;

  private FragmentMyHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnNext,
      @NonNull LayoutHeaderLoginBinding headerLogin,
      @NonNull AppCompatAutoCompleteTextView myHomeEtAddress,
      @NonNull TextInputLayout myHomeTilAddress, @NonNull TextView myHomeTvHint) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.headerLogin = headerLogin;
    this.myHomeEtAddress = myHomeEtAddress;
    this.myHomeTilAddress = myHomeTilAddress;
    this.myHomeTvHint = myHomeTvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentMyHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's own root, which bind needs, rather
    // than parent.
    View root = inflater.inflate(R.layout.fragment_my_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error below.
    int id;
    // Each step sets id before its lookup, so the first absent view ends the block and every later
    // lookup is skipped.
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
      // Built as soon as the header is found, so any exception from it comes before the address
      // views are checked.
      LayoutHeaderLoginBinding binding_headerLogin = LayoutHeaderLoginBinding.bind(headerLogin);

      id = R.id.myHomeEtAddress;
      AppCompatAutoCompleteTextView myHomeEtAddress = ViewBindings.findChildViewById(rootView, id);
      if (myHomeEtAddress == null) {
        break missingId;
      }

      id = R.id.myHomeTilAddress;
      TextInputLayout myHomeTilAddress = ViewBindings.findChildViewById(rootView, id);
      if (myHomeTilAddress == null) {
        break missingId;
      }

      id = R.id.myHomeTvHint;
      TextView myHomeTvHint = ViewBindings.findChildViewById(rootView, id);
      if (myHomeTvHint == null) {
        break missingId;
      }

      return new FragmentMyHomeBinding((ConstraintLayout) rootView, btnNext, binding_headerLogin,
          myHomeEtAddress, myHomeTilAddress, myHomeTvHint);
    }
    // Example: with no myHomeTilAddress in the tree, the message ends with that view's resource
    // name in package:id/myHomeTilAddress form.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
