/*
 * Stored in Realm with residenceID as the primary key and written to and read from Parcels. The
 * name argument only seeds displayName. The Parcel constructor and writeToParcel must agree on
 * field order and on how each field is written. Nullable numbers and booleans go through
 * writeValue and readValue, strings through writeString and readString, and isCreating goes as a
 * single byte.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * One of the user's residences or other tracked places, as the server sends it. Every constructor
 * argument has a default so Realm can create it with no arguments; name is the display name.
 */
open class ResidenceModel(
    @PrimaryKey
    var residenceID: Int? = null,
    name: String? = null,
    var stateID: Int? = null,
    var country: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var city: String? = null,
    var zipCode: String? = null,
    var googlePlaceId: String? = null,
    var ordinal: Int? = null,
    var isResidence: Boolean? = null,
    var isCreating: Boolean = false
) : RealmObject(), Parcelable {
    /**
     * This value goes into the name slot of the Parcel. The Parcel constructor passes the string
     * it reads as name, which ends up here.
     */
    var displayName: String? = name

    /** Reads the fields in the order writeToParcel writes them. */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readByte() != 0.toByte()
    )

    /**
     * The order must match the Parcel constructor one for one, so a new field has to go at the
     * same position in both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(residenceID)
        parcel.writeString(displayName)
        parcel.writeValue(stateID)
        parcel.writeString(country)
        parcel.writeString(address1)
        parcel.writeString(address2)
        parcel.writeString(city)
        parcel.writeString(zipCode)
        parcel.writeString(googlePlaceId)
        parcel.writeValue(ordinal)
        // writeValue keeps null apart from false, and on reading, as? Boolean turns anything that
        // is not a Boolean into null.
        parcel.writeValue(isResidence)
        // isCreating is never null, so one byte is enough: it is written as 1 for true, and any
        // nonzero byte reads back as true.
        parcel.writeByte(if (isCreating) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks for a static field named CREATOR when it recreates the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ResidenceModel> {
        override fun createFromParcel(parcel: Parcel): ResidenceModel = ResidenceModel(parcel)

        /**
         * The slots start as null, and the caller fills them.
         */
        override fun newArray(size: Int): Array<ResidenceModel?> = arrayOfNulls(size)
    }
}
