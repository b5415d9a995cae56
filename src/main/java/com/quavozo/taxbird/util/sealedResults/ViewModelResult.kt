/*
 * Sealed base for ViewSuccess, ViewFailure and ViewProgress; out T lets the Nothing-typed cases
 * fit any result type.
 */
package com.quavozo.taxbird.util.sealedResults

sealed class ViewModelResult<out T>
