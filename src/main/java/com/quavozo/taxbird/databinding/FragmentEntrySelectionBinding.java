/*
 * Binds the fragment_entry_selection layout, whose root is a SwipeRefreshLayout, to a header-host
 * ConstraintLayout, a RecyclerView and a nested header binding. The root is also exposed as
 * entrySelectionSrl. inflate builds the tree and passes its root to bind. bind looks up the
 * children by id in order and throws at the first one missing. Otherwise the private constructor
 * stores them, so no field is null.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentEntrySelectionBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout entrySelectionClHeaderHost;

  @NonNull
  public final RecyclerView entrySelectionRvEntries;

  /**
   * The same object as rootView, because bind takes it from the cast root rather than by id.
   */
  @NonNull
  public final SwipeRefreshLayout entrySelectionSrl;

  /**
   * Built by passing the view with id mainHeader to LayoutHeaderMainBinding.bind.
   */
  @NonNull
  public final LayoutHeaderMainBinding mainHeader;

  private FragmentEntrySelectionBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout entrySelectionClHeaderHost,
      @NonNull RecyclerView entrySelectionRvEntries,
      @NonNull SwipeRefreshLayout entrySelectionSrl, @NonNull LayoutHeaderMainBinding mainHeader) {
    this.rootView = rootView;
    this.entrySelectionClHeaderHost = entrySelectionClHeaderHost;
    this.entrySelectionRvEntries = entrySelectionRvEntries;
    this.entrySelectionSrl = entrySelectionSrl;
    this.mainHeader = mainHeader;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntrySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntrySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout, so bind gets its root. attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_entry_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntrySelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, and a null result breaks to the throw. Example: if
    // entrySelectionRvEntries is missing, id is R.id.entrySelectionRvEntries and the root cast and
    // header lookup never run.
    missingId: {
      id = R.id.entrySelectionClHeaderHost;
      ConstraintLayout entrySelectionClHeaderHost = ViewBindings.findChildViewById(rootView, id);
      if (entrySelectionClHeaderHost == null) {
        break missingId;
      }

      id = R.id.entrySelectionRvEntries;
      RecyclerView entrySelectionRvEntries = ViewBindings.findChildViewById(rootView, id);
      if (entrySelectionRvEntries == null) {
        break missingId;
      }

      // No id is involved: a root of another type throws ClassCastException here, not the
      // missing-view exception.
      SwipeRefreshLayout entrySelectionSrl = (SwipeRefreshLayout) rootView;

      id = R.id.mainHeader;
      View mainHeader = ViewBindings.findChildViewById(rootView, id);
      if (mainHeader == null) {
        break missingId;
      }
      LayoutHeaderMainBinding binding_mainHeader = LayoutHeaderMainBinding.bind(mainHeader);

      // rootView and entrySelectionSrl receive the same cast root.
      return new FragmentEntrySelectionBinding((SwipeRefreshLayout) rootView,
          entrySelectionClHeaderHost, entrySelectionRvEntries, entrySelectionSrl,
          binding_mainHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
