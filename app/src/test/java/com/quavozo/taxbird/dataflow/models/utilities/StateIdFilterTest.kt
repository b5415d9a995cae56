/*
 * Checks that StateIdFilter's including and excluding filters keep the list they were built from,
 * and that forAll accepts any id.
 */
package com.quavozo.taxbird.dataflow.models.utilities

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StateIdFilterTest {
    @Test
    fun includeAndExcludeFollowTheListCopiedAtCreation() {
        val ids = mutableListOf(1, 2)
        val including = StateIdFilter.including(ids)
        val excluding = StateIdFilter.excluding(ids)
        // The list grows after both filters exist. Because 3 is then outside the included list and
        // outside the excluded one, both filters must hold their own copy.
        ids.add(3)
        assertTrue(including.accepts(2))
        assertFalse(including.accepts(3))
        assertFalse(excluding.accepts(1))
        assertTrue(excluding.accepts(3))
        assertTrue(StateIdFilter.forAll().accepts(42))
    }
}
