/*
 * Checks StateModel's projected days and days left on one region with 100 days in and 20 planned,
 * varying only the threshold, reversed and actual flags.
 */
package com.quavozo.taxbird.dataflow.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StateModelKtTest {
    private fun state(threshold: Int?, reversed: Boolean = false, actual: Boolean = false) =
        StateModel(daysIn = 100, daysPlanned = 20, threshold = threshold).apply {
            isReversed = reversed
            isActual = actual
        }

    @Test
    fun projectedDaysAddPlannedToDaysInWithNullsAsZero() {
        // 100 in plus 20 planned gives 120.
        assertEquals(120, state(183).getDaysProjected())
        // A null daysIn counts as 0, so only the 20 planned days remain.
        assertEquals(20, StateModel(daysIn = null, daysPlanned = 20).getDaysProjected())
    }

    @Test
    fun daysLeftCountFromProjectedOrActualDaysAndOneLessUnlessReversed() {
        // 183 − 120 − 1 = 62. Reversed drops the minus one, giving 63. Actual uses daysIn instead:
        // 183 − 100 − 1 = 82. With no threshold there is no count at all.
        assertEquals(62, state(183).getDaysLeft())
        assertEquals(63, state(183, reversed = true).getDaysLeft())
        assertEquals(82, state(183, actual = true).getDaysLeft())
        assertNull(state(null).getDaysLeft())
    }
}
