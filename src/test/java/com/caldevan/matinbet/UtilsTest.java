/*
 * Unit checks for helper code under Robolectric: network source and Wi-Fi name, path joining, file
 * copying, boolean preferences read through a content provider, Gson parsing of a panel answer,
 * the sway animation, screen width, snackbars and the remote config fetch. Prefs is a minimal
 * ContentProvider: its query returns whatever cursor the test put in answer, and its update
 * records the values it gets. With it, read can feed PreferenceUtils one column value at a time
 * and see what a write sends.
 */
package com.caldevan.matinbet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;

import com.caldevan.matinbet.common.utils.AnimationUtils;
import com.caldevan.matinbet.common.utils.DisplayUtils;
import com.caldevan.matinbet.common.utils.FileUtils;
import com.caldevan.matinbet.common.utils.PreferenceUtils;
import com.caldevan.matinbet.common.utils.SnackbarUtils;
import com.github.shadowsocks.bg.RemoteConfig;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Deferred;
import kotlin.coroutines.EmptyCoroutineContext;

public class UtilsTest extends AppRun {

    /**
     * Installs the given NetworkInfo as the active network of the shadow ConnectivityManager
     * before NetworkUtil is asked.
     */
    static int sourceOf(NetworkInfo info) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
        return NetworkUtil.getCurrentSource(app);
    }

    static NetworkInfo network(int type, NetworkInfo.State state) {
        // Only the type and the State vary; every instance has a detailed state of CONNECTED,
        // subtype 0 and is available.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, state);
    }

    @Test
    public void networkSourceAndWifiName() {
        // The expected codes are 0 for connected Wi-Fi, 1 for mobile, 2 for ethernet, 3 for
        // disconnected Wi-Fi and -1 when there is no active network.
        assertEquals(0, sourceOf(network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED)));
        assertEquals(1, sourceOf(network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED)));
        assertEquals(2, sourceOf(network(ConnectivityManager.TYPE_ETHERNET, NetworkInfo.State.CONNECTED)));
        assertEquals(3, sourceOf(network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED)));
        assertEquals(-1, sourceOf(null));
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Checks containment rather than equality, so any extra characters around the name do not
        // fail the check.
        assertTrue(NetworkUtil.getCurrentWifiSsid(app).contains("home"));
    }

    @Test
    public void pathsAreCombined() {
        // Joins the parts with "/"; a single part is returned unchanged.
        assertEquals("/data/app/matin.db", PathHelper.combine("/data", "app", "matin.db"));
        assertEquals("one", PathHelper.combine("one"));
    }

    @Test
    public void filesAreCopiedAndAMissingSourceLeavesTheDestinationEmpty() throws Exception {
        File dir = Files.createTempDirectory("copy").toFile();
        File src = new File(dir, "src"), dst = new File(dir, "dst");
        // The buffer is 10,000 bytes with only the last set to 7, so a copy that loses the tail
        // fails the array compare.
        byte[] data = new byte[10_000];
        data[9_999] = 7;
        Files.write(src.toPath(), data);
        assertTrue(FileUtils.copy(src, dst));
        assertArrayEquals(data, Files.readAllBytes(dst.toPath()));
        // Copying a missing source returns false and leaves dst at length 0, even though dst held
        // the data before.
        assertFalse(FileUtils.copy(new File(dir, "missing"), dst));
        assertEquals(0, dst.length());
    }

    public static class Prefs extends ContentProvider {
        /**
         * Set by read before each query; a null here makes query return null.
         */
        static MatrixCursor answer;
        /**
         * Holds the values from the last update, for the write check.
         */
        static ContentValues updated;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return answer;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            updated = values;
            return 1;
        }
    }

    /**
     * The authority matches the one given to buildContentProvider, so the resolver routes these
     * calls to Prefs.
     */
    static final Uri PREFS = Uri.parse("content://test.prefs/settings");

    /**
     * Builds a one-column cursor under the given column name, with one row holding value or no
     * rows when value is null. It then asks for key "on" with the given default.
     */
    static boolean read(String column, Object value, boolean byDefault) {
        Prefs.answer = new MatrixCursor(new String[]{column});
        if (value != null) {
            Prefs.answer.addRow(new Object[]{value});
        }
        return PreferenceUtils.getBooleanPreference(RuntimeEnvironment.getApplication().getContentResolver(), PREFS, "on", byDefault);
    }

    @Test
    public void preferencesAreReadAndWrittenThroughAProvider() {
        Robolectric.buildContentProvider(Prefs.class).create("test.prefs");
        // Traced outcomes: 1 gives true, 2 gives false, "TRUE" gives true, "yes" gives false and
        // 1.5 gives true. A cursor without an "on" column, or with no row, gives the default.
        assertTrue(read("on", 1, false));
        assertFalse(read("on", 2, true));
        assertTrue(read("on", "TRUE", false));
        assertFalse(read("on", "yes", true));
        assertTrue(read("on", 1.5, true));
        assertTrue(read("other", 0, true));
        assertTrue(read("on", null, true));
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // A null cursor also falls back to the default.
        Prefs.answer = null;
        assertTrue(PreferenceUtils.getBooleanPreference(resolver, PREFS, "on", true));
        // The write goes through the provider's update, and the captured values must hold true
        // under "on".
        PreferenceUtils.putBooleanPreference(resolver, PREFS, "on", true);
        assertTrue(Prefs.updated.getAsBoolean("on"));
    }

    @Test
    public void aPanelAnswerIsRead() throws Exception {
        Gson gson = new Gson();
        // The class is loaded by name, and the username is read from a Gson tree of the parsed
        // object rather than through its accessors.
        Object panel = gson.fromJson("{\"st\":true,\"msg\":{\"username\":\"ali\"}}",
                Class.forName("com.caldevan.matinbet.model.json.ResponsePanelJson"));
        assertEquals("ali", gson.toJsonTree(panel).getAsJsonObject().getAsJsonObject("msg").get("username").getAsString());
    }

    @Test
    public void swayingSwingsBackSmallerEachTimeAndRefusesAZeroStep() {
        View view = new View(RuntimeEnvironment.getApplication());
        // A step of 0 is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> AnimationUtils.sway(view, 40, 1000, 0));
        // With an angle of 40, a duration of 1000 and a step of 5, nine animations result. The
        // first takes 500 ms and the second 1000 ms. The third starts at 1500, the sum of the
        // first two, and takes 875 ms, shorter than the full swing.
        AnimationUtils.sway(view, 40, 1000, 5);
        List<Animation> swings = ((AnimationSet) view.getAnimation()).getAnimations();
        assertEquals(9, swings.size());
        assertEquals(500, swings.get(0).getDuration());
        assertEquals(1000, swings.get(1).getDuration());
        assertEquals(875, swings.get(2).getDuration());
        assertEquals(1500, swings.get(2).getStartOffset());
    }

    @Test
    public void screenWidthAndSnackbars() {
        // Sets the screen to 360dp wide at mdpi, so getScreenWidth must return 360.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-mdpi");
        assertEquals(360, DisplayUtils.getScreenWidth());
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        boolean[] clicked = {false};
        // The action button gets the ok label, and clicking it must run the given listener.
        SnackbarUtils.showTextLong(activity.findViewById(R.id.login_btn), R.string.not_crrent, R.string.ok, v -> clicked[0] = true);
        assertEquals(activity.getString(R.string.not_crrent), snackbar(activity));
        Button action = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(activity.getString(R.string.ok), action.getText().toString());
        action.performClick();
        assertTrue(clicked[0]);
    }

    @Test
    public void remoteConfigIsFetched() throws Exception {
        Deferred<Pair<Unit, Boolean>> result = RemoteConfig.INSTANCE.fetchAsync();
        // The async fetch completes only after the main looper is idled, and its result pair must
        // report true.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.getCompleted().getSecond());
        // The suspending fetch is called from Java through runBlocking by passing the continuation
        // that runBlocking supplies.
        Pair<Unit, Boolean> fetched = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> RemoteConfig.INSTANCE.fetch(done));
        assertTrue(fetched.getSecond());
    }
}
