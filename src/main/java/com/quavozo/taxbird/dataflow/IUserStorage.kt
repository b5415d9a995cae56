/*
 * Defines local persistence for per-user state: the auth token, the registration model, refresh
 * bookkeeping and device or feature flags. Each isNeedToUpdate* query is paired with a setter that
 * takes a Long time, so deciding whether data is stale stays behind this interface. clearUser and
 * clearCountryStatesLastUpdateTime are the only members here that remove stored state.
 */
package com.quavozo.taxbird.dataflow

import com.quavozo.taxbird.dataflow.models.enumerabletypes.AccuracyThresholdValue
import com.quavozo.taxbird.dataflow.models.responsemodel.UserModel

interface IUserStorage {

    var regModel: UserModel?

    var token: String

    fun isNeedToUpdateProfile(): Boolean

    fun isNeedToUpdateUserPurchases(): Boolean

    fun isNeedToUpdateUserResidences(): Boolean

    fun isNeedToUpdateUserTaxRegions(): Boolean

    fun clearUser()

    fun setProfileLastUpdateTime(time: Long)

    fun setUserPurchasesLastUpdateTime(time: Long)

    fun setUserResidencesLastUpdateTime(time: Long)

    fun setUserTaxRegionsLastUpdateTime(time: Long)

    var hasAskedForPushPermission: Boolean

    fun isLocationJobRunning(): Boolean

    fun setIsLocationJobRunning(isRunning: Boolean)

    fun needToUpdateToInternational(): Boolean

    fun setNeedToUpdateToInternational(needsToUpdate: Boolean)

    fun isNeedToUpdateConfigs(): Boolean

    fun setConfigsLastUpdateTime(time: Long)

    fun isNeedToUpdateCountryStates(): Boolean

    fun setCountryStatesLastUpdateTime(time: Long)

    fun clearCountryStatesLastUpdateTime()

    fun isNeedToShowAlertActiveDevice(): Boolean

    fun setIsNeedToShowAlertActiveDevice(isNeedToShow: Boolean)

    /**
     * Nullable here, unlike the non-null pushToken in IDataManager, so a token that was never
     * stored can be represented as null.
     */
    var pushToken: String?

    var mustUpdateFcmToken: Boolean

    fun isPushesEnabled(): Boolean

    fun setIsPushesEnabled(isEnabled: Boolean)

    fun isNeedToStartLocJob(): Boolean

    fun setIsNeedToStartLocJob(isNeedToStart: Boolean)

    fun accuracyThreshold(): AccuracyThresholdValue

    fun setAccuracyThreshold(threshold: AccuracyThresholdValue)

}
