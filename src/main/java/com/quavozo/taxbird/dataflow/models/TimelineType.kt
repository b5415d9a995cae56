/*
 * Groups seven string constants; being const val, they are inlined wherever referenced and
 * compared case-sensitively.
 */
package com.quavozo.taxbird.dataflow.models

object TimelineType {
    const val HEADER_YEAR_TYPE = "HeaderYear"
    const val AUTOMATIC_TYPE = "Automatic"
    const val EXCEPTION_TYPE = "Exception"
    const val MANUAL_TYPE = "Manual"
    const val MISSING_TYPE = "Missing"
    const val UNPLANNED_TYPE= "Unplanned"
    const val PLANNING_TYPE= "Planning"

}
