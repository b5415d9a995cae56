/*
 * Declares an empty class with no fields, so its type alone carries meaning.
 */
package com.quavozo.taxbird.dataflow.models

class ThresholdUpdate
