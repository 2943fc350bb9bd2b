/*
 * A connectivity broadcast becomes a NetworkSource, then a NetworkState, and rule weighs that
 * state against the shared kill-switch value, the main screen's connected flag and
 * ActionCenteral.current to decide whether to rebuild the chosen server's profiles. Broadcasts
 * arrive only after enableWifiWatcher. disableWifiWatcher stops the broadcasts but leaves the
 * kill-switch value as it was.
 */
package com.caldevan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.caldevan.matinbet.ActionCenteral;
import com.caldevan.matinbet.IgniterApplication;
import com.caldevan.matinbet.MainActivity;
import com.caldevan.matinbet.NetworkSource;
import com.caldevan.matinbet.NetworkUtil;
import com.caldevan.matinbet.connection.KillSwitchRule;
import com.caldevan.matinbet.connection.OnNetworkSourceChangedListener;
import com.caldevan.matinbet.connection.VPNRule;
import com.github.shadowsocks.ShadowManager;
import com.github.shadowsocks.database.ProfileManager;

import net.ivpn.client.vpn.model.NetworkState;

/**
 * Watches connectivity changes while the kill switch is on: a network that comes back while the
 * chosen server is not connected reconnects it. The kill switch is one state for every instance.
 */
public class NetworkController implements OnNetworkSourceChangedListener {

    /**
     * Static, so stopKillSwitch on any instance, even a throwaway one, also turns it off for the
     * instance holding the receiver. It stays NOTHING until the first enable or stop, and only
     * ENABLE ever reconnects.
     */
    private static KillSwitchRule killSwitch = KillSwitchRule.NOTHING;

    /**
     * Null while nothing is registered. The null check keeps a second enable from registering a
     * second receiver.
     */
    private BroadcastReceiver watcher;

    public void enableWifiWatcher() {
        killSwitch = KillSwitchRule.ENABLE;
        if (watcher == null) {
            watcher = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onNetworkSourceChanged(NetworkSource.of(NetworkUtil.getCurrentSource(context)));
                }
            };
            // Registered on the application, so delivery outlives any activity until
            // disableWifiWatcher unregisters it.
            IgniterApplication.inc.registerReceiver(watcher, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void disableWifiWatcher() {
        if (watcher != null) {
            IgniterApplication.inc.unregisterReceiver(watcher);
            watcher = null;
        }
    }

    public void stopKillSwitch() {
        killSwitch = KillSwitchRule.DISABLE;
    }

    @Override
    public void onNetworkSourceChanged(NetworkSource networkSource) {
        // Only WIFI, MOBILE_DATA and OTHER count as online. UNKNOWN and NO_NETWORK become
        // DISCONNECTED, which never reconnects.
        onDefaultNetworkStateChanged(networkSource.isOnline() ? NetworkState.CONNECTED : NetworkState.DISCONNECTED);
    }

    @Override
    public void onDefaultNetworkStateChanged(NetworkState networkState) {
        if (rule(networkState) == VPNRule.CONNECT) {
            // These are the same steps MainActivity.connect takes: old profiles are cleared, then
            // the chosen server's key is turned into profiles again.
            ProfileManager.clear();
            ShadowManager.Companion.builder().InitProfile(ActionCenteral.current);
        }
    }

    VPNRule rule(NetworkState networkState) {
        // With no main screen yet, the VPN counts as down.
        boolean vpnDown = MainActivity.inc == null || !MainActivity.inc.connected;
        // All four conditions must hold. For example, ENABLE, CONNECTED and connected false, but
        // with no server chosen, gives NOTHING.
        if (killSwitch == KillSwitchRule.ENABLE && networkState == NetworkState.CONNECTED
                && vpnDown && ActionCenteral.current != null) {
            return VPNRule.CONNECT;
        }
        return VPNRule.NOTHING;
    }
}
