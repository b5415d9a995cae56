/*
 * Holds typed references into the fragment_select_province_app layout: the root ConstraintLayout,
 * a RecyclerView, a search field with its TextInputLayout, and a nested header binding. inflate
 * builds the tree and passes it to bind. bind checks each required id in turn and either returns a
 * fully populated instance or throws, naming the first id it could not find.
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

public final class FragmentSelectProvinceAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutHeaderLoginBinding loginHeader;

  @NonNull
  public final RecyclerView rvProvince;

  @NonNull
  public final TextInputEditText selectStateEtSearch;

  @NonNull
  public final TextInputLayout selectStateTilSearch;

  /**
   * Only bind calls this, after every view was found, so no field is null.
   */
  private FragmentSelectProvinceAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderLoginBinding loginHeader, @NonNull RecyclerView rvProvince,
      @NonNull TextInputEditText selectStateEtSearch,
      @NonNull TextInputLayout selectStateTilSearch) {
    this.rootView = rootView;
    this.loginHeader = loginHeader;
    this.rvProvince = rvProvince;
    this.selectStateEtSearch = selectStateEtSearch;
    this.selectStateTilSearch = selectStateTilSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectProvinceAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectProvinceAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_province_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectProvinceAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loginHeader;
      View loginHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginHeader == null) {
        break missingId;
      }
      // This nested bind runs before the later lookups, so anything it throws surfaces before
      // rvProvince or the search views are checked.
      LayoutHeaderLoginBinding binding_loginHeader = LayoutHeaderLoginBinding.bind(loginHeader);

      id = R.id.rvProvince;
      RecyclerView rvProvince = ViewBindings.findChildViewById(rootView, id);
      if (rvProvince == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new FragmentSelectProvinceAppBinding((ConstraintLayout) rootView, binding_loginHeader,
          rvProvince, selectStateEtSearch, selectStateTilSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
