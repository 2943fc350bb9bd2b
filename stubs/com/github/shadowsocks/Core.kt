// Stand-in for the shadowsocks core library (com.github.shadowsocks), which no package registry serves.
// The VPN engine is a device: no tunnel runs here and no traffic is carried. Starting and stopping
// only report the engine's states to the callbacks that a ShadowsocksConnection bound.
package com.github.shadowsocks

import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager

object Core {
    /** The profile that the service runs. */
    class CurrentProfile(val main: Profile)

    internal val callbacks = mutableListOf<ShadowsocksConnection.Callback>()
    internal val service = object : IShadowsocksService {}
    private var selected = 0L

    val currentProfile: CurrentProfile?
        get() = ProfileManager.getProfile(selected)?.let { CurrentProfile(it) }

    fun switchProfile(id: Long) {
        selected = id
    }

    /**
     * Unlike the library, which starts the Android VPN service, this stub only calls the bound
     * callbacks, synchronously, on the caller's thread.
     */
    fun startService() {
        val profile = currentProfile?.main
        if (profile == null) {
            report(BaseService.State.Stopped, null, "no profile")
            return
        }
        report(BaseService.State.Connecting, profile.name, null)
        report(BaseService.State.Connected, profile.name, null)
    }

    fun stopService() {
        val name = currentProfile?.main?.name
        report(BaseService.State.Stopping, name, null)
        report(BaseService.State.Stopped, name, null)
    }

    private fun report(state: BaseService.State, profileName: String?, msg: String?) {
        callbacks.toList().forEach { it.stateChanged(state, profileName, msg) }
    }
}
