/*
 * Tells apart past timeline entries made by hand from those recorded automatically.
 */
package com.quavozo.taxbird.util

enum class PastTimelineType {
    MANUAL, AUTOMATIC
}
