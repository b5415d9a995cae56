/*
 * Realm-stored location record for a device, holding coordinates, a date string, place fields,
 * batch IDs and motion values.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

import io.realm.RealmObject

/**
 * Every parameter has a default, so a no-argument constructor exists; resolved starts as false and
 * all other fields start as null.
 */
open class LocationModel(

        var deviceID: Int? = null,
        var locationDate: String? = null,
        var latitude: Double? = null,
        var longitude: Double? = null,
        var city: String? = null,
        var country: String? = null,
        var stateID: Int? = null,
        var zipcode: String? = null,
        var resolved: Boolean? = false,

        var deviceLocationID: Int? = null,
        var batchID: Int? = null,
        var speed: Double? = null,
        var altitude: Double? = null,
        var accuracy: Float? = null

) : RealmObject()
