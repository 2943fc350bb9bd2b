/*
 * Callback interface with two notifications: a new NetworkSource, and a changed default
 * NetworkState.
 */
package com.caldevan.matinbet.connection;

import com.caldevan.matinbet.NetworkSource;

import net.ivpn.client.vpn.model.NetworkState;

public interface OnNetworkSourceChangedListener {
    void onNetworkSourceChanged(NetworkSource networkSource);
    void onDefaultNetworkStateChanged(NetworkState networkState);
}
