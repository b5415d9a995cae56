/*
 * Round-trips MissingDaysModel through a Parcel: one model with every field set and one with null
 * ID lists. Each must read back equal to the model that was written.
 */
package com.quavozo.taxbird.dataflow.models

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MissingDaysModelTest {
    @Test
    fun survivesTheParcelThatRestoresThePlannersArguments() {
        for (model in listOf(MissingDaysModel(arrayListOf(4, 5), 1L, 2L, "Missing", 33, arrayListOf(), null, arrayListOf(33), 3),
                MissingDaysModel(timelineIDs = null, actualStateIDs = null))) {
            val parcel = Parcel.obtain()
            model.writeToParcel(parcel, 0)
            // Rewinds to the start so the parcel constructor reads what was just written rather
            // than reading from the end.
            parcel.setDataPosition(0)
            assertEquals(model, MissingDaysModel(parcel))
        }
    }
}
