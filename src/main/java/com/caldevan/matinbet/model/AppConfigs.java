/*
 * Extends Server with one flag. Gson reads the flag from status, and the table stores it as an
 * integer column that cannot be null.
 */
package com.caldevan.matinbet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A stored app configuration: a server's columns (port and password aside) with a status; stored in
 * table AppConfigs.
 */
public class AppConfigs extends Server {

    @Expose
    @SerializedName("status")
    boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
