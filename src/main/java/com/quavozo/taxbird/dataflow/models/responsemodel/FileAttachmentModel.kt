/*
 * Describes a file attachment that can be stored in Realm and passed between Android components as
 * a Parcelable. The parcel constructor rebuilds what writeToParcel writes, field by field.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

open class FileAttachmentModel(
    var fileAttachmentID: Int? = null,
    var displayName: String? = null,
    var originalFilename: String? = null,
    var privateURL: String? = null,
    var publicURL: String? = null,
    var extension: String? = null
) : RealmObject(), Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either order alone
     * shifts every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue keeps a null ID distinct from zero, and the readValue cast in the constructor
        // restores it.
        parcel.writeValue(fileAttachmentID)
        parcel.writeString(displayName)
        parcel.writeString(originalFilename)
        parcel.writeString(privateURL)
        parcel.writeString(publicURL)
        parcel.writeString(extension)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FileAttachmentModel> {
        override fun createFromParcel(parcel: Parcel): FileAttachmentModel {
            return FileAttachmentModel(parcel)
        }

        override fun newArray(size: Int): Array<FileAttachmentModel?> {
            return arrayOfNulls(size)
        }
    }
}
