package com.quavozo.taxbird.util

import android.content.Context
import timber.log.Timber

/**
 * Analytics events of the app; they are written to the log.
 */
object FacebookUtils {
    /**
     * context is not used. The event goes only to the log, at info level.
     */
    @Suppress("UNUSED_PARAMETER")
    fun logAnalyticsEvent(context: Context, name: String) {
        Timber.i("Analytics event: $name")
    }
}
