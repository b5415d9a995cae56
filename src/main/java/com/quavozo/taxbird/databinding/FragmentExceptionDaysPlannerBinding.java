/*
 * Ties the views of the fragment_exception_days_planner layout to typed final fields, so callers
 * reach them without looking each one up again. Either inflate overload inflates that layout and
 * passes its root to bind. bind looks up each required child by id in a fixed order, casts the
 * root to NestedScrollView and wraps the header view in a LayoutHeaderMainBinding. Only then does
 * it build the object through the private constructor. The first id that is not found stops the
 * lookups and becomes a NullPointerException naming that id, so an instance exists only when every
 * referenced view was found.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;
import com.quavozo.taxbird.ui.components.DateRangeSelector;
import com.quavozo.taxbird.ui.components.selectable_item_list.SelectableList;

/**
 * Holds one final reference per required view, each set once in the constructor and never
 * reassigned, so the fields stay tied to the view tree that was passed to bind.
 */
public final class FragmentExceptionDaysPlannerBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot; it is the same object as
     * excpetionDaysPlannerNsv, because bind passes the root into both constructor slots.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ConstraintLayout exceptionDaysPlannerClNotes;

    @NonNull
    public final ConstraintLayout exceptionDaysPlannerClTop;

    @NonNull
    public final CardView exceptionDaysPlannerCvNotes;

    @NonNull
    public final DateRangeSelector exceptionDaysPlannerDrsDates;

    @NonNull
    public final FrameLayout exceptionDaysPlannerFlTitleHost;

    @NonNull
    public final RecyclerView exceptionDaysPlannerRvNotes;

    @NonNull
    public final SelectableList exceptionDaysPlannerSlLocations;

    @NonNull
    public final AppCompatTextView exceptionDaysPlannerTvLocationHeader;

    @NonNull
    public final TextView exceptionDaysPlannerTvNotes;

    @NonNull
    public final TextView exceptionDaysPlannerTvTap;

    @NonNull
    public final TextView exceptionDaysPlannerTvTapHint;

    @NonNull
    public final TextView exceptionDaysPlannerTvType;

    @NonNull
    public final View exceptionDaysPlannerVIndicator;

    /**
     * Not found by id: bind fills it by casting the root view itself, so it always refers to the
     * same object as rootView.
     */
    @NonNull
    public final NestedScrollView excpetionDaysPlannerNsv;

    /**
     * A binding for the header rather than a raw View, built by LayoutHeaderMainBinding.bind from
     * the view found under R.id.mainHeader, so the header's own children are reached through this
     * object.
     */
    @NonNull
    public final LayoutHeaderMainBinding mainHeader;

    /**
     * Private so that instances come only from bind, which has already checked that no looked-up
     * view is null.
     */
    private FragmentExceptionDaysPlannerBinding(@NonNull NestedScrollView rootView,
            @NonNull ConstraintLayout exceptionDaysPlannerClNotes,
            @NonNull ConstraintLayout exceptionDaysPlannerClTop,
            @NonNull CardView exceptionDaysPlannerCvNotes,
            @NonNull DateRangeSelector exceptionDaysPlannerDrsDates,
            @NonNull FrameLayout exceptionDaysPlannerFlTitleHost,
            @NonNull RecyclerView exceptionDaysPlannerRvNotes,
            @NonNull SelectableList exceptionDaysPlannerSlLocations,
            @NonNull AppCompatTextView exceptionDaysPlannerTvLocationHeader,
            @NonNull TextView exceptionDaysPlannerTvNotes, @NonNull TextView exceptionDaysPlannerTvTap,
            @NonNull TextView exceptionDaysPlannerTvTapHint,
            @NonNull TextView exceptionDaysPlannerTvType,
            @NonNull View exceptionDaysPlannerVIndicator,
            @NonNull NestedScrollView excpetionDaysPlannerNsv,
            @NonNull LayoutHeaderMainBinding mainHeader) {
        this.rootView = rootView;
        this.exceptionDaysPlannerClNotes = exceptionDaysPlannerClNotes;
        this.exceptionDaysPlannerClTop = exceptionDaysPlannerClTop;
        this.exceptionDaysPlannerCvNotes = exceptionDaysPlannerCvNotes;
        this.exceptionDaysPlannerDrsDates = exceptionDaysPlannerDrsDates;
        this.exceptionDaysPlannerFlTitleHost = exceptionDaysPlannerFlTitleHost;
        this.exceptionDaysPlannerRvNotes = exceptionDaysPlannerRvNotes;
        this.exceptionDaysPlannerSlLocations = exceptionDaysPlannerSlLocations;
        this.exceptionDaysPlannerTvLocationHeader = exceptionDaysPlannerTvLocationHeader;
        this.exceptionDaysPlannerTvNotes = exceptionDaysPlannerTvNotes;
        this.exceptionDaysPlannerTvTap = exceptionDaysPlannerTvTap;
        this.exceptionDaysPlannerTvTapHint = exceptionDaysPlannerTvTapHint;
        this.exceptionDaysPlannerTvType = exceptionDaysPlannerTvType;
        this.exceptionDaysPlannerVIndicator = exceptionDaysPlannerVIndicator;
        this.excpetionDaysPlannerNsv = excpetionDaysPlannerNsv;
        this.mainHeader = mainHeader;
    }

    /**
     * Returns the stored root with its concrete NestedScrollView type, narrowing the View return
     * type declared by the ViewBinding interface.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so no parent turns the root's layout attributes
     * into layout params; same as inflate(inflater, null, false).
     */
    @NonNull
    public static FragmentExceptionDaysPlannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: when attachToParent is true, parent must be non-null, since parent.addView is
     * called on it.
     */
    @NonNull
    public static FragmentExceptionDaysPlannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so this returns the layout root itself rather
        // than parent, while parent still builds the root's layout params; attaching is then done
        // by hand below.
        View root = inflater.inflate(R.layout.fragment_exception_days_planner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any addView, so when a view is missing the exception is thrown with
        // the root already added to parent.
        return bind(root);
    }

    /**
     * rootView must be the NestedScrollView root of this layout, because it is cast to that type
     * without a check.
     */
    @NonNull
    public static FragmentExceptionDaysPlannerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step stores the id before its lookup, so at a break id names exactly the view that
        // came back null, and the later lookups are skipped; if only exceptionDaysPlannerTvTap is
        // absent, the nine lookups before it succeed, id holds R.id.exceptionDaysPlannerTvTap, and
        // the block is left there.
        missingId: {
            id = R.id.exceptionDaysPlannerClNotes;
            // findChildViewById searches the views beneath rootView and returns null rather than
            // throwing when no view has the id, which is what each null check relies on.
            ConstraintLayout exceptionDaysPlannerClNotes = ViewBindings.findChildViewById(rootView, id);
            if (exceptionDaysPlannerClNotes == null) {
                break missingId;
            }

            id = R.id.exceptionDaysPlannerClTop;
            ConstraintLayout exceptionDaysPlannerClTop = ViewBindings.findChildViewById(rootView, id);
            if (exceptionDaysPlannerClTop == null) {
                break missingId;
            }

            id = R.id.exceptionDaysPlannerCvNotes;
            CardView exceptionDaysPlannerCvNotes = ViewBindings.findChildViewById(rootView, id);
            if (exceptionDaysPlannerCvNotes == null) {
                break missingId;
            }

            id = R.id.exceptionDaysPlannerDrsDates;
            DateRangeSelector exceptionDaysPlannerDrsDates = ViewBindings.findChildViewById(rootView, id);
            if (exceptionDaysPlannerDrsDates == null) {
                break missingId;
            }

            id = R.id.exceptionDaysPlannerFlTitleHost;
            FrameLayout exceptionDaysPlannerFlTitleHost = ViewBindings.findChildViewById(rootView, id);
            if (exceptionDaysPlannerFlTitleHost == null) {
                break missingId;
            }

            id = R.id.exceptionDaysPlannerRvNotes;
            RecyclerView exceptionDaysPlannerRvNotes = ViewBindings.findChildViewById(rootView, id);
            if (exceptionDaysPlannerRvNotes == null) {
                break missingId;
            }

            id = R.id.exceptionDaysPlannerSlLocations;
            SelectableList exceptionDaysPlannerSlLocations = ViewBindings.findChildViewById(rootView, id);
            if (exceptionDaysPlannerSlLocations == null) {
                break missingId;
            }

            id = R.id.exceptionDaysPlannerTvLocationHeader;
            AppCompatTextView exceptionDaysPlannerTvLocationHeader = ViewBindings.findChildViewById(rootView, id);
            if (exceptionDaysPlannerTvLocationHeader == null) {
                break missingId;
            }

            id = R.id.exceptionDaysPlannerTvNotes;
            TextView exceptionDaysPlannerTvNotes = ViewBindings.findChildViewById(rootView, id);
            if (exceptionDaysPlannerTvNotes == null) {
                break missingId;
            }

            id = R.id.exceptionDaysPlannerTvTap;
            TextView exceptionDaysPlannerTvTap = ViewBindings.findChildViewById(rootView, id);
            if (exceptionDaysPlannerTvTap == null) {
                break missingId;
            }

            id = R.id.exceptionDaysPlannerTvTapHint;
            TextView exceptionDaysPlannerTvTapHint = ViewBindings.findChildViewById(rootView, id);
            if (exceptionDaysPlannerTvTapHint == null) {
                break missingId;
            }

            id = R.id.exceptionDaysPlannerTvType;
            TextView exceptionDaysPlannerTvType = ViewBindings.findChildViewById(rootView, id);
            if (exceptionDaysPlannerTvType == null) {
                break missingId;
            }

            id = R.id.exceptionDaysPlannerVIndicator;
            View exceptionDaysPlannerVIndicator = ViewBindings.findChildViewById(rootView, id);
            if (exceptionDaysPlannerVIndicator == null) {
                break missingId;
            }

            // The root itself serves as this field; the cast throws ClassCastException for a root
            // of any other type, and because it runs before the mainHeader lookup, that lookup is
            // then never reached.
            NestedScrollView excpetionDaysPlannerNsv = (NestedScrollView) rootView;

            id = R.id.mainHeader;
            View mainHeader = ViewBindings.findChildViewById(rootView, id);
            if (mainHeader == null) {
                break missingId;
            }
            LayoutHeaderMainBinding binding_mainHeader = LayoutHeaderMainBinding.bind(mainHeader);

            // Reached only when every lookup returned non-null; the root is passed twice, once as
            // rootView and once as excpetionDaysPlannerNsv.
            return new FragmentExceptionDaysPlannerBinding((NestedScrollView) rootView,
                    exceptionDaysPlannerClNotes, exceptionDaysPlannerClTop, exceptionDaysPlannerCvNotes,
                    exceptionDaysPlannerDrsDates, exceptionDaysPlannerFlTitleHost,
                    exceptionDaysPlannerRvNotes, exceptionDaysPlannerSlLocations,
                    exceptionDaysPlannerTvLocationHeader, exceptionDaysPlannerTvNotes,
                    exceptionDaysPlannerTvTap, exceptionDaysPlannerTvTapHint,
                    exceptionDaysPlannerTvType, exceptionDaysPlannerVIndicator, excpetionDaysPlannerNsv,
                    binding_mainHeader);
        }
        // Reached only by a break; getResourceName turns the int held in id into a readable name
        // of the form package:id/entry, for example one ending in id/exceptionDaysPlannerTvTap.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view fails here, at bind time, instead of leaving a null field to fail later
        // when it is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
