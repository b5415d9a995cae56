package com.quavozo.taxbird

import com.quavozo.taxbird.server.StubServer
import com.welvotec.shakytweaks.ShakyTweaks

/**
 * Starts the stand-in server once per test JVM on a free port of 127.0.0.1 and points the app at it the
 * way a tester does: the tweak settings `serverOptions` and `customServer`, then the "Server" action tweak.
 */
object TestServer {
    /**
     * Port 0 lets the system pick a free port; lazy starts the server once per JVM, on first use.
     */
    val server: StubServer by lazy { StubServer.start(0) }

    fun connect(): StubServer {
        ShakyTweaks.set("serverOptions", "Custom Server")
        ShakyTweaks.set("customServer", server.baseUrl())
        ShakyTweaks.runAction("Server")
        return server
    }
}
