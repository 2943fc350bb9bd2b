// Stand-in for net.ivpn.client.vpn.model.NetworkState, which no package registry serves: whether
// the default network is up.
package net.ivpn.client.vpn.model;

public enum NetworkState {
    CONNECTED,
    DISCONNECTED
}
