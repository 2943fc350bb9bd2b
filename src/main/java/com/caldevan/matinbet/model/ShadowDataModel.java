package com.caldevan.matinbet.model;

/**
 * Data that {@code ShadowManager.config} keeps for a shadowsocks connection.
 */
public class ShadowDataModel {
}
