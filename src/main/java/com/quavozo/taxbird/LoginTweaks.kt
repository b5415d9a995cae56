/*
 * Declares the login tweaks as delegated read-only properties that share one group label. Each
 * tweak pairs a default with a separate storeValue.
 */
package com.quavozo.taxbird

import com.welvotec.shakytweaks.booleanTweak
import com.welvotec.shakytweaks.stringTweak

object LoginTweaks {
    private const val group = "Login"

    /**
     * Boolean tweak. The email and password tweaks below have empty-string defaults and separate
     * non-empty storeValue strings.
     */
    val prefillLoginScreen by booleanTweak(
        key = "loginTweaks.prefillLoginScreen",
        group = group,
        name = "Allow login prefill",
        default = false,
        storeValue = true
    )

    val prefilledEmail by stringTweak(
        key = "loginTweaks.prefilledEmail",
        group = group,
        name = "Prefill email",
        default = "",
        storeValue = "tester@mail.example"
    )

    val prefilledPassword by stringTweak(
        key = "loginTweaks.prefilledPassword",
        group = group,
        name = "Prefill password",
        default = "",
        storeValue = "PASSWORD_PLACEHOLDER"
    )
}
