/*
 * Stores one notification as a Realm record keyed by notificationID, and the same object can also
 * be written to and rebuilt from an Android Parcel. writeToParcel and the Parcel constructor must
 * handle the nine fields in the same order, since a Parcel is read back sequentially, and CREATOR
 * is what Android calls to rebuild instances. Fields are private and reached only through the
 * explicit get and set methods, and since every constructor parameter has a default, a no-argument
 * constructor also exists.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class AlertsModel(
    @PrimaryKey private var notificationID: Int? = null,
    private var notificationTypeID: Int? = null,
    private var date: String? = null,
    private var subject: String? = null,
    private var message: String? = null,
    private var hasBeenRead: Boolean = false,
    private var stateID: Int? = null,
    private var stayCount: Int? = null,
    private var remainingCount: Int? = null
) : RealmObject(), Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; the nullable Ints use readValue
     * so a written null comes back as null rather than 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(notificationID)
        parcel.writeValue(notificationTypeID)
        parcel.writeString(date)
        parcel.writeString(subject)
        parcel.writeString(message)
        // Writes 1 for read and 0 for unread, matching the nonzero check in the Parcel
        // constructor.
        parcel.writeByte(if (hasBeenRead) 1 else 0)
        parcel.writeValue(stateID)
        parcel.writeValue(stayCount)
        parcel.writeValue(remainingCount)
    }

    /**
     * No file descriptors are written into the parcel, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    fun getNotificationID(): Int?{
        return this.notificationID
    }

    fun setNotificationID(notificationID: Int?){
        this.notificationID = notificationID
    }

    fun getNotificationTypeID(): Int?{
        return this.notificationTypeID
    }

    fun setNotificationTypeID(notificationTypeID: Int?){
        this.notificationTypeID = notificationTypeID
    }

    fun getDate(): String?{
        return this.date
    }

    fun setDate(date: String?){
        this.date = date
    }

    fun getStateID():Int?{
        return this.stateID
    }

    fun setStateID(stateID: Int?){
        this.stateID = stateID
    }

    fun getStayCount():Int?{
        return this.stayCount
    }

    fun setStayCount(stayCount: Int?){
        this.stayCount = stayCount
    }

    fun getRemainingCount(): Int?{
        return this.remainingCount
    }

    fun setRemainingCount(remainingCount: Int?){
        this.remainingCount = remainingCount
    }

    fun getSubject(): String?{
        return this.subject
    }

    fun setSubject(subject: String?){
        this.subject = subject
    }

    fun getMessage(): String?{
        return this.message
    }

    fun setMessage(message: String?){
        this.message = message
    }

    fun getHasBeenRead(): Boolean{
        return this.hasBeenRead
    }

    fun setHasBeenRead(hasBeenRead: Boolean){
        this.hasBeenRead = hasBeenRead
    }

    companion object CREATOR : Parcelable.Creator<AlertsModel> {
        override fun createFromParcel(parcel: Parcel): AlertsModel {
            return AlertsModel(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, which the Parcel code then
         * fills in.
         */
        override fun newArray(size: Int): Array<AlertsModel?> {
            return arrayOfNulls(size)
        }
    }
}
