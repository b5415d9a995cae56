/*
 * Checks Validator's rules. An email needs a name, an @ and a domain with a dot, and no spaces. A
 * password needs at least eight characters with both a letter and a digit. checkIsStringsEmpty is
 * true when any argument is null or blank.
 */
package com.quavozo.taxbird.util

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ValidatorTest {
    @Test
    fun emailNeedsNameAtDomainWithTopLevelPart() {
        assertTrue(Validator.emailValidator("jane.doe+tax@mail.example.org"))
        assertFalse(Validator.emailValidator("jane@example"))
        assertFalse(Validator.emailValidator("jane doe@example.org"))
        assertFalse(Validator.emailValidator("@example.org"))
    }

    @Test
    fun passwordNeedsEightCharactersWithLetterAndDigit() {
        assertTrue(Validator.passwordValidator("abcdefg1"))
        // Seven characters fail even though a letter and a digit are both present.
        assertFalse(Validator.passwordValidator("abcdef1"))
        assertFalse(Validator.passwordValidator("abcdefgh"))
        assertFalse(Validator.passwordValidator("12345678"))
    }

    @Test
    fun anyBlankOrNullStringCountsAsEmpty() {
        assertFalse(Validator.checkIsStringsEmpty("a", "b"))
        assertTrue(Validator.checkIsStringsEmpty("a", "  "))
        assertTrue(Validator.checkIsStringsEmpty("a", null))
    }
}
