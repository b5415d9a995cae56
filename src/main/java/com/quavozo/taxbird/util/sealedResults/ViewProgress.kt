/*
 * Carries a Double progress value, and extending ViewModelResult<Nothing> lets it fit any
 * ViewModelResult type.
 */
package com.quavozo.taxbird.util.sealedResults

class ViewProgress(val progress: Double) : ViewModelResult<Nothing>()
