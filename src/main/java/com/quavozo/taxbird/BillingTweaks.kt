/*
 * Defines two billing debug switches, each false unless a true value is stored under its key, read
 * again on every access.
 */
package com.quavozo.taxbird

import com.welvotec.shakytweaks.booleanTweak

object BillingTweaks
{

  val alwaysUpdateUserPurchases: Boolean by booleanTweak(
    key = "billingTweaks.alwaysUpdateUserPurchase",
    group = "Billing",
    name = "Always Update Purchases",
    default = false,
    false
  )

  val allowArchivedPurchases: Boolean by booleanTweak(
    key = "billingTweaks.allowArchivedPurchases",
    group = "Billing",
    name = "Allow Archived Purchases",
    default = false,
    false
  )
}
