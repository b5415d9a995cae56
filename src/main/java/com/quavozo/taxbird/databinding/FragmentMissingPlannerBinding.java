/*
 * Binds the fragment_missing_planner layout to typed fields so callers reach its views without
 * repeated lookups. Either inflate overload builds the view tree and hands the root to bind. bind
 * finds each required view by ID, wraps the mainHeader include in its own LayoutHeaderMainBinding,
 * and only then calls the private constructor. Because only bind calls the constructor, every
 * instance holds non-null references in all of its fields, and the root also serves as
 * missingPlannerNsv. If a view is missing, bind stops at the first gap and throws a
 * NullPointerException that names that view's resource.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the views
 * of the one tree it was made from; a second inflation needs a new binding.
 */
public final class FragmentMissingPlannerBinding implements ViewBinding {
  /**
   * The root handed to bind, returned by getRoot. bind passes this same object as
   * missingPlannerNsv, so both names refer to one NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Nested binding for the included header, made in bind from the view found under
   * R.id.mainHeader; the header's own views are reached through its fields, not through this
   * class.
   */
  @NonNull
  public final LayoutHeaderMainBinding mainHeader;

  @NonNull
  public final ConstraintLayout missingPlannerClDate;

  @NonNull
  public final ConstraintLayout missingPlannerClDatePlanner;

  @NonNull
  public final ConstraintLayout missingPlannerClNotes;

  @NonNull
  public final ConstraintLayout missingPlannerClNotesMain;

  @NonNull
  public final CardView missingPlannerCvNotes;

  @NonNull
  public final FrameLayout missingPlannerFlEndDate;

  @NonNull
  public final FrameLayout missingPlannerFlStartDate;

  @NonNull
  public final FrameLayout missingPlannerFlState;

  @NonNull
  public final ImageView missingPlannerIvClouds;

  @NonNull
  public final LinearLayout missingPlannerLlActualEndDate;

  @NonNull
  public final LinearLayout missingPlannerLlActualStartDate;

  @NonNull
  public final LinearLayout missingPlannerLlActualState;

  @NonNull
  public final LinearLayout missingPlannerLlAddException;

  @NonNull
  public final LinearLayout missingPlannerLlDeleteEntry;

  @NonNull
  public final LinearLayout missingPlannerLlEndDate;

  @NonNull
  public final LinearLayout missingPlannerLlStartDate;

  /**
   * Same object as rootView. bind takes it from the root itself instead of searching for it, so it
   * can never be the view reported as missing.
   */
  @NonNull
  public final NestedScrollView missingPlannerNsv;

  @NonNull
  public final RecyclerView missingPlannerRvNotes;

  /**
   * Holds an ImageView despite its name. The view under this ID must be an ImageView or a
   * subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView missingPlannerTvActualDashes;

  @NonNull
  public final TextView missingPlannerTvActualEndDate;

  @NonNull
  public final TextView missingPlannerTvActualStartDate;

  @NonNull
  public final TextView missingPlannerTvActualState;

  @NonNull
  public final TextView missingPlannerTvAddExeption;

  /**
   * Also an ImageView, under the same rule as missingPlannerTvActualDashes: any other view type
   * under this ID makes bind fail with ClassCastException.
   */
  @NonNull
  public final ImageView missingPlannerTvDashes;

  @NonNull
  public final TextView missingPlannerTvDeleteEntry;

  @NonNull
  public final TextView missingPlannerTvEndDate;

  @NonNull
  public final TextView missingPlannerTvNotes;

  @NonNull
  public final TextView missingPlannerTvStartDate;

  @NonNull
  public final TextView missingPlannerTvState;

  @NonNull
  public final TextView missingPlannerTvTap;

  @NonNull
  public final TextView missingPlannerTvTapHint;

  @NonNull
  public final TextView missingPlannerTvType;

  /**
   * Typed as plain View, so any kind of view under this ID is accepted and this lookup can only
   * fail by being absent.
   */
  @NonNull
  public final View missingPlannerVIndicator;

