/*
 * Holds typed references into the fragment_state_info layout, whose root is a NestedScrollView.
 * The layout has two nested item bindings, a ConstraintLayout info block, a progress bar, two
 * RecyclerViews and three TextViews. inflate builds the tree and hands it to bind. bind resolves
 * nine ids in a fixed order, wrapping the two included layouts in their own bindings as it goes.
 * It either returns an instance with every field set or throws, naming the first id it could not
 * find.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentStateInfoBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so getRoot returns that type, and bind casts the passed view
   * to it.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds a binding for an included layout, not a plain view; its own children are reached through
   * it.
   */
  @NonNull
  public final ItemAlertMissingDaysBinding stateInfoAlertMissing;

  @NonNull
  public final ConstraintLayout stateInfoClInfo;

  @NonNull
  public final ProgressBar stateInfoPv;

  @NonNull
  public final RecyclerView stateInfoRvActual;

  @NonNull
  public final RecyclerView stateInfoRvPlanned;

  /**
   * Also a nested binding, created from the view found under R.id.stateInfoState.
   */
  @NonNull
  public final ItemPlannedStateBinding stateInfoState;

  @NonNull
  public final TextView stateInfoTvInfo;

  @NonNull
  public final TextView stateInfoTvShowMore;

  @NonNull
  public final TextView stateInfoTvToday;

  /**
   * Only bind calls this, after all nine lookups succeed, so every field is non-null.
   */
  private FragmentStateInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull ItemAlertMissingDaysBinding stateInfoAlertMissing,
      @NonNull ConstraintLayout stateInfoClInfo, @NonNull ProgressBar stateInfoPv,
      @NonNull RecyclerView stateInfoRvActual, @NonNull RecyclerView stateInfoRvPlanned,
      @NonNull ItemPlannedStateBinding stateInfoState, @NonNull TextView stateInfoTvInfo,
      @NonNull TextView stateInfoTvShowMore, @NonNull TextView stateInfoTvToday) {
    this.rootView = rootView;
    this.stateInfoAlertMissing = stateInfoAlertMissing;
    this.stateInfoClInfo = stateInfoClInfo;
    this.stateInfoPv = stateInfoPv;
    this.stateInfoRvActual = stateInfoRvActual;
    this.stateInfoRvPlanned = stateInfoRvPlanned;
    this.stateInfoState = stateInfoState;
    this.stateInfoTvInfo = stateInfoTvInfo;
    this.stateInfoTvShowMore = stateInfoTvShowMore;
    this.stateInfoTvToday = stateInfoTvToday;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_state_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStateInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.stateInfoAlertMissing;
      View stateInfoAlertMissing = ViewBindings.findChildViewById(rootView, id);
      if (stateInfoAlertMissing == null) {
        break missingId;
      }
      // The included alert layout is wrapped right after it is found, before the next lookup.
      // Anything ItemAlertMissingDaysBinding.bind throws therefore surfaces ahead of the later
      // checks.
      ItemAlertMissingDaysBinding binding_stateInfoAlertMissing = ItemAlertMissingDaysBinding.bind(stateInfoAlertMissing);

      id = R.id.stateInfoClInfo;
      ConstraintLayout stateInfoClInfo = ViewBindings.findChildViewById(rootView, id);
      if (stateInfoClInfo == null) {
        break missingId;
      }

      id = R.id.stateInfoPv;
      ProgressBar stateInfoPv = ViewBindings.findChildViewById(rootView, id);
      if (stateInfoPv == null) {
        break missingId;
      }

      id = R.id.stateInfoRvActual;
      RecyclerView stateInfoRvActual = ViewBindings.findChildViewById(rootView, id);
      if (stateInfoRvActual == null) {
        break missingId;
      }

      id = R.id.stateInfoRvPlanned;
      RecyclerView stateInfoRvPlanned = ViewBindings.findChildViewById(rootView, id);
      if (stateInfoRvPlanned == null) {
        break missingId;
      }

      id = R.id.stateInfoState;
      View stateInfoState = ViewBindings.findChildViewById(rootView, id);
      if (stateInfoState == null) {
        break missingId;
      }
      // Same pattern for the state item: the found View goes to ItemPlannedStateBinding.bind, and
      // the field stores the binding.
      ItemPlannedStateBinding binding_stateInfoState = ItemPlannedStateBinding.bind(stateInfoState);

      id = R.id.stateInfoTvInfo;
      TextView stateInfoTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (stateInfoTvInfo == null) {
        break missingId;
      }

      id = R.id.stateInfoTvShowMore;
      TextView stateInfoTvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (stateInfoTvShowMore == null) {
        break missingId;
      }

      id = R.id.stateInfoTvToday;
      TextView stateInfoTvToday = ViewBindings.findChildViewById(rootView, id);
      if (stateInfoTvToday == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView. A different root type throws
      // ClassCastException after all lookups passed.
      return new FragmentStateInfoBinding((NestedScrollView) rootView,
          binding_stateInfoAlertMissing, stateInfoClInfo, stateInfoPv, stateInfoRvActual,
          stateInfoRvPlanned, binding_stateInfoState, stateInfoTvInfo, stateInfoTvShowMore,
          stateInfoTvToday);
    }
    // Only reached through a break. The id that failed is turned into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
