/*
 * Gives typed access to the views of the fragment_hints_container layout: a ConstraintLayout root
 * holding a progress bar, an inner layout, two images, a scroll view and four text views. The two
 * inflate overloads inflate the layout and hand its root to bind. bind looks up nine views by id
 * in a fixed order and builds the object only when all of them were found. Every field is a plain
 * view, with no nested binding.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

/**
 * Fields are final and filled once by the private constructor, so a binding keeps pointing at the
 * views of the tree it was made from.
 */
public final class FragmentHintsContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar headerHintLoginProgress;

    @NonNull
    public final ConstraintLayout residenceHintCl;

    @NonNull
    public final ImageView residenceHintIv;

    @NonNull
    public final ImageView residenceHintIvBack;

    /**
     * A scroll view inside the root; it is found by id, unlike the root, which is never looked up
     * and only cast.
     */
    @NonNull
    public final ScrollView residenceHintSv;

    @NonNull
    public final TextView residenceHintTvHint;

    @NonNull
    public final TextView residenceHintTvOk;

    @NonNull
    public final TextView residenceHintTvSkip;

    @NonNull
    public final TextView residenceHintTvTitle;

    private FragmentHintsContainerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar headerHintLoginProgress,
            @NonNull ConstraintLayout residenceHintCl, @NonNull ImageView residenceHintIv,
            @NonNull ImageView residenceHintIvBack, @NonNull ScrollView residenceHintSv,
            @NonNull TextView residenceHintTvHint, @NonNull TextView residenceHintTvOk,
            @NonNull TextView residenceHintTvSkip, @NonNull TextView residenceHintTvTitle) {
        this.rootView = rootView;
        this.headerHintLoginProgress = headerHintLoginProgress;
        this.residenceHintCl = residenceHintCl;
        this.residenceHintIv = residenceHintIv;
        this.residenceHintIvBack = residenceHintIvBack;
        this.residenceHintSv = residenceHintSv;
        this.residenceHintTvHint = residenceHintTvHint;
        this.residenceHintTvOk = residenceHintTvOk;
        this.residenceHintTvSkip = residenceHintTvSkip;
        this.residenceHintTvTitle = residenceHintTvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, exactly like inflate(inflater, null, false), so the root gets no
     * layout params from a parent.
     */
    @NonNull
    public static FragmentHintsContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHintsContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent build the root's layout params while
        // the call still returns the layout root; when attachToParent is true, parent must be
        // non-null for the addView below.
        View root = inflater.inflate(R.layout.fragment_hints_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast of rootView to ConstraintLayout happens only after all nine lookups pass, so a root
     * of another type throws ClassCastException only when every child was found.
     */
    @NonNull
    public static FragmentHintsContainerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is overwritten before each lookup, so when a lookup yields null the break leaves id
        // on that view; a layout lacking residenceHintTvOk breaks after six successful lookups
        // with id equal to R.id.residenceHintTvOk.
        missingId: {
            id = R.id.headerHintLoginProgress;
            ProgressBar headerHintLoginProgress = ViewBindings.findChildViewById(rootView, id);
            if (headerHintLoginProgress == null) {
                break missingId;
            }

            id = R.id.residenceHintCl;
            ConstraintLayout residenceHintCl = ViewBindings.findChildViewById(rootView, id);
            if (residenceHintCl == null) {
                break missingId;
            }

            id = R.id.residenceHintIv;
            ImageView residenceHintIv = ViewBindings.findChildViewById(rootView, id);
            if (residenceHintIv == null) {
                break missingId;
            }

            id = R.id.residenceHintIvBack;
            ImageView residenceHintIvBack = ViewBindings.findChildViewById(rootView, id);
            if (residenceHintIvBack == null) {
                break missingId;
            }

            id = R.id.residenceHintSv;
            ScrollView residenceHintSv = ViewBindings.findChildViewById(rootView, id);
            if (residenceHintSv == null) {
                break missingId;
            }

            id = R.id.residenceHintTvHint;
            TextView residenceHintTvHint = ViewBindings.findChildViewById(rootView, id);
            if (residenceHintTvHint == null) {
                break missingId;
            }

            id = R.id.residenceHintTvOk;
            TextView residenceHintTvOk = ViewBindings.findChildViewById(rootView, id);
            if (residenceHintTvOk == null) {
                break missingId;
            }

            id = R.id.residenceHintTvSkip;
            TextView residenceHintTvSkip = ViewBindings.findChildViewById(rootView, id);
            if (residenceHintTvSkip == null) {
                break missingId;
            }

            id = R.id.residenceHintTvTitle;
            TextView residenceHintTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (residenceHintTvTitle == null) {
                break missingId;
            }

            return new FragmentHintsContainerBinding((ConstraintLayout) rootView,
                    headerHintLoginProgress, residenceHintCl, residenceHintIv, residenceHintIvBack,
                    residenceHintSv, residenceHintTvHint, residenceHintTvOk, residenceHintTvSkip,
                    residenceHintTvTitle);
        }
        // getResourceName maps the int id back to its package:id/name form, so the exception text
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
