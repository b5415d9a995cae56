/*
 * Wraps the fragment_login layout, whose root is a ScrollView, in a binding that exposes its
 * controls as typed fields. inflate creates the view tree and delegates to bind, and bind may also
 * be called on a tree inflated elsewhere. Besides six direct lookups, bind finds the headerLogin
 * view and passes it to LayoutHeaderLoginBinding.bind, so the header is reached through its own
 * nested binding object. Any id that cannot be found stops binding with a NullPointerException
 * naming it.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavozo.taxbird.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LayoutHeaderLoginBinding headerLogin;

  @NonNull
  public final Button loginBtnLogin;

  @NonNull
  public final ConstraintLayout loginCl;

  @NonNull
  public final TextInputEditText loginEtEmail;

  @NonNull
  public final TextInputEditText loginEtPass;

  @NonNull
  public final TextInputLayout loginTilEmail;

  @NonNull
  public final TextInputLayout loginTilPass;

  private FragmentLoginBinding(@NonNull ScrollView rootView,
      @NonNull LayoutHeaderLoginBinding headerLogin, @NonNull Button loginBtnLogin,
      @NonNull ConstraintLayout loginCl, @NonNull TextInputEditText loginEtEmail,
      @NonNull TextInputEditText loginEtPass, @NonNull TextInputLayout loginTilEmail,
      @NonNull TextInputLayout loginTilPass) {
    this.rootView = rootView;
    this.headerLogin = headerLogin;
    this.loginBtnLogin = loginBtnLogin;
    this.loginCl = loginCl;
    this.loginEtEmail = loginEtEmail;
    this.loginEtPass = loginEtPass;
    this.loginTilEmail = loginTilEmail;
    this.loginTilPass = loginTilPass;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the returned View is the ScrollView root that
    // bind casts, not parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.headerLogin;
      // Found as a plain View because it is handed to the nested binding next, not stored
      // directly.
      View headerLogin = ViewBindings.findChildViewById(rootView, id);
      if (headerLogin == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything the nested bind throws propagates out
      // before this class checks its own views.
      LayoutHeaderLoginBinding binding_headerLogin = LayoutHeaderLoginBinding.bind(headerLogin);

      id = R.id.loginBtnLogin;
      Button loginBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnLogin == null) {
        break missingId;
      }

      id = R.id.loginCl;
      ConstraintLayout loginCl = ViewBindings.findChildViewById(rootView, id);
      if (loginCl == null) {
        break missingId;
      }

      id = R.id.loginEtEmail;
      TextInputEditText loginEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginEtEmail == null) {
        break missingId;
      }

      id = R.id.loginEtPass;
      TextInputEditText loginEtPass = ViewBindings.findChildViewById(rootView, id);
      if (loginEtPass == null) {
        break missingId;
      }

      id = R.id.loginTilEmail;
      TextInputLayout loginTilEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginTilEmail == null) {
        break missingId;
      }

      id = R.id.loginTilPass;
      TextInputLayout loginTilPass = ViewBindings.findChildViewById(rootView, id);
      if (loginTilPass == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the cast throws ClassCastException if the root
      // is not a ScrollView.
      return new FragmentLoginBinding((ScrollView) rootView, binding_headerLogin, loginBtnLogin,
          loginCl, loginEtEmail, loginEtPass, loginTilEmail, loginTilPass);
    }
    // id holds the first lookup that returned null, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
