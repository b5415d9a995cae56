/*
 * Binds the component_date_range_selector layout, exposing the start and end date parts as paired
 * fields: a FrameLayout, a LinearLayout and a TextView for each side, plus one ImageView. The
 * inflate overloads create the view tree and delegate to bind. bind fetches the seven descendants
 * in declaration order, starting with the end-date frame. It either returns a binding with all of
 * them set or throws naming the first id it could not find. The root is cast to ConstraintLayout.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class ComponentDateRangeSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout componentDateRangeFlEndDate;

  @NonNull
  public final FrameLayout componentDateRangeFlStartDate;

  @NonNull
  public final LinearLayout componentDateRangeLlEndDate;

  @NonNull
  public final LinearLayout componentDateRangeLlStartDate;

  @NonNull
  public final TextView componentDateRangeTvEndDate;

  @NonNull
  public final TextView componentDateRangeTvStartDate;

  /**
   * Typed as ImageView, so the view under this id must be an ImageView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView componentTvDashes;

  /**
   * Called only from bind, after bind has checked each argument for null.
   */
  private ComponentDateRangeSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout componentDateRangeFlEndDate,
      @NonNull FrameLayout componentDateRangeFlStartDate,
      @NonNull LinearLayout componentDateRangeLlEndDate,
      @NonNull LinearLayout componentDateRangeLlStartDate,
      @NonNull TextView componentDateRangeTvEndDate, @NonNull TextView componentDateRangeTvStartDate,
      @NonNull ImageView componentTvDashes) {
    this.rootView = rootView;
    this.componentDateRangeFlEndDate = componentDateRangeFlEndDate;
    this.componentDateRangeFlStartDate = componentDateRangeFlStartDate;
    this.componentDateRangeLlEndDate = componentDateRangeLlEndDate;
    this.componentDateRangeLlStartDate = componentDateRangeLlStartDate;
    this.componentDateRangeTvEndDate = componentDateRangeTvEndDate;
    this.componentDateRangeTvStartDate = componentDateRangeTvStartDate;
    this.componentTvDashes = componentTvDashes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentDateRangeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout_* attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentDateRangeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView below attaches only when asked, and that
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.component_date_range_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentDateRangeSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id before searching, so the code after the block can report it. If
    // componentDateRangeLlStartDate is absent, the first three lookups succeed, the fourth breaks
    // out, and the last three are never tried.
    missingId: {
      id = R.id.componentDateRangeFlEndDate;
      FrameLayout componentDateRangeFlEndDate = ViewBindings.findChildViewById(rootView, id);
      if (componentDateRangeFlEndDate == null) {
        break missingId;
      }

      id = R.id.componentDateRangeFlStartDate;
      FrameLayout componentDateRangeFlStartDate = ViewBindings.findChildViewById(rootView, id);
      if (componentDateRangeFlStartDate == null) {
        break missingId;
      }

      id = R.id.componentDateRangeLlEndDate;
      LinearLayout componentDateRangeLlEndDate = ViewBindings.findChildViewById(rootView, id);
      if (componentDateRangeLlEndDate == null) {
        break missingId;
      }

      id = R.id.componentDateRangeLlStartDate;
      LinearLayout componentDateRangeLlStartDate = ViewBindings.findChildViewById(rootView, id);
      if (componentDateRangeLlStartDate == null) {
        break missingId;
      }

      id = R.id.componentDateRangeTvEndDate;
      TextView componentDateRangeTvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (componentDateRangeTvEndDate == null) {
        break missingId;
      }

      id = R.id.componentDateRangeTvStartDate;
      TextView componentDateRangeTvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (componentDateRangeTvStartDate == null) {
        break missingId;
      }

      id = R.id.componentTvDashes;
      ImageView componentTvDashes = ViewBindings.findChildViewById(rootView, id);
      if (componentTvDashes == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the root cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new ComponentDateRangeSelectorBinding((ConstraintLayout) rootView,
          componentDateRangeFlEndDate, componentDateRangeFlStartDate,
          componentDateRangeLlEndDate, componentDateRangeLlStartDate,
          componentDateRangeTvEndDate, componentDateRangeTvStartDate, componentTvDashes);
    }
    // getResourceName gives the fully qualified package:type/entry name for the failing id, which
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
