/*
 * Exercises MainActivity after openMain from AppRun: the fetched and stored server list, the
 * service and server pickers, restoring the saved server, the profile screen and logout. Pickers
 * and the profile open as fragments in fragment_container. The open helper clicks a control and
 * idles the main looper so the fragment's view can be returned, and closed checks that the
 * fragment is gone. Choices land in ActionCenteral's static fields, the "matin" preferences and
 * MainActivity's views.
 */
package com.caldevan.matinbet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldevan.matinbet.model.Server;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class MainActivityTest extends AppRun {

    /**
     * The fragment transaction runs later on the main looper. Without the idle, findFragmentById
     * would still return null.
     */
    static View open(MainActivity main, int control) {
        main.findViewById(control).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    static boolean shown(View screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Idles first so a pending fragment removal is applied before the container is checked.
     */
    static boolean closed(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null;
    }

    /** Chooses the Socks service, then its first server, as the user does. */
    static void chooseSocksServer(MainActivity main) {
        View services = open(main, R.id.service_row);
        idleUntil(() -> shown(services, R.id.socks_linear));
        services.findViewById(R.id.socks_selector).performClick();
        RecyclerView list = open(main, R.id.server_row).findViewById(R.id.server_list);
        // A RecyclerView binds view holders only after it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition(0) returns null; a 500 by 1000 box leaves room for the
        // first row.
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void theFetchedServerListIsStored() {
        openMain();
        // The fetch made while opening must store seven servers, each findable by its ip name.
        assertEquals(7, onWorker(() -> ActionCenteral.db.userDao().allServers()).size());
        assertEquals("Germany Cisco", onWorker(() -> ActionCenteral.db.userDao().server("de-cisco.standin")).getTitle());
    }

    @Test
    public void aFailedServerListIsShown() {
        MainActivity main = openMain();
        // With the server stopped, a manual RequestAllServer fails and must toast server_failed.
        api.stop();
        main.model.RequestAllServer();
        idleUntil(() -> main.getString(R.string.server_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aServicePickShowsOnlyServicesWithServersAndRefillsTheList() {
        MainActivity main = openMain();
        View services = open(main, R.id.service_row);
        // Service rows become visible only once servers are known, and only for services that have
        // servers, so trojan stays hidden.
        idleUntil(() -> shown(services, R.id.socks_linear));
        for (int row : new int[]{R.id.cisco_linear, R.id.open_linear, R.id.ikev2_linear, R.id.plus_linear}) {
            assertTrue(shown(services, row));
        }
        assertTrue(!shown(services, R.id.trojan_linear));
        // A non-null current lets the test see that picking a service clears the chosen server.
        ActionCenteral.current = new Server();
        services.findViewById(R.id.ikev_selector).performClick();
        assertEquals("IKev2", main.service_holder.getText().toString());
        // serverlst is refilled for each pick: one IKev2 server, then two socks servers. The socks
        // pick also shows per_app and closes the picker.
        assertEquals(1, ActionCenteral.serverlst.size());
        services.findViewById(R.id.socks_selector).performClick();
        assertEquals("socks", MainActivity.mServiceToConnect);
        assertEquals(2, ActionCenteral.serverlst.size());
        assertEquals(View.VISIBLE, main.per_app.getVisibility());
        assertNull(ActionCenteral.current);
        assertTrue(closed(main));
    }

    @Test
    public void aServerPickBecomesCurrentIsSavedAndShown() {
        MainActivity main = openMain();
        chooseSocksServer(main);
        assertEquals("Germany Socks", ActionCenteral.current.getTitle());
        assertEquals("Germany Socks", main.server_holder.getText().toString());
        // The chosen server is saved as Gson JSON under "server" in the "matin" file and is parsed
        // back here to check its ip name.
        String saved = main.getSharedPreferences("matin", Context.MODE_PRIVATE).getString("server", "");
        assertEquals("de-socks.standin", new Gson().fromJson(saved, Server.class).getIpName());
        assertTrue(closed(main));
    }

    @Test
    public void withNoServiceChosenTheServerListShowsItsMessage() {
        View screen = open(openMain(), R.id.server_row);
        // With no service chosen, the server list shows its message view instead.
        assertTrue(shown(screen, R.id.message));
    }

    @Test
    public void theSavedServerIsRestoredOnOpening() {
        MainActivity first = openMain();
        chooseSocksServer(first);
        // Clearing current before building a new MainActivity proves that the title comes from the
        // saved preference.
        ActionCenteral.current = null;
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Germany Socks", ActionCenteral.current.getTitle());
        assertEquals("Germany Socks", main.server_holder.getText().toString());
    }

    @Test
    public void theProfileShowsTheStoredUserOrFirst() {
        MainActivity main = openMain();
        View profile = open(main, R.id.profile_btn);
        idleUntil(() -> text(profile, R.id.username).equals("ali"));
        // A 30-day account shows "30 DAYS" and its expiry date, and the exit button closes the
        // profile.
        assertEquals("30 DAYS", text(profile, R.id.credit_value));
        assertEquals(LocalDate.now().plusDays(30).toString(), text(profile, R.id.exp_value));
        profile.findViewById(R.id.exit_btn).performClick();
        assertTrue(closed(main));

        // A first-use account is logged in, and the same main screen's profile then shows FIRST
        // instead of a day count.
        api.addAccount("new", "pw", LocalDate.now().plusDays(30), null, 1);
        LoginActivity login = login("new", "pw");
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        View first = open(main, R.id.profile_btn);
        idleUntil(() -> text(first, R.id.username).equals("new"));
        assertEquals("FIRST", text(first, R.id.credit_value));
    }

    @Test
    public void logoutClosesTheSessionAndReturnsToLogin() {
        MainActivity main = openMain();
        // Logout finishes the main screen and starts LoginActivity. The same account must then get
        // a success answer again.
        main.findViewById(R.id.logout_btn).performClick();
        idleUntil(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        LoginActivity again = login("ali", "pw");
        assertEquals("success", again.mainViewModel.get_login.getValue().getIsSt());
        idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
    }
}
