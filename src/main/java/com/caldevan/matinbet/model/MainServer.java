/*
 * Read-only entry of the mainservers answer. Gson fills type and url, and there are no setters.
 */
package com.caldevan.matinbet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An address of the service, such as the page to buy an account (type "buy").
 */
public class MainServer {

    @Expose
    @SerializedName("type")
    String type;
    @Expose
    @SerializedName("url")
    String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
