/*
 * Maps billing period codes, written as ISO 8601 durations, to enum values.
 */
package com.quavozo.taxbird.util

enum class BillingPeriodOption(val label: String) {
    WEEKS1("P1W"),
    WEEKSs4("P4W"),
    MONTHS1("P1M"),
    MONTHS3("P3M"),
    MONTHS6("P6M"),
    YEARS1("P1Y"),
    UNKNOWN("U");

    companion object {
        /**
         * Codes that match no label give UNKNOWN rather than throwing as valueOf would.
         */
        fun fromString(value: String): BillingPeriodOption {
            BillingPeriodOption.values().forEach {
                if (it.label == value) return it
            }
            return UNKNOWN
        }
    }
}
