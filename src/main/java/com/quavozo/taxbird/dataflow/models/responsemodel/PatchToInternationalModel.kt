/*
 * Mutable holder for a single timeTaken string, empty unless set.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

class PatchToInternationalModel(var timeTaken: String = "")
