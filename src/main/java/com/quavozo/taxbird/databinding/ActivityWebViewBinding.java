/*
 * Gives typed access to the back image, its container, the web view and the root of the
 * activity_web_view layout. Inflation hands the root to bind, which looks up three descendants by
 * id. bind stops at the first one that is absent and throws with its resource name; otherwise it
 * builds the binding.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout webviewActClBack;

  @NonNull
  public final WebView webviewActWv;

  /**
   * Refers to the same object as rootView, because bind sets both from the root.
   */
  @NonNull
  public final ConstraintLayout webviewContainer;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout webviewActClBack, @NonNull WebView webviewActWv,
      @NonNull ConstraintLayout webviewContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.webviewActClBack = webviewActClBack;
    this.webviewActWv = webviewActWv;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; an attachToParent of true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.webviewActClBack;
      ConstraintLayout webviewActClBack = ViewBindings.findChildViewById(rootView, id);
      if (webviewActClBack == null) {
        break missingId;
      }

      id = R.id.webviewActWv;
      WebView webviewActWv = ViewBindings.findChildViewById(rootView, id);
      if (webviewActWv == null) {
        break missingId;
      }

      // The container is the root view itself, so it is taken by cast rather than looked up;
      // findChildViewById searches only below the root and would not match it.
      ConstraintLayout webviewContainer = (ConstraintLayout) rootView;

      return new ActivityWebViewBinding((ConstraintLayout) rootView, ivBack, webviewActClBack,
          webviewActWv, webviewContainer);
    }
    // id still holds the id of whichever of the three lookups failed, for example
    // R.id.webviewActWv when only the web view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
