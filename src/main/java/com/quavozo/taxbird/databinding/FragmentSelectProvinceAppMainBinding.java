/*
 * Holds typed references into the fragment_select_province_app_main layout: a back ImageView, a
 * nested main-header binding, a RecyclerView and a search field with its TextInputLayout, under a
 * ConstraintLayout root. inflate creates the tree and delegates to bind. bind resolves each id in
 * order and either returns an instance with every field set or throws an exception naming the
 * first missing id.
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

public final class FragmentSelectProvinceAppMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LayoutHeaderMainBinding mainHeader;

  @NonNull
  public final RecyclerView rvProvince;

  @NonNull
  public final TextInputEditText selectStateEtSearch;

  @NonNull
  public final TextInputLayout selectStateTilSearch;

  /**
   * Called only from bind once every lookup has succeeded, so each field is non-null for the life
   * of the object.
   */
  private FragmentSelectProvinceAppMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull LayoutHeaderMainBinding mainHeader,
      @NonNull RecyclerView rvProvince, @NonNull TextInputEditText selectStateEtSearch,
      @NonNull TextInputLayout selectStateTilSearch) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.mainHeader = mainHeader;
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
  public static FragmentSelectProvinceAppMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectProvinceAppMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_province_app_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectProvinceAppMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mainHeader;
      View mainHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }
      // mainHeader is an included layout: the found View is wrapped by
      // LayoutHeaderMainBinding.bind, and that binding is what gets stored.
      LayoutHeaderMainBinding binding_mainHeader = LayoutHeaderMainBinding.bind(mainHeader);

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

      // The cast requires the layout root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new FragmentSelectProvinceAppMainBinding((ConstraintLayout) rootView, ivBack,
          binding_mainHeader, rvProvince, selectStateEtSearch, selectStateTilSearch);
    }
    // Reached only after a break, with id still holding the id that failed; it is converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
