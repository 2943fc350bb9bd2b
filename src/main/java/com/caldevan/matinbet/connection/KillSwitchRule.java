/*
 * Enumerates the three kill-switch rule values: ENABLE, DISABLE and NOTHING.
 */
package com.caldevan.matinbet.connection;

public enum KillSwitchRule {
    ENABLE,
    DISABLE,
    NOTHING
}
