/*
 * Wraps a failed Response with its Throwable and an Int code that defaults to 0.
 */
package com.quavozo.taxbird.util.sealedResults

class Failure(
	val exception: Throwable,
	val code: Int = 0
	) : Response<Nothing>()
