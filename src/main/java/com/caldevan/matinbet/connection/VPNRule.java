/*
 * Enumerates the three VPN rule values: CONNECT, DISCONNECT and NOTHING.
 */
package com.caldevan.matinbet.connection;

public enum VPNRule {
    CONNECT,
    DISCONNECT,
    NOTHING
}