  private FragmentMissingPlannerBinding(@NonNull NestedScrollView rootView,
      @NonNull LayoutHeaderMainBinding mainHeader,
      @NonNull ConstraintLayout missingPlannerClDate,
      @NonNull ConstraintLayout missingPlannerClDatePlanner,
      @NonNull ConstraintLayout missingPlannerClNotes,
      @NonNull ConstraintLayout missingPlannerClNotesMain, @NonNull CardView missingPlannerCvNotes,
      @NonNull FrameLayout missingPlannerFlEndDate, @NonNull FrameLayout missingPlannerFlStartDate,
      @NonNull FrameLayout missingPlannerFlState, @NonNull ImageView missingPlannerIvClouds,
      @NonNull LinearLayout missingPlannerLlActualEndDate,
      @NonNull LinearLayout missingPlannerLlActualStartDate,
      @NonNull LinearLayout missingPlannerLlActualState,
      @NonNull LinearLayout missingPlannerLlAddException,
      @NonNull LinearLayout missingPlannerLlDeleteEntry,
      @NonNull LinearLayout missingPlannerLlEndDate,
      @NonNull LinearLayout missingPlannerLlStartDate, @NonNull NestedScrollView missingPlannerNsv,
      @NonNull RecyclerView missingPlannerRvNotes, @NonNull ImageView missingPlannerTvActualDashes,
      @NonNull TextView missingPlannerTvActualEndDate,
      @NonNull TextView missingPlannerTvActualStartDate,
      @NonNull TextView missingPlannerTvActualState, @NonNull TextView missingPlannerTvAddExeption,
      @NonNull ImageView missingPlannerTvDashes, @NonNull TextView missingPlannerTvDeleteEntry,
      @NonNull TextView missingPlannerTvEndDate, @NonNull TextView missingPlannerTvNotes,
      @NonNull TextView missingPlannerTvStartDate, @NonNull TextView missingPlannerTvState,
      @NonNull TextView missingPlannerTvTap, @NonNull TextView missingPlannerTvTapHint,
      @NonNull TextView missingPlannerTvType, @NonNull View missingPlannerVIndicator) {
    this.rootView = rootView;
    this.mainHeader = mainHeader;
    this.missingPlannerClDate = missingPlannerClDate;
    this.missingPlannerClDatePlanner = missingPlannerClDatePlanner;
    this.missingPlannerClNotes = missingPlannerClNotes;
    this.missingPlannerClNotesMain = missingPlannerClNotesMain;
    this.missingPlannerCvNotes = missingPlannerCvNotes;
    this.missingPlannerFlEndDate = missingPlannerFlEndDate;
    this.missingPlannerFlStartDate = missingPlannerFlStartDate;
    this.missingPlannerFlState = missingPlannerFlState;
    this.missingPlannerIvClouds = missingPlannerIvClouds;
    this.missingPlannerLlActualEndDate = missingPlannerLlActualEndDate;
    this.missingPlannerLlActualStartDate = missingPlannerLlActualStartDate;
    this.missingPlannerLlActualState = missingPlannerLlActualState;
    this.missingPlannerLlAddException = missingPlannerLlAddException;
    this.missingPlannerLlDeleteEntry = missingPlannerLlDeleteEntry;
    this.missingPlannerLlEndDate = missingPlannerLlEndDate;
    this.missingPlannerLlStartDate = missingPlannerLlStartDate;
    this.missingPlannerNsv = missingPlannerNsv;
    this.missingPlannerRvNotes = missingPlannerRvNotes;
    this.missingPlannerTvActualDashes = missingPlannerTvActualDashes;
    this.missingPlannerTvActualEndDate = missingPlannerTvActualEndDate;
    this.missingPlannerTvActualStartDate = missingPlannerTvActualStartDate;
    this.missingPlannerTvActualState = missingPlannerTvActualState;
    this.missingPlannerTvAddExeption = missingPlannerTvAddExeption;
    this.missingPlannerTvDashes = missingPlannerTvDashes;
    this.missingPlannerTvDeleteEntry = missingPlannerTvDeleteEntry;
    this.missingPlannerTvEndDate = missingPlannerTvEndDate;
    this.missingPlannerTvNotes = missingPlannerTvNotes;
    this.missingPlannerTvStartDate = missingPlannerTvStartDate;
    this.missingPlannerTvState = missingPlannerTvState;
    this.missingPlannerTvTap = missingPlannerTvTap;
    this.missingPlannerTvTapHint = missingPlannerTvTapHint;
    this.missingPlannerTvType = missingPlannerTvType;
    this.missingPlannerVIndicator = missingPlannerVIndicator;
  }

