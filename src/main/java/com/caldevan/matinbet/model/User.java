/*
 * Carries one account as Gson parses it from a login reply's data object, with each exposed field
 * bound to a fixed key. It also holds a uid and a firstUser flag that carry no @Expose, so they
 * are set locally.
 */
package com.caldevan.matinbet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {

    int uid;
    @Expose
    @SerializedName("username")
    String username;
    @Expose
    @SerializedName("password")
    String password;
    /**
     * Expiry date and unix time are stored as raw strings, and any parsing into dates is left to
     * callers.
     */
    @Expose
    @SerializedName("ExpiryDate")
    String expdate;
    @Expose
    @SerializedName("unixtime")
    String unixtime;
    @Expose
    @SerializedName("FirstLogin")
    String flogin_date;
    /**
     * If "days" is present but not a number, Gson throws and fails the whole parse. A missing key
     * leaves 0.
     */
    @Expose
    @SerializedName("days")
    int day;
    boolean firstUser = false;

    public boolean isFirstUser() {
        return firstUser;
    }

    public void setFirstUser(boolean firstUser) {
        this.firstUser = firstUser;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getExpdate() {
        return expdate;
    }

    public void setExpdate(String expdate) {
        this.expdate = expdate;
    }

    public String getUnixtime() {
        return unixtime;
    }

    public void setUnixtime(String unixtime) {
        this.unixtime = unixtime;
    }

    public String getFlogin_date() {
        return flogin_date;
    }

    public void setFlogin_date(String flogin_date) {
        this.flogin_date = flogin_date;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
