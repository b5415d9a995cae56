/*
 * Lists stored tax regions whose isVisible is true and treats null as hidden.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

import com.vicpin.krealmextensions.queryAll

fun TaxRegionModel.queryAllVisible(): List<TaxRegionModel>{
    return queryAll().filter {
        it.isVisible?: false
    }
}
