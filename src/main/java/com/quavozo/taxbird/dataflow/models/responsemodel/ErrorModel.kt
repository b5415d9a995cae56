/*
 * Holds error details; every field is nullable, and message defaults to empty.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

class ErrorModel(
    var message: String? = "",
    var exceptionMessage: String? = null,
    var exceptionType: String? = null,
    var stackTrace: String? = null
)
