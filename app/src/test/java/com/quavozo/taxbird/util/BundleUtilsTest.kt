/*
 * Checks the Bundle putEnum and getEnum extensions. A stored enum reads back as itself, and a key
 * written with null or never written gives the default passed to getEnum.
 */
package com.quavozo.taxbird.util

import android.os.Bundle
import com.quavozo.taxbird.ui.PresentationThemes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BundleUtilsTest {
    @Test
    fun enumRoundTripsAndNullOrMissingGiveTheDefault() {
        val bundle = Bundle()
        bundle.putEnum("theme", PresentationThemes.ON_SYSTEM_COLOR)
        // Writing null under a key is allowed and must later read back as the default instead of
        // failing.
        bundle.putEnum<PresentationThemes>("none", null)
        assertEquals(PresentationThemes.ON_SYSTEM_COLOR, bundle.getEnum("theme", PresentationThemes.ON_THEME_COLOR))
        assertEquals(PresentationThemes.ON_THEME_COLOR, bundle.getEnum("none", PresentationThemes.ON_THEME_COLOR))
        assertEquals(PresentationThemes.ON_THEME_COLOR, bundle.getEnum("missing", PresentationThemes.ON_THEME_COLOR))
    }
}
