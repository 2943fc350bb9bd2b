/*
 * Declares storage operations over the model types: users, servers, app config, VPN settings, app
 * settings and OpenVPN entries, with list or single reads, inserts and deletes.
 */
package com.caldevan.matinbet.model;

import java.util.List;

public interface UserDao {

    List<User> allUser();

    void insertUser(User user);

    void deleteUser(User user);

    /**
     * Clears every stored user, unlike deleteUser, which takes one.
     */
    void DeleteAllUser();

    List<Server> allServers();

    Server server(String title);

    void deleteServers();

    void insertServers(Server model);

    void deleteServer(Server model);


    AppConfigs appConfig();

    void deleteAppConfig();

    void insetConfig(AppConfigs model);


    VPNSetting allSettings();

    void deleteAppSetting();

    void insertSetting(VPNSetting model);


    AppSettings getSetting();

    void insertSettings(AppSettings model);

    List<OpenVPNModel> all();

    void insertAll(OpenVPNModel model);


}
