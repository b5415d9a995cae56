/*
 * Stores one device location fix as a Realm object, holding coordinates, address fields, batch and
 * motion data, all nullable. Realm needs the open class and the empty primary constructor. The
 * other two constructors fill the fields, either from explicit arguments or by copying a
 * LocationModel.
 */
package com.quavozo.taxbird.dataflow.models

import com.quavozo.taxbird.dataflow.models.responsemodel.LocationModel

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class LocationDBModel() : RealmObject() {
    var deviceID: Int? = null
    /**
     * Realm keys stored records by this value, so it must be unique among them.
     */
    @PrimaryKey
    var deviceLocationID: Int? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var city: String? = null
    var country: String? = null
    var locationDate: String? = null
    var stateID: Int? = null
    var zipcode: String? = null
    /**
     * Defaults to false rather than null, both here and in the constructor.
     */
    var resolved: Boolean? = false
    var batchID: Int? = null
    var speed: Double? = null
    var altitude: Double? = null
    var accuracy: Float? = null

    constructor(
        deviceID: Int? = null, locationDate: String? = null, latitude: Double? = null,
        longitude: Double? = null, city: String? = null, country: String? = null,
        stateID: Int? = null, zipcode: String? = null, resolved: Boolean? = false,
        deviceLocationID: Int? = null, batchID: Int? = null, speed: Double? = null,
        altitude: Double? = null, accuracy: Float? = null
    ) : this() {
        this.deviceID = deviceID
        this.locationDate = locationDate
        this.latitude = latitude
        this.longitude = longitude
        this.city = city
        this.country = country
        this.stateID = stateID
        this.zipcode = zipcode
        this.resolved = resolved
        this.deviceLocationID = deviceLocationID
        this.batchID = batchID
        this.speed = speed
        this.altitude = altitude
        this.accuracy = accuracy
    }

    /**
     * Passes the model's values by position, so their order must match the parameter order above,
     * where deviceLocationID comes tenth, after resolved.
     */
    constructor(model: LocationModel) : this(
        model.deviceID, model.locationDate, model.latitude, model.longitude, model.city, model.country, model.stateID,
        model.zipcode, model.resolved, model.deviceLocationID, model.batchID,
        model.speed, model.altitude, model.accuracy
    )
}
