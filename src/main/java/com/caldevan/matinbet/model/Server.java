/*
 * Holds one server entry as Gson reads it from JSON or writes it back, with each exposed field
 * bound to a fixed key. Getters and setters simply read and overwrite those fields and do no
 * checking. The same shape is carried in lists by the server-list response wrapper and passed to
 * the storage interface's server insert, delete and list calls.
 */
package com.caldevan.matinbet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Server {

    int uid;
    @Expose
    @SerializedName("platform")
    int platform = 0;
    @Expose
    @SerializedName("title")
    String title;
    @Expose
    @SerializedName("port")
    String por;
    @Expose
    @SerializedName("password")
    String password;
    @Expose
    @SerializedName("key")
    String key;
    @Expose
    @SerializedName("ipName")
    String ipName;
    @Expose
    @SerializedName("perTitle")
    String perTitle;
    @Expose
    @SerializedName("countery_icon")
    String countery_icon;
    @Expose
    @SerializedName("perIpName")
    String perIpName;
    @Expose
    @SerializedName("connection_type")
    String connection_type;
    @Expose
    @SerializedName("type")
    String type;
    /**
     * The JSON key starts with a capital C and the field does not. Gson matches keys
     * case-sensitively, so a payload key "config_type" would leave this field null.
     */
    @Expose
    @SerializedName("Config_type")
    String config_type;
    @Expose
    @SerializedName("udp_openvpn")
    String udp_openvpn;
    @Expose
    @SerializedName("tcp_openvpn")
    String tcp_openvpn;
    @Expose
    @SerializedName("presharekey")
    String presharekey;
    @Expose
    @SerializedName("address")
    String address;
    @Expose
    @SerializedName("countery")
    String countery;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the port text exactly as received. Callers that need a number must parse it and
     * handle null when the key was missing.
     */
    public String getPor() {
        return por;
    }

    public void setPor(String por) {
        this.por = por;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPerTitle() {
        return perTitle;
    }

    public void setPerTitle(String perTitle) {
        this.perTitle = perTitle;
    }

    public String getCountery_icon() {
        return countery_icon;
    }

    public void setCountery_icon(String countery_icon) {
        this.countery_icon = countery_icon;
    }

    public String getIpName() {
        return ipName;
    }

    public void setIpName(String ipName) {
        this.ipName = ipName;
    }

    public String getPerIpName() {
        return perIpName;
    }

    public void setPerIpName(String perIpName) {
        this.perIpName = perIpName;
    }

    public String getConnection_type() {
        return connection_type;
    }

    public void setConnection_type(String connection_type) {
        this.connection_type = connection_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getConfig_type() {
        return config_type;
    }

    public void setConfig_type(String config_type) {
        this.config_type = config_type;
    }

    /**
     * Returns 0 when the payload carried no platform value, from the field's initial value above.
     */
    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getUdp_openvpn() {
        return udp_openvpn;
    }

    public void setUdp_openvpn(String udp_openvpn) {
        this.udp_openvpn = udp_openvpn;
    }

    public String getTcp_openvpn() {
        return tcp_openvpn;
    }

    public void setTcp_openvpn(String tcp_openvpn) {
        this.tcp_openvpn = tcp_openvpn;
    }

    public String getPresharekey() {
        return presharekey;
    }

    public void setPresharekey(String presharekey) {
        this.presharekey = presharekey;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountery() {
        return countery;
    }

    public void setCountery(String countery) {
        this.countery = countery;
    }
}
