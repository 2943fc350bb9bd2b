/*
 * Holder for the VPNSetting table's two columns. kill_swith maps to an integer column that cannot
 * be null, so false is stored as 0.
 */
package com.caldevan.matinbet.model;

/**
 * The kill-switch setting; a stored row with kill_swith set means the kill switch is on.
 */
public class VPNSetting {

    int uid;
    boolean kill_swith;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean isKill_swith() {
        return kill_swith;
    }

    public void setKill_swith(boolean kill_swith) {
        this.kill_swith = kill_swith;
    }
}
