/*
 * Checks PreferenceUserStorage's refresh windows, its sign-out reset and its accuracy-threshold
 * fallback, all on Robolectric's application context. Each test moves the stored last-update times
 * relative to the wall clock and reads the matching isNeedToUpdate answers. The purchases test
 * must call ShakyTweaks.init before it sets a tweak. The sign-out test also writes to the
 * preference file directly.
 */
package com.quavozo.taxbird.dataflow

import com.quavozo.taxbird.dataflow.models.enumerabletypes.AccuracyThresholdValue
import com.welvotec.shakytweaks.ShakyTweaks
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceUserStorageTest {
    private val context = RuntimeEnvironment.getApplication()
    private val storage = PreferenceUserStorage(context)

    /**
     * Wall-clock millis shifted back by hours and forward by minutes: hoursAgo(12, plusMinutes =
     * 1) is 11h59m ago, just inside a 12-hour window, while hoursAgo(12) sits exactly on the edge,
     * which already counts as expired.
     */
    private fun hoursAgo(hours: Int, plusMinutes: Int = 0) =
        System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hours.toLong()) + TimeUnit.MINUTES.toMillis(plusMinutes.toLong())

    @Test
    fun cachedDataExpiresAfterItsWindow() {
        // With no time stored yet, the profile needs an update.
        assertTrue(storage.isNeedToUpdateProfile())
        storage.setProfileLastUpdateTime(hoursAgo(12, plusMinutes = 1))
        assertFalse(storage.isNeedToUpdateProfile())
        storage.setProfileLastUpdateTime(hoursAgo(12))
        assertTrue(storage.isNeedToUpdateProfile())

        // Configs and user residences are both checked at a 48-hour edge: one minute short stays
        // fresh, exactly 48 hours is stale.
        storage.setConfigsLastUpdateTime(hoursAgo(48, plusMinutes = 1))
        storage.setUserResidencesLastUpdateTime(hoursAgo(48))
        assertFalse(storage.isNeedToUpdateConfigs())
        assertTrue(storage.isNeedToUpdateUserResidences())

        storage.setCountryStatesLastUpdateTime(System.currentTimeMillis())
        assertFalse(storage.isNeedToUpdateCountryStates())
        // Clearing the stored time brings back the never-updated answer.
        storage.clearCountryStatesLastUpdateTime()
        assertTrue(storage.isNeedToUpdateCountryStates())
    }

    @Test
    fun purchasesExpireAfterAnHourOrAlwaysWithTheBillingTweak() {
        ShakyTweaks.init(context)
        storage.setUserPurchasesLastUpdateTime(hoursAgo(1, plusMinutes = 1))
        assertFalse(storage.isNeedToUpdateUserPurchases())
        // The tweak forces an update even though the stored time is one minute inside the hour.
        ShakyTweaks.set("billingTweaks.alwaysUpdateUserPurchase", true)
        assertTrue(storage.isNeedToUpdateUserPurchases())
    }

    @Test
    fun signOutClearsTheSessionWithItsTaxRegionTimeAndUnknownThresholdFallsBack() {
        storage.token = "t"
        storage.setUserResidencesLastUpdateTime(System.currentTimeMillis())
        storage.setUserTaxRegionsLastUpdateTime(System.currentTimeMillis())
        // clearUser empties the token to "" and also drops the residence and tax-region times, so
        // both report stale.
        storage.clearUser()
        assertEquals("", storage.token)
        assertTrue(storage.isNeedToUpdateUserResidences())
        assertTrue(storage.isNeedToUpdateUserTaxRegions())

        // The int is written past the storage's setter, and commit puts it on disk before the
        // read. An unknown stored value reads back as STANDARD.
        context.getSharedPreferences(PreferenceUserStorage.NAME, 0).edit()
            .putInt(PreferenceUserStorage.ACCURACY_THRESHOLD, 500).commit()
        assertEquals(AccuracyThresholdValue.STANDARD, storage.accuracyThreshold())
    }
}