  /**
   * Narrows the interface's View return type, so callers get the NestedScrollView without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * parameters from any parent.
   */
  @NonNull
  public static FragmentMissingPlannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws NullPointerException.
   * With false, parent only shapes the root's layout parameters.
   */
  @NonNull
  public static FragmentMissingPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. With true, LayoutInflater would return parent instead of the
    // layout's root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_missing_planner, parent, false);
    // Attaching by hand after inflating gives the same result as the inflater's own attach, but it
    // keeps root as the view handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree that was inflated elsewhere. The root must be a NestedScrollView because
   * it is cast twice, once for rootView and once for missingPlannerNsv.
   */
  @NonNull
  public static FragmentMissingPlannerBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error below.
    int id;
    // The lookups run in a fixed order and a break skips all later ones. Only one missing view is
    // ever reported, even when several are absent, and the return inside the block is reached only
    // after a full pass.
    missingId: {
      id = R.id.mainHeader;
      // findChildViewById searches the views below rootView and returns null when none carries the
      // ID. The header is kept as plain View because only the nested binding uses it.
      View mainHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }
      // The nested binding is built right after the header is found. Any exception it raises
      // therefore surfaces before a single missingPlanner view has been checked.
      LayoutHeaderMainBinding binding_mainHeader = LayoutHeaderMainBinding.bind(mainHeader);

