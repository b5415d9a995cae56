package com.quavozo.taxbird.util

/**
 * Checks of what the user types into the sign-up, login and profile forms.
 */
object Validator {
    private val emailPattern = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")

    /** A plausible e-mail address: name@domain.tld, without spaces. */
    fun emailValidator(email: String): Boolean = emailPattern.matches(email)

    /** A strong enough password: at least 8 characters, at least one of them a letter and one a digit. */
    fun passwordValidator(password: String): Boolean =
        password.length >= 8 && password.any { it.isLetter() } && password.any { it.isDigit() }

    /** True when any of the strings is null, empty or only blanks. */
    fun checkIsStringsEmpty(vararg strings: String?): Boolean = strings.any { it.isNullOrBlank() }
}
