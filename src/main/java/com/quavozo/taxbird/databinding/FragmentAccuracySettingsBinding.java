/*
 * Binds the accuracy settings layout to typed fields. inflate turns the layout resource into a
 * view tree, and bind walks that tree once, finding each required child by id and failing at the
 * first one that is absent. The finished object holds direct references to a NestedScrollView
 * root, a ConstraintLayout, an ImageView, three Guideline views, a seek bar, a LinearLayoutCompat,
 * two TextViews and a nested LayoutHeaderMainBinding. Every field is final and set only in the
 * private constructor, so an instance can come only from inflate or bind, and its references never
 * change afterwards.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentAccuracySettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot(), which narrows the return type from View to
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout accuracySettingsClSliderHost;

  @NonNull
  public final ImageView accuracySettingsDefaultTick;

  @NonNull
  public final Guideline accuracySettingsGuide0p;

  @NonNull
  public final Guideline accuracySettingsGuide100p;

  @NonNull
  public final Guideline accuracySettingsGuide50p;

  /**
   * Holds a nested binding object rather than a plain view: LayoutHeaderMainBinding.bind builds it
   * from the child found under R.id.accuracySettingsMainHeader.
   */
  @NonNull
  public final LayoutHeaderMainBinding accuracySettingsMainHeader;

  @NonNull
  public final AppCompatSeekBar accuracySettingsSbPrecision;

  @NonNull
  public final LinearLayoutCompat accuracySettingsSliderTrack;

  @NonNull
  public final TextView accuracySettingsTvLessPrecise;

  @NonNull
  public final TextView accuracySettingsTvSliderTitle;

  /**
   * Private, so every instance goes through bind, which has already checked that each argument was
   * found.
   */
  private FragmentAccuracySettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout accuracySettingsClSliderHost,
      @NonNull ImageView accuracySettingsDefaultTick, @NonNull Guideline accuracySettingsGuide0p,
      @NonNull Guideline accuracySettingsGuide100p, @NonNull Guideline accuracySettingsGuide50p,
      @NonNull LayoutHeaderMainBinding accuracySettingsMainHeader,
      @NonNull AppCompatSeekBar accuracySettingsSbPrecision,
      @NonNull LinearLayoutCompat accuracySettingsSliderTrack,
      @NonNull TextView accuracySettingsTvLessPrecise,
      @NonNull TextView accuracySettingsTvSliderTitle) {
    this.rootView = rootView;
    this.accuracySettingsClSliderHost = accuracySettingsClSliderHost;
    this.accuracySettingsDefaultTick = accuracySettingsDefaultTick;
    this.accuracySettingsGuide0p = accuracySettingsGuide0p;
    this.accuracySettingsGuide100p = accuracySettingsGuide100p;
    this.accuracySettingsGuide50p = accuracySettingsGuide50p;
    this.accuracySettingsMainHeader = accuracySettingsMainHeader;
    this.accuracySettingsSbPrecision = accuracySettingsSbPrecision;
    this.accuracySettingsSliderTrack = accuracySettingsSliderTrack;
    this.accuracySettingsTvLessPrecise = accuracySettingsTvLessPrecise;
    this.accuracySettingsTvSliderTitle = accuracySettingsTvSliderTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccuracySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching turned off, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccuracySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams that match its type.
    // Attaching is left false here and done by hand below, so the view is added at most once.
    View root = inflater.inflate(R.layout.fragment_accuracy_settings, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing it throws even though the root may
    // already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAccuracySettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      // For example, if the slider host and the tick are found but R.id.accuracySettingsGuide0p is
      // not, the third check breaks while id still holds that guideline's value, and the message
      // names it.
      id = R.id.accuracySettingsClSliderHost;
      ConstraintLayout accuracySettingsClSliderHost = ViewBindings.findChildViewById(rootView, id);
      if (accuracySettingsClSliderHost == null) {
        break missingId;
      }

      id = R.id.accuracySettingsDefaultTick;
      ImageView accuracySettingsDefaultTick = ViewBindings.findChildViewById(rootView, id);
      if (accuracySettingsDefaultTick == null) {
        break missingId;
      }

      id = R.id.accuracySettingsGuide0p;
      Guideline accuracySettingsGuide0p = ViewBindings.findChildViewById(rootView, id);
      if (accuracySettingsGuide0p == null) {
        break missingId;
      }

      id = R.id.accuracySettingsGuide100p;
      Guideline accuracySettingsGuide100p = ViewBindings.findChildViewById(rootView, id);
      if (accuracySettingsGuide100p == null) {
        break missingId;
      }

      id = R.id.accuracySettingsGuide50p;
      Guideline accuracySettingsGuide50p = ViewBindings.findChildViewById(rootView, id);
      if (accuracySettingsGuide50p == null) {
        break missingId;
      }

      // Only the header's presence is checked here. LayoutHeaderMainBinding.bind resolves its
      // inner views, and the field stores the resulting binding, not the raw View.
      id = R.id.accuracySettingsMainHeader;
      View accuracySettingsMainHeader = ViewBindings.findChildViewById(rootView, id);
      if (accuracySettingsMainHeader == null) {
        break missingId;
      }
      LayoutHeaderMainBinding binding_accuracySettingsMainHeader = LayoutHeaderMainBinding.bind(accuracySettingsMainHeader);

      id = R.id.accuracySettingsSbPrecision;
      AppCompatSeekBar accuracySettingsSbPrecision = ViewBindings.findChildViewById(rootView, id);
      if (accuracySettingsSbPrecision == null) {
        break missingId;
      }

      id = R.id.accuracySettingsSliderTrack;
      LinearLayoutCompat accuracySettingsSliderTrack = ViewBindings.findChildViewById(rootView, id);
      if (accuracySettingsSliderTrack == null) {
        break missingId;
      }

      id = R.id.accuracySettingsTvLessPrecise;
      TextView accuracySettingsTvLessPrecise = ViewBindings.findChildViewById(rootView, id);
      if (accuracySettingsTvLessPrecise == null) {
        break missingId;
      }

      id = R.id.accuracySettingsTvSliderTitle;
      TextView accuracySettingsTvSliderTitle = ViewBindings.findChildViewById(rootView, id);
      if (accuracySettingsTvSliderTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast requires the layout's root to be a
      // NestedScrollView; a root of any other type fails with ClassCastException instead of the
      // missing-view error.
      return new FragmentAccuracySettingsBinding((NestedScrollView) rootView,
          accuracySettingsClSliderHost, accuracySettingsDefaultTick, accuracySettingsGuide0p,
          accuracySettingsGuide100p, accuracySettingsGuide50p, binding_accuracySettingsMainHeader,
          accuracySettingsSbPrecision, accuracySettingsSliderTrack, accuracySettingsTvLessPrecise,
          accuracySettingsTvSliderTitle);
    }
    // getResourceName gives the id's full resource name in package:type/entry form, so the message
    // identifies the view by name instead of by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers of bind and inflate never receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
