/*
 * Binds the two radio buttons of the layout_missing_day_dialog layout, whose root is a
 * LinearLayout. inflate inflates the layout, optionally adds it to a parent, then calls bind. bind
 * looks up rgEntire and then rgPart and throws a NullPointerException naming the first one not
 * found.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class LayoutMissingDayDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rgEntire;

  @NonNull
  public final RadioButton rgPart;

  private LayoutMissingDayDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rgEntire, @NonNull RadioButton rgPart) {
    this.rootView = rootView;
    this.rgEntire = rgEntire;
    this.rgPart = rgPart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMissingDayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMissingDayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params here; the view is added to it below,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_missing_day_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMissingDayDialogBinding bind(@NonNull View rootView) {
    // id holds the view currently being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block collects both buttons; any break leaves id on the missing button for the
    // error below.
    missingId: {
      id = R.id.rgEntire;
      RadioButton rgEntire = ViewBindings.findChildViewById(rootView, id);
      if (rgEntire == null) {
        break missingId;
      }

      id = R.id.rgPart;
      RadioButton rgPart = ViewBindings.findChildViewById(rootView, id);
      if (rgPart == null) {
        break missingId;
      }

      // Only the root is cast; a root other than a LinearLayout throws ClassCastException instead
      // of the missing-view error.
      return new LayoutMissingDayDialogBinding((LinearLayout) rootView, rgEntire, rgPart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
