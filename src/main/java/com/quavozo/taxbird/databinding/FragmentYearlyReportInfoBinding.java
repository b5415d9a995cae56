/*
 * Gives typed access to the yearly-report info layout, which holds two included headers and one
 * text view. inflate builds the tree and passes it to bind. bind finds each child, wraps both
 * includes in nested header bindings and constructs the object only after all of them are found; a
 * missing view stops it with an exception.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentYearlyReportInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The CSV and PDF fields share the header binding type, but each wraps a different include root
   * found by its own id.
   */
  @NonNull
  public final LayoutHeaderMainBinding yearlyReportInfoHeaderCsv;

  @NonNull
  public final LayoutHeaderMainBinding yearlyReportInfoHeaderPdf;

  @NonNull
  public final TextView yearlyReportInfoTvPdf;

  private FragmentYearlyReportInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHeaderMainBinding yearlyReportInfoHeaderCsv,
      @NonNull LayoutHeaderMainBinding yearlyReportInfoHeaderPdf,
      @NonNull TextView yearlyReportInfoTvPdf) {
    this.rootView = rootView;
    this.yearlyReportInfoHeaderCsv = yearlyReportInfoHeaderCsv;
    this.yearlyReportInfoHeaderPdf = yearlyReportInfoHeaderPdf;
    this.yearlyReportInfoTvPdf = yearlyReportInfoTvPdf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYearlyReportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYearlyReportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done by hand below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_yearly_report_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYearlyReportInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Each include is wrapped as soon as it is found, so the CSV header's binding is built before
    // the PDF header's id is even checked.
    missingId: {
      id = R.id.yearlyReportInfoHeaderCsv;
      View yearlyReportInfoHeaderCsv = ViewBindings.findChildViewById(rootView, id);
      if (yearlyReportInfoHeaderCsv == null) {
        break missingId;
      }
      LayoutHeaderMainBinding binding_yearlyReportInfoHeaderCsv = LayoutHeaderMainBinding.bind(yearlyReportInfoHeaderCsv);

      id = R.id.yearlyReportInfoHeaderPdf;
      View yearlyReportInfoHeaderPdf = ViewBindings.findChildViewById(rootView, id);
      if (yearlyReportInfoHeaderPdf == null) {
        break missingId;
      }
      LayoutHeaderMainBinding binding_yearlyReportInfoHeaderPdf = LayoutHeaderMainBinding.bind(yearlyReportInfoHeaderPdf);

      id = R.id.yearlyReportInfoTvPdf;
      TextView yearlyReportInfoTvPdf = ViewBindings.findChildViewById(rootView, id);
      if (yearlyReportInfoTvPdf == null) {
        break missingId;
      }

      // The cast happens last; a root that is not a ConstraintLayout throws ClassCastException
      // here, after all lookups have succeeded.
      return new FragmentYearlyReportInfoBinding((ConstraintLayout) rootView,
          binding_yearlyReportInfoHeaderCsv, binding_yearlyReportInfoHeaderPdf,
          yearlyReportInfoTvPdf);
    }
    // id still holds whichever lookup broke out. For example, it is R.id.yearlyReportInfoHeaderPdf
    // when only the second include is absent, and getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
