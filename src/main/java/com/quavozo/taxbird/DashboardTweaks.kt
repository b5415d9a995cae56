/*
 * Gives one dashboard switch that reads a stored Boolean under its key, defaulting to false.
 */
package com.quavozo.taxbird

import com.welvotec.shakytweaks.booleanTweak

object DashboardTweaks
{
  val alwaysShowLocationPermissionBadge: Boolean by booleanTweak(
    key = "onboardingAlwaysRequestLocation",
    group = "Dashboard",
    name = "Always Request Location",
    default = false
  )
}