      id = R.id.missingPlannerClDate;
      // The generic lookup is cast on assignment. A view of another type under this ID throws
      // ClassCastException here instead of breaking out to the missing-view error.
      ConstraintLayout missingPlannerClDate = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerClDate == null) {
        break missingId;
      }

      id = R.id.missingPlannerClDatePlanner;
      ConstraintLayout missingPlannerClDatePlanner = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerClDatePlanner == null) {
        break missingId;
      }

      id = R.id.missingPlannerClNotes;
      ConstraintLayout missingPlannerClNotes = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerClNotes == null) {
        break missingId;
      }

      id = R.id.missingPlannerClNotesMain;
      ConstraintLayout missingPlannerClNotesMain = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerClNotesMain == null) {
        break missingId;
      }

      id = R.id.missingPlannerCvNotes;
      CardView missingPlannerCvNotes = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerCvNotes == null) {
        break missingId;
      }

      id = R.id.missingPlannerFlEndDate;
      FrameLayout missingPlannerFlEndDate = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerFlEndDate == null) {
        break missingId;
      }

      id = R.id.missingPlannerFlStartDate;
      FrameLayout missingPlannerFlStartDate = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerFlStartDate == null) {
        break missingId;
      }

      id = R.id.missingPlannerFlState;
      FrameLayout missingPlannerFlState = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerFlState == null) {
        break missingId;
      }

      id = R.id.missingPlannerIvClouds;
      ImageView missingPlannerIvClouds = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerIvClouds == null) {
        break missingId;
      }

      id = R.id.missingPlannerLlActualEndDate;
      LinearLayout missingPlannerLlActualEndDate = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerLlActualEndDate == null) {
        break missingId;
      }

      id = R.id.missingPlannerLlActualStartDate;
      LinearLayout missingPlannerLlActualStartDate = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerLlActualStartDate == null) {
        break missingId;
      }

      id = R.id.missingPlannerLlActualState;
      LinearLayout missingPlannerLlActualState = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerLlActualState == null) {
        break missingId;
      }

      id = R.id.missingPlannerLlAddException;
      LinearLayout missingPlannerLlAddException = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerLlAddException == null) {
        break missingId;
      }

      id = R.id.missingPlannerLlDeleteEntry;
      LinearLayout missingPlannerLlDeleteEntry = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerLlDeleteEntry == null) {
        break missingId;
      }

      id = R.id.missingPlannerLlEndDate;
      LinearLayout missingPlannerLlEndDate = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerLlEndDate == null) {
        break missingId;
      }

      id = R.id.missingPlannerLlStartDate;
      LinearLayout missingPlannerLlStartDate = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerLlStartDate == null) {
        break missingId;
      }

      // No lookup and no id update, because the root itself is used. A root of another type fails
      // here with ClassCastException.
      NestedScrollView missingPlannerNsv = (NestedScrollView) rootView;

      // Only the RecyclerView is found here; bind sets no adapter or layout manager, so the caller
      // must do that before it shows any items.
      id = R.id.missingPlannerRvNotes;
      RecyclerView missingPlannerRvNotes = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerRvNotes == null) {
        break missingId;
      }

      id = R.id.missingPlannerTvActualDashes;
      ImageView missingPlannerTvActualDashes = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerTvActualDashes == null) {
        break missingId;
      }

      id = R.id.missingPlannerTvActualEndDate;
      TextView missingPlannerTvActualEndDate = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerTvActualEndDate == null) {
        break missingId;
      }

      id = R.id.missingPlannerTvActualStartDate;
      TextView missingPlannerTvActualStartDate = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerTvActualStartDate == null) {
        break missingId;
      }

      id = R.id.missingPlannerTvActualState;
      TextView missingPlannerTvActualState = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerTvActualState == null) {
        break missingId;
      }

      id = R.id.missingPlannerTvAddExeption;
      TextView missingPlannerTvAddExeption = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerTvAddExeption == null) {
        break missingId;
      }

      id = R.id.missingPlannerTvDashes;
      ImageView missingPlannerTvDashes = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerTvDashes == null) {
        break missingId;
      }

      id = R.id.missingPlannerTvDeleteEntry;
      TextView missingPlannerTvDeleteEntry = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerTvDeleteEntry == null) {
        break missingId;
      }

      id = R.id.missingPlannerTvEndDate;
      TextView missingPlannerTvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerTvEndDate == null) {
        break missingId;
      }

      id = R.id.missingPlannerTvNotes;
      TextView missingPlannerTvNotes = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerTvNotes == null) {
        break missingId;
      }

      id = R.id.missingPlannerTvStartDate;
      TextView missingPlannerTvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerTvStartDate == null) {
        break missingId;
      }

      id = R.id.missingPlannerTvState;
      TextView missingPlannerTvState = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerTvState == null) {
        break missingId;
      }

      id = R.id.missingPlannerTvTap;
      TextView missingPlannerTvTap = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerTvTap == null) {
        break missingId;
      }

      id = R.id.missingPlannerTvTapHint;
      TextView missingPlannerTvTapHint = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerTvTapHint == null) {
        break missingId;
      }

      id = R.id.missingPlannerTvType;
      TextView missingPlannerTvType = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerTvType == null) {
        break missingId;
      }

      id = R.id.missingPlannerVIndicator;
      // Declared as View, so this last check cannot hit a type mismatch; it only tests that the
      // view is present.
      View missingPlannerVIndicator = ViewBindings.findChildViewById(rootView, id);
      if (missingPlannerVIndicator == null) {
        break missingId;
      }

      // Reached only when every lookup has found a view. rootView is cast again for the root
      // field, so root and missingPlannerNsv end up as the same object.
      return new FragmentMissingPlannerBinding((NestedScrollView) rootView, binding_mainHeader,
          missingPlannerClDate, missingPlannerClDatePlanner, missingPlannerClNotes,
          missingPlannerClNotesMain, missingPlannerCvNotes, missingPlannerFlEndDate,
          missingPlannerFlStartDate, missingPlannerFlState, missingPlannerIvClouds,
          missingPlannerLlActualEndDate, missingPlannerLlActualStartDate,
          missingPlannerLlActualState, missingPlannerLlAddException, missingPlannerLlDeleteEntry,
          missingPlannerLlEndDate, missingPlannerLlStartDate, missingPlannerNsv,
          missingPlannerRvNotes, missingPlannerTvActualDashes, missingPlannerTvActualEndDate,
          missingPlannerTvActualStartDate, missingPlannerTvActualState, missingPlannerTvAddExeption,
          missingPlannerTvDashes, missingPlannerTvDeleteEntry, missingPlannerTvEndDate,
          missingPlannerTvNotes, missingPlannerTvStartDate, missingPlannerTvState,
          missingPlannerTvTap, missingPlannerTvTapHint, missingPlannerTvType,
          missingPlannerVIndicator);
    }
    // Example: if missingPlannerClNotes were absent, id still holds R.id.missingPlannerClNotes.
    // getResourceName then gives a name of the form package:id/missingPlannerClNotes, and that
    // name is added to the end of the message.
    String missingResourceName = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever receives a partly filled binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
