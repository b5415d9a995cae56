package com.quavozo.taxbird.dataflow.models

/**
 * EventBus message: the year picked on the dashboard.
 */
class YearModel(val year: Int)
