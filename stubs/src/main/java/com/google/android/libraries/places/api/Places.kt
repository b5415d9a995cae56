// Stand-in for the Places SDK (a Google server): the entry point that makes clients. The clients
// answer from a small address file shipped with the stand-ins.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient

object Places {
    @Volatile private var apiKey: String? = null

    @JvmStatic
    fun initialize(context: Context, apiKey: String) {
        require(apiKey.isNotBlank()) { "API key must not be empty" }
        // The key is only stored, never sent or checked.
        this.apiKey = apiKey
    }

    @JvmStatic
    fun isInitialized() = apiKey != null

    @JvmStatic
    fun createClient(context: Context): PlacesClient {
        check(isInitialized()) { "Places must be initialized first." }
        return PlacesClient()
    }
}
