/*
 * Reports whether an email exists and is confirmed; both flags are nullable.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

class EmailStatusModel(var isExisting: Boolean?,
                       var isConfirmed: Boolean?) {
}
