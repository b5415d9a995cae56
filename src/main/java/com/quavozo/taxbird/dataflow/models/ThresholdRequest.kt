/*
 * Pairs a custom integer threshold with a flag for counting in reverse.
 */
package com.quavozo.taxbird.dataflow.models

data class ThresholdRequest(val customThreshold: Int, val isReversedCount: Boolean)
