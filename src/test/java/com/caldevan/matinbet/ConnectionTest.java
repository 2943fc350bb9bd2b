/*
 * Drives the main screen through its connect button, the settings screen's kill switch and faked
 * connectivity broadcasts. It checks the status text, ActionCenteral.state, the stored kill-switch
 * row and whether a connectivity receiver is registered. Every test starts from openMain, so an
 * account is logged in and the server list is loaded.
 */
package com.caldevan.matinbet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.caldevan.matinbet.model.Server;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.ShadowManager;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.database.ProfileManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ConnectionTest extends AppRun {

    static String status(MainActivity main) {
        return main.<TextView>findViewById(R.id.status_txt).getText().toString();
    }

    static void press(MainActivity main, int control) {
        main.findViewById(control).performClick();
        // Idles after the click so that work the click posted to the main looper runs before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectDisconnectAndReconnectTheChosenServer() {
        MainActivity main = openMain();
        MainActivityTest.chooseSocksServer(main);
        press(main, R.id.connect_btn);
        assertEquals(main.getString(R.string.connected), status(main));
        // A connection is confirmed in two places: the screen's text and the service state kept in
        // ActionCenteral.
        assertEquals(BaseService.State.Connected, ActionCenteral.state);
        Profile running = Core.INSTANCE.getCurrentProfile().getMain();
        assertEquals("Germany Socks", running.getName());
        assertEquals(8388, running.getRemotePort());
        // This second press sees connected as true and stops the service. The third press
        // reconnects to the same chosen server, so the choice survives a stop.
        press(main, R.id.connect_btn);
        assertEquals(main.getString(R.string.disconnected), status(main));
        assertEquals(BaseService.State.Stopped, ActionCenteral.state);
        assertEquals(main.getString(R.string.connect), main.<TextView>findViewById(R.id.connect_btn).getText().toString());
        press(main, R.id.connect_btn);
        assertEquals(main.getString(R.string.connected), status(main));
        // Leaves the service stopped at the end of the test.
        press(main, R.id.connect_btn);
    }

    @Test
    public void withNoServerChosenConnectAsksForOne() {
        MainActivity main = openMain();
        // With no server chosen, the press only toasts and the status stays disconnected.
        press(main, R.id.connect_btn);
        assertEquals(main.getString(R.string.select_server), ShadowToast.getTextOfLatestToast());
        assertEquals(main.getString(R.string.disconnected), status(main));
    }

    @Test
    public void eachLinkOfAServerKeyBecomesAProfileAndBadOnesAreSkipped() {
        MainActivity main = openMain();
        Server server = new Server();
        // Five ss links mixed with plain text. The asserts below expect only the first two to
        // become profiles, in order, with the part after # URL-decoded into the name, so %20
        // becomes a space.
        server.setKey("ss://YWVzLTI1Ni1nY206cGFzczpzZW1p@10.0.0.1:8388/?plugin=x#First%20one text "
                + "ss://YWVzLTEyOC1nY206cHdAWzo6MV06NDQz#Second ss://!!!@host:1 ss://bm9wZQ ss://YTpi@h:70000");
        ShadowManager.Companion.builder().InitProfile(server);
        List<Profile> profiles = ProfileManager.getAllProfiles();
        assertEquals(2, profiles.size());
        Profile first = profiles.get(0), second = profiles.get(1);
        assertEquals("First one", first.getName());
        assertEquals("aes-256-gcm", first.getMethod());
        assertEquals("pass:semi", first.getPassword());
        assertEquals("10.0.0.1", first.getHost());
        assertEquals("aes-128-gcm", second.getMethod());
        assertEquals("pw", second.getPassword());
        assertEquals("::1", second.getHost());
        assertEquals(443, second.getRemotePort());
        // InitProfile alone, without the connect button, is enough to bring the status to
        // connected.
        assertEquals(main.getString(R.string.connected), status(main));

        ProfileManager.clear();
        // A key with no ss link yields no profiles, and getAllProfiles then answers null rather
        // than an empty list.
        server.setKey("no links here");
        ShadowManager.Companion.builder().InitProfile(server);
        assertNull(ProfileManager.getAllProfiles());
    }

    static SwitchCompat killSwitch(MainActivity main) {
        return MainActivityTest.open(main, R.id.setting_btn).findViewById(R.id.kill_switch);
    }

    static boolean watching() {
        // Searches the application's registered receivers for one whose filter has
        // CONNECTIVITY_ACTION.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getIntentFilter().hasAction(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Reopens Settings, waits for the stored kill switch to show on, and turns it off. */
    static void killSwitchOff(MainActivity main) {
        SwitchCompat on = killSwitch(main);
        idleUntil(on::isChecked);
        on.performClick();
    }

    @Test
    public void theKillSwitchIsStoredWatchesTheNetworkAndReopensOn() {
        MainActivity main = openMain();
        SwitchCompat first = killSwitch(main);
        first.performClick();
        // Turning the switch on writes a VPNSetting row from a worker thread, so the test polls
        // until allSettings is non-null.
        idleUntil(() -> onWorker(() -> ActionCenteral.db.userDao().allSettings()) != null);
        assertTrue(onWorker(() -> ActionCenteral.db.userDao().allSettings()).isKill_swith());
        assertTrue(watching());
        ((View) first.getParent()).findViewById(R.id.exit_btn).performClick();
        // The exit button must take settings off the main screen.
        assertTrue(MainActivityTest.closed(main));
        killSwitchOff(main);
        // Turning the switch off deletes the row, so allSettings becomes null, and the receiver is
        // unregistered.
        idleUntil(() -> onWorker(() -> ActionCenteral.db.userDao().allSettings()) == null);
        assertFalse(watching());
    }

    static void networkBack() {
        Context app = RuntimeEnvironment.getApplication();
        // The receiver ignores the intent's extras and asks for the current source. So
        // Robolectric's ConnectivityManager is first told that a connected Wi-Fi network is
        // active.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is only queued; idling runs onReceive.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aNetworkThatComesBackReconnectsOnlyWhileTheKillSwitchIsOn() {
        MainActivity main = openMain();
        MainActivityTest.chooseSocksServer(main);
        killSwitch(main).performClick();
        // With the kill switch on, a chosen server and nothing connected, the broadcast alone
        // brings the connection up.
        networkBack();
        assertEquals(main.getString(R.string.connected), status(main));
        // Stopping the service outside the screen flips the status to disconnected, which gives
        // the next broadcast a down VPN to restore.
        Core.INSTANCE.stopService();
        assertEquals(main.getString(R.string.disconnected), status(main));
        networkBack();
        assertEquals(main.getString(R.string.connected), status(main));
        Core.INSTANCE.stopService();
        // Turning the switch off through the settings screen unregisters the receiver.
        killSwitchOff(main);
        assertFalse(watching());
        // Registering again by hand sets the kill switch back to ENABLE. A separate instance's
        // stopKillSwitch then turns it off, so the receiver still runs but rule answers NOTHING
        // because the value is shared.
        ActionCenteral.controller.enableWifiWatcher();
        new com.caldevan.NetworkController().stopKillSwitch();
        networkBack();
        assertEquals(main.getString(R.string.disconnected), status(main));
        // Unregisters the receiver that this test registered by hand.
        ActionCenteral.controller.disableWifiWatcher();
    }
}
