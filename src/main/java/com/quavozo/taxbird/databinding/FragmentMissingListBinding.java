/*
 * Gives typed access to the views of the fragment_missing_list layout, whose root is a
 * SwipeRefreshLayout. The inflate overloads lead into bind, which finds each child by ID and
 * throws a NullPointerException naming the first one missing. Two fields differ from a plain
 * lookup: the included header is stored as its own LayoutHeaderMainBinding, and the swipe-refresh
 * field is the root view itself rather than a found child.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentMissingListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout mainHeader;

  /**
   * Nested binding built in bind from the view found under the missingListMainHeader ID.
   */
  @NonNull
  public final LayoutHeaderMainBinding missingListMainHeader;

  @NonNull
  public final RecyclerView missingListRv;

  /**
   * Same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final SwipeRefreshLayout missingListSrl;

  @NonNull
  public final TextView missingListTvEmpty;

  @NonNull
  public final TextView missingListTvYear;

  private FragmentMissingListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout mainHeader,
      @NonNull LayoutHeaderMainBinding missingListMainHeader,
      @NonNull RecyclerView missingListRv, @NonNull SwipeRefreshLayout missingListSrl,
      @NonNull TextView missingListTvEmpty, @NonNull TextView missingListTvYear) {
    this.rootView = rootView;
    this.mainHeader = mainHeader;
    this.missingListMainHeader = missingListMainHeader;
    this.missingListRv = missingListRv;
    this.missingListSrl = missingListSrl;
    this.missingListTvEmpty = missingListTvEmpty;
    this.missingListTvYear = missingListTvYear;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root rather than the parent; attaching is done
    // below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_missing_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissingListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the shared "missing view" error on the first absent child.
    int id;
    missingId: {
      id = R.id.mainHeader;
      LinearLayout mainHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }

      id = R.id.missingListMainHeader;
      // Looked up as a plain View, because its binding, not the view, is what gets stored.
      View missingListMainHeader = ViewBindings.findChildViewById(rootView, id);
      if (missingListMainHeader == null) {
        break missingId;
      }
      // The raw header view is handed to LayoutHeaderMainBinding.bind, and only the returned
      // binding reaches the constructor.
      LayoutHeaderMainBinding binding_missingListMainHeader = LayoutHeaderMainBinding.bind(missingListMainHeader);

      id = R.id.missingListRv;
      RecyclerView missingListRv = ViewBindings.findChildViewById(rootView, id);
      if (missingListRv == null) {
        break missingId;
      }

      // No lookup is needed because this view is the layout root, so rootView is cast directly and
      // id keeps its previous value; a root that is not a SwipeRefreshLayout throws
      // ClassCastException here.
      SwipeRefreshLayout missingListSrl = (SwipeRefreshLayout) rootView;

      id = R.id.missingListTvEmpty;
      TextView missingListTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (missingListTvEmpty == null) {
        break missingId;
      }

      id = R.id.missingListTvYear;
      TextView missingListTvYear = ViewBindings.findChildViewById(rootView, id);
      if (missingListTvYear == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; rootView and missingListSrl are passed as
      // the same view.
      return new FragmentMissingListBinding((SwipeRefreshLayout) rootView, mainHeader,
          binding_missingListMainHeader, missingListRv, missingListSrl, missingListTvEmpty,
          missingListTvYear);
    }
    // id holds the ID of the lookup that failed, for example missingListTvYear when only the year
    // label is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
