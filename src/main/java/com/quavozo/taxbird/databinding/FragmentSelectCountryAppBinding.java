/*
 * Binds the fragment_select_country_app layout: a country list, a search field with its wrapper,
 * and a header wrapped in LayoutHeaderLoginBinding. inflate creates the views and passes the root
 * to bind. bind finds four ids below the root in order, and builds the nested header binding as
 * soon as its view is found. It returns a binding only when all four are found; otherwise it
 * throws, naming the first missing id.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavozo.taxbird.R;

public final class FragmentSelectCountryAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested header binding built from the view with id loginHeader, not headerLogin as in
   * FragmentResidenceNameBinding.
   */
  @NonNull
  public final LayoutHeaderLoginBinding loginHeader;

  @NonNull
  public final RecyclerView rvCountries;

  @NonNull
  public final TextInputEditText selectStateEtSearch;

  @NonNull
  public final TextInputLayout selectStateTilSearch;

  /**
   * Private; instances come only from bind.
   */
  private FragmentSelectCountryAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderLoginBinding loginHeader, @NonNull RecyclerView rvCountries,
      @NonNull TextInputEditText selectStateEtSearch,
      @NonNull TextInputLayout selectStateTilSearch) {
    this.rootView = rootView;
    this.loginHeader = loginHeader;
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
  public static FragmentSelectCountryAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCountryAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the parent only shapes layout params, and attachment
    // happens once through addView. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select_country_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCountryAppBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup leaves it pointing at the first missing view when a break
    // exits the block.
    missingId: {
      id = R.id.loginHeader;
      View loginHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginHeader == null) {
        break missingId;
      }
      // Built before rvCountries and the search views are checked. If one of those is missing,
      // this binding is discarded when the exception is thrown.
      LayoutHeaderLoginBinding binding_loginHeader = LayoutHeaderLoginBinding.bind(loginHeader);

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

      // The cast assumes a ConstraintLayout root and is reached only after all lookups succeed.
      return new FragmentSelectCountryAppBinding((ConstraintLayout) rootView, binding_loginHeader,
          rvCountries, selectStateEtSearch, selectStateTilSearch);
    }
    // Converts the failing id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
