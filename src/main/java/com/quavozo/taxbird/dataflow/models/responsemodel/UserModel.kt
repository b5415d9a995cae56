/*
 * Holds one user's account, contact preferences, device details and subscription result as a
 * Realm-persisted record keyed by username. Every stored field is a nullable var set straight from
 * the matching constructor argument. The one derived value, the local diagnostic level, lets a
 * debugging-tweak setting override the stored level. Equality and hashing cover the same stored
 * fields, so two instances match only when each field matches.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

import com.quavozo.taxbird.DebuggingTweaks
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Objects

/**
 * Every parameter has a default, so Kotlin on the JVM also generates a no-argument constructor.
 * canNotifyByEmail is the only one whose default is not null: it starts as true.
 */
open class UserModel(
    username: String? = null,
    firstName: String? = null,
    lastName: String? = null,
    password: String? = null,
    email: String? = null,
    phone: String? = null,
    canNotifyByEmail: Boolean? = true,
    canNotifyBySMS: Boolean? = null,
    canMarketByEmail: Boolean? = null,
    deviceName: String? = null,
    deviceType: String? = null,
    appDeviceKey: String? = null,
    appInfo: String? = null,
    pushNotificationsDeviceKey: String? = null,
    acceptedLicenseVersion: Int? = null,
    token: String? = null,
    activeUserDeviceID: Int? = null,
    currentUserDeviceID: Int? = null,
    storeProductID: String? = null,
    subscriptionDate: String? = null,
    expirationDate: String? = null,
    isEmailVerified: Boolean? = null,
    createdDate: String? = null,
    storeName: String? = null,
    diagnosticLevel: Int? = null,
    cancelledDate: String? = null
) : RealmObject() {

    /**
     * Realm treats username as the record's identity, so two stored objects cannot share a
     * username. It may still be null here, because the constructor default is null.
     */
    @PrimaryKey
    var username: String? = username

    var firstName: String? = firstName
    var lastName: String? = lastName

    // User Credentials
    var password: String? = password

    var email: String? = email
    var phone: String? = phone
    var canNotifyByEmail: Boolean? = canNotifyByEmail
    var canNotifyBySMS: Boolean? = canNotifyBySMS
    var canMarketByEmail: Boolean? = canMarketByEmail

    // Device Info
    var deviceName: String? = deviceName
    var deviceType: String? = deviceType
    var appDeviceKey: String? = appDeviceKey
    var appInfo: String? = appInfo
    var pushNotificationsDeviceKey: String? = pushNotificationsDeviceKey

    // Licensing
    var acceptedLicenseVersion: Int? = acceptedLicenseVersion

    // MARK: - Authentication Result Information

    var token: String? = token
    var activeUserDeviceID: Int? = activeUserDeviceID
    var currentUserDeviceID: Int? = currentUserDeviceID
    var storeProductID: String? = storeProductID
    /**
     * The subscription, expiration, created and cancelled dates stay as raw strings. They are
     * never parsed in this class, so equals compares their exact text.
     */
    var subscriptionDate: String? = subscriptionDate
    var expirationDate: String? = expirationDate
    var isEmailVerified: Boolean? = isEmailVerified
    var createdDate: String? = createdDate
    var storeName: String? = storeName
    var diagnosticLevel: Int? = diagnosticLevel
    var cancelledDate: String? = cancelledDate

    /**
     * Determines the diagnostic level to be used by the app, giving priority to the device tweaks' setting.
     */
    val localDiagnosticLevel: Int?
        get() {
            // The tweak's string is parsed again on every read, so the result follows the current
            // tweak setting without any caching.
            val localLevel = DebuggingTweaks.DiagnosticLevel.fromString(
                DebuggingTweaks.diagnosticLevel
            ).numerical

            // The tweak wins whenever it yields a number. If its numerical value is null and the
            // stored diagnosticLevel is 2, the result is 2. If both are null, the result is null.
            return localLevel ?: diagnosticLevel
        }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UserModel) return false
        val that: UserModel = other
        // The String? equals extension with ignoreCase false is null-safe and case-sensitive: null
        // matches only null, and "Ann" does not match "ann". Boolean and Int fields use ==, which
        // is also null-safe. The computed localDiagnosticLevel is not compared.
        return that.firstName.equals(firstName, false)
                && that.lastName.equals(lastName, false)
                && that.password.equals(password, false)
                && that.email.equals(email, false)
                && that.phone.equals(phone, false)
                && that.canNotifyByEmail == canNotifyByEmail
                && that.canNotifyBySMS == canNotifyBySMS
                && that.deviceName.equals(deviceName, false)
                && that.deviceType.equals(deviceType, false)
                && that.appDeviceKey.equals(appDeviceKey, false)
                && that.appInfo.equals(appInfo, false)
                && that.pushNotificationsDeviceKey.equals(pushNotificationsDeviceKey, false)
                && that.acceptedLicenseVersion == acceptedLicenseVersion
                && that.token.equals(token, false)
                && that.username.equals(username, false)
                && that.canMarketByEmail == canMarketByEmail
                && that.activeUserDeviceID == activeUserDeviceID
                && that.currentUserDeviceID == currentUserDeviceID
                && that.storeProductID.equals(storeProductID, false)
                && that.subscriptionDate.equals(subscriptionDate, false)
                && that.expirationDate.equals(expirationDate, false)
                && that.isEmailVerified == isEmailVerified
                && that.createdDate.equals(createdDate, false)
                && that.storeName.equals(storeName, false)
                && that.diagnosticLevel == diagnosticLevel
                && that.cancelledDate.equals(cancelledDate, false)
    }

    /**
     * The hash is built from the same 26 stored fields that equals compares, with case-sensitive
     * strings. Objects that compare equal therefore always produce the same hash.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            firstName, lastName, password, email,
            phone, canNotifyByEmail, canNotifyBySMS, deviceName,
            deviceType, appDeviceKey, appInfo,
            pushNotificationsDeviceKey, acceptedLicenseVersion, token,
            username, canMarketByEmail, activeUserDeviceID,
            currentUserDeviceID, storeProductID, subscriptionDate,
            expirationDate, isEmailVerified, createdDate, storeName,
            diagnosticLevel, cancelledDate
        )
    }
}
