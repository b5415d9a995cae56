/*
 * Wraps a mutable list of alerts, which is empty when none are supplied.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

data class AlertsResponseModel(var data:ArrayList<AlertsModel> = ArrayList())
