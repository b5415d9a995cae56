/*
 * Holds typed references to the fragment_change_pass layout: a NestedScrollView root containing
 * two TextInputLayout fields with their TextInputEditText inputs, a hint and acceptance views, and
 * a nested header. bind resolves each child by id, reuses the root itself for changePassNsv, and
 * wraps the header view in a LayoutHeaderMainBinding, so callers reach the header through
 * mainHeader. Any absent child ends binding with a NullPointerException naming its id. The header
 * binding is built before the final lookup, so it is discarded if that lookup fails.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavozo.taxbird.R;

public final class FragmentChangePassBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText changePassEtCurrentPass;

  @NonNull
  public final TextInputEditText changePassEtNewPass;

  /**
   * Refers to the same object as rootView, because bind assigns both from the root.
   */
  @NonNull
  public final NestedScrollView changePassNsv;

  @NonNull
  public final TextInputLayout changePassTilCurrentPass;

  @NonNull
  public final TextInputLayout changePassTilNewPass;

  /**
   * Typed as LinearLayout although the name ends in Tv. A view of another type under this id fails
   * the assignment in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout changePassTvAcceptablePass;

  @NonNull
  public final TextView changePassTvHint;

  /**
   * A nested binding rather than a View. bind creates it from the view found under
   * R.id.mainHeader.
   */
  @NonNull
  public final LayoutHeaderMainBinding mainHeader;

  @NonNull
  public final TextView regPassTvPassAcceptable;

  private FragmentChangePassBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText changePassEtCurrentPass,
      @NonNull TextInputEditText changePassEtNewPass, @NonNull NestedScrollView changePassNsv,
      @NonNull TextInputLayout changePassTilCurrentPass,
      @NonNull TextInputLayout changePassTilNewPass,
      @NonNull LinearLayout changePassTvAcceptablePass, @NonNull TextView changePassTvHint,
      @NonNull LayoutHeaderMainBinding mainHeader, @NonNull TextView regPassTvPassAcceptable) {
    this.rootView = rootView;
    this.changePassEtCurrentPass = changePassEtCurrentPass;
    this.changePassEtNewPass = changePassEtNewPass;
    this.changePassNsv = changePassNsv;
    this.changePassTilCurrentPass = changePassTilCurrentPass;
    this.changePassTilNewPass = changePassTilNewPass;
    this.changePassTvAcceptablePass = changePassTvAcceptablePass;
    this.changePassTvHint = changePassTvHint;
    this.mainHeader = mainHeader;
    this.regPassTvPassAcceptable = regPassTvPassAcceptable;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout parameters come from parent when one is supplied. Attaching happens only
    // through the check below.
    View root = inflater.inflate(R.layout.fragment_change_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePassBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.changePassEtCurrentPass;
      TextInputEditText changePassEtCurrentPass = ViewBindings.findChildViewById(rootView, id);
      if (changePassEtCurrentPass == null) {
        break missingId;
      }

      id = R.id.changePassEtNewPass;
      TextInputEditText changePassEtNewPass = ViewBindings.findChildViewById(rootView, id);
      if (changePassEtNewPass == null) {
        break missingId;
      }

      // The root itself serves as changePassNsv, so there is no lookup or null check for it, and
      // id is left unchanged.
      NestedScrollView changePassNsv = (NestedScrollView) rootView;

      id = R.id.changePassTilCurrentPass;
      TextInputLayout changePassTilCurrentPass = ViewBindings.findChildViewById(rootView, id);
      if (changePassTilCurrentPass == null) {
        break missingId;
      }

      id = R.id.changePassTilNewPass;
      TextInputLayout changePassTilNewPass = ViewBindings.findChildViewById(rootView, id);
      if (changePassTilNewPass == null) {
        break missingId;
      }

      id = R.id.changePassTvAcceptablePass;
      LinearLayout changePassTvAcceptablePass = ViewBindings.findChildViewById(rootView, id);
      if (changePassTvAcceptablePass == null) {
        break missingId;
      }

      id = R.id.changePassTvHint;
      TextView changePassTvHint = ViewBindings.findChildViewById(rootView, id);
      if (changePassTvHint == null) {
        break missingId;
      }

      id = R.id.mainHeader;
      // Looked up as a plain View, because only the nested binding built from it is kept.
      View mainHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }
      // Built before regPassTvPassAcceptable is checked. If that later lookup fails, this binding
      // is thrown away with the rest.
      LayoutHeaderMainBinding binding_mainHeader = LayoutHeaderMainBinding.bind(mainHeader);

      id = R.id.regPassTvPassAcceptable;
      TextView regPassTvPassAcceptable = ViewBindings.findChildViewById(rootView, id);
      if (regPassTvPassAcceptable == null) {
        break missingId;
      }

      // rootView appears twice here: once as the root and once, as changePassNsv, as a public
      // field.
      return new FragmentChangePassBinding((NestedScrollView) rootView, changePassEtCurrentPass,
          changePassEtNewPass, changePassNsv, changePassTilCurrentPass, changePassTilNewPass,
          changePassTvAcceptablePass, changePassTvHint, binding_mainHeader,
          regPassTvPassAcceptable);
    }
    // For a failure after the header step, id holds R.id.regPassTvPassAcceptable, since the header
    // binding step does not reassign id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
