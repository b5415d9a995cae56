/*
 * Exposes the five child views of the item_notes_and_files layout, whose root is a CardView, as
 * public final fields. Both inflate overloads go through the same detached inflation and then call
 * bind. bind is the single place that checks the layout has every required view. Because a missing
 * child makes bind throw, holders of this binding can use each field without null checks.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class ItemNotesAndFilesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View div;

  @NonNull
  public final ConstraintLayout itemNotesAndFilesClEdit;

  @NonNull
  public final LinearLayout itemNotesAndFilesLl;

  @NonNull
  public final TextView itemNotesAndFilesTvDesc;

  @NonNull
  public final TextView itemNotesAndFilesTvTitle;

  private ItemNotesAndFilesBinding(@NonNull CardView rootView, @NonNull View div,
      @NonNull ConstraintLayout itemNotesAndFilesClEdit,
      @NonNull LinearLayout itemNotesAndFilesLl, @NonNull TextView itemNotesAndFilesTvDesc,
      @NonNull TextView itemNotesAndFilesTvTitle) {
    this.rootView = rootView;
    this.div = div;
    this.itemNotesAndFilesClEdit = itemNotesAndFilesClEdit;
    this.itemNotesAndFilesLl = itemNotesAndFilesLl;
    this.itemNotesAndFilesTvDesc = itemNotesAndFilesTvDesc;
    this.itemNotesAndFilesTvTitle = itemNotesAndFilesTvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotesAndFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotesAndFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument overload lands here with a null parent and a false flag, so the root is
    // inflated with no parent layout params.
    View root = inflater.inflate(R.layout.item_notes_and_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotesAndFilesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null; with div present but itemNotesAndFilesClEdit absent, the
    // error names itemNotesAndFilesClEdit and later IDs are never checked.
    missingId: {
      id = R.id.div;
      View div = ViewBindings.findChildViewById(rootView, id);
      if (div == null) {
        break missingId;
      }

      id = R.id.itemNotesAndFilesClEdit;
      // The lookup result is cast to the declared type, so a view of another class under this ID
      // throws ClassCastException rather than reaching the break.
      ConstraintLayout itemNotesAndFilesClEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemNotesAndFilesClEdit == null) {
        break missingId;
      }

      id = R.id.itemNotesAndFilesLl;
      LinearLayout itemNotesAndFilesLl = ViewBindings.findChildViewById(rootView, id);
      if (itemNotesAndFilesLl == null) {
        break missingId;
      }

      id = R.id.itemNotesAndFilesTvDesc;
      TextView itemNotesAndFilesTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemNotesAndFilesTvDesc == null) {
        break missingId;
      }

      id = R.id.itemNotesAndFilesTvTitle;
      TextView itemNotesAndFilesTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemNotesAndFilesTvTitle == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new ItemNotesAndFilesBinding((CardView) rootView, div, itemNotesAndFilesClEdit,
          itemNotesAndFilesLl, itemNotesAndFilesTvDesc, itemNotesAndFilesTvTitle);
    }
    // The thrown message joins the fixed text with the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
