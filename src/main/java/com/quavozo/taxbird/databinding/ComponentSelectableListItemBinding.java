/*
 * Binds the component_selectable_list_item layout, whose root is a LinearLayout, giving typed
 * fields for an image host frame, a checked image, an unchecked image and a title text. The
 * inflate overloads create the tree and call bind. bind finds the four descendants in order and
 * throws naming the first absent id, so an instance has every field set.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class ComponentSelectableListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout componentSelectableListItemFlImageHost;

  /**
   * The checked and unchecked images are separate views, and bind requires each of them; this
   * class does not set their visibility.
   */
  @NonNull
  public final AppCompatImageView componentSelectableListItemIvChecked;

  @NonNull
  public final AppCompatImageView componentSelectableListItemIvUnchecked;

  /**
   * Typed as AppCompatTextView, so a plain TextView under this id would make the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView componentSelectableListItemTvTitle;

  private ComponentSelectableListItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout componentSelectableListItemFlImageHost,
      @NonNull AppCompatImageView componentSelectableListItemIvChecked,
      @NonNull AppCompatImageView componentSelectableListItemIvUnchecked,
      @NonNull AppCompatTextView componentSelectableListItemTvTitle) {
    this.rootView = rootView;
    this.componentSelectableListItemFlImageHost = componentSelectableListItemFlImageHost;
    this.componentSelectableListItemIvChecked = componentSelectableListItemIvChecked;
    this.componentSelectableListItemIvUnchecked = componentSelectableListItemIvUnchecked;
    this.componentSelectableListItemTvTitle = componentSelectableListItemTvTitle;
  }

  /**
   * Returns LinearLayout rather than View, matching the cast that bind applies to the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSelectableListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentSelectableListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater uses it only to build LayoutParams; addView then
    // attaches the root if asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.component_selectable_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentSelectableListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When a view is absent, the break skips the constructor and goes to the throw with id set to
    // that view's id, for example R.id.componentSelectableListItemIvUnchecked when only that image
    // is absent.
    missingId: {
      id = R.id.componentSelectableListItemFlImageHost;
      FrameLayout componentSelectableListItemFlImageHost = ViewBindings.findChildViewById(rootView, id);
      if (componentSelectableListItemFlImageHost == null) {
        break missingId;
      }

      id = R.id.componentSelectableListItemIvChecked;
      AppCompatImageView componentSelectableListItemIvChecked = ViewBindings.findChildViewById(rootView, id);
      if (componentSelectableListItemIvChecked == null) {
        break missingId;
      }

      id = R.id.componentSelectableListItemIvUnchecked;
      AppCompatImageView componentSelectableListItemIvUnchecked = ViewBindings.findChildViewById(rootView, id);
      if (componentSelectableListItemIvUnchecked == null) {
        break missingId;
      }

      id = R.id.componentSelectableListItemTvTitle;
      AppCompatTextView componentSelectableListItemTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (componentSelectableListItemTvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new ComponentSelectableListItemBinding((LinearLayout) rootView,
          componentSelectableListItemFlImageHost, componentSelectableListItemIvChecked,
          componentSelectableListItemIvUnchecked, componentSelectableListItemTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
