/*
 * Holds report type, year, email and format as mutable fields that all default to null.
 */
package com.quavozo.taxbird.dataflow.models

data class YearlyReportModel(
    var reportType: String? = null,
    var reportYear: Int? = null,
    var reportEmail: String? = null,
    var format: String? = null
)
