/*
 * Sealed base that Success and Failure extend; out T lets Failure, a Response<Nothing>, be
 * assigned to any Response type.
 */
package com.quavozo.taxbird.util.sealedResults

sealed class Response<out T>
