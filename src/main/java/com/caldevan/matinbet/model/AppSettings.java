/*
 * A plain holder. Gson fills the fields by their serialized names from the settings response, and
 * every field has a getter and a setter, so a holder can also be filled by hand.
 */
package com.caldevan.matinbet.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The app's settings as the settings response carries them; stored in table AppSettings.
 */
public class AppSettings {

    /**
     * uid is the table's autoincrement key. Unlike the other fields it has no serialized name, so
     * Gson matches it by its field name.
     */
    int uid;
    @Expose
    @SerializedName("account_buy")
    String account_buy;
    @Expose
    @SerializedName("account_renewal")
    String account_renewal;
    @Expose
    @SerializedName("ticket")
    String ticket;
    @Expose
    @SerializedName("operator_support")
    String operator_support;
    @Expose
    @SerializedName("telegram_support")
    String telegram_support;
    @Expose
    @SerializedName("instagram_page")
    String instagram_page;
    @Expose
    @SerializedName("panel_address")
    String panel_address;
    @Expose
    @SerializedName("telegram_channel")
    String telegram_channel;
    /**
     * id is an int stored as INTEGER NOT NULL. A response without id leaves it at 0, never null.
     */
    @Expose
    @SerializedName("id")
    int id;
    @Expose
    @SerializedName("address")
    String address;
    @Expose
    @SerializedName("changepassword")
    String changepassword;
    @Expose
    @SerializedName("notification")
    String notification;
    @Expose
    @SerializedName("per_notification")
    String per_notification;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAccount_buy() {
        return account_buy;
    }

    public void setAccount_buy(String account_buy) {
        this.account_buy = account_buy;
    }

    public String getAccount_renewal() {
        return account_renewal;
    }

    public void setAccount_renewal(String account_renewal) {
        this.account_renewal = account_renewal;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getOperator_support() {
        return operator_support;
    }

    public void setOperator_support(String operator_support) {
        this.operator_support = operator_support;
    }

    public String getTelegram_support() {
        return telegram_support;
    }

    public void setTelegram_support(String telegram_support) {
        this.telegram_support = telegram_support;
    }

    public String getInstagram_page() {
        return instagram_page;
    }

    public void setInstagram_page(String instagram_page) {
        this.instagram_page = instagram_page;
    }

    public String getPanel_address() {
        return panel_address;
    }

    public void setPanel_address(String panel_address) {
        this.panel_address = panel_address;
    }

    public String getTelegram_channel() {
        return telegram_channel;
    }

    public void setTelegram_channel(String telegram_channel) {
        this.telegram_channel = telegram_channel;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getChangepassword() {
        return changepassword;
    }

    public void setChangepassword(String changepassword) {
        this.changepassword = changepassword;
    }

    public String getNotification() {
        return notification;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public String getPer_notification() {
        return per_notification;
    }

    public void setPer_notification(String per_notification) {
        this.per_notification = per_notification;
    }
}
