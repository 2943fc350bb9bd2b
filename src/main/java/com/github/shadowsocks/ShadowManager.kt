/*
 * Connects the app's screens to the shadowsocks background service through one shared instance,
 * obtained from builder(), which binds to the service on construction on Lollipop and later, with
 * itself as the callback. Service callbacks move MainActivity between its connected view (1) and
 * disconnected view (2) and record the latest state in ActionCenteral. start() makes the first
 * stored profile active and starts the service through Core, while stop() rebinds and then asks
 * Core to stop it. A Timer with a one-second period runs between startCheckerData() and
 * stopListener().
 */
package com.github.shadowsocks

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.database.ProfileManager
import com.caldevan.matinbet.ActionCenteral
import com.caldevan.matinbet.IgniterApplication
import com.caldevan.matinbet.MainActivity
import com.caldevan.matinbet.model.Server
import com.caldevan.matinbet.model.ShadowDataModel
import java.sql.SQLException
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber

class ShadowManager :
    ShadowsocksConnection.Callback {

    private var shadowsocksConnection: ShadowsocksConnection? = null
    private var shadowDataModel: ShadowDataModel? = null
    /**
     * Holds the running timer, or null when none is scheduled.
     */
    var checkerData: Timer? = null


    private val handler = Handler(Looper.getMainLooper())

    companion object {
        private const val TAG = "ShadowManager"
        private var instance: ShadowManager? = null
        private val isStarted = false


        // Creates the instance only on the first call, and that construction also binds to the
        // service, so later calls reuse the same connection.
        fun builder(): ShadowManager? {
            if (instance == null) {
                instance = ShadowManager()
            }
            return instance
        }

        fun stopCore() {
        }
    }


    override fun onServiceConnected(service: IShadowsocksService) {
    }

    /**
     * A lost binding is treated as disconnected: the model is told it is not connected and the
     * disconnected view is shown.
     */
    override fun onServiceDisconnected() {
        MainActivity.inc?.model?.onConnect(false)
        MainActivity.inc?.updateViews(2)

    }

    override fun onBinderDied() {
    }

    override fun trafficUpdated(profileId: Long, stats: TrafficStats) {
        super.trafficUpdated(profileId, stats)

    }

    override fun trafficPersisted(profileId: Long) {
    }

    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        // Stored first so other code can read the newest state even when no view change follows.
        ActionCenteral.state = state
        Log.w("www", "stateChanged: " + state + " " + msg)

        // 1 = connected view, 2 = disconnected view
        if (state == BaseService.State.Connected) {
            MainActivity.inc?.updateViews(1)
        } else if (state == BaseService.State.Stopped) {
            MainActivity.inc?.updateViews(2)
        }

    }


    fun config(shadowDataModel: ShadowDataModel?) {
        this.shadowDataModel = shadowDataModel
        Log.w("iii", " 111222")

    }

    /**
     * Every construction binds immediately, so building the instance before calling start() or
     * stop() is required.
     */
    init {
        initShadow()
    }

    private fun initShadow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            shadowsocksConnection = ShadowsocksConnection(true)
            shadowsocksConnection!!.connect(IgniterApplication.inc, this)
        }
    }

    /**
     * Looks up stored profiles that match the server key and the current profile's main value, and
     * hands each one to MainActivity. Any exception is logged through Timber and swallowed.
     */
    fun InitProfile(current: Server) {
        try {
            val shadowList = Profile.findAllUrls(current.key, Core.currentProfile?.main).toList()

            if (!shadowList.isEmpty()) {
                // map runs only for its side effect, and its result is discarded.
                shadowList.map {
                    MainActivity.inc.ResponseShadowProfile(it)
                }
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }


    /**
     * On versions below Lollipop nothing happens. A SQLException thrown while reading profiles is
     * printed, and the service is then not started.
     */
    fun start() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                val allProfileList = ProfileManager.allProfiles
                // The first stored profile becomes active; if the profile list is null or empty,
                // the service starts with the current profile.
                val profileId = allProfileList?.firstOrNull()?.id
                if (profileId != null) {
                    Core.switchProfile(profileId)
                }
                Core.startService()

            } catch (e: SQLException) {
                e.printStackTrace()
            }

        }
    }

    fun stop(app: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Unbinds from the service and binds again, so the Stopped state and later states still
            // arrive, then asks it to stop.
            shadowsocksConnection!!.disconnect(app)
            shadowsocksConnection!!.connect(IgniterApplication.inc, this)
            Core.stopService()
        }
    }

    /**
     * Any existing timer is cancelled and cleared first, and the single recursive call then
     * reaches the else branch, so only one timer stays scheduled. The task first runs at once and
     * then every 1000 ms.
     */
    fun startCheckerData() {
        if (checkerData != null) {
            checkerData!!.cancel()
            checkerData = null
            startCheckerData()
        } else {
            this.checkerData = Timer()
            checkerData!!.schedule(object : TimerTask() {
                override fun run() {
                }
            }, 0, 1000)
        }
    }

    fun stopListener() {
        try {
            // The null check makes a second call do nothing.
            if (checkerData != null) {
                checkerData!!.cancel()
                checkerData = null
            }

        } catch (e: IllegalArgumentException) {
        }
    }

}
