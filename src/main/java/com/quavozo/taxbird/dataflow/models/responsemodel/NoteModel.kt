/*
 * Realm-stored note with start and end date strings, a description and file attachments, which can
 * also be passed through a Parcel. writeToParcel and the Parcel constructor must handle the same
 * five fields in the same order, and CREATOR rebuilds instances from a Parcel.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmList
import io.realm.RealmObject

open class NoteModel(
       var timelineNoteID: Int? = null,
       var startDate: String? = null,
       var description: String? = null,
       var fileAttachments: RealmList<FileAttachmentModel>? = RealmList(),
       var endDate: String? = null
) : RealmObject(), Parcelable {
    /**
     * Reads back what writeToParcel wrote; the attachment list comes back as a plain list and is
     * wrapped into a RealmList.
     */
    constructor(parcel: Parcel) : this(
           parcel.readValue(Int::class.java.classLoader) as? Int,
           parcel.readString(),
           parcel.readString(),
           NoteModel.listToRealmList(parcel.readArrayList(RealmList::class.java.classLoader) as? List<FileAttachmentModel>),
           parcel.readString()
   ) {
   }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(timelineNoteID)
        parcel.writeString(startDate)
        parcel.writeString(description)
        parcel.writeList(fileAttachments)
        parcel.writeString(endDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NoteModel> {
        override fun createFromParcel(parcel: Parcel): NoteModel {
            return NoteModel(parcel)
        }

        override fun newArray(size: Int): Array<NoteModel?> {
            return arrayOfNulls(size)
        }

        /**
         * Copies the items into a new RealmList; a null input stays null rather than becoming an
         * empty list.
         */
        fun listToRealmList(list: List<FileAttachmentModel>?) : RealmList<FileAttachmentModel>? {
            return if (list != null) {
                val out = RealmList<FileAttachmentModel>()
                out.addAll(list)
                out
            } else {
                null
            }
        }
    }

}
