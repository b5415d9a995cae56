/*
 * Binds the alerts list layout, whose SwipeRefreshLayout root wraps two Buttons, a
 * ConstraintLayout, a RecyclerView, a TextView, a FrameLayout, and an included header exposed as a
 * LayoutHeaderMainBinding. inflate builds the tree and passes it to bind, which resolves the
 * children one by one and throws naming the first absent id. alertsSrl is the root itself, so
 * alertsSrl and getRoot() return one object.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentAlertsListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Button alertsBtnDeleteAll;

  @NonNull
  public final Button alertsBtnMarkAll;

  @NonNull
  public final ConstraintLayout alertsClButtonContainer;

  @NonNull
  public final RecyclerView alertsListRv;

  /**
   * Nested binding that wraps the child found under alertsMainHeader. mainHeader, by contrast, is
   * a separate FrameLayout looked up under its own id.
   */
  @NonNull
  public final LayoutHeaderMainBinding alertsMainHeader;

  @NonNull
  public final SwipeRefreshLayout alertsSrl;

  @NonNull
  public final TextView alertsTvEmpty;

  @NonNull
  public final FrameLayout mainHeader;

  /**
   * Private, and reached only from bind once all seven lookups have succeeded.
   */
  private FragmentAlertsListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button alertsBtnDeleteAll, @NonNull Button alertsBtnMarkAll,
      @NonNull ConstraintLayout alertsClButtonContainer, @NonNull RecyclerView alertsListRv,
      @NonNull LayoutHeaderMainBinding alertsMainHeader, @NonNull SwipeRefreshLayout alertsSrl,
      @NonNull TextView alertsTvEmpty, @NonNull FrameLayout mainHeader) {
    this.rootView = rootView;
    this.alertsBtnDeleteAll = alertsBtnDeleteAll;
    this.alertsBtnMarkAll = alertsBtnMarkAll;
    this.alertsClButtonContainer = alertsClButtonContainer;
    this.alertsListRv = alertsListRv;
    this.alertsMainHeader = alertsMainHeader;
    this.alertsSrl = alertsSrl;
    this.alertsTvEmpty = alertsTvEmpty;
    this.mainHeader = mainHeader;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching off, leaving it to the caller to place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching LayoutParams, while the explicit addView
    // below does the attaching so the view is never added twice.
    View root = inflater.inflate(R.layout.fragment_alerts_list, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertsListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // Checks run in this order, so if both buttons are missing the error names
      // alertsBtnDeleteAll.
      id = R.id.alertsBtnDeleteAll;
      Button alertsBtnDeleteAll = ViewBindings.findChildViewById(rootView, id);
      if (alertsBtnDeleteAll == null) {
        break missingId;
      }

      id = R.id.alertsBtnMarkAll;
      Button alertsBtnMarkAll = ViewBindings.findChildViewById(rootView, id);
      if (alertsBtnMarkAll == null) {
        break missingId;
      }

      id = R.id.alertsClButtonContainer;
      ConstraintLayout alertsClButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertsClButtonContainer == null) {
        break missingId;
      }

      id = R.id.alertsListRv;
      RecyclerView alertsListRv = ViewBindings.findChildViewById(rootView, id);
      if (alertsListRv == null) {
        break missingId;
      }

      id = R.id.alertsMainHeader;
      View alertsMainHeader = ViewBindings.findChildViewById(rootView, id);
      if (alertsMainHeader == null) {
        break missingId;
      }
      // The header view's presence is checked first; the stored field is the
      // LayoutHeaderMainBinding built from it, not the raw View.
      LayoutHeaderMainBinding binding_alertsMainHeader = LayoutHeaderMainBinding.bind(alertsMainHeader);

      // Assigned from the root with no lookup and without changing id, so it adds no missing-view
      // case. The cast needs a SwipeRefreshLayout root.
      SwipeRefreshLayout alertsSrl = (SwipeRefreshLayout) rootView;

      id = R.id.alertsTvEmpty;
      TextView alertsTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (alertsTvEmpty == null) {
        break missingId;
      }

      id = R.id.mainHeader;
      FrameLayout mainHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new FragmentAlertsListBinding((SwipeRefreshLayout) rootView, alertsBtnDeleteAll,
          alertsBtnMarkAll, alertsClButtonContainer, alertsListRv, binding_alertsMainHeader,
          alertsSrl, alertsTvEmpty, mainHeader);
    }
    // Reached by a break, with id naming the failed lookup. getResourceName turns that id into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
