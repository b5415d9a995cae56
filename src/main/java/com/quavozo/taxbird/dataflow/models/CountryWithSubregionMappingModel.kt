/*
 * Declares a Realm record keyed by stateID that holds a list of contained region ids. @Required
 * forbids null elements in that list.
 */
package com.quavozo.taxbird.dataflow.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class CountryWithSubregionMappingModel(
    @PrimaryKey var stateID: Int = 0,
    @Required var containedRegions: RealmList<Int> = RealmList()
): RealmObject()
