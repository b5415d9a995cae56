/*
 * Binds the fragment_decline_permission layout, whose root is a ScrollView, to typed fields for
 * one ConstraintLayout, two ImageViews and four TextViews. inflate builds the tree and passes its
 * root to bind, and bind can also be used on a root that already exists. bind checks the seven
 * children by id in field order and throws at the first one missing, naming its resource.
 * Otherwise it builds the instance through the private constructor, so a returned binding never
 * holds a null view.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentDeclinePermissionBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ScrollView; getRoot returns exactly this object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout declineMainCl;

  @NonNull
  public final ImageView declineMainIv;

  @NonNull
  public final ImageView declineMainIvBack;

  @NonNull
  public final TextView declineMainTvCancel;

  @NonNull
  public final TextView declineMainTvDisable;

  @NonNull
  public final TextView declineMainTvHint;

  @NonNull
  public final TextView declineMainTvTitle;

  /**
   * bind is the only caller and passes only views that were found.
   */
  private FragmentDeclinePermissionBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout declineMainCl, @NonNull ImageView declineMainIv,
      @NonNull ImageView declineMainIvBack, @NonNull TextView declineMainTvCancel,
      @NonNull TextView declineMainTvDisable, @NonNull TextView declineMainTvHint,
      @NonNull TextView declineMainTvTitle) {
    this.rootView = rootView;
    this.declineMainCl = declineMainCl;
    this.declineMainIv = declineMainIv;
    this.declineMainIvBack = declineMainIvBack;
    this.declineMainTvCancel = declineMainTvCancel;
    this.declineMainTvDisable = declineMainTvDisable;
    this.declineMainTvHint = declineMainTvHint;
    this.declineMainTvTitle = declineMainTvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeclinePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false leaves the root unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeclinePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and addView runs separately, so bind always receives the
    // layout's own root. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_decline_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeclinePermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, and a null result breaks to the throw below with that id still
    // in place. Example: if declineMainCl and declineMainIv exist but declineMainIvBack does not,
    // the four TextView lookups never run and the exception names declineMainIvBack.
    missingId: {
      id = R.id.declineMainCl;
      ConstraintLayout declineMainCl = ViewBindings.findChildViewById(rootView, id);
      if (declineMainCl == null) {
        break missingId;
      }

      id = R.id.declineMainIv;
      ImageView declineMainIv = ViewBindings.findChildViewById(rootView, id);
      if (declineMainIv == null) {
        break missingId;
      }

      id = R.id.declineMainIvBack;
      ImageView declineMainIvBack = ViewBindings.findChildViewById(rootView, id);
      if (declineMainIvBack == null) {
        break missingId;
      }

      id = R.id.declineMainTvCancel;
      TextView declineMainTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (declineMainTvCancel == null) {
        break missingId;
      }

      id = R.id.declineMainTvDisable;
      TextView declineMainTvDisable = ViewBindings.findChildViewById(rootView, id);
      if (declineMainTvDisable == null) {
        break missingId;
      }

      id = R.id.declineMainTvHint;
      TextView declineMainTvHint = ViewBindings.findChildViewById(rootView, id);
      if (declineMainTvHint == null) {
        break missingId;
      }

      id = R.id.declineMainTvTitle;
      TextView declineMainTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (declineMainTvTitle == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException when bind is given a root of another type.
      return new FragmentDeclinePermissionBinding((ScrollView) rootView, declineMainCl,
          declineMainIv, declineMainIvBack, declineMainTvCancel, declineMainTvDisable,
          declineMainTvHint, declineMainTvTitle);
    }
    // Turns the int id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
