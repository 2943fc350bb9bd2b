/*
 * Holder for a row of the OpenVPNModel table: a country name, its configuration text, and an
 * autoincrement uid that is 0 until stored.
 */
package com.caldevan.matinbet.model;

/**
 * An OpenVPN configuration kept for a country.
 */
public class OpenVPNModel {

    String countery;
    String data;
    int uid;

    public String getCountery() {
        return countery;
    }

    public void setCountery(String countery) {
        this.countery = countery;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
