/*
 * Gives typed access to the five views of the fragment_location_permission layout: a title, a
 * hint, an image, an inner layout and a text view with id locMainBtnOk. inflate inflates the
 * layout and calls bind. bind finds each view by id, casts the root to ConstraintLayout and
 * returns the binding, or throws a NullPointerException naming the first missing id.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentLocationPermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView locMainBtnOk;

    @NonNull
    public final ConstraintLayout locMainCl;

    @NonNull
    public final ImageView locMainIv;

    @NonNull
    public final TextView locMainTvHint;

    @NonNull
    public final TextView locMainTvTitle;

    /**
     * Private, and bind is its only caller, passing views it has already checked for null.
     */
    private FragmentLocationPermissionBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView locMainBtnOk, @NonNull ConstraintLayout locMainCl,
            @NonNull ImageView locMainIv, @NonNull TextView locMainTvHint,
            @NonNull TextView locMainTvTitle) {
        this.rootView = rootView;
        this.locMainBtnOk = locMainBtnOk;
        this.locMainCl = locMainCl;
        this.locMainIv = locMainIv;
        this.locMainTvHint = locMainTvHint;
        this.locMainTvTitle = locMainTvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocationPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root itself; if attachToParent is true, parent
        // must be non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.fragment_location_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, since the cast after the lookups is not checked.
     */
    @NonNull
    public static FragmentLocationPermissionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookup order is locMainBtnOk, locMainCl, locMainIv, locMainTvHint, locMainTvTitle; the
        // first null among them decides which id is left for the message, and the ones after it
        // are never searched.
        missingId: {
            id = R.id.locMainBtnOk;
            TextView locMainBtnOk = ViewBindings.findChildViewById(rootView, id);
            if (locMainBtnOk == null) {
                break missingId;
            }

            id = R.id.locMainCl;
            ConstraintLayout locMainCl = ViewBindings.findChildViewById(rootView, id);
            if (locMainCl == null) {
                break missingId;
            }

            id = R.id.locMainIv;
            ImageView locMainIv = ViewBindings.findChildViewById(rootView, id);
            if (locMainIv == null) {
                break missingId;
            }

            id = R.id.locMainTvHint;
            TextView locMainTvHint = ViewBindings.findChildViewById(rootView, id);
            if (locMainTvHint == null) {
                break missingId;
            }

            id = R.id.locMainTvTitle;
            TextView locMainTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (locMainTvTitle == null) {
                break missingId;
            }

            return new FragmentLocationPermissionBinding((ConstraintLayout) rootView, locMainBtnOk,
                    locMainCl, locMainIv, locMainTvHint, locMainTvTitle);
        }
        // Turns the id stored at the break into a resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
