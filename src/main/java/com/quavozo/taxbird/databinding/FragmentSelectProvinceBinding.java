/*
 * Holds typed references into the fragment_select_province layout, whose root is a FrameLayout: a
 * progress bar, a title TextView, a back ImageView, a RecyclerView and a search field with its
 * TextInputLayout. inflate produces the tree and calls bind. bind resolves the six ids in a fixed
 * order and either returns an instance with all of them set or throws, naming the first one not
 * found.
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

public final class FragmentSelectProvinceBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, not a ConstraintLayout, so getRoot returns that type, and bind
   * casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar headerLoginProgress;

  @NonNull
  public final TextView headerLoginTvTitle;

  @NonNull
  public final ImageView residenceHintIvBack;

  @NonNull
  public final RecyclerView rvProvince;

  @NonNull
  public final TextInputEditText selectStateEtSearch;

  @NonNull
  public final TextInputLayout selectStateTilSearch;

  /**
   * Reached only from bind after all six lookups succeed, so no field is ever null.
   */
  private FragmentSelectProvinceBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar headerLoginProgress, @NonNull TextView headerLoginTvTitle,
      @NonNull ImageView residenceHintIvBack, @NonNull RecyclerView rvProvince,
      @NonNull TextInputEditText selectStateEtSearch,
      @NonNull TextInputLayout selectStateTilSearch) {
    this.rootView = rootView;
    this.headerLoginProgress = headerLoginProgress;
    this.headerLoginTvTitle = headerLoginTvTitle;
    this.residenceHintIvBack = residenceHintIvBack;
    this.rvProvince = rvProvince;
    this.selectStateEtSearch = selectStateEtSearch;
    this.selectStateTilSearch = selectStateTilSearch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_province, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectProvinceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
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

      // The cast requires the layout root to be a FrameLayout. Any other root type throws
      // ClassCastException here.
      return new FragmentSelectProvinceBinding((FrameLayout) rootView, headerLoginProgress,
          headerLoginTvTitle, residenceHintIvBack, rvProvince, selectStateEtSearch,
          selectStateTilSearch);
    }
    // Only reached via break. The numeric id is turned into its resource name so the exception
    // text names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
