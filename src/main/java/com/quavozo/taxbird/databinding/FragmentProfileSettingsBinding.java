/*
 * Wraps the fragment_profile_settings layout, a SwipeRefreshLayout root whose subtree holds rows,
 * texts, a switch, a button and dividers for the profile and settings screen. inflate creates the
 * tree and hands it to bind, which looks up every required child by id in a fixed order, stopping
 * with a NullPointerException that names the first id it cannot find. The swipe-refresh field is
 * the root view itself, obtained by a cast, not a lookup. Each field is final and set once by the
 * private constructor, so callers can use any field without null checks.
 */
package com.quavozo.taxbird.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quavozo.taxbird.R;

public final class FragmentProfileSettingsBinding implements ViewBinding {
  /**
   * The tree's root; profileSrl refers to the same object.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * The public view fields follow; bind fills each one from a lookup, so none can be null in a
   * constructed instance.
   */
  @NonNull
  public final Button profileBtnLocationLogs;

  /**
   * Each ConstraintLayout field must be a ConstraintLayout in the layout; bind's assignment casts
   * the lookup result, so any other view type with this id throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout profileClAccuracyThreshold;

  @NonNull
  public final ConstraintLayout profileClActiveDevice;

  @NonNull
  public final ConstraintLayout profileClChangePass;

  @NonNull
  public final ConstraintLayout profileClDasboard;

  @NonNull
  public final ConstraintLayout profileClEmailTaxBird;

  @NonNull
  public final ConstraintLayout profileClFaq;

  @NonNull
  public final ConstraintLayout profileClLocation;

  @NonNull
  public final ConstraintLayout profileClNotifications;

  @NonNull
  public final ConstraintLayout profileClOrderDashboard;

  @NonNull
  public final ConstraintLayout profileClResidences;

  @NonNull
  public final ConstraintLayout profileClSubscription;

  @NonNull
  public final ConstraintLayout profileClSupport;

  @NonNull
  public final ConstraintLayout profileClThreshold;

  /**
   * A LinearLayout found by id like the others; it is exposed as a field but nothing here adds
   * children to it.
   */
  @NonNull
  public final LinearLayout profileLlSettingsContainer;

  /**
   * Set from the root view cast in bind, so this field and getRoot return the same object.
   */
  @NonNull
  public final SwipeRefreshLayout profileSrl;

  /**
   * The androidx NestedScrollView, not the platform ScrollView; the view in the layout must be of
   * this class for the cast in bind to succeed.
   */
  @NonNull
  public final NestedScrollView profileSv;

  /**
   * The platform android.widget.Switch; a view with this id of another switch class fails the cast
   * in bind.
   */
  @NonNull
  public final Switch profileSwActiveDevice;

  /**
   * The TextView fields follow; a subclass of TextView with the matching id also satisfies the
   * lookup.
   */
  @NonNull
  public final TextView profileTvAbout;

  @NonNull
  public final TextView profileTvActiveDevice;

  @NonNull
  public final TextView profileTvAndroidVer;

  @NonNull
  public final TextView profileTvBuildVer;

  @NonNull
  public final TextView profileTvCreated;

  @NonNull
  public final TextView profileTvEdit;

  @NonNull
  public final TextView profileTvEmailTaxBird;

  @NonNull
  public final TextView profileTvLocation;

  @NonNull
  public final TextView profileTvLocationStatus;

  @NonNull
  public final TextView profileTvPrivacy;

  @NonNull
  public final TextView profileTvSettings;

  @NonNull
  public final TextView profileTvSubscription;

  @NonNull
  public final TextView profileTvSubscriptionStatus;

  @NonNull
  public final TextView profileTvSupport;

  @NonNull
  public final TextView profileTvTerms;

  @NonNull
  public final TextView profileTvUserEmail;

  @NonNull
  public final TextView profileTvUserName;

  /**
   * Typed only as View, so any view carrying these ids passes the lookup.
   */
  @NonNull
  public final View profileVDiv1;

  @NonNull
  public final View profileVDiv2;

  @NonNull
  public final View profileVDiv3;

