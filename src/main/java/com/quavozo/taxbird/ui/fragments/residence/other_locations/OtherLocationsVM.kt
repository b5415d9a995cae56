/*
 * Tells the other-locations screen whether its skip button should lead to the tax region
 * visibility settings.
 */
package com.quavozo.taxbird.ui.fragments.residence.other_locations

import com.vicpin.krealmextensions.queryAll
import com.quavozo.taxbird.OnboardingTweaks
import com.quavozo.taxbird.dataflow.models.responsemodel.TaxRegionModel
import com.quavozo.taxbird.dataflow.models.utilities.MiscModelUtilities
import com.quavozo.taxbird.ui.base.BaseVM

class OtherLocationsVM : BaseVM() {

    /**
     * Recomputed on every read from all stored TaxRegionModel records; the onboarding tweak forces
     * true regardless of that data.
     */
    val shouldShowTaxRegions: Boolean
        get() = MiscModelUtilities.containsCountryWithStateAndRegionsOutside(
            TaxRegionModel().queryAll()
        ) || OnboardingTweaks.alwaysShowVisibility
}
