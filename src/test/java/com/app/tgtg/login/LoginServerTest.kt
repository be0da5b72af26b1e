/*
 * Starts StubServer before each test and points the api.url property at it, undoing both
 * afterwards. awaitNotNull polls until a result appears.
 */
package com.app.tgtg.login

import org.junit.After
import org.junit.Before
import org.robolectric.shadows.ShadowLooper
import stubs.server.StubServer

/** Runs the server replacement for a test and waits for the answers of the app's calls. */
abstract class LoginServerTest {
    lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.startServer()
        System.setProperty("api.url", server.url)
    }

    @After
    fun stopServer() {
        StubServer.stopServer()
        System.clearProperty("api.url")
    }

    fun idle() = ShadowLooper.idleMainLooper()

    /**
     * Tries 200 times, idling the looper and sleeping 25 ms each time, so it waits roughly 5
     * seconds before throwing the AssertionError.
     */
    fun <T> awaitNotNull(block: () -> T?): T {
        repeat(200) {
            idle()
            block()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }
}
