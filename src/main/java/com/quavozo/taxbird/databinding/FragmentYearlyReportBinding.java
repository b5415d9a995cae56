/*
 * Gives typed access to the views of the inflated yearly-report fragment layout. Both inflate
 * overloads build the view tree and pass it to bind. bind finds every required child, wraps the
 * included header in its own binding and only then calls the private constructor. If a required
 * view is absent, bind throws instead of returning a partly filled object, so once an instance
 * exists every final field is set and non-null.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quavozo.taxbird.R;

public final class FragmentYearlyReportBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain view reference, unlike yearlyReportMainHeader, which holds a nested binding rather
   * than a view.
   */
  @NonNull
  public final ConstraintLayout mainHeader;

  @NonNull
  public final Button yearlyReportBtn;

  @NonNull
  public final ImageButton yearlyReportBtnInfoButton;

  @NonNull
  public final TextInputEditText yearlyReportEtEmail;

  @NonNull
  public final RadioGroup yearlyReportFormatRg;

  @NonNull
  public final ImageView yearlyReportIvCancel;

  /**
   * Binding for an included header layout. bind finds the include's root by id and hands it to
   * LayoutHeaderMainBinding.bind, so the header's inner views are reached through this object and
   * are not fields of this class.
   */
  @NonNull
  public final LayoutHeaderMainBinding yearlyReportMainHeader;

  @NonNull
  public final NestedScrollView yearlyReportNsv;

  @NonNull
  public final RadioButton yearlyReportRbCsv;

  @NonNull
  public final RadioButton yearlyReportRbPdf;

  @NonNull
  public final RadioGroup yearlyReportRg;

  @NonNull
  public final TextInputLayout yearlyReportTilEmail;

  @NonNull
  public final TextView yearlyReportTvConfirmEmail;

  @NonNull
  public final TextView yearlyReportTvSelectFormat;

  @NonNull
  public final TextView yearlyReportTvSelectYear;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check; the
   * arguments are stored in the order bind supplies them.
   */
  private FragmentYearlyReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainHeader, @NonNull Button yearlyReportBtn,
      @NonNull ImageButton yearlyReportBtnInfoButton,
      @NonNull TextInputEditText yearlyReportEtEmail, @NonNull RadioGroup yearlyReportFormatRg,
      @NonNull ImageView yearlyReportIvCancel,
      @NonNull LayoutHeaderMainBinding yearlyReportMainHeader,
      @NonNull NestedScrollView yearlyReportNsv, @NonNull RadioButton yearlyReportRbCsv,
      @NonNull RadioButton yearlyReportRbPdf, @NonNull RadioGroup yearlyReportRg,
      @NonNull TextInputLayout yearlyReportTilEmail, @NonNull TextView yearlyReportTvConfirmEmail,
      @NonNull TextView yearlyReportTvSelectFormat, @NonNull TextView yearlyReportTvSelectYear) {
    this.rootView = rootView;
    this.mainHeader = mainHeader;
    this.yearlyReportBtn = yearlyReportBtn;
    this.yearlyReportBtnInfoButton = yearlyReportBtnInfoButton;
    this.yearlyReportEtEmail = yearlyReportEtEmail;
    this.yearlyReportFormatRg = yearlyReportFormatRg;
    this.yearlyReportIvCancel = yearlyReportIvCancel;
    this.yearlyReportMainHeader = yearlyReportMainHeader;
    this.yearlyReportNsv = yearlyReportNsv;
    this.yearlyReportRbCsv = yearlyReportRbCsv;
    this.yearlyReportRbPdf = yearlyReportRbPdf;
    this.yearlyReportRg = yearlyReportRg;
    this.yearlyReportTilEmail = yearlyReportTilEmail;
    this.yearlyReportTvConfirmEmail = yearlyReportTvConfirmEmail;
    this.yearlyReportTvSelectFormat = yearlyReportTvSelectFormat;
    this.yearlyReportTvSelectYear = yearlyReportTvSelectYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent. LayoutInflater then has no container to build layout params from, so
   * the root's layout_ attributes take no effect until the view is added somewhere.
   */
  @NonNull
  public static FragmentYearlyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYearlyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it; attachToRoot is
    // false here and any attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_yearly_report, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The view is added before bind runs, so bind sees the same tree either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYearlyReportBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // A break jumps past the return to the error code below, with id still holding the id that
    // failed. Example: if yearlyReportEtEmail is absent, the first three lookups succeed, id is
    // left at R.id.yearlyReportEtEmail, and the exception names that entry.
    missingId: {
      // The lookups run in this fixed order, so when several views are missing only the earliest
      // one in the sequence is reported.
      id = R.id.mainHeader;
      ConstraintLayout mainHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }

      id = R.id.yearlyReportBtn;
      Button yearlyReportBtn = ViewBindings.findChildViewById(rootView, id);
      if (yearlyReportBtn == null) {
        break missingId;
      }

      id = R.id.yearlyReportBtnInfoButton;
      ImageButton yearlyReportBtnInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (yearlyReportBtnInfoButton == null) {
        break missingId;
      }

      id = R.id.yearlyReportEtEmail;
      TextInputEditText yearlyReportEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (yearlyReportEtEmail == null) {
        break missingId;
      }

      id = R.id.yearlyReportFormatRg;
      RadioGroup yearlyReportFormatRg = ViewBindings.findChildViewById(rootView, id);
      if (yearlyReportFormatRg == null) {
        break missingId;
      }

      id = R.id.yearlyReportIvCancel;
      ImageView yearlyReportIvCancel = ViewBindings.findChildViewById(rootView, id);
      if (yearlyReportIvCancel == null) {
        break missingId;
      }

      id = R.id.yearlyReportMainHeader;
      // The include's root is fetched as a plain View; typed access to its contents comes from the
      // nested binding built from it on the next line.
      View yearlyReportMainHeader = ViewBindings.findChildViewById(rootView, id);
      if (yearlyReportMainHeader == null) {
        break missingId;
      }
      LayoutHeaderMainBinding binding_yearlyReportMainHeader = LayoutHeaderMainBinding.bind(yearlyReportMainHeader);

      id = R.id.yearlyReportNsv;
      NestedScrollView yearlyReportNsv = ViewBindings.findChildViewById(rootView, id);
      if (yearlyReportNsv == null) {
        break missingId;
      }

      id = R.id.yearlyReportRbCsv;
      RadioButton yearlyReportRbCsv = ViewBindings.findChildViewById(rootView, id);
      if (yearlyReportRbCsv == null) {
        break missingId;
      }

      id = R.id.yearlyReportRbPdf;
      RadioButton yearlyReportRbPdf = ViewBindings.findChildViewById(rootView, id);
      if (yearlyReportRbPdf == null) {
        break missingId;
      }

      id = R.id.yearlyReportRg;
      RadioGroup yearlyReportRg = ViewBindings.findChildViewById(rootView, id);
      if (yearlyReportRg == null) {
        break missingId;
      }

      id = R.id.yearlyReportTilEmail;
      TextInputLayout yearlyReportTilEmail = ViewBindings.findChildViewById(rootView, id);
      if (yearlyReportTilEmail == null) {
        break missingId;
      }

      id = R.id.yearlyReportTvConfirmEmail;
      TextView yearlyReportTvConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (yearlyReportTvConfirmEmail == null) {
        break missingId;
      }

      id = R.id.yearlyReportTvSelectFormat;
      TextView yearlyReportTvSelectFormat = ViewBindings.findChildViewById(rootView, id);
      if (yearlyReportTvSelectFormat == null) {
        break missingId;
      }

      id = R.id.yearlyReportTvSelectYear;
      TextView yearlyReportTvSelectYear = ViewBindings.findChildViewById(rootView, id);
      if (yearlyReportTvSelectYear == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast to ConstraintLayout comes last
      // and throws ClassCastException if the root is of another class.
      return new FragmentYearlyReportBinding((ConstraintLayout) rootView, mainHeader,
          yearlyReportBtn, yearlyReportBtnInfoButton, yearlyReportEtEmail, yearlyReportFormatRg,
          yearlyReportIvCancel, binding_yearlyReportMainHeader, yearlyReportNsv,
          yearlyReportRbCsv, yearlyReportRbPdf, yearlyReportRg, yearlyReportTilEmail,
          yearlyReportTvConfirmEmail, yearlyReportTvSelectFormat, yearlyReportTvSelectYear);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
