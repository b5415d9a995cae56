/*
 * Binds the fragment_edit_threshold layout, whose root is a FrameLayout, to a LinearLayout, a
 * Switch, an AppCompatTextView and a nested header binding. inflate builds the tree and passes its
 * root to bind. bind looks up the four ids in order and throws at the first one missing. The
 * header view is wrapped by LayoutHeaderMainBinding.bind before the private constructor stores the
 * fields.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentEditThresholdBinding implements ViewBinding {
  /**
   * Root as passed to bind, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llDays;

  /**
   * A nested binding built from the view found under R.id.mainHeader, not the raw view.
   */
  @NonNull
  public final LayoutHeaderMainBinding mainHeader;

  @NonNull
  public final Switch swIsReverse;

  @NonNull
  public final AppCompatTextView tvDays;

  private FragmentEditThresholdBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llDays,
      @NonNull LayoutHeaderMainBinding mainHeader, @NonNull Switch swIsReverse,
      @NonNull AppCompatTextView tvDays) {
    this.rootView = rootView;
    this.llDays = llDays;
    this.mainHeader = mainHeader;
    this.swIsReverse = swIsReverse;
    this.tvDays = tvDays;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditThresholdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditThresholdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind sees the layout root. Attaching by hand needs a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_threshold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditThresholdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks here with id set to that view. Example: if llDays and the header are
    // found but swIsReverse is not, tvDays is never looked up and the message names swIsReverse.
    missingId: {
      id = R.id.llDays;
      LinearLayout llDays = ViewBindings.findChildViewById(rootView, id);
      if (llDays == null) {
        break missingId;
      }

      id = R.id.mainHeader;
      View mainHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }
      // The header is wrapped before swIsReverse and tvDays are searched for, so
      // LayoutHeaderMainBinding.bind runs even when a later lookup then fails.
      LayoutHeaderMainBinding binding_mainHeader = LayoutHeaderMainBinding.bind(mainHeader);

      id = R.id.swIsReverse;
      Switch swIsReverse = ViewBindings.findChildViewById(rootView, id);
      if (swIsReverse == null) {
        break missingId;
      }

      id = R.id.tvDays;
      AppCompatTextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all lookups.
      return new FragmentEditThresholdBinding((FrameLayout) rootView, llDays, binding_mainHeader,
          swIsReverse, tvDays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
