/*
 * Persists the signed-in user's session data and per-feature refresh timestamps in one private
 * SharedPreferences file, behind the IUserStorage interface. Each setter writes one key with
 * apply(), which updates the in-memory map at once and writes to disk in the background, so a read
 * right after a write already sees the new value. Refresh timestamps come in pairs: a setter
 * stores epoch milliseconds, and an isNeedTo… check compares the time elapsed since then with an
 * hour count from Constants. clearUser() removes most keys in one edit, after which those keys
 * read back as their getter defaults.
 */
package com.quavozo.taxbird.dataflow

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavozo.taxbird.BillingTweaks
import com.quavozo.taxbird.dataflow.models.enumerabletypes.AccuracyThresholdValue
import com.quavozo.taxbird.dataflow.models.responsemodel.UserModel
import com.quavozo.taxbird.util.Constants
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class PreferenceUserStorage @Inject constructor(val context: Context): IUserStorage {

    /**
     * Opened once per instance with MODE_PRIVATE, so only this app's uid can read the file.
     */
    private val preference: SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    /**
     * A missing key yields the empty-string default, so an absent token reads as "" rather than
     * null.
     */
    override var token: String
        get() = preference.getString(TOKEN,"")!!
        set(token) {
            preference.edit().putString(TOKEN, token).apply()
        }

    /**
     * Stored as a JSON string. With no key stored, Gson parses the empty default and returns null.
     * Assigning null writes the JSON literal null, which also reads back as null.
     */
    override var regModel: UserModel?
        get() = Gson().fromJson(preference.getString(REG_USER_MODEL, ""), object : TypeToken<UserModel>() {}.type)
        set(userModel) {
            preference.edit().putString(REG_USER_MODEL, Gson().toJson(userModel)).apply()
        }

    private fun getProfileLastUpdateTime(): Long {
        return preference.getLong(USER_PROFILE_UPDATE_TIME, 0L)
    }

    override fun setProfileLastUpdateTime(time: Long) {
        preference.edit().putLong(USER_PROFILE_UPDATE_TIME, time).apply()
    }

    /**
     * A missing timestamp reads as 0, so the elapsed time equals the current epoch time and the
     * check is true until a time is stored. A stored time ahead of the clock makes the elapsed
     * time negative and the check false. An hour count of 24 would give a limit of 24 × 3,600,000
     * = 86,400,000 ms.
     */
    override fun isNeedToUpdateProfile(): Boolean {
        val timeGone = System.currentTimeMillis() - getProfileLastUpdateTime()
        return timeGone >= TimeUnit.HOURS.toMillis(Constants.PROFILE_UPDATE_TIME)
    }

    private fun getConfigLastUpdateTime(): Long {
        return preference.getLong(CONFIG_UPDATE_TIME, 0L)
    }

    override fun setConfigsLastUpdateTime(time: Long) {
        preference.edit().putLong(CONFIG_UPDATE_TIME, time).apply()
    }

    /**
     * Uses the same elapsed-time rule as the profile check, with the config timestamp and its own
     * hour count.
     */
    override fun isNeedToUpdateConfigs(): Boolean {
        val timeGone = System.currentTimeMillis() - getConfigLastUpdateTime()
        return timeGone >= TimeUnit.HOURS.toMillis(Constants.CONFIG_UPDATE_TIME)
    }

    private fun getCountryStatesLastUpdateTime(): Long {
        return preference.getLong(COUNTRY_STATES_UPDATE_TIME, 0L)
    }

    override fun setCountryStatesLastUpdateTime(time: Long) {
        preference.edit().putLong(COUNTRY_STATES_UPDATE_TIME, time).apply()
    }

    /**
     * Uses the same elapsed-time rule, with the country-states timestamp.
     */
    override fun isNeedToUpdateCountryStates(): Boolean {
        val timeGone = System.currentTimeMillis() - getCountryStatesLastUpdateTime()
        return timeGone >= TimeUnit.HOURS.toMillis(Constants.COUNTRY_STATES_UPDATE_TIME)
    }

    /**
     * Removing the key makes the getter fall back to 0, so the next isNeedToUpdateCountryStates()
     * returns true.
     */
    override fun clearCountryStatesLastUpdateTime() {
        preference.edit().remove(COUNTRY_STATES_UPDATE_TIME).apply()
    }

    override fun setIsPushesEnabled(isEnabled: Boolean) {
        preference.edit().putBoolean(IS_PUSHES_ENABLED, isEnabled).apply()
    }

    /**
     * Defaults to true, so pushes count as enabled until they are turned off, and again after
     * clearUser().
     */
    override fun isPushesEnabled(): Boolean =
        preference.getBoolean(IS_PUSHES_ENABLED, true)

    override var hasAskedForPushPermission: Boolean
        get() = preference.getBoolean(HAS_ASKED_FOR_PUSH_PERMISSION, false)
        set(hasAsked) {
            preference.edit().putBoolean(HAS_ASKED_FOR_PUSH_PERMISSION, hasAsked).apply()
        }

    /**
     * Defaults to true when the key has never been written.
     */
    override var mustUpdateFcmToken: Boolean
        get() = preference.getBoolean(MUST_UPDATE_PUSH_TOKEN, true)
        set(mustUpdate) {
            preference.edit().putBoolean(MUST_UPDATE_PUSH_TOKEN, mustUpdate).apply()
        }

    override fun setIsNeedToShowAlertActiveDevice(isNeedToShow: Boolean) {
        preference.edit().putBoolean(IS_NEED_TO_SHOW_ALERT_ACTIVE_DEVICE, isNeedToShow).apply()
    }

    /**
     * Defaults to true, and clearUser() restores that default.
     */
    override fun isNeedToShowAlertActiveDevice(): Boolean =
        preference.getBoolean(IS_NEED_TO_SHOW_ALERT_ACTIVE_DEVICE, true)

    private val residencesLastUpdateTime: Long
        get() = preference.getLong(RESIDENCES_UPDATE_TIME, 0L)

    private val taxRegionsLastUpdateTime: Long
        get() = preference.getLong(TAX_REGIONS_UPDATE_TIME, 0L)

    override fun setUserResidencesLastUpdateTime(time: Long) {
        preference.edit().putLong(RESIDENCES_UPDATE_TIME, time).apply()
    }

    override fun setUserTaxRegionsLastUpdateTime(time: Long) {
        preference.edit().putLong(TAX_REGIONS_UPDATE_TIME, time).apply()
    }

    /**
     * Applies the same elapsed-time rule, written inline over the private timestamp properties;
     * the same holds for tax regions below.
     */
    override fun isNeedToUpdateUserResidences(): Boolean =
        System.currentTimeMillis() - residencesLastUpdateTime >= TimeUnit.HOURS.toMillis(Constants.RESIDENCES_UPDATE_TIME)

    override fun isNeedToUpdateUserTaxRegions(): Boolean =
        System.currentTimeMillis() - taxRegionsLastUpdateTime >= TimeUnit.HOURS.toMillis(Constants.TAX_REGIONS_UPDATE_TIME)

    /**
     * Declared nullable, but the empty-string default means an unset key reads as "".
     */
    override var pushToken: String?
        get() = preference.getString(PUSH_TOKEN,"")!!
        set(token) {
            preference.edit().putString(PUSH_TOKEN, token).apply()
        }

    override fun setIsLocationJobRunning(isRunning: Boolean) {
        preference.edit().putBoolean(IS_LOCATION_JOB_RUNNING, isRunning).apply()
    }

    override fun isLocationJobRunning(): Boolean =
        preference.getBoolean(IS_LOCATION_JOB_RUNNING, false)

    private fun getPurchasesLastUpdateTime(): Long {
        return preference.getLong(SUBS_UPDATE_TIME, 0L)
    }

    override fun setUserPurchasesLastUpdateTime(time: Long) {
        preference.edit().putLong(SUBS_UPDATE_TIME, time).apply()
    }

    /**
     * While the BillingTweaks flag is true, it short-circuits the timestamp test and forces a
     * refresh on every call.
     */
    override fun isNeedToUpdateUserPurchases(): Boolean =
        BillingTweaks.alwaysUpdateUserPurchases ||
                System.currentTimeMillis() - getPurchasesLastUpdateTime() >= TimeUnit.HOURS.toMillis(Constants.SUBS_UPDATE_TIME)

    override fun setIsNeedToStartLocJob(isNeedToStart: Boolean) {
        preference.edit().putBoolean(IS_NEED_TO_START_LOCATION_JOB, isNeedToStart).apply()
    }

    /**
     * Defaults to true, so a fresh install or a cleared user starts with the job requested.
     */
    override fun isNeedToStartLocJob(): Boolean =
        preference.getBoolean(IS_NEED_TO_START_LOCATION_JOB, true)

    override fun setNeedToUpdateToInternational(needsToUpdate: Boolean) {
        preference.edit().putBoolean(NEEDS_TO_UPDATE_TO_INTERNATIONAL, needsToUpdate).apply()
    }

    /**
     * Defaults to true, and clearUser() does not remove this key.
     */
    override fun needToUpdateToInternational(): Boolean {
        return preference.getBoolean(NEEDS_TO_UPDATE_TO_INTERNATIONAL, true)
    }

    override fun setAccuracyThreshold(threshold: AccuracyThresholdValue) {
        preference.edit().putInt(ACCURACY_THRESHOLD, threshold.threshold).apply()
    }

    /**
     * An unstored value reads as the default's own int. A stored int that fromInt cannot map
     * yields null, which also falls back to the default.
     */
    override fun accuracyThreshold(): AccuracyThresholdValue {
        val thresholdValue = preference.getInt(ACCURACY_THRESHOLD, AccuracyThresholdValue.defaultValue().threshold)
        return AccuracyThresholdValue.fromInt(thresholdValue) ?: AccuracyThresholdValue.defaultValue()
    }

    /**
     * Leaves the push-permission, push-token-update and international-update keys
     * in place across sign-out.
     */
    override fun clearUser() {
        // Every removal goes into one editor and lands in a single apply(). Afterwards each
        // removed timestamp reads as 0, making every isNeedToUpdate check true, and the removed
        // flags return to their getter defaults.
        preference.edit()
            .remove(TOKEN)
            .remove(PUSH_TOKEN)
            .remove(REG_USER_MODEL)
            .remove(USER_PROFILE_UPDATE_TIME)
            .remove(CONFIG_UPDATE_TIME)
            .remove(COUNTRY_STATES_UPDATE_TIME)
            .remove(RESIDENCES_UPDATE_TIME)
            .remove(TAX_REGIONS_UPDATE_TIME)
            .remove(SUBS_UPDATE_TIME)
            .remove(IS_PUSHES_ENABLED)
            .remove(IS_NEED_TO_SHOW_ALERT_ACTIVE_DEVICE)
            .remove(IS_LOCATION_JOB_RUNNING)
            .remove(IS_NEED_TO_START_LOCATION_JOB)
            .remove(ACCURACY_THRESHOLD)
            .apply()
    }

    /**
     * The string values are the on-disk key names. Changing one leaves any value already stored
     * under the old name unread.
     */
    companion object {
        const val NAME = "com.quavozo.taxbird.dataflow"
        private const val TOKEN = "TOKEN"
        const val PUSH_TOKEN = "push_token"
        private const val REG_USER_MODEL = "reg_user_model"
        const val USER_PROFILE_UPDATE_TIME = "user_profile_update_time"
        private const val CONFIG_UPDATE_TIME = "config_update_time"
        private const val COUNTRY_STATES_UPDATE_TIME = "country_states_update_time"
        private const val RESIDENCES_UPDATE_TIME = "residences_update_time"
        private const val TAX_REGIONS_UPDATE_TIME = "tax_regions_update_time"
        private const val SUBS_UPDATE_TIME = "subs_update_time"
        private const val IS_PUSHES_ENABLED = "is_pushes_enabled"
        private const val HAS_ASKED_FOR_PUSH_PERMISSION = "has_asked_for_push_permission"
        private const val MUST_UPDATE_PUSH_TOKEN = "must_update_push_token"
        private const val IS_NEED_TO_SHOW_ALERT_ACTIVE_DEVICE = "is_need_to_show_alert_active_device"
        const val IS_LOCATION_JOB_RUNNING = "is_location_job_running"
        const val IS_NEED_TO_START_LOCATION_JOB = "is_need_to_start_location_job"
        const val NEEDS_TO_UPDATE_TO_INTERNATIONAL = "needs_to_updated_to_international"
        const val ACCURACY_THRESHOLD = "accuracy_threshold"
    }
}
