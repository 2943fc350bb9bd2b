/*
 * Maps NetworkUtil's source number to a source and marks which sources are online.
 */
package com.caldevan.matinbet;

/**
 * The network sources that {@link NetworkUtil#getCurrentSource} tells apart, in the order of its
 * return values.
 */
public enum NetworkSource {
    UNKNOWN,
    WIFI,
    MOBILE_DATA,
    OTHER,
    NO_NETWORK;

    public static NetworkSource of(int source) {
        // UNKNOWN takes index 0, hence the shift. So 0 gives WIFI, 3 gives NO_NETWORK, and any
        // negative gives UNKNOWN.
        return source < 0 ? UNKNOWN : values()[source + 1];
    }

    public boolean isOnline() {
        return this == WIFI || this == MOBILE_DATA || this == OTHER;
    }
}
