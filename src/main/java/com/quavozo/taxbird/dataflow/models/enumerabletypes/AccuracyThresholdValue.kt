/*
 * Maps five named precision levels to fixed integer thresholds, with STANDARD as the default.
 */
package com.quavozo.taxbird.dataflow.models.enumerabletypes

enum class AccuracyThresholdValue(val threshold: Int) {
    MOST_PRECISE(50),
    MORE_PRECISE(100),
    PRECISE(250),
    STANDARD(1000),
    IMPRECISE(2000);

    companion object {
        /**
         * Matches exactly, so 250 gives PRECISE while 300, lying between levels, gives null.
         */
        fun fromInt(value: Int): AccuracyThresholdValue? =
            values().find { threshold ->
                threshold.threshold == value
            }

        fun defaultValue() = STANDARD
    }
}
