/*
 * Binds the item_my_residence layout, a ConstraintLayout holding two images and a name text, to
 * typed final fields. The inflate overloads inflate without attaching, optionally add the root to
 * parent, and delegate to bind. bind can also be called on its own with a view that was inflated
 * elsewhere.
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

public final class ItemMyResidenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemMyResidenceIvTrash;

  @NonNull
  public final TextView itemMyResidenceTvName;

  @NonNull
  public final ImageView ivResidence;

  private ItemMyResidenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemMyResidenceIvTrash, @NonNull TextView itemMyResidenceTvName,
      @NonNull ImageView ivResidence) {
    this.rootView = rootView;
    this.itemMyResidenceIvTrash = itemMyResidenceIvTrash;
    this.itemMyResidenceTvName = itemMyResidenceTvName;
    this.ivResidence = ivResidence;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyResidenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyResidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_residence, parent, false);
    if (attachToParent) {
      // Adding here rather than inside inflate keeps one path for both cases, so bind always
      // receives the bare root view; a true flag with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyResidenceBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order; if ivResidence is the only one missing, id is
    // R.id.ivResidence when the block is left and the message names that ID.
    missingId: {
      id = R.id.itemMyResidenceIvTrash;
      ImageView itemMyResidenceIvTrash = ViewBindings.findChildViewById(rootView, id);
      if (itemMyResidenceIvTrash == null) {
        break missingId;
      }

      id = R.id.itemMyResidenceTvName;
      TextView itemMyResidenceTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemMyResidenceTvName == null) {
        break missingId;
      }

      id = R.id.ivResidence;
      ImageView ivResidence = ViewBindings.findChildViewById(rootView, id);
      if (ivResidence == null) {
        break missingId;
      }

      return new ItemMyResidenceBinding((ConstraintLayout) rootView, itemMyResidenceIvTrash,
          itemMyResidenceTvName, ivResidence);
    }
    // Runs only after a break, so id always names a view that was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
