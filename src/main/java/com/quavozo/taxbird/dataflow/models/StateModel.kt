package com.quavozo.taxbird.dataflow.models

/***
 * State model is a class that holds data collected during quick (light) processing of timelines
 */
open class StateModel(
    var type: Int? = null,
    var stateID: Int? = null,
    var stateName: String? = null,
    var ordinal: Int? = null,
    var daysIn: Int? = 0,
    var threshold: Int? = null,
    var daysPlanned: Int? = 0,
    var year: Int? = 0,
    var country: String? = null,
) {
    /**
     * These flags are set after construction; null is treated as false by the extension functions.
     */
    var isActual: Boolean? = null
    var isResidence: Boolean? = null
    var isReversed: Boolean? = null
}
