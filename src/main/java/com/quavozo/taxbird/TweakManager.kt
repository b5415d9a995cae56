/*
 * Collects location, server-choice and custom-server tweaks in one object, each a delegated
 * property with a key, group and display name. The numeric location tweaks carry min, max and step
 * bounds. The server choice is held as a display string, which the nested enum maps back to a
 * value.
 */
package com.quavozo.taxbird

import com.welvotec.shakytweaks.booleanTweak
import com.welvotec.shakytweaks.doubleTweak
import com.welvotec.shakytweaks.floatTweak
import com.welvotec.shakytweaks.stringOptionsTweak
import com.welvotec.shakytweaks.stringTweak

object TweakManager {

    /**
     * Latitude and longitude use degree ranges of ±90 and ±180, with steps of 0.0005.
     */
    val latitude by doubleTweak(
        key = "LocationLatitude",
        group = "Add Location",
        name = "Latitude",
        default = 44.6700,
        min = -90.0,
        max = 90.0,
        step = 0.0005
    )

    val longitude by doubleTweak(
        key = "LocationLongitude",
        group = "Add Location",
        name = "Longitude",
        default = -63.5206,
        min = -180.0,
        max = 180.0,
        step = 0.0005
    )

    val altitude by doubleTweak(
        key = "LocationAltitude",
        group = "Add Location",
        name = "Altitude",
        default = 36.0,
        min = -20.0,
        max = 15000.0,
        step = 1.0
    )

    val accuracy by floatTweak(
        key = "LocationAccuracy",
        group = "Add Location",
        name = "Accuracy",
        default = 8f,
        min = 0f,
        max = 150f,
        step = 1f
    )

    val speed by floatTweak(
        key = "LocationSpeed",
        group = "Add Location",
        name = "Speed",
        default = 0f,
        min = 0f,
        max = 340f,
        step = 0.25f
    )

    val alwaysSendLocations by booleanTweak(
        key = "AlwaysSendLocation",
        group = "Add Location",
        name = "Always Send Locations",
        default = false
    )

    /**
     * The options leave out Default, which serves as the default value instead. [Default, Staging,
     * Production, Custom] filters to "Staging", "Production" and "Custom Server", which are spread
     * into the vararg.
     */
    val serverOption by stringOptionsTweak(
        key = "serverOptions",
        group = "Server",
        name = "Server Options",
        default = ServerOptions.Default.displayName,
        options = *ServerOptions.values().filter { it != ServerOptions.Default }.map { it.displayName }.toTypedArray()
    )

    enum class ServerOptions(val displayName: String) {
        Default("Default"),
        Staging("Staging"),
        Production("Production"),
        Custom("Custom Server")
        ;

        companion object {
            /**
             * Matches on displayName, not on the enum name. So "Custom Server" gives Custom, while
             * "Custom" throws IllegalArgumentException.
             */
            fun fromString(string: String): ServerOptions {
                return when (string) {
                    Default.displayName -> Default
                    Staging.displayName -> Staging
                    Production.displayName -> Production
                    Custom.displayName -> Custom
                    else -> throw IllegalArgumentException("No ServerOption matches $string")
                }
            }
        }
    }

    /**
     * Defaults to null rather than an empty string, unlike the login string tweaks.
     */
    val customServer by stringTweak(
        key = "customServer",
        group = "Server",
        name = "Custom Server",
        default = null,
        storeValue = "https://custom-server.example"
    )

}
