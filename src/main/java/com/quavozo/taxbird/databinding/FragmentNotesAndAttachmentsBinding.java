/*
 * Gives typed access to the fourteen child views of the notes-and-attachments layout and to its
 * ConstraintLayout root, so a caller finds each view once instead of looking it up by ID at every
 * use. Both inflate overloads inflate R.layout.fragment_notes_and_attachments and pass the result
 * to bind, which resolves every child and is the only caller of the private constructor. A binding
 * is built only when every lookup succeeds; otherwise bind throws and nothing is returned. The
 * fields never change after construction, and getRoot returns the same view that bind received.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentNotesAndAttachmentsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is the view given to bind, cast to
   * ConstraintLayout, so the layout's outermost element must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and is set once by the constructor to a view inside rootView's
   * hierarchy, so calls on it act on the live view and not on a copy.
   */
  @NonNull
  public final ConstraintLayout notesAndAttachmentsClFooter;

  @NonNull
  public final ConstraintLayout notesAndAttachmentsClNotes;

  @NonNull
  public final EditText notesAndAttachmentsEtNote;

  @NonNull
  public final ImageView notesAndAttachmentsIvCancel;

  @NonNull
  public final ImageView notesAndAttachmentsIvClouds;

  @NonNull
  public final ConstraintLayout notesAndAttachmentsIvDates;

  @NonNull
  public final ImageView notesAndAttachmentsIvDots;

  @NonNull
  public final TextView notesAndAttachmentsTvDates;

  @NonNull
  public final TextView notesAndAttachmentsTvEndDate;

  @NonNull
  public final TextView notesAndAttachmentsTvSave;

  @NonNull
  public final TextView notesAndAttachmentsTvStartDate;

  @NonNull
  public final TextView notesAndAttachmentsTvTo;

  @NonNull
  public final View notesAndAttachmentsV;

  @NonNull
  public final View notesAndAttachmentsVDiv;

  /**
   * Private, so bind is the only way to create an instance, and bind passes each argument only
   * after checking that its lookup found a view.
   */
  private FragmentNotesAndAttachmentsBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout notesAndAttachmentsClFooter,
      @NonNull ConstraintLayout notesAndAttachmentsClNotes,
      @NonNull EditText notesAndAttachmentsEtNote, @NonNull ImageView notesAndAttachmentsIvCancel,
      @NonNull ImageView notesAndAttachmentsIvClouds, @NonNull ConstraintLayout notesAndAttachmentsIvDates,
      @NonNull ImageView notesAndAttachmentsIvDots, @NonNull TextView notesAndAttachmentsTvDates,
      @NonNull TextView notesAndAttachmentsTvEndDate, @NonNull TextView notesAndAttachmentsTvSave,
      @NonNull TextView notesAndAttachmentsTvStartDate, @NonNull TextView notesAndAttachmentsTvTo,
      @NonNull View notesAndAttachmentsV, @NonNull View notesAndAttachmentsVDiv) {
    this.rootView = rootView;
    this.notesAndAttachmentsClFooter = notesAndAttachmentsClFooter;
    this.notesAndAttachmentsClNotes = notesAndAttachmentsClNotes;
    this.notesAndAttachmentsEtNote = notesAndAttachmentsEtNote;
    this.notesAndAttachmentsIvCancel = notesAndAttachmentsIvCancel;
    this.notesAndAttachmentsIvClouds = notesAndAttachmentsIvClouds;
    this.notesAndAttachmentsIvDates = notesAndAttachmentsIvDates;
    this.notesAndAttachmentsIvDots = notesAndAttachmentsIvDots;
    this.notesAndAttachmentsTvDates = notesAndAttachmentsTvDates;
    this.notesAndAttachmentsTvEndDate = notesAndAttachmentsTvEndDate;
    this.notesAndAttachmentsTvSave = notesAndAttachmentsTvSave;
    this.notesAndAttachmentsTvStartDate = notesAndAttachmentsTvStartDate;
    this.notesAndAttachmentsTvTo = notesAndAttachmentsTvTo;
    this.notesAndAttachmentsV = notesAndAttachmentsV;
    this.notesAndAttachmentsVDiv = notesAndAttachmentsVDiv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentNotesAndAttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotesAndAttachmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true. The parent then only
    // supplies layout params, and attaching by addView keeps root as the layout's own root,
    // whereas inflating with attachment would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_notes_and_attachments, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a child is missing the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentNotesAndAttachmentsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every break skips the return and falls through to the throw below, with id still holding the
    // ID that failed. Example: if the footer and notes layouts are found but the EditText is not,
    // id equals R.id.notesAndAttachmentsEtNote at the break, and that name appears in the message.
    missingId: {
      id = R.id.notesAndAttachmentsClFooter;
      // The typed local casts whatever findChildViewById returns, so a view with this ID but a
      // different class fails with ClassCastException, not with the missing-view error.
      ConstraintLayout notesAndAttachmentsClFooter = ViewBindings.findChildViewById(rootView, id);
      if (notesAndAttachmentsClFooter == null) {
        break missingId;
      }

      id = R.id.notesAndAttachmentsClNotes;
      ConstraintLayout notesAndAttachmentsClNotes = ViewBindings.findChildViewById(rootView, id);
      if (notesAndAttachmentsClNotes == null) {
        break missingId;
      }

      id = R.id.notesAndAttachmentsEtNote;
      EditText notesAndAttachmentsEtNote = ViewBindings.findChildViewById(rootView, id);
      if (notesAndAttachmentsEtNote == null) {
        break missingId;
      }

      id = R.id.notesAndAttachmentsIvCancel;
      ImageView notesAndAttachmentsIvCancel = ViewBindings.findChildViewById(rootView, id);
      if (notesAndAttachmentsIvCancel == null) {
        break missingId;
      }

      id = R.id.notesAndAttachmentsIvClouds;
      ImageView notesAndAttachmentsIvClouds = ViewBindings.findChildViewById(rootView, id);
      if (notesAndAttachmentsIvClouds == null) {
        break missingId;
      }

      id = R.id.notesAndAttachmentsIvDates;
      ConstraintLayout notesAndAttachmentsIvDates = ViewBindings.findChildViewById(rootView, id);
      if (notesAndAttachmentsIvDates == null) {
        break missingId;
      }

      id = R.id.notesAndAttachmentsIvDots;
      ImageView notesAndAttachmentsIvDots = ViewBindings.findChildViewById(rootView, id);
      if (notesAndAttachmentsIvDots == null) {
        break missingId;
      }

      id = R.id.notesAndAttachmentsTvDates;
      TextView notesAndAttachmentsTvDates = ViewBindings.findChildViewById(rootView, id);
      if (notesAndAttachmentsTvDates == null) {
        break missingId;
      }

      id = R.id.notesAndAttachmentsTvEndDate;
      TextView notesAndAttachmentsTvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (notesAndAttachmentsTvEndDate == null) {
        break missingId;
      }

      id = R.id.notesAndAttachmentsTvSave;
      TextView notesAndAttachmentsTvSave = ViewBindings.findChildViewById(rootView, id);
      if (notesAndAttachmentsTvSave == null) {
        break missingId;
      }

      id = R.id.notesAndAttachmentsTvStartDate;
      TextView notesAndAttachmentsTvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (notesAndAttachmentsTvStartDate == null) {
        break missingId;
      }

      id = R.id.notesAndAttachmentsTvTo;
      TextView notesAndAttachmentsTvTo = ViewBindings.findChildViewById(rootView, id);
      if (notesAndAttachmentsTvTo == null) {
        break missingId;
      }

      id = R.id.notesAndAttachmentsV;
      View notesAndAttachmentsV = ViewBindings.findChildViewById(rootView, id);
      if (notesAndAttachmentsV == null) {
        break missingId;
      }

      id = R.id.notesAndAttachmentsVDiv;
      View notesAndAttachmentsVDiv = ViewBindings.findChildViewById(rootView, id);
      if (notesAndAttachmentsVDiv == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, and only after all fourteen children were found.
      return new FragmentNotesAndAttachmentsBinding((ConstraintLayout) rootView,
          notesAndAttachmentsClFooter, notesAndAttachmentsClNotes, notesAndAttachmentsEtNote,
          notesAndAttachmentsIvCancel, notesAndAttachmentsIvClouds, notesAndAttachmentsIvDates,
          notesAndAttachmentsIvDots, notesAndAttachmentsTvDates, notesAndAttachmentsTvEndDate,
          notesAndAttachmentsTvSave, notesAndAttachmentsTvStartDate, notesAndAttachmentsTvTo,
          notesAndAttachmentsV, notesAndAttachmentsVDiv);
    }
    // getResourceName returns the full name in the form package:type/entry, so the message names
    // the layout ID rather than its raw integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
