/*
 * Wraps the data of a successful ViewModelResult; the T: Any bound rules out nullable payload
 * types.
 */
package com.quavozo.taxbird.util.sealedResults

class ViewSuccess<out T: Any>(val data: T) : ViewModelResult<T>()
