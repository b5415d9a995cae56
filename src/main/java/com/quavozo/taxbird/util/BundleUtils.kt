package com.quavozo.taxbird.util

import android.os.Bundle

// A stored ordinal of -1 (or a missing key) means no value, so the default is returned
inline fun <reified T : Enum<T>> Bundle.getEnum(key: String, default: T) =
        getInt(key, -1).takeIf { it >= 0 }?.let {
            // Indexes by ordinal, so reordering the enum changes what stored values map to.
            enumValues<T>()[it]
        } ?: default

/**
 * A null value is stored as -1, which getEnum reads back as the default.
 */
fun <T : Enum<T>> Bundle.putEnum(key: String, value: T?) = putInt(key, value?.ordinal ?: -1)
