/*
 * Gives typed access to four child views of the item_notification_alerts layout under a
 * ConstraintLayout root. A caller gets a binding either from inflate, which inflates the layout,
 * optionally attaches it to parent and then calls bind, or from bind directly on an existing root.
 * bind fills all four fields or throws, so no field is ever null.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class ItemNotificationAlertsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemAlertsIvArrow;

  @NonNull
  public final TextView itemAlertsTvDate;

  @NonNull
  public final TextView itemAlertsTvSubject;

  @NonNull
  public final View itemAlertsVNotRead;

  private ItemNotificationAlertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemAlertsIvArrow, @NonNull TextView itemAlertsTvDate,
      @NonNull TextView itemAlertsTvSubject, @NonNull View itemAlertsVNotRead) {
    this.rootView = rootView;
    this.itemAlertsIvArrow = itemAlertsIvArrow;
    this.itemAlertsTvDate = itemAlertsTvDate;
    this.itemAlertsTvSubject = itemAlertsTvSubject;
    this.itemAlertsVNotRead = itemAlertsVNotRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification_alerts, parent, false);
    if (attachToParent) {
      // Attaching is a separate step after inflating with attachToRoot false, because with true
      // the inflater would return parent rather than the item root that bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationAlertsBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the success path; each break skips the return below and falls through to the
    // error with id set to the view just looked up.
    missingId: {
      id = R.id.itemAlertsIvArrow;
      ImageView itemAlertsIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertsIvArrow == null) {
        break missingId;
      }

      id = R.id.itemAlertsTvDate;
      TextView itemAlertsTvDate = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertsTvDate == null) {
        break missingId;
      }

      id = R.id.itemAlertsTvSubject;
      TextView itemAlertsTvSubject = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertsTvSubject == null) {
        break missingId;
      }

      id = R.id.itemAlertsVNotRead;
      // itemAlertsVNotRead is typed as plain View, so any view class under this ID is accepted.
      View itemAlertsVNotRead = ViewBindings.findChildViewById(rootView, id);
      if (itemAlertsVNotRead == null) {
        break missingId;
      }

      return new ItemNotificationAlertsBinding((ConstraintLayout) rootView, itemAlertsIvArrow,
          itemAlertsTvDate, itemAlertsTvSubject, itemAlertsVNotRead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, raised at bind
    // time rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
