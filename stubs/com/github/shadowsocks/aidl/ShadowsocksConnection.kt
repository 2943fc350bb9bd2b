// Stand-in for the shadowsocks core library (com.github.shadowsocks), which no package registry serves.
// A connection binds its callback to the stand-in service in Core, which reports states to it.
package com.github.shadowsocks.aidl

import android.content.Context
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService

interface IShadowsocksService

class TrafficStats

class ShadowsocksConnection(listenForDeath: Boolean = false) {
    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun trafficUpdated(profileId: Long, stats: TrafficStats) {}
        fun trafficPersisted(profileId: Long) {}
        fun onServiceConnected(service: IShadowsocksService)
        fun onServiceDisconnected() {}
        fun onBinderDied() {}
    }

    private var callback: Callback? = null

    fun connect(context: Context, callback: Callback) {
        this.callback = callback
        Core.callbacks += callback
        // The library calls this after binding an Android service; this stub calls it at once and
        // ignores context.
        callback.onServiceConnected(Core.service)
    }

    fun disconnect(context: Context) {
        val callback = this.callback ?: return
        this.callback = null
        Core.callbacks -= callback
        callback.onServiceDisconnected()
    }
}
