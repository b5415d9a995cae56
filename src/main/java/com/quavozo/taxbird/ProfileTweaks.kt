/*
 * Exposes a single boolean tweak, default false, under the International group through property
 * delegation.
 */
package com.quavozo.taxbird

import com.welvotec.shakytweaks.booleanTweak

object ProfileTweaks {

    val alwaysUpdateToInternational by booleanTweak(
        key = "alwaysUpdateToInternational",
        group = "International",
        name = "Awalys update at startup",
        default = false
    )

}
