package com.quavozo.taxbird.dataflow.models

/**
 * EventBus message: the year picked on the dashboard, as its text (e.g. "2024").
 */
class YearModel(val year: String)
