/*
 * Gives typed access to the three TextViews of the item_place_autocomplete layout, held under a
 * FrameLayout root. inflate builds the view tree and optionally attaches it to parent before
 * delegating to bind. bind resolves alternativeText, subtitle and title by ID in that order and
 * throws if any is absent.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class ItemPlaceAutocompleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alternativeText;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ItemPlaceAutocompleteBinding(@NonNull FrameLayout rootView,
      @NonNull TextView alternativeText, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.alternativeText = alternativeText;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaceAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaceAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_place_autocomplete, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaceAutocompleteBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break means a lookup failed; a layout without subtitle, for example,
    // stops at the second lookup, so title is never searched and the error names subtitle.
    missingId: {
      id = R.id.alternativeText;
      TextView alternativeText = ViewBindings.findChildViewById(rootView, id);
      if (alternativeText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ItemPlaceAutocompleteBinding((FrameLayout) rootView, alternativeText, subtitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
