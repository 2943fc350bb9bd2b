/*
 * Plain static fields with no accessors. IgniterApplication fills db and controller, the main
 * screen fills current and servers, and the tests reset them before each run.
 */
package com.caldevan.matinbet;

import com.caldevan.NetworkController;
import com.caldevan.matinbet.model.AppDatabase;
import com.caldevan.matinbet.model.AppSettings;
import com.caldevan.matinbet.model.MainServer;
import com.caldevan.matinbet.model.Server;
import com.caldevan.matinbet.model.User;
import com.github.shadowsocks.bg.BaseService;

import java.util.ArrayList;
import java.util.List;

/**
 * State that the screens share while the app runs.
 */
public class ActionCenteral {
    public static AppDatabase db;
    public static User user;
    public static int days;
    public static List<MainServer> mainServer = new ArrayList<>();
    public static AppSettings AllSettings;
    public static List<Server> servers = new ArrayList<>();
    public static List<Server> serverlst = new ArrayList<>();
    /**
     * The chosen server, null until one is picked or restored. While it is null, connect only asks
     * for a server and the kill switch never reconnects.
     */
    public static Server current;
    public static NetworkController controller;
    public static BaseService.State state;
}
