/*
 * Realm-stored license agreement keyed by version, holding its HTML text and an attachment URL.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class LicenseAgreementModel(
    @PrimaryKey
    var version: Int? = null,

    var agreementHTML: String? = null,

    var attachmentURL: String? = null
) : RealmObject()
