/*
 * Realm-stored plan keyed by planningID, with date strings, a state ID, an optional note and a
 * type, which can also be passed through a Parcel. The nested note is parcelled by NoteModel's own
 * writeToParcel and CREATOR.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.joda.time.DateTime

open class PlanningModel(
        @PrimaryKey
        var planningID: Int? = null,
        var startDate: String? = null,
        var endDate: String? = null,
        var stateID: Int? = null,
        var note: NoteModel? = null,
        var type: String? = null
) : RealmObject(), Parcelable {
    /**
     * The field order here must match writeToParcel exactly.
     */
    constructor(parcel: Parcel) : this(
           parcel.readValue(Int::class.java.classLoader) as? Int,
           parcel.readString(),
           parcel.readString(),
           parcel.readValue(Int::class.java.classLoader) as? Int,
           parcel.readParcelable<NoteModel>(NoteModel::class.java.classLoader),
           parcel.readString()
   ) {
   }

    /**
     * Parses startDate again on every access; Joda treats a null instant as the current time, and
     * a malformed string throws.
     */
    open val startDateTime: DateTime
        get() = DateTime(startDate)


    /**
     * Same parsing as startDateTime, applied to endDate.
     */
    open val endDateTime: DateTime
        get() = DateTime(endDate)


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(planningID)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeValue(stateID)
        // Delegates to NoteModel's Parcelable logic, which the constructor reads back with
        // readParcelable.
        parcel.writeParcelable(note, flags)
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlanningModel> {
        override fun createFromParcel(parcel: Parcel): PlanningModel {
            return PlanningModel(parcel)
        }

        override fun newArray(size: Int): Array<PlanningModel?> {
            return arrayOfNulls(size)
        }
    }

}
