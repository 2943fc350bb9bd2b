/*
 * Each test starts with the shared statics and the kill switch reset and a new ApiServer. It ends
 * by waiting for the app's worker threads and queued AsyncTask work before closing the database.
 * The helpers drive the main looper by hand: idleUntil runs it while polling, holds checks that a
 * state lasts, and waitFor polls without running it. login and openMain chain these helpers to
 * reach a logged-in main screen whose server list has loaded.
 */
package com.caldevan.matinbet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.TextView;

import com.caldevan.NetworkController;
import com.caldevan.matinbet.model.User;
import com.github.shadowsocks.database.ProfileManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

/**
 * Runs the app under Robolectric against the API stand-in, with the shared state reset between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    protected ApiServer api;
    private Set<Thread> running;

    @Before
    public void startApi() throws IOException {
        // The threads alive before the test are recorded, so stopApi joins only those started
        // during it.
        running = new HashSet<>(Thread.getAllStackTraces().keySet());
        ActionCenteral.user = null;
        ActionCenteral.current = null;
        // servers gets a new list, but serverlst is cleared in place, so any holder of the old
        // serverlst reference sees it empty.
        ActionCenteral.servers = new ArrayList<>();
        ActionCenteral.serverlst.clear();
        ActionCenteral.mainServer = new ArrayList<>();
        ActionCenteral.AllSettings = null;
        MainActivity.inc = null;
        MainActivity.mServiceToConnect = "";
        // The kill switch is static, so stopping it on a throwaway instance also turns it off for
        // the application's controller.
        new NetworkController().stopKillSwitch();
        ProfileManager.clear();
        api = new ApiServer(ApiServer.PORT);
    }

    @After
    public void stopApi() throws InterruptedException {
        snackbarsTimeOut();
        api.stop();
        // The app's own worker threads (inserts, deletes) finish before the database closes.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only threads started during the test that carry the default Thread-N name, as a
            // plain new Thread() gets, are joined, each for at most ten seconds.
            if (!running.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(10_000);
            }
        }
        // So do the writes queued on AsyncTask's serial executor.
        CountDownLatch queued = new CountDownLatch(1);
        // On the serial executor a task queued now runs after everything queued before it, so its
        // countdown marks that those tasks have finished.
        AsyncTask.execute(queued::countDown);
        queued.await(10, TimeUnit.SECONDS);
        // Closed last so that no pending write meets a closed database.
        ActionCenteral.db.close();
    }

    /** Runs the main looper until the condition holds, waiting for HTTP and worker threads. */
    public static void idleUntil(BooleanSupplier done) {
        waitFor(() -> {
            // Idling before each check runs the LiveData posts and callbacks that HTTP or worker
            // threads have queued on the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            return done.getAsBoolean();
        });
    }

    /** Runs the main looper for a second, failing if the condition stops holding meanwhile. */
    static void holds(BooleanSupplier still) throws InterruptedException {
        // Fifty rounds with a 20 ms sleep make about one second. The check follows each idle, so a
        // change caused by queued work fails at once.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!still.getAsBoolean()) {
                throw new AssertionError("changed");
            }
            Thread.sleep(20);
        }
    }

    /** Waits, without running the main looper, until the condition holds. */
    static void waitFor(BooleanSupplier done) {
        // The ten-second deadline is checked only after a failed poll, so a condition that holds
        // at the last moment still passes.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure, so the helper throws no checked exception
                // and fits inside lambdas.
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the login screen, types the account and presses Login; waits for the answer. */
    public static LoginActivity login(String name, String password) {
        // setup runs create, start, resume and visible, so the text fields exist before typing.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.username_txt.setText(name);
        activity.password_txt.setText(password);
        // The click empties the user table on a thread of its own; a marker row shows when that has run,
        // so that the answer's own write cannot come before it.
        onWorker(() -> {
            ActionCenteral.db.userDao().insertUser(new User());
            return null;
        });
        activity.findViewById(R.id.login_btn).performClick();
        // Each poll queries the user table on a worker thread. An empty table means the marker row
        // is gone, so the click's delete has run.
        waitFor(() -> onWorker(() -> ActionCenteral.db.userDao().allUser()).isEmpty());
        // The login answer reaches get_login through the main looper, which only moves when idled.
        idleUntil(() -> activity.mainViewModel.get_login.getValue() != null);
        return activity;
    }

    /** Logs in with a fresh account of 30 days left and opens the main screen that the login starts. */
    public MainActivity openMain() {
        // An account that expires 30 days from today and began five days ago.
        api.addAccount("ali", "pw", LocalDate.now().plusDays(30), LocalDate.now().minusDays(5), 1);
        LoginActivity login = login("ali", "pw");
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The main screen is built from the very intent the login screen started, so whatever that
        // intent carries reaches it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // servers is set on a worker thread only after the Server table is refilled, hence the
        // wait.
        idleUntil(() -> !ActionCenteral.servers.isEmpty());
        return main;
    }

    /**
     * Lets the snackbars that are up time out. SnackbarManager, one for the whole run, holds a snackbar
     * that waits for another to leave only weakly, so a garbage collection meanwhile loses it.
     */
    static void snackbarsTimeOut() {
        // Advances the main looper's clock by four seconds and runs everything that falls due in
        // that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    public static String snackbar(Activity activity) {
        // Waits until a snackbar's text view appears in the activity, then reads it. A screen that
        // never shows one times out after ten seconds.
        idleUntil(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        return activity.<TextView>findViewById(com.google.android.material.R.id.snackbar_text).getText().toString();
    }

    /** Runs a storage call off the main thread, as the app does. */
    public static <T> T onWorker(Callable<T> call) {
        try {
            // get blocks until the call finishes. A failure inside the call arrives wrapped in an
            // ExecutionException and becomes an AssertionError.
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Presses OK on the latest dialog. */
    public static void clickOk() {
        // Takes the most recent AlertDialog shown anywhere, then idles so the click's effects run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
