package com.quavozo.taxbird.util

object Constants {

    const val AUTH_HEADER = "token"
    const val PLATFORM_HEADER = "platform"
    const val BUILD_HEADER = "buildNumber"
    const val DEVICE_TYPE = "Android"
    const val PLAY_STORE_NAME = "Google"

    const val TWEAK_PRODUCTION_URL = "https://prod.backend.example/"
    const val TWEAK_STAGING_URL = "https://staging.backend.example/"

    const val YEARLY_REPORT_TYPE = "Annual"
    const val DATE_FORMAT_FOR_DAYS = "MMM dd, yyyy"

    const val SPLASH_TIMEOUT = 1500L
    const val DEFAULT_UI_DELAY = 1000L
    const val SNACKBAR_DURATION = 10000
    const val FACEBOOK_SIGN_UP_EVENT = "user sign up"
    const val FACEBOOK_PURCHASE_EVENT = "purchase successful"
    const val FACEBOOK_SUBS_CLICK_EVENT = "subscribe clicked"

    const val OTHER_STATE_ID = 52

    const val TAX_REGIONS_ADDED_WHEN_ADDING_FIRST_SUBREGION = 2

    /**
     * 24 * 60 * 60 * 1000 = 86_400_000; an Int, so widened to Long when added to millis.
     */
    const val MILLIS_FOR_24_HOURS = 86_400_000 // in millis 24h


    // 12(hours) * 60(minutes) * 60(seconds) * 1000 = 43_200_000 - 12 hours needs 43_200_000 millis
    const val PROFILE_UPDATE_TIME = 12L //time in hours for changing Profile info

    // 1(hours) * 60(minutes) * 60(seconds) * 1000 = 3600_000 - 1 hours needs 3600_000 millis
    const val SUBS_UPDATE_TIME = 1L //time in hours for changing Subs info

    // 48L(hours) * 60(minutes) * 60(seconds) * 1000 = 172_800_000 - 48 hours needs 172_800_000 millis
    const val COUNTRY_STATES_UPDATE_TIME = 48L //time in hours for changing Countries/States info
    /**
     * Hours, like the other *_UPDATE_TIME values; 48 hours is 172_800_000 millis.
     */
    const val RESIDENCES_UPDATE_TIME = 48L //time in hours for changing residences info
    const val TAX_REGIONS_UPDATE_TIME = 48L //time in hours for changing regions info
    const val CONFIG_UPDATE_TIME = 48L //time in hours for changing config info

    /**
     * Hours; 24 hours is 86_400_000 millis, the same span as MILLIS_FOR_24_HOURS.
     */
    const val EXPIRY_DATE_THRESHOLD_FOR_UPDATE =
        24L //in hours - time for checking expiry date threshold

    const val DISABLED_OPACITY = 0.25f
    const val LOCATION_TIME_BETWEEN_IN_HOURS = 1
    const val LOCATION_DISTANCE_IN_METERS = 1000

    /**
     * Unit is not stated here; it is compared against the age of the last location reading.
     */
    const val LOCATION_TIME_SINCE_LAST_READING_FOR_START = 60

    const val LOCATION_JOB_ID = 123456789
    /**
     * 910_000 millis is about 15 minutes 10 seconds.
     */
    const val LOCATION_JOB_PERIODIC = 910_000L

    const val LOCATION_ALTITUDE_VALUE_IN_METERS = 4000

    /**
     * 216 km/h is 60 m/s.
     */
    const val LOCATION_SPEED_VALUE_IN_KMH = 216
    val DEFAULT_PHONE_NUMBER: String? = null
}
