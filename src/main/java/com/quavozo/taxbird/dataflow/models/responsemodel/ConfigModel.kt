/*
 * Persists one named setting string in Realm.
 */
package com.quavozo.taxbird.dataflow.models.responsemodel

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * settingName is the primary key, so each name is stored at most once.
 */
open class ConfigModel(
    @PrimaryKey var settingName: String? = null,
    var settingValue: String? = null
    ) : RealmObject()
