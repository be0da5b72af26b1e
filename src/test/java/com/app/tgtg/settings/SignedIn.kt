/*
 * Shared helpers for the settings tests. signedIn starts the stub server, points the app's client
 * at it through the api.url property and logs the seeded user in. waitUntil polls a condition
 * while pumping the main looper, and find wraps findViewById with a non-null assertion.
 */
package com.app.tgtg.settings

import android.os.Looper
import kotlinx.coroutines.runBlocking
import network.ApiService
import network.shared
import org.robolectric.Shadows.shadowOf
import repository.UserRepository
import store.UserStore
import stubs.server.StubServer

/** Starts the server replacement and signs the seeded user in through the app's own client. */
fun signedIn(): StubServer {
    val server = StubServer.startServer()
    System.setProperty("api.url", server.url)
    runBlocking {
        val api = ApiService.shared()
        api.sendLoginEmail("alex@example.com")
        // The code is read from the server's codes map, where its login-email handler stored it.
        api.login("alex@example.com", server.codes.getValue("alex@example.com"), UserStore(), UserRepository())
    }
    return server
}

/** Runs the main looper until [done] holds, while the server answers on its own threads. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!done()) {
        shadowOf(Looper.getMainLooper()).idle()
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

fun <T : android.view.View> android.app.Activity.find(id: Int): T = findViewById<T>(id)!!
