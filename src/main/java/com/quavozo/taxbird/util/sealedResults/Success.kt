/*
 * Wraps the data of a successful Response; the T: Any bound keeps that data non-null.
 */
package com.quavozo.taxbird.util.sealedResults

class Success<out T: Any>(val data: T) : Response<T>()
