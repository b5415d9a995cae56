/*
 * Declares alert kinds as plain integer constants from 1 to 11, so an alert type can be stored or
 * compared as an Int.
 */
package com.quavozo.taxbird.dataflow.models

object AlertType {

    const val THRESHOLD_WARNING = 1
    const val THRESHOLD_REACHED = 2
    const val TRIAL_BEGIN = 3
    const val TRIAL_ENDING_SOON = 4
    const val TRIAL_DONE = 5
    const val NO_LOCATIONS = 6
    const val FREE_FORM = 7
    const val NO_LOCATIONS_ANDROID = 8
    const val REVERSE_THRESHOLD_WARNING = 9
    const val REVERSE_THRESHOLD_MISSED = 10
    const val REVERSE_THRESHOLD_MET = 11
}
