/*
 * Binds the fragment_residence_name_main layout: a name input with its wrapper, a hint, a next
 * button, a back image, a row holding a switch, a save text, and header views. Unlike
 * FragmentResidenceNameBinding, the header parts here are plain fields rather than a nested
 * binding. inflate inflates the layout and delegates to bind. bind resolves twelve ids below the
 * root in a fixed order and constructs the object only when all are present. If any is absent, it
 * throws a NullPointerException naming the first missing id.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavozo.taxbird.R;

public final class FragmentResidenceNameMainBinding implements ViewBinding {
  /**
   * The root checked and cast in bind; getRoot returns it as is.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnNext;

  /**
   * The header container itself, typed as ConstraintLayout. Its title, action and progress views
   * are separate fields, not reached through it.
   */
  @NonNull
  public final ConstraintLayout headerLogin;

  @NonNull
  public final ProgressBar headerLoginProgress;

  @NonNull
  public final TextView headerLoginTvAction;

  @NonNull
  public final TextView headerLoginTvTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llIsResidence;

  @NonNull
  public final TextInputEditText residenceNameEtName;

  @NonNull
  public final TextInputLayout residenceNameTilName;

  @NonNull
  public final TextView residenceNameTvHintM;

  /**
   * The framework android.widget.Switch, so checked state is read and set through its
   * CompoundButton methods.
   */
  @NonNull
  public final Switch swIsResidence;

  @NonNull
  public final TextView tvSaveResidence;

  /**
   * Private; only bind constructs instances, once every view has been found.
   */
  private FragmentResidenceNameMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnNext, @NonNull ConstraintLayout headerLogin,
      @NonNull ProgressBar headerLoginProgress, @NonNull TextView headerLoginTvAction,
      @NonNull TextView headerLoginTvTitle, @NonNull ImageView ivBack,
      @NonNull LinearLayout llIsResidence, @NonNull TextInputEditText residenceNameEtName,
      @NonNull TextInputLayout residenceNameTilName, @NonNull TextView residenceNameTvHintM,
      @NonNull Switch swIsResidence, @NonNull TextView tvSaveResidence) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.headerLogin = headerLogin;
    this.headerLoginProgress = headerLoginProgress;
    this.headerLoginTvAction = headerLoginTvAction;
    this.headerLoginTvTitle = headerLoginTvTitle;
    this.ivBack = ivBack;
    this.llIsResidence = llIsResidence;
    this.residenceNameEtName = residenceNameEtName;
    this.residenceNameTilName = residenceNameTilName;
    this.residenceNameTvHintM = residenceNameTvHintM;
    this.swIsResidence = swIsResidence;
    this.tvSaveResidence = tvSaveResidence;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResidenceNameMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResidenceNameMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a non-null parent only provides layout params, and addView below
    // attaches the root once. attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.fragment_residence_name_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResidenceNameMainBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a check breaks out of this block, id names the
    // view that was not found. Because the order is fixed, only the earliest missing view is
    // reported.
    missingId: {
      id = R.id.btnNext;
      ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.headerLogin;
      // The header is fetched as a ConstraintLayout. The next three header views are also searched
      // from rootView, not from inside headerLogin, so they only need to be somewhere below the
      // root.
      ConstraintLayout headerLogin = ViewBindings.findChildViewById(rootView, id);
      if (headerLogin == null) {
        break missingId;
      }

      id = R.id.headerLoginProgress;
      ProgressBar headerLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (headerLoginProgress == null) {
        break missingId;
      }

      id = R.id.headerLoginTvAction;
      TextView headerLoginTvAction = ViewBindings.findChildViewById(rootView, id);
      if (headerLoginTvAction == null) {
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

      id = R.id.llIsResidence;
      LinearLayout llIsResidence = ViewBindings.findChildViewById(rootView, id);
      if (llIsResidence == null) {
        break missingId;
      }

      id = R.id.residenceNameEtName;
      TextInputEditText residenceNameEtName = ViewBindings.findChildViewById(rootView, id);
      if (residenceNameEtName == null) {
        break missingId;
      }

      id = R.id.residenceNameTilName;
      TextInputLayout residenceNameTilName = ViewBindings.findChildViewById(rootView, id);
      if (residenceNameTilName == null) {
        break missingId;
      }

      id = R.id.residenceNameTvHintM;
      TextView residenceNameTvHintM = ViewBindings.findChildViewById(rootView, id);
      if (residenceNameTvHintM == null) {
        break missingId;
      }

      id = R.id.swIsResidence;
      // Returns null if the id is absent or no view below the root carries it, and that leads to
      // the break.
      Switch swIsResidence = ViewBindings.findChildViewById(rootView, id);
      if (swIsResidence == null) {
        break missingId;
      }

      id = R.id.tvSaveResidence;
      TextView tvSaveResidence = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveResidence == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast then requires the layout root to
      // be a ConstraintLayout, or it throws ClassCastException.
      return new FragmentResidenceNameMainBinding((ConstraintLayout) rootView, btnNext, headerLogin,
          headerLoginProgress, headerLoginTvAction, headerLoginTvTitle, ivBack, llIsResidence,
          residenceNameEtName, residenceNameTilName, residenceNameTvHintM, swIsResidence,
          tvSaveResidence);
    }
    // getResourceName gives a package:type/entry string; for example, a missing swIsResidence
    // yields a message ending in id/swIsResidence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
