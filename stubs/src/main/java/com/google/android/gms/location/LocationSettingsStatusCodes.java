// Stand-in for Play services location (needs Google Play services on a device): the status code
// of a settings check that no settings change can satisfy (the other codes are CommonStatusCodes).
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes extends CommonStatusCodes {
  public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

  private LocationSettingsStatusCodes() {
  }
}
