package com.caldevan.matinbet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caldevan.NetworkController;
import com.github.shadowsocks.database.ProfileManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

/**
 * Runs the app under Robolectric against the API stand-in, with the shared state reset between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    protected ApiServer api;

    @Before
    public void startApi() throws IOException {
        ActionCenteral.user = null;
        ActionCenteral.current = null;
        ActionCenteral.servers = new ArrayList<>();
        ActionCenteral.serverlst.clear();
        ActionCenteral.mainServer = new ArrayList<>();
        ActionCenteral.AllSettings = null;
        MainActivity.inc = null;
        MainActivity.mServiceToConnect = "";
        new NetworkController().stopKillSwitch();
        ProfileManager.clear();
        api = new ApiServer(ApiServer.PORT);
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /** Runs the main looper until the condition holds, waiting for HTTP and worker threads. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs a storage call off the main thread, as the app does. */
    public static <T> T onWorker(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }
}
