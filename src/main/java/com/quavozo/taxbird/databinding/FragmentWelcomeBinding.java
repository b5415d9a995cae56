/*
 * Binds the welcome screen layout: login and sign-up buttons, back and logo images, two texts, and
 * the ConstraintLayout root, which is exposed both through getRoot and as welcomeCl. bind looks up
 * six child ids in field order, taking the root by cast between the second and third. It returns a
 * filled instance only when all six are found; otherwise it throws a NullPointerException with the
 * resource name of the first absent id. The inflate overloads only create the root and pass it to
 * bind.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button welcomeBtnLogin;

  @NonNull
  public final Button welcomeBtnSignUp;

  /**
   * Holds the root view itself, so it and getRoot refer to one object.
   */
  @NonNull
  public final ConstraintLayout welcomeCl;

  @NonNull
  public final ImageView welcomeIvBack;

  @NonNull
  public final ImageView welcomeIvLogo;

  @NonNull
  public final TextView welcomeTv;

  @NonNull
  public final TextView welcomeTvAgreement;

  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button welcomeBtnLogin, @NonNull Button welcomeBtnSignUp,
      @NonNull ConstraintLayout welcomeCl, @NonNull ImageView welcomeIvBack,
      @NonNull ImageView welcomeIvLogo, @NonNull TextView welcomeTv,
      @NonNull TextView welcomeTvAgreement) {
    this.rootView = rootView;
    this.welcomeBtnLogin = welcomeBtnLogin;
    this.welcomeBtnSignUp = welcomeBtnSignUp;
    this.welcomeCl = welcomeCl;
    this.welcomeIvBack = welcomeIvBack;
    this.welcomeIvLogo = welcomeIvLogo;
    this.welcomeTv = welcomeTv;
    this.welcomeTvAgreement = welcomeTvAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; parent, when given, is used for layout parameters, and
    // attaching is done next.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.welcomeBtnLogin;
      Button welcomeBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBtnLogin == null) {
        break missingId;
      }

      id = R.id.welcomeBtnSignUp;
      Button welcomeBtnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (welcomeBtnSignUp == null) {
        break missingId;
      }

      // Taken by cast rather than lookup because it is the top view; a root of another type throws
      // ClassCastException here, after the two button checks have passed.
      ConstraintLayout welcomeCl = (ConstraintLayout) rootView;

      id = R.id.welcomeIvBack;
      ImageView welcomeIvBack = ViewBindings.findChildViewById(rootView, id);
      if (welcomeIvBack == null) {
        break missingId;
      }

      id = R.id.welcomeIvLogo;
      ImageView welcomeIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (welcomeIvLogo == null) {
        break missingId;
      }

      id = R.id.welcomeTv;
      TextView welcomeTv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTv == null) {
        break missingId;
      }

      id = R.id.welcomeTvAgreement;
      TextView welcomeTvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTvAgreement == null) {
        break missingId;
      }

      // The same view is passed as the root and again as welcomeCl.
      return new FragmentWelcomeBinding((ConstraintLayout) rootView, welcomeBtnLogin,
          welcomeBtnSignUp, welcomeCl, welcomeIvBack, welcomeIvLogo, welcomeTv, welcomeTvAgreement);
    }
    // Example: if welcomeIvLogo is absent, the four earlier steps succeed, id holds welcomeIvLogo
    // when its lookup returns null, and that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
