/*
 * Realm object grouping residence and tax region lists.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

import io.realm.RealmList
import io.realm.RealmObject

/**
 * Defaults give Realm its required no-argument constructor.
 */
open class AllResidencesAndTaxRegionsModel(var locations: RealmList<ResidenceModel> = RealmList(),
                                           var taxRegions: RealmList<TaxRegionModel> = RealmList()) : RealmObject()
