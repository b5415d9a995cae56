/*
 * Binds the fragment_edit_profile layout to typed fields for two buttons, four text input layouts
 * with four edit texts, a text view and a nested header binding. The root, a NestedScrollView, is
 * also exposed as editProfileNsv. inflate builds the tree and passes its root to bind. bind finds
 * each child by id in a fixed order and throws at the first one missing, naming that id. The
 * header view is wrapped by LayoutHeaderMainBinding.bind before the private constructor stores
 * everything. A returned instance therefore has no null field.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavozo.taxbird.R;

public final class FragmentEditProfileBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to NestedScrollView; getRoot returns it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button editProfileBtnDelete;

  @NonNull
  public final Button editProfileBtnResend;

  @NonNull
  public final TextInputEditText editProfileEtEmail;

  @NonNull
  public final TextInputEditText editProfileEtFirstName;

  @NonNull
  public final TextInputEditText editProfileEtLastName;

  @NonNull
  public final TextInputEditText editProfileEtPhone;

  /**
   * The same object as rootView, because bind assigns it from the cast root instead of looking it
   * up. Changes made through either field affect one view.
   */
  @NonNull
  public final NestedScrollView editProfileNsv;

  @NonNull
  public final TextInputLayout editProfileTilEmail;

  @NonNull
  public final TextInputLayout editProfileTilFirstName;

  @NonNull
  public final TextInputLayout editProfileTilLastName;

  @NonNull
  public final TextInputLayout editProfileTilPhone;

  @NonNull
  public final TextView editProfileTvUnverified;

  /**
   * Holds the nested binding, not a raw view: bind finds the header root by R.id.mainHeader and
   * wraps it with LayoutHeaderMainBinding.bind.
   */
  @NonNull
  public final LayoutHeaderMainBinding mainHeader;

  /**
   * Reachable only from bind, which passes the root twice: once as rootView and once as
   * editProfileNsv.
   */
  private FragmentEditProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull Button editProfileBtnDelete, @NonNull Button editProfileBtnResend,
      @NonNull TextInputEditText editProfileEtEmail,
      @NonNull TextInputEditText editProfileEtFirstName,
      @NonNull TextInputEditText editProfileEtLastName, @NonNull TextInputEditText editProfileEtPhone,
      @NonNull NestedScrollView editProfileNsv, @NonNull TextInputLayout editProfileTilEmail,
      @NonNull TextInputLayout editProfileTilFirstName,
      @NonNull TextInputLayout editProfileTilLastName, @NonNull TextInputLayout editProfileTilPhone,
      @NonNull TextView editProfileTvUnverified, @NonNull LayoutHeaderMainBinding mainHeader) {
    this.rootView = rootView;
    this.editProfileBtnDelete = editProfileBtnDelete;
    this.editProfileBtnResend = editProfileBtnResend;
    this.editProfileEtEmail = editProfileEtEmail;
    this.editProfileEtFirstName = editProfileEtFirstName;
    this.editProfileEtLastName = editProfileEtLastName;
    this.editProfileEtPhone = editProfileEtPhone;
    this.editProfileNsv = editProfileNsv;
    this.editProfileTilEmail = editProfileTilEmail;
    this.editProfileTilFirstName = editProfileTilFirstName;
    this.editProfileTilLastName = editProfileTilLastName;
    this.editProfileTilPhone = editProfileTilPhone;
    this.editProfileTvUnverified = editProfileTvUnverified;
    this.mainHeader = mainHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and its own layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater, so bind gets its own root. attachToParent true
    // requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup its id goes into id, and a null result breaks to the throw. Example: if
    // the four edit texts are found but editProfileTilEmail is not, the break leaves id at
    // R.id.editProfileTilEmail. The remaining input layouts, the text view and the header are then
    // never searched for.
    missingId: {
      id = R.id.editProfileBtnDelete;
      Button editProfileBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBtnDelete == null) {
        break missingId;
      }

      id = R.id.editProfileBtnResend;
      Button editProfileBtnResend = ViewBindings.findChildViewById(rootView, id);
      if (editProfileBtnResend == null) {
        break missingId;
      }

      id = R.id.editProfileEtEmail;
      TextInputEditText editProfileEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (editProfileEtEmail == null) {
        break missingId;
      }

      id = R.id.editProfileEtFirstName;
      TextInputEditText editProfileEtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editProfileEtFirstName == null) {
        break missingId;
      }

      id = R.id.editProfileEtLastName;
      TextInputEditText editProfileEtLastName = ViewBindings.findChildViewById(rootView, id);
      if (editProfileEtLastName == null) {
        break missingId;
      }

      id = R.id.editProfileEtPhone;
      TextInputEditText editProfileEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (editProfileEtPhone == null) {
        break missingId;
      }

      // The root is cast directly, with no id and no null check. A root that is not a
      // NestedScrollView throws ClassCastException here, before the later lookups.
      NestedScrollView editProfileNsv = (NestedScrollView) rootView;

      id = R.id.editProfileTilEmail;
      TextInputLayout editProfileTilEmail = ViewBindings.findChildViewById(rootView, id);
      if (editProfileTilEmail == null) {
        break missingId;
      }

      id = R.id.editProfileTilFirstName;
      TextInputLayout editProfileTilFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editProfileTilFirstName == null) {
        break missingId;
      }

      id = R.id.editProfileTilLastName;
      TextInputLayout editProfileTilLastName = ViewBindings.findChildViewById(rootView, id);
      if (editProfileTilLastName == null) {
        break missingId;
      }

      id = R.id.editProfileTilPhone;
      TextInputLayout editProfileTilPhone = ViewBindings.findChildViewById(rootView, id);
      if (editProfileTilPhone == null) {
        break missingId;
      }

      id = R.id.editProfileTvUnverified;
      TextView editProfileTvUnverified = ViewBindings.findChildViewById(rootView, id);
      if (editProfileTvUnverified == null) {
        break missingId;
      }

      id = R.id.mainHeader;
      View mainHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }
      // Runs only after every other lookup has succeeded; whatever LayoutHeaderMainBinding.bind
      // does with the view happens at this point.
      LayoutHeaderMainBinding binding_mainHeader = LayoutHeaderMainBinding.bind(mainHeader);

      // Passes the cast root once more for rootView, so it and editProfileNsv are the same view.
      return new FragmentEditProfileBinding((NestedScrollView) rootView, editProfileBtnDelete,
          editProfileBtnResend, editProfileEtEmail, editProfileEtFirstName, editProfileEtLastName,
          editProfileEtPhone, editProfileNsv, editProfileTilEmail, editProfileTilFirstName,
          editProfileTilLastName, editProfileTilPhone, editProfileTvUnverified,
          binding_mainHeader);
    }
    // Reached only through a break, so id belongs to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
