/*
 * Binds the fragment_select_country layout: a progress bar, a title, a back image, a country list
 * and a search field with its wrapper. Unlike the other bindings in this package, its root is a
 * FrameLayout, and it has no nested header binding. inflate inflates the layout and passes the
 * root to bind. bind finds six ids below the root in order and returns a binding only when all are
 * present; otherwise it throws, naming the first missing id.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavozo.taxbird.R;

public final class FragmentSelectCountryBinding implements ViewBinding {
  /**
   * Typed as FrameLayout. bind casts to that type, and getRoot returns it, so callers get the
   * FrameLayout type directly.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar headerLoginProgress;

  @NonNull
  public final TextView headerLoginTvTitle;

  /**
   * R.id constants are shared across all layouts, so this is the same id value that
   * FragmentResidenceHintMainBinding looks up. Each binding only searches below its own root.
   */
  @NonNull
  public final ImageView residenceHintIvBack;

  @NonNull
  public final RecyclerView rvCountries;

  @NonNull
  public final TextInputEditText selectStateEtSearch;

  @NonNull
  public final TextInputLayout selectStateTilSearch;

  /**
   * Private, so only bind creates instances, after checking that every view exists.
   */
  private FragmentSelectCountryBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar headerLoginProgress, @NonNull TextView headerLoginTvTitle,
      @NonNull ImageView residenceHintIvBack, @NonNull RecyclerView rvCountries,
      @NonNull TextInputEditText selectStateEtSearch,
      @NonNull TextInputLayout selectStateTilSearch) {
    this.rootView = rootView;
    this.headerLoginProgress = headerLoginProgress;
    this.headerLoginTvTitle = headerLoginTvTitle;
    this.residenceHintIvBack = residenceHintIvBack;
    this.rvCountries = rvCountries;
    this.selectStateEtSearch = selectStateEtSearch;
    this.selectStateTilSearch = selectStateTilSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root has no container layout params, and the caller must
    // add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; any parent only supplies layout params, and attachment happens
    // once through addView. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCountryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first view that was not found.
    // Since the order is fixed, later missing views go unreported.
    missingId: {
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

      id = R.id.residenceHintIvBack;
      ImageView residenceHintIvBack = ViewBindings.findChildViewById(rootView, id);
      if (residenceHintIvBack == null) {
        break missingId;
      }

      id = R.id.rvCountries;
      RecyclerView rvCountries = ViewBindings.findChildViewById(rootView, id);
      if (rvCountries == null) {
        break missingId;
      }

      id = R.id.selectStateEtSearch;
      TextInputEditText selectStateEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (selectStateEtSearch == null) {
        break missingId;
      }

      id = R.id.selectStateTilSearch;
      TextInputLayout selectStateTilSearch = ViewBindings.findChildViewById(rootView, id);
      if (selectStateTilSearch == null) {
        break missingId;
      }

      // Reached after all six lookups succeed. The cast requires the layout root to be a
      // FrameLayout, or it throws ClassCastException.
      return new FragmentSelectCountryBinding((FrameLayout) rootView, headerLoginProgress,
          headerLoginTvTitle, residenceHintIvBack, rvCountries, selectStateEtSearch,
          selectStateTilSearch);
    }
    // getResourceName gives a package:type/entry string, such as one ending in
    // id/headerLoginTvTitle when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
