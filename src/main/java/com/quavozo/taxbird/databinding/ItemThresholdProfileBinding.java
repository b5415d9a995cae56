/*
 * Binds the item_threshold_profile layout, a LinearLayout root with an image and two text views,
 * to typed fields. inflate builds the tree and hands it to bind. bind checks ivReverse, tvName and
 * tvThreshold in that order and throws NullPointerException naming the first absent one. The
 * tvName and tvThreshold ids are also used by ItemThresholdBinding, and each binding searches only
 * below its own root.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class ItemThresholdProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivReverse;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvThreshold;

  private ItemThresholdProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivReverse, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvThreshold) {
    this.rootView = rootView;
    this.ivReverse = ivReverse;
    this.tvName = tvName;
    this.tvThreshold = tvThreshold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThresholdProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThresholdProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_threshold_profile, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThresholdProfileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivReverse;
      // An image under this id that is not an AppCompatImageView or a subclass throws
      // ClassCastException, not the missing-view error.
      AppCompatImageView ivReverse = ViewBindings.findChildViewById(rootView, id);
      if (ivReverse == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvThreshold;
      AppCompatTextView tvThreshold = ViewBindings.findChildViewById(rootView, id);
      if (tvThreshold == null) {
        break missingId;
      }

      // Reached only when all three lookups found their view. The cast assumes the root is a
      // LinearLayout.
      return new ItemThresholdProfileBinding((LinearLayout) rootView, ivReverse, tvName,
          tvThreshold);
    }
    // Example: a layout with ivReverse and tvName but no tvThreshold ends here with id set to
    // R.id.tvThreshold, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
