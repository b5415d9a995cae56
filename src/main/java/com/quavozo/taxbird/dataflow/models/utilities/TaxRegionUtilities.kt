/*
 * Builds the filter for the other section by collecting the contained state IDs of every visible
 * tax region and excluding them all.
 */
package com.quavozo.taxbird.dataflow.models.utilities

import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.dataflow.models.responsemodel.queryAllVisible

object TaxRegionUtilities {
    fun stateIdFilterForOther(): StateIdFilter {
        val excludedStateIds = mutableListOf<Int>()

        val visibleTaxRegions = TaxRegionModel().queryAllVisible()
        for (taxRegion in visibleTaxRegions) {
            // Each visible region must supply a contained-ID list; a null list makes the !!
            // assertion throw.
            excludedStateIds.addAll(taxRegion.getContainedStateIDs()!!)
        }

        return StateIdFilter.excluding(excludedStateIds)
    }
}
