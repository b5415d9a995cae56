/*
 * Binds the fragment_select_country_app_main layout: a back image, a country list, a search field
 * with its wrapper, and a header wrapped in LayoutHeaderMainBinding. inflate inflates the layout
 * and hands its root to bind. bind checks five ids below the root in a fixed order, building the
 * header binding as soon as its view is found. It constructs this object only when every id
 * resolves; otherwise it throws, naming the first missing id.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavozo.taxbird.R;

public final class FragmentSelectCountryAppMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * A nested binding of type LayoutHeaderMainBinding, where the other select-country bindings here
   * use LayoutHeaderLoginBinding or plain header fields.
   */
  @NonNull
  public final LayoutHeaderMainBinding mainHeader;

  @NonNull
  public final RecyclerView rvCountries;

  @NonNull
  public final TextInputEditText selectStateEtSearch;

  @NonNull
  public final TextInputLayout selectStateTilSearch;

  /**
   * Private; bind is the only caller.
   */
  private FragmentSelectCountryAppMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull LayoutHeaderMainBinding mainHeader,
      @NonNull RecyclerView rvCountries, @NonNull TextInputEditText selectStateEtSearch,
      @NonNull TextInputLayout selectStateTilSearch) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.mainHeader = mainHeader;
    this.rvCountries = rvCountries;
    this.selectStateEtSearch = selectStateEtSearch;
    this.selectStateTilSearch = selectStateTilSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCountryAppMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCountryAppMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only gives layout params, and addView attaches
    // the root once. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select_country_app_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCountryAppMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first sets id, so a break leaves id naming the earliest view that was not found.
    // If ivBack is missing, for example, it is reported even when the header is missing too.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mainHeader;
      // Fetched as a plain View because it only serves as the root for
      // LayoutHeaderMainBinding.bind.
      View mainHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }
      LayoutHeaderMainBinding binding_mainHeader = LayoutHeaderMainBinding.bind(mainHeader);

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

      // Runs only after all five lookups succeed. The cast then requires a ConstraintLayout root.
      return new FragmentSelectCountryAppMainBinding((ConstraintLayout) rootView, ivBack,
          binding_mainHeader, rvCountries, selectStateEtSearch, selectStateTilSearch);
    }
    // For example, a missing rvCountries gives a message ending in id/rvCountries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
