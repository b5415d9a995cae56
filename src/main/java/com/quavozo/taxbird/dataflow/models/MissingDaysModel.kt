package com.quavozo.taxbird.dataflow.models

import android.os.Parcel
import android.os.Parcelable
import com.quavozo.taxbird.dataflow.models.responsemodel.NoteModel

/**
 * Missing days model is a block of months without any timeline information.
 */
data class MissingDaysModel(
    //ids of timelines that provide data for missing days
    var timelineIDs: ArrayList<Int>? = arrayListOf(),
    var dateStart: Long? = null,
    var dateEnd: Long? = null,
    //type of data we are showing
    var type: String? = null,
    //State that counts these missing days
    var stateID: Int? = null,
    //notes to show (optional)
    var notes: ArrayList<NoteModel>? = arrayListOf(),
    //start of the planning sequence
    var displayStartDate: Long? = null,
    //ids of actual timeline to use
    var actualStateIDs: ArrayList<Int>? = arrayListOf(),
    var plannedDayCount: Int? = null

) : Parcelable {

    /**
     * Fields are read back in exactly the order writeToParcel writes them, so both methods must
     * change together when a field is added or moved.
     */
    constructor(parcel: Parcel) : this(
        parcel.readArrayList(Int::class.java.classLoader) as? ArrayList<Int>,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readArrayList(ArrayList::class.java.classLoader) as? ArrayList<NoteModel>,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readArrayList(Int::class.java.classLoader) as? ArrayList<Int>,
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    /**
     * Lists go through writeList and scalars through writeValue so that null survives the round
     * trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(timelineIDs)
        parcel.writeValue(dateStart)
        parcel.writeValue(dateEnd)
        parcel.writeString(type)
        parcel.writeValue(stateID)
        parcel.writeList(notes)
        parcel.writeValue(displayStartDate)
        parcel.writeList(actualStateIDs)
        parcel.writeValue(plannedDayCount)
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MissingDaysModel> {
        override fun createFromParcel(parcel: Parcel): MissingDaysModel {
            return MissingDaysModel(parcel)
        }

        override fun newArray(size: Int): Array<MissingDaysModel?> {
            return arrayOfNulls(size)
        }
    }

}
