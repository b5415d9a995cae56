/*
 * Failed ViewModelResult with an optional message; errorCode defaults to -1, whereas Failure's
 * code defaults to 0.
 */
package com.quavozo.taxbird.util.sealedResults

class ViewFailure(val errorMessage: String?, val errorCode: Int = -1) : ViewModelResult<Nothing>()
