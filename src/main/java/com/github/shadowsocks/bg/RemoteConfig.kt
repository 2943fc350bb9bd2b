/*
 * Keeps one shared Deferred that starts on the main dispatcher when the object is first used, and
 * offers two ways to wait for it, each returning a Pair whose Boolean reports success.
 */
package com.github.shadowsocks.bg

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import timber.log.Timber

object RemoteConfig {

    private val config: Deferred<Unit> = GlobalScope.async(Dispatchers.Main.immediate) {
    }

    fun fetchAsync() = GlobalScope.async(Dispatchers.Main.immediate) {
        try {
            // A failure from await is caught here and yields false.
            config.await()
            Unit to true
        } catch (e: Exception) {
            Timber.d(e)
            Unit to false
        }
    }

    suspend fun fetch(): Pair<Unit, Boolean> {
        // Unlike fetchAsync, this await sits outside the try, so an exception from it propagates
        // to the caller.
        config.await()
        return try {
            Unit to true
        } catch (e: Exception) {
            Timber.d(e)
            Unit to false
        }
    }
}
