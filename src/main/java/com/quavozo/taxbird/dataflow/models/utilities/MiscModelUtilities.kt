package com.quavozo.taxbird.dataflow.models.utilities

import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel

object MiscModelUtilities {

    /**
     * True if a region containing several states exists while some region's state lies outside of it.
     */
    fun containsCountryWithStateAndRegionsOutside(taxRegions: List<TaxRegionModel>): Boolean {
        // Regions without a stateID are left out and never count as outside.
        val stateIdsInTaxRegions = taxRegions.mapNotNull { it.stateID }

        taxRegions.forEach { taxRegion: TaxRegionModel ->
            if (taxRegion.getContainedStateIDs().size > 1) {
                // Returns true on the first stateID not contained in this multi-state region;
                // duplicates in the list do not matter.
                for (i in stateIdsInTaxRegions.minus(taxRegion.getContainedStateIDs())) return true
            }
        }
        return false
    }
}
