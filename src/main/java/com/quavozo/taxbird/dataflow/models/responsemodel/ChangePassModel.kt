/*
 * Plain holder pairing a new password with an optional current one.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

open class ChangePassModel(var currentPassword: String?,
                           var newPassword: String) {
}
