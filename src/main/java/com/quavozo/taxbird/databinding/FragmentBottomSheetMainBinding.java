/*
 * Exposes five LinearLayout rows inside the fragment_bottom_sheet_main layout, whose root is a
 * ScrollView. inflate creates the view tree and passes it to bind. bind resolves the rows one by
 * one in declaration order and builds the binding only once all five are found. Callers then use
 * the fields directly and use getRoot to place the sheet's content.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentBottomSheetMainBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout bsMainLlAddDay;

  @NonNull
  public final LinearLayout bsMainLlAddNote;

  @NonNull
  public final LinearLayout bsMainLlAddPlanned;

  @NonNull
  public final LinearLayout bsMainLlEditMissing;

  @NonNull
  public final LinearLayout bsMainLlYearlyReport;

  /**
   * Only assigns references and changes no view, so building a binding leaves the tree as it was.
   */
  private FragmentBottomSheetMainBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout bsMainLlAddDay, @NonNull LinearLayout bsMainLlAddNote,
      @NonNull LinearLayout bsMainLlAddPlanned, @NonNull LinearLayout bsMainLlEditMissing,
      @NonNull LinearLayout bsMainLlYearlyReport) {
    this.rootView = rootView;
    this.bsMainLlAddDay = bsMainLlAddDay;
    this.bsMainLlAddNote = bsMainLlAddNote;
    this.bsMainLlAddPlanned = bsMainLlAddPlanned;
    this.bsMainLlEditMissing = bsMainLlEditMissing;
    this.bsMainLlYearlyReport = bsMainLlYearlyReport;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches only when asked. A true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetMainBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run in the order AddDay, AddNote, AddPlanned, EditMissing, YearlyReport. If both
    // AddNote and EditMissing were missing, the exception would name only AddNote, because the
    // first failing check leaves the block.
    missingId: {
      id = R.id.bsMainLlAddDay;
      LinearLayout bsMainLlAddDay = ViewBindings.findChildViewById(rootView, id);
      if (bsMainLlAddDay == null) {
        break missingId;
      }

      id = R.id.bsMainLlAddNote;
      LinearLayout bsMainLlAddNote = ViewBindings.findChildViewById(rootView, id);
      if (bsMainLlAddNote == null) {
        break missingId;
      }

      id = R.id.bsMainLlAddPlanned;
      LinearLayout bsMainLlAddPlanned = ViewBindings.findChildViewById(rootView, id);
      if (bsMainLlAddPlanned == null) {
        break missingId;
      }

      id = R.id.bsMainLlEditMissing;
      LinearLayout bsMainLlEditMissing = ViewBindings.findChildViewById(rootView, id);
      if (bsMainLlEditMissing == null) {
        break missingId;
      }

      id = R.id.bsMainLlYearlyReport;
      LinearLayout bsMainLlYearlyReport = ViewBindings.findChildViewById(rootView, id);
      if (bsMainLlYearlyReport == null) {
        break missingId;
      }

      // All five locals are non-null here. The cast to ScrollView is the only check not guarded by
      // the block and throws ClassCastException on a different root type.
      return new FragmentBottomSheetMainBinding((ScrollView) rootView, bsMainLlAddDay,
          bsMainLlAddNote, bsMainLlAddPlanned, bsMainLlEditMissing, bsMainLlYearlyReport);
    }
    // id still holds whichever of the five ids failed last, which is the first absent row in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
