/*
 * Lists two report formats, each carrying its own name as a type string.
 */
package com.quavozo.taxbird.dataflow.models.enumerabletypes

enum class ReportFormatType(val type: String) {
    PDF("PDF"),
    CSV("CSV"),
}
