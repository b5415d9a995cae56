/*
 * Checks the card and thumb drawables of an actual StateModel, banded by the days it has left.
 * Days left for an actual region come from daysIn, as StateModelKtTest shows. The worked numbers
 * below trace each band's edges.
 */
package com.quavozo.taxbird.dataflow.models

import com.quavozo.taxbird.R
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test

/** The colour of a tax region's card and of its arc's thumb by the days it has left. */
class StateColoursTest {
    // A year after next: a reversed region then has the whole year left (365 or 366 days).
    private val year = Calendar.getInstance().get(Calendar.YEAR) + 2

    /**
     * The state is actual, so days left count from daysIn rather than from the projected days.
     */
    private fun state(daysIn: Int, threshold: Int?, reversed: Boolean = false) =
        StateModel(daysIn = daysIn, daysPlanned = 0, threshold = threshold, year = year).apply {
            isActual = true
            isReversed = reversed
        }

    /**
     * Pairs the background with the thumb so one assertEquals checks both drawables.
     */
    private fun colours(state: StateModel) = state.getBackgroundColor() to state.getThumbOvalColor()

    private val red = R.drawable.shape_gradient_red_state to R.drawable.shape_actual_thumb_red_oval
    private val orange = R.drawable.shape_gradient_orange_state to R.drawable.shape_actual_thumb_orange_oval
    private val green = R.drawable.shape_gradient_green_state to R.drawable.shape_actual_thumb_green_oval

    @Test
    fun daysLeftUnder10AreRedUnder90OrangeElseGreen() {
        // Threshold 183 minus daysIn minus 1 gives the days left: 0 in leaves 182 and 92 in leaves
        // 90, both green; 93 leaves 89 and 172 leaves 10, both orange; 173 leaves 9 and 190 leaves
        // -8, both red.
        assertEquals(green, colours(state(0, 183)))
        assertEquals(green, colours(state(92, 183)))
        assertEquals(orange, colours(state(93, 183)))
        assertEquals(orange, colours(state(172, 183)))
        assertEquals(red, colours(state(173, 183)))
        assertEquals(red, colours(state(190, 183)))
    }

    @Test
    fun reversedRegionsBandTheYearsDaysLeftBeyondTheDaysStillNeeded() {
        // A reversed region has 183, 300 or 360 days left. Against a 365- or 366-day year that
        // leaves 182/183 (green), 65/66 (orange) and 5/6 (red).
        assertEquals(green, colours(state(0, 183, reversed = true)))
        assertEquals(orange, colours(state(0, 300, reversed = true)))
        assertEquals(red, colours(state(0, 360, reversed = true)))
    }

    @Test
    fun regionsWithoutAThresholdAreBlueWithAWhiteOrBlueThumb() {
        // A null threshold gives a white progress thumb, while a zero threshold keeps the blue
        // card with a blue thumb.
        assertEquals(R.drawable.shape_gradient_blue_state to R.drawable.shape_actual_oval_white_progress, colours(state(5, null)))
        assertEquals(R.drawable.shape_gradient_blue_state to R.drawable.shape_actual_thumb_blue_oval, colours(state(5, 0)))
    }
}
