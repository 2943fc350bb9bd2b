/*
 * Checks the DAO reached through ActionCenteral.db on empty tables, and on insert, replace and
 * delete for users, servers, app configs, VPN settings, app settings and OpenVPN models. Every
 * test body runs inside check, which hands it to onWorker, so the database is never used from the
 * test thread directly.
 */
package com.caldevan.matinbet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.caldevan.matinbet.model.AppConfigs;
import com.caldevan.matinbet.model.AppSettings;
import com.caldevan.matinbet.model.OpenVPNModel;
import com.caldevan.matinbet.model.Server;
import com.caldevan.matinbet.model.User;
import com.caldevan.matinbet.model.UserDao;
import com.caldevan.matinbet.model.VPNSetting;

import org.junit.Test;

public class StorageTest extends AppRun {

    /**
     * Wraps a Runnable as a task that returns a value, because onWorker takes one; the null result
     * is ignored.
     */
    static void check(Runnable checks) {
        onWorker(() -> {
            checks.run();
            return null;
        });
    }

    static UserDao dao() {
        return ActionCenteral.db.userDao();
    }

    @Test
    public void emptyTablesGiveNullOrAnEmptyList() {
        check(() -> {
            // On empty tables, list queries give empty lists and single-row queries give null.
            assertTrue(dao().allUser().isEmpty());
            assertTrue(dao().allServers().isEmpty());
            assertTrue(dao().all().isEmpty());
            assertNull(dao().server("none"));
            assertNull(dao().appConfig());
            assertNull(dao().allSettings());
            assertNull(dao().getSetting());
        });
    }

    @Test
    public void usersAreInsertedReplacedAndDeleted() {
        check(() -> {
            User user = new User();
            user.setUsername("ali");
            user.setFirstUser(true);
            dao().insertUser(user);
            User stored = dao().allUser().get(0);
            assertTrue(stored.isFirstUser());
            stored.setDay(9);
            // Inserting the stored user again replaces its row: the count stays 1 and the day
            // becomes 9.
            dao().insertUser(stored);
            assertEquals(1, dao().allUser().size());
            assertEquals(9, dao().allUser().get(0).getDay());
            // A second, blank user is added and the first deleted, which leaves one row;
            // DeleteAllUser then removes the rest.
            dao().insertUser(new User());
            dao().deleteUser(stored);
            assertEquals(1, dao().allUser().size());
            dao().DeleteAllUser();
            assertTrue(dao().allUser().isEmpty());
        });
    }

    @Test
    public void serversAreFoundByIpNameReplacedAndDeleted() {
        check(() -> {
            for (String name : new String[]{"a", "b"}) {
                Server server = new Server();
                server.setIpName(name);
                server.setTitle("title " + name);
                server.setConfig_type("socks");
                server.setPlatform(2);
                dao().insertServers(server);
            }
            // Servers are looked up by ipName, and re-inserting b with a new title replaces its
            // row.
            Server b = dao().server("b");
            assertEquals("title b", b.getTitle());
            assertEquals(2, b.getPlatform());
            b.setTitle("renamed");
            dao().insertServers(b);
            assertEquals("renamed", dao().server("b").getTitle());
            dao().deleteServer(b);
            assertNull(dao().server("b"));
            // With b deleted, only a remains, at index 0, with its config type kept.
            assertEquals("socks", dao().allServers().get(0).getConfig_type());
            dao().deleteServers();
            assertTrue(dao().allServers().isEmpty());
        });
    }

    @Test
    public void configsSettingsAndOpenVpnModelsRoundTrip() {
        check(() -> {
            AppConfigs config = new AppConfigs();
            config.setStatus(true);
            config.setCountery("de");
            dao().insetConfig(config);
            assertTrue(dao().appConfig().isStatus());
            assertEquals("de", dao().appConfig().getCountery());
            dao().deleteAppConfig();
            assertNull(dao().appConfig());

            VPNSetting setting = new VPNSetting();
            setting.setKill_swith(true);
            dao().insertSetting(setting);
            assertTrue(dao().allSettings().isKill_swith());
            dao().deleteAppSetting();
            assertNull(dao().allSettings());

            AppSettings settings = new AppSettings();
            settings.setChangepassword("page");
            // The id 4 is kept when the fetched row is changed and inserted again. getSetting then
            // gives the new changepassword with the same id.
            settings.setId(4);
            dao().insertSettings(settings);
            AppSettings stored = dao().getSetting();
            assertEquals("page", stored.getChangepassword());
            stored.setChangepassword("other");
            dao().insertSettings(stored);
            assertEquals("other", dao().getSetting().getChangepassword());
            assertEquals(4, dao().getSetting().getId());

            OpenVPNModel model = new OpenVPNModel();
            model.setCountery("nl");
            // The newline in the data must survive the round trip unchanged.
            model.setData("client\nremote 127.0.0.1");
            dao().insertAll(model);
            assertEquals("client\nremote 127.0.0.1", dao().all().get(0).getData());
        });
    }
}
