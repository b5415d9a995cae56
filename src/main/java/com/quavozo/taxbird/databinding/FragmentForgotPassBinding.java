/*
 * Gives typed access to the views of the fragment_forgot_pass layout: an email field, its input
 * layout, a hint text, a next button and a login header. inflate inflates the layout and calls
 * bind. bind finds each view by id in order and wraps the header in LayoutHeaderLoginBinding. It
 * then returns the binding, or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavozo.taxbird.R;

public final class FragmentForgotPassBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageButton btnNext;

    @NonNull
    public final TextInputEditText forgotPassEtEmail;

    @NonNull
    public final TextInputLayout forgotPassTilEmail;

    @NonNull
    public final TextView forgotPassTvHint;

    /**
     * Binding for the header, made by LayoutHeaderLoginBinding.bind from the view with id
     * headerLogin, so the header's children are reached through it.
     */
    @NonNull
    public final LayoutHeaderLoginBinding headerLogin;

    private FragmentForgotPassBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnNext,
            @NonNull TextInputEditText forgotPassEtEmail,
            @NonNull TextInputLayout forgotPassTilEmail, @NonNull TextView forgotPassTvHint,
            @NonNull LayoutHeaderLoginBinding headerLogin) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.forgotPassEtEmail = forgotPassEtEmail;
        this.forgotPassTilEmail = forgotPassTilEmail;
        this.forgotPassTvHint = forgotPassTvHint;
        this.headerLogin = headerLogin;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentForgotPassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentForgotPassBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root, not parent, and parent is used only to build
        // layout params; parent must be non-null whenever attachToParent is true, because addView
        // is called on it.
        View root = inflater.inflate(R.layout.fragment_forgot_pass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ScrollView, as it is cast without a check once all lookups pass.
     */
    @NonNull
    public static FragmentForgotPassBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in the order btnNext, forgotPassEtEmail, forgotPassTilEmail,
        // forgotPassTvHint, headerLogin; if btnNext and forgotPassTvHint are both absent, the
        // message names btnNext, the first one tried.
        missingId: {
            id = R.id.btnNext;
            ImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.forgotPassEtEmail;
            TextInputEditText forgotPassEtEmail = ViewBindings.findChildViewById(rootView, id);
            if (forgotPassEtEmail == null) {
                break missingId;
            }

            id = R.id.forgotPassTilEmail;
            TextInputLayout forgotPassTilEmail = ViewBindings.findChildViewById(rootView, id);
            if (forgotPassTilEmail == null) {
                break missingId;
            }

            id = R.id.forgotPassTvHint;
            TextView forgotPassTvHint = ViewBindings.findChildViewById(rootView, id);
            if (forgotPassTvHint == null) {
                break missingId;
            }

            id = R.id.headerLogin;
            View headerLogin = ViewBindings.findChildViewById(rootView, id);
            if (headerLogin == null) {
                break missingId;
            }
            LayoutHeaderLoginBinding binding_headerLogin = LayoutHeaderLoginBinding.bind(headerLogin);

            return new FragmentForgotPassBinding((ScrollView) rootView, btnNext, forgotPassEtEmail,
                    forgotPassTilEmail, forgotPassTvHint, binding_headerLogin);
        }
        // Turns the id held at the break into its resource name, so the message names the view by
        // its layout id rather than by a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
