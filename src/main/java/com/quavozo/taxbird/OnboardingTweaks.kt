/*
 * Holds one boolean tweak in the Onboarding group, read through a delegated property and
 * defaulting to false.
 */
package com.quavozo.taxbird

import com.welvotec.shakytweaks.booleanTweak

object OnboardingTweaks  {
    val alwaysShowVisibility by booleanTweak(
        key = "onboardingAlwaysShowVisibility",
        group = "Onboarding",
        name = "Always show visibility",
        default = false
    )
}
