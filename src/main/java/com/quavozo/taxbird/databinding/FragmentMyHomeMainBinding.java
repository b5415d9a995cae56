/*
 * Binds the fragment_my_home_main layout to typed fields. Either inflate overload passes the new
 * root to bind, which finds each required view in order before calling the private constructor.
 * Unlike FragmentMyHomeBinding, this class wraps no nested binding: the header container, its
 * progress bar, its title and ivBack are each found directly from the root. A missing view raises
 * a NullPointerException that names its resource.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.quavozo.taxbird.R;

public final class FragmentMyHomeMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  /**
   * A plain ConstraintLayout with no nested binding, so the header's children are separate fields
   * found from the root.
   */
  @NonNull
  public final ConstraintLayout headerLogin;

  /**
   * Found by searching the whole tree below the root, not only inside headerLogin. The first view
   * carrying this ID is the one taken.
   */
  @NonNull
  public final ProgressBar headerLoginProgress;

  @NonNull
  public final TextView headerLoginTvTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatAutoCompleteTextView myHomeEtAddress;

  @NonNull
  public final TextInputLayout myHomeTilAddress;

  @NonNull
  public final TextView myHomeTvHint;

  private FragmentMyHomeMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnNext, @NonNull ConstraintLayout headerLogin,
      @NonNull ProgressBar headerLoginProgress, @NonNull TextView headerLoginTvTitle,
      @NonNull ImageView ivBack, @NonNull AppCompatAutoCompleteTextView myHomeEtAddress,
      @NonNull TextInputLayout myHomeTilAddress, @NonNull TextView myHomeTvHint) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.headerLogin = headerLogin;
    this.headerLoginProgress = headerLoginProgress;
    this.headerLoginTvTitle = headerLoginTvTitle;
    this.ivBack = ivBack;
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
  public static FragmentMyHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static FragmentMyHomeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned root is the layout's own view, which bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_my_home_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyHomeMainBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error below.
    int id;
    // Each step sets id before its lookup, so a break reports the first absent view and skips the
    // rest.
    missingId: {
      id = R.id.btnNext;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.headerLogin;
      ConstraintLayout headerLogin = ViewBindings.findChildViewById(rootView, id);
      if (headerLogin == null) {
        break missingId;
      }

      // Each typed assignment casts the found view. A view of another type under this ID throws
      // ClassCastException rather than being reported as missing.
      id = R.id.headerLoginProgress;
      ProgressBar headerLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (headerLoginProgress == null) {
        break missingId;
      }

      id = R.id.headerLoginTvTitle;
      TextView headerLoginTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerLoginTvTitle == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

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

      // Reached only after all eight lookups succeed, so every @NonNull field is filled. A root
      // that is not a ConstraintLayout fails at this cast.
      return new FragmentMyHomeMainBinding((ConstraintLayout) rootView, btnNext, headerLogin,
          headerLoginProgress, headerLoginTvTitle, ivBack, myHomeEtAddress, myHomeTilAddress,
          myHomeTvHint);
    }
    // Example: with no ivBack in the tree, id still holds R.id.ivBack, and the message ends with
    // its package:id/ivBack name.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