  /**
   * Arguments are positional and many share a type, so two swapped ConstraintLayout or TextView
   * arguments still compile but bind the wrong views; the order here must match both the field
   * assignments and the call in bind.
   */
  private FragmentProfileSettingsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Button profileBtnLocationLogs, @NonNull ConstraintLayout profileClAccuracyThreshold,
      @NonNull ConstraintLayout profileClActiveDevice,
      @NonNull ConstraintLayout profileClChangePass, @NonNull ConstraintLayout profileClDasboard,
      @NonNull ConstraintLayout profileClEmailTaxBird, @NonNull ConstraintLayout profileClFaq,
      @NonNull ConstraintLayout profileClLocation,
      @NonNull ConstraintLayout profileClNotifications,
      @NonNull ConstraintLayout profileClOrderDashboard,
      @NonNull ConstraintLayout profileClResidences,
      @NonNull ConstraintLayout profileClSubscription,
      @NonNull ConstraintLayout profileClSupport, @NonNull ConstraintLayout profileClThreshold,
      @NonNull LinearLayout profileLlSettingsContainer,
      @NonNull SwipeRefreshLayout profileSrl, @NonNull NestedScrollView profileSv,
      @NonNull Switch profileSwActiveDevice, @NonNull TextView profileTvAbout,
      @NonNull TextView profileTvActiveDevice, @NonNull TextView profileTvAndroidVer,
      @NonNull TextView profileTvBuildVer, @NonNull TextView profileTvCreated,
      @NonNull TextView profileTvEdit, @NonNull TextView profileTvEmailTaxBird,
      @NonNull TextView profileTvLocation, @NonNull TextView profileTvLocationStatus,
      @NonNull TextView profileTvPrivacy, @NonNull TextView profileTvSettings,
      @NonNull TextView profileTvSubscription, @NonNull TextView profileTvSubscriptionStatus,
      @NonNull TextView profileTvSupport, @NonNull TextView profileTvTerms,
      @NonNull TextView profileTvUserEmail, @NonNull TextView profileTvUserName,
      @NonNull View profileVDiv1, @NonNull View profileVDiv2, @NonNull View profileVDiv3) {
    // Each parameter is stored in the field of the same name.
    this.rootView = rootView;
    this.profileBtnLocationLogs = profileBtnLocationLogs;
    this.profileClAccuracyThreshold = profileClAccuracyThreshold;
    this.profileClActiveDevice = profileClActiveDevice;
    this.profileClChangePass = profileClChangePass;
    this.profileClDasboard = profileClDasboard;
    this.profileClEmailTaxBird = profileClEmailTaxBird;
    this.profileClFaq = profileClFaq;
    this.profileClLocation = profileClLocation;
    this.profileClNotifications = profileClNotifications;
    this.profileClOrderDashboard = profileClOrderDashboard;
    this.profileClResidences = profileClResidences;
    this.profileClSubscription = profileClSubscription;
    this.profileClSupport = profileClSupport;
    this.profileClThreshold = profileClThreshold;
    this.profileLlSettingsContainer = profileLlSettingsContainer;
    this.profileSrl = profileSrl;
    this.profileSv = profileSv;
    this.profileSwActiveDevice = profileSwActiveDevice;
    this.profileTvAbout = profileTvAbout;
    this.profileTvActiveDevice = profileTvActiveDevice;
    this.profileTvAndroidVer = profileTvAndroidVer;
    this.profileTvBuildVer = profileTvBuildVer;
    this.profileTvCreated = profileTvCreated;
    this.profileTvEdit = profileTvEdit;
    this.profileTvEmailTaxBird = profileTvEmailTaxBird;
    this.profileTvLocation = profileTvLocation;
    this.profileTvLocationStatus = profileTvLocationStatus;
    this.profileTvPrivacy = profileTvPrivacy;
    this.profileTvSettings = profileTvSettings;
    this.profileTvSubscription = profileTvSubscription;
    this.profileTvSubscriptionStatus = profileTvSubscriptionStatus;
    this.profileTvSupport = profileTvSupport;
    this.profileTvTerms = profileTvTerms;
    this.profileTvUserEmail = profileTvUserEmail;
    this.profileTvUserName = profileTvUserName;
    this.profileVDiv1 = profileVDiv1;
    this.profileVDiv2 = profileVDiv2;
    this.profileVDiv3 = profileVDiv3;
  }

  /**
   * Returns the root, which is also the object stored in profileSrl.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, giving a detached tree the caller must add to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind needs, instead of the
    // parent; the parent, if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_profile_settings, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSettingsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so it still names the failed view when control
    // leaves the block.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw after it.
    missingId: {
      // Lookups run in field order and stop at the first miss, so only the first missing id is
      // reported even when several are absent.
      id = R.id.profileBtnLocationLogs;
      // findChildViewById returns null when no view under rootView has this id; the assignment
      // casts the result to Button.
      Button profileBtnLocationLogs = ViewBindings.findChildViewById(rootView, id);
      if (profileBtnLocationLogs == null) {
        break missingId;
      }

      id = R.id.profileClAccuracyThreshold;
      // The ConstraintLayout rows are each found and checked the same way; one missing row ends
      // bind before any later lookup runs.
      ConstraintLayout profileClAccuracyThreshold = ViewBindings.findChildViewById(rootView, id);
      if (profileClAccuracyThreshold == null) {
        break missingId;
      }

      id = R.id.profileClActiveDevice;
      ConstraintLayout profileClActiveDevice = ViewBindings.findChildViewById(rootView, id);
      if (profileClActiveDevice == null) {
        break missingId;
      }

      id = R.id.profileClChangePass;
      ConstraintLayout profileClChangePass = ViewBindings.findChildViewById(rootView, id);
      if (profileClChangePass == null) {
        break missingId;
      }

      id = R.id.profileClDasboard;
      ConstraintLayout profileClDasboard = ViewBindings.findChildViewById(rootView, id);
      if (profileClDasboard == null) {
        break missingId;
      }

      id = R.id.profileClEmailTaxBird;
      ConstraintLayout profileClEmailTaxBird = ViewBindings.findChildViewById(rootView, id);
      if (profileClEmailTaxBird == null) {
        break missingId;
      }

      id = R.id.profileClFaq;
      ConstraintLayout profileClFaq = ViewBindings.findChildViewById(rootView, id);
      if (profileClFaq == null) {
        break missingId;
      }

      id = R.id.profileClLocation;
      ConstraintLayout profileClLocation = ViewBindings.findChildViewById(rootView, id);
      if (profileClLocation == null) {
        break missingId;
      }

      id = R.id.profileClNotifications;
      ConstraintLayout profileClNotifications = ViewBindings.findChildViewById(rootView, id);
      if (profileClNotifications == null) {
        break missingId;
      }

      id = R.id.profileClOrderDashboard;
      ConstraintLayout profileClOrderDashboard = ViewBindings.findChildViewById(rootView, id);
      if (profileClOrderDashboard == null) {
        break missingId;
      }

      id = R.id.profileClResidences;
      ConstraintLayout profileClResidences = ViewBindings.findChildViewById(rootView, id);
      if (profileClResidences == null) {
        break missingId;
      }

      id = R.id.profileClSubscription;
      ConstraintLayout profileClSubscription = ViewBindings.findChildViewById(rootView, id);
      if (profileClSubscription == null) {
        break missingId;
      }

      id = R.id.profileClSupport;
      ConstraintLayout profileClSupport = ViewBindings.findChildViewById(rootView, id);
      if (profileClSupport == null) {
        break missingId;
      }

      id = R.id.profileClThreshold;
      ConstraintLayout profileClThreshold = ViewBindings.findChildViewById(rootView, id);
      if (profileClThreshold == null) {
        break missingId;
      }

      // Last lookup before the root cast; if it fails, id names profileLlSettingsContainer.
      id = R.id.profileLlSettingsContainer;
      LinearLayout profileLlSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileLlSettingsContainer == null) {
        break missingId;
      }

      // No id is assigned here because nothing is looked up; a root that is not a
      // SwipeRefreshLayout throws ClassCastException here, before the remaining lookups.
      SwipeRefreshLayout profileSrl = (SwipeRefreshLayout) rootView;

      id = R.id.profileSv;
      // Found by id even though it sits under the root, since findChildViewById only searches
      // beneath rootView.
      NestedScrollView profileSv = ViewBindings.findChildViewById(rootView, id);
      if (profileSv == null) {
        break missingId;
      }

      id = R.id.profileSwActiveDevice;
      // A view with this id that is not an android.widget.Switch throws ClassCastException at this
      // assignment instead of breaking out.
      Switch profileSwActiveDevice = ViewBindings.findChildViewById(rootView, id);
      if (profileSwActiveDevice == null) {
        break missingId;
      }

      id = R.id.profileTvAbout;
      // The TextView lookups run one after another; for example, if profileTvAbout and
      // profileTvEdit are both absent, bind stops here and reports only profileTvAbout.
      TextView profileTvAbout = ViewBindings.findChildViewById(rootView, id);
      if (profileTvAbout == null) {
        break missingId;
      }

      id = R.id.profileTvActiveDevice;
      TextView profileTvActiveDevice = ViewBindings.findChildViewById(rootView, id);
      if (profileTvActiveDevice == null) {
        break missingId;
      }

      id = R.id.profileTvAndroidVer;
      TextView profileTvAndroidVer = ViewBindings.findChildViewById(rootView, id);
      if (profileTvAndroidVer == null) {
        break missingId;
      }

      id = R.id.profileTvBuildVer;
      TextView profileTvBuildVer = ViewBindings.findChildViewById(rootView, id);
      if (profileTvBuildVer == null) {
        break missingId;
      }

      id = R.id.profileTvCreated;
      TextView profileTvCreated = ViewBindings.findChildViewById(rootView, id);
      if (profileTvCreated == null) {
        break missingId;
      }

      id = R.id.profileTvEdit;
      TextView profileTvEdit = ViewBindings.findChildViewById(rootView, id);
      if (profileTvEdit == null) {
        break missingId;
      }

      id = R.id.profileTvEmailTaxBird;
      TextView profileTvEmailTaxBird = ViewBindings.findChildViewById(rootView, id);
      if (profileTvEmailTaxBird == null) {
        break missingId;
      }

      id = R.id.profileTvLocation;
      TextView profileTvLocation = ViewBindings.findChildViewById(rootView, id);
      if (profileTvLocation == null) {
        break missingId;
      }

      // Looked up separately from profileTvLocation; each needs its own id in the layout.
      id = R.id.profileTvLocationStatus;
      TextView profileTvLocationStatus = ViewBindings.findChildViewById(rootView, id);
      if (profileTvLocationStatus == null) {
        break missingId;
      }

      id = R.id.profileTvPrivacy;
      TextView profileTvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (profileTvPrivacy == null) {
        break missingId;
      }

      id = R.id.profileTvSettings;
      TextView profileTvSettings = ViewBindings.findChildViewById(rootView, id);
      if (profileTvSettings == null) {
        break missingId;
      }

      id = R.id.profileTvSubscription;
      TextView profileTvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (profileTvSubscription == null) {
        break missingId;
      }

      id = R.id.profileTvSubscriptionStatus;
      TextView profileTvSubscriptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (profileTvSubscriptionStatus == null) {
        break missingId;
      }

      id = R.id.profileTvSupport;
      TextView profileTvSupport = ViewBindings.findChildViewById(rootView, id);
      if (profileTvSupport == null) {
        break missingId;
      }

      id = R.id.profileTvTerms;
      TextView profileTvTerms = ViewBindings.findChildViewById(rootView, id);
      if (profileTvTerms == null) {
        break missingId;
      }

      id = R.id.profileTvUserEmail;
      TextView profileTvUserEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileTvUserEmail == null) {
        break missingId;
      }

      // Last of the TextView lookups before the dividers.
      id = R.id.profileTvUserName;
      TextView profileTvUserName = ViewBindings.findChildViewById(rootView, id);
      if (profileTvUserName == null) {
        break missingId;
      }

      id = R.id.profileVDiv1;
      // Divider lookups only check that some view with the id exists, since the target type is
      // View.
      View profileVDiv1 = ViewBindings.findChildViewById(rootView, id);
      if (profileVDiv1 == null) {
        break missingId;
      }

      id = R.id.profileVDiv2;
      View profileVDiv2 = ViewBindings.findChildViewById(rootView, id);
      if (profileVDiv2 == null) {
        break missingId;
      }

      // Last lookup; once it passes, every field argument below is non-null.
      id = R.id.profileVDiv3;
      View profileVDiv3 = ViewBindings.findChildViewById(rootView, id);
      if (profileVDiv3 == null) {
        break missingId;
      }

      // profileSrl and the cast root passed first are the same object, so both fields hold it.
      return new FragmentProfileSettingsBinding((SwipeRefreshLayout) rootView,
          profileBtnLocationLogs, profileClAccuracyThreshold, profileClActiveDevice,
          profileClChangePass, profileClDasboard, profileClEmailTaxBird, profileClFaq,
          profileClLocation, profileClNotifications, profileClOrderDashboard, profileClResidences,
          profileClSubscription, profileClSupport, profileClThreshold, profileLlSettingsContainer,
          profileSrl, profileSv, profileSwActiveDevice, profileTvAbout, profileTvActiveDevice,
          profileTvAndroidVer, profileTvBuildVer, profileTvCreated, profileTvEdit,
          profileTvEmailTaxBird, profileTvLocation, profileTvLocationStatus, profileTvPrivacy,
          profileTvSettings, profileTvSubscription, profileTvSubscriptionStatus, profileTvSupport,
          profileTvTerms, profileTvUserEmail, profileTvUserName, profileVDiv1, profileVDiv2,
          profileVDiv3);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry,
    // such as one ending in id/profileTvEdit.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning a partly filled binding, so callers
    // never receive an instance with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
