/*
 * Gives typed access to the fragment_logs_list layout, whose root is a SwipeRefreshLayout. The
 * inflate overloads produce the view tree and pass its root to bind, which finds three children by
 * id and also uses the root itself as logsSrl. A missing child ends binding with a
 * NullPointerException that names the id.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentLogsListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView logsListRv;

  @NonNull
  public final SwipeRefreshLayout logsSrl;

  @NonNull
  public final TextView logsTvEmpty;

  @NonNull
  public final ProgressBar mainHeaderPv;

  private FragmentLogsListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView logsListRv, @NonNull SwipeRefreshLayout logsSrl,
      @NonNull TextView logsTvEmpty, @NonNull ProgressBar mainHeaderPv) {
    this.rootView = rootView;
    this.logsListRv = logsListRv;
    this.logsSrl = logsSrl;
    this.logsTvEmpty = logsTvEmpty;
    this.mainHeaderPv = mainHeaderPv;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the SwipeRefreshLayout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_logs_list, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogsListBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.logsListRv;
      RecyclerView logsListRv = ViewBindings.findChildViewById(rootView, id);
      if (logsListRv == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a SwipeRefreshLayout fails with
      // ClassCastException only after logsListRv is found; if logsListRv is missing, the
      // missing-view error comes first.
      SwipeRefreshLayout logsSrl = (SwipeRefreshLayout) rootView;

      id = R.id.logsTvEmpty;
      TextView logsTvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (logsTvEmpty == null) {
        break missingId;
      }

      id = R.id.mainHeaderPv;
      ProgressBar mainHeaderPv = ViewBindings.findChildViewById(rootView, id);
      if (mainHeaderPv == null) {
        break missingId;
      }

      return new FragmentLogsListBinding((SwipeRefreshLayout) rootView, logsListRv, logsSrl,
          logsTvEmpty, mainHeaderPv);
    }
    // Names the first absent id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
