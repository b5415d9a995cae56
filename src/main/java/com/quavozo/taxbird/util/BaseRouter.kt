/*
 * Chooses the API base URL from TweakManager's server option and keeps it as a parsed HttpUrl.
 */
package com.quavozo.taxbird.util

import com.quavozo.taxbird.TweakManager
import okhttp3.HttpUrl

object BaseRouter {
    private val buildConfigURL = "https://api.example/"

    private fun grabBaseURL(): HttpUrl {
        val newBase = when (TweakManager.ServerOptions.fromString(TweakManager.serverOption)) {
            TweakManager.ServerOptions.Default -> buildConfigURL
            TweakManager.ServerOptions.Staging -> "https://api-stage.example/"
            TweakManager.ServerOptions.Production -> "https://api.example/"
            TweakManager.ServerOptions.Custom ->
                TweakManager.customServer.let {
                    // A custom server URL gets a trailing slash appended if it lacks one.
                    it?.takeLast(1).takeIf { last -> last == "/" }?.run {
                        TweakManager.customServer
                    } ?: it + "/"
                }
        } ?: ""

        // A URL that cannot be parsed falls back to a fixed placeholder host instead of null.
        return HttpUrl.parse(newBase) ?: HttpUrl.parse("https://your_tweak_url_was_invalid.com")!!
    }

    /**
     * Computed once when the object is first used, so updateServerURL must be called after the
     * tweak settings change.
     */
    private var selectedURL: HttpUrl = grabBaseURL()

    fun updateServerURL() {
        selectedURL = grabBaseURL()
    }

    val baseServerURL: HttpUrl
        get() = selectedURL
}
