// Stand-in for the shadowsocks core library (com.github.shadowsocks), which no package registry serves.
package com.github.shadowsocks.bg

object BaseService {
    /**
     * The library's State also has canStop, which this stub leaves out.
     */
    enum class State { Idle, Connecting, Connected, Stopping, Stopped }
}
