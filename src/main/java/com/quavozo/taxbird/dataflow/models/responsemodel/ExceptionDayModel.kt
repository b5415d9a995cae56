package com.quavozo.taxbird.dataflow.models.responsemodel

/**
 * An ExceptionDayModel holds a single date range for the given timeline entries
 */
data class ExceptionDayModel(
    val timelineIDs: List<Int>,
    val fromDate: String,
    val toDate: String
)
