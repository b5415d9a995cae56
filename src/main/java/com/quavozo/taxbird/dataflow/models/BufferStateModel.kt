/*
 * Wraps a single CountryStateModel in an immutable data-class value.
 */
package com.quavozo.taxbird.dataflow.models

import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel

data class BufferStateModel(
    val model: CountryStateModel
)
