/*
 * Answers whether a stateID passes: ALL accepts every ID, INCLUDE only listed IDs, and EXCLUDE
 * every ID not listed.
 */
package com.quavozo.taxbird.dataflow.models.utilities

/**
 * Determines which stateIDs to include or exclude when building a planned timeline.
 */
class StateIdFilter(val filterType: FilterType, val stateIDs: List<Int>) {
    enum class FilterType { ALL, INCLUDE, EXCLUDE }

    fun accepts(stateID: Int): Boolean = when (filterType) {
        FilterType.ALL -> true
        FilterType.INCLUDE -> stateID in stateIDs
        FilterType.EXCLUDE -> stateID !in stateIDs
    }

    companion object {
        /**
         * ALL never reads stateIDs, so an empty list is enough.
         */
        fun forAll(): StateIdFilter = StateIdFilter(FilterType.ALL, emptyList())
        /**
         * The list is copied, so later changes to the caller's list leave this filter unchanged.
         */
        fun including(stateIDs: List<Int>): StateIdFilter = StateIdFilter(FilterType.INCLUDE, ArrayList(stateIDs))
        fun excluding(stateIDs: List<Int>): StateIdFilter = StateIdFilter(FilterType.EXCLUDE, ArrayList(stateIDs))
    }
}
