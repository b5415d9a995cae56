/*
 * Gives typed access to the six views of the fragment_location_permission_main layout: a title, a
 * hint, an image, a back image, a Switch and an inner layout. inflate inflates the layout and
 * passes its root to bind. bind looks up the six views by id in a fixed order. When all exist, it
 * casts the root to ConstraintLayout and constructs the binding; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentLocationPermissionMainBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout locMainCl;

    @NonNull
    public final ImageView locMainIv;

    @NonNull
    public final ImageView locMainIvBack;

    /**
     * The platform android.widget.Switch, so this field offers that class's API, not a Material or
     * AppCompat switch's.
     */
    @NonNull
    public final Switch locMainSw;

    @NonNull
    public final TextView locMainTvHint;

    @NonNull
    public final TextView locMainTvTitle;

    /**
     * Private, so every instance comes from bind after all six lookups returned non-null.
     */
    private FragmentLocationPermissionMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout locMainCl, @NonNull ImageView locMainIv,
            @NonNull ImageView locMainIvBack, @NonNull Switch locMainSw,
            @NonNull TextView locMainTvHint, @NonNull TextView locMainTvTitle) {
        this.rootView = rootView;
        this.locMainCl = locMainCl;
        this.locMainIv = locMainIv;
        this.locMainIvBack = locMainIvBack;
        this.locMainSw = locMainSw;
        this.locMainTvHint = locMainTvHint;
        this.locMainTvTitle = locMainTvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLocationPermissionMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocationPermissionMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root rather than parent; if attachToParent is
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.fragment_location_permission_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout; the cast runs unchecked after the lookups.
     */
    @NonNull
    public static FragmentLocationPermissionMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If locMainCl and locMainIv exist but locMainIvBack does not, two lookups succeed, the
        // third breaks, and the message names locMainIvBack; locMainSw and the later views are
        // never searched.
        missingId: {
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

            id = R.id.locMainIvBack;
            ImageView locMainIvBack = ViewBindings.findChildViewById(rootView, id);
            if (locMainIvBack == null) {
                break missingId;
            }

            id = R.id.locMainSw;
            Switch locMainSw = ViewBindings.findChildViewById(rootView, id);
            if (locMainSw == null) {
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

            return new FragmentLocationPermissionMainBinding((ConstraintLayout) rootView, locMainCl,
                    locMainIv, locMainIvBack, locMainSw, locMainTvHint, locMainTvTitle);
        }
        // Maps the id left at the break back to its resource name, so the failure names the view
        // that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
