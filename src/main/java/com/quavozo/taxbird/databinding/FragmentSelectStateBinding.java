/*
 * Holds typed references into the fragment_select_state layout: a nested main-header binding, a
 * search field with its TextInputLayout, and a RecyclerView, under a ConstraintLayout root.
 * inflate creates the tree and passes it to bind. bind checks each required id in order and either
 * returns a fully populated instance or throws, naming the first id not found.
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

public final class FragmentSelectStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutHeaderMainBinding mainHeader;

  @NonNull
  public final TextInputEditText selectStateEtSearch;

  @NonNull
  public final RecyclerView selectStateRv;

  @NonNull
  public final TextInputLayout selectStateTilSearch;

  /**
   * Only bind calls this, and only after every view was found.
   */
  private FragmentSelectStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderMainBinding mainHeader,
      @NonNull TextInputEditText selectStateEtSearch, @NonNull RecyclerView selectStateRv,
      @NonNull TextInputLayout selectStateTilSearch) {
    this.rootView = rootView;
    this.mainHeader = mainHeader;
    this.selectStateEtSearch = selectStateEtSearch;
    this.selectStateRv = selectStateRv;
    this.selectStateTilSearch = selectStateTilSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectStateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mainHeader;
      View mainHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }
      // The header is an included layout. The found View is wrapped by
      // LayoutHeaderMainBinding.bind, and that binding is stored instead of the raw view.
      LayoutHeaderMainBinding binding_mainHeader = LayoutHeaderMainBinding.bind(mainHeader);

      id = R.id.selectStateEtSearch;
      TextInputEditText selectStateEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (selectStateEtSearch == null) {
        break missingId;
      }

      id = R.id.selectStateRv;
      RecyclerView selectStateRv = ViewBindings.findChildViewById(rootView, id);
      if (selectStateRv == null) {
        break missingId;
      }

      id = R.id.selectStateTilSearch;
      TextInputLayout selectStateTilSearch = ViewBindings.findChildViewById(rootView, id);
      if (selectStateTilSearch == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new FragmentSelectStateBinding((ConstraintLayout) rootView, binding_mainHeader,
          selectStateEtSearch, selectStateRv, selectStateTilSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
