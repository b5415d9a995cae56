/*
 * Holds one mutable integer, pos, that is set at construction and can be changed later.
 */
package com.quavozo.taxbird.dataflow.models

class ItemActualModel(
    var pos:Int)
