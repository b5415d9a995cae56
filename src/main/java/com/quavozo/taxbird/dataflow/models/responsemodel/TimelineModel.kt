/*
 * Stores one timeline entry as a Realm object with its position, place, motion and capture data
 * plus a list of attached notes. Realm fills it through the no-argument constructor, while the
 * secondary constructor assigns each field from named arguments. getDateTime parses the stored
 * date string each time it is called.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

import io.realm.RealmList
import io.realm.RealmObject
import org.joda.time.DateTime

open class TimelineModel(): RealmObject() {
    //#region Fields
    var accuracy: Float? = null
    var altitude: Double? = null
    var captureTime: String? = null
    var city: String? = null
    var country: String? = null
    var date: String? = null
    var latitude: Float? = null
    var longitude: Float? = null
    /**
     * Defaults to an empty RealmList rather than null, so callers can add notes without a null
     * check.
     */
    var notes: RealmList<NoteModel> = RealmList()
    var speed: Double? = null
    var stateID: Int? = null
    var timelineID: Int? = null
    var type: String? = null
    var zipcode: String? = null
    //#endregion

    constructor(
        timelineID: Int? = null,
        date: String? = null,
        type: String? = null,
        stateID: Int? = null,
        notes: RealmList<NoteModel> = RealmList(),
        latitude: Float? =null,
        longitude: Float? =null,
        city: String? = null,
        country: String? = null,
        zipcode: String? = null,
        captureTime: String? = null,
        speed: Double? = null,
        altitude: Double? = null,
        accuracy: Float? = null
    ) : this() {
        this.timelineID = timelineID
        this.date = date
        this.type = type
        this.stateID = stateID
        this.notes = notes
        this.latitude = latitude
        this.longitude = longitude
        this.city = city
        this.country = country
        this.zipcode = zipcode
        this.captureTime = captureTime
        this.speed = speed
        this.altitude = altitude
        this.accuracy = accuracy
    }

    /**
     * Joda's DateTime(Object) parses an ISO-8601 string; a null date yields the current time, and
     * a malformed string throws IllegalArgumentException.
     */
    open fun getDateTime(): DateTime{
        return DateTime(date)
    }
}
