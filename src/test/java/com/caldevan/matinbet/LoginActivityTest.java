/*
 * Drives LoginActivity under Robolectric against the API server held in the inherited api field,
 * and checks what the screen shows and stores for each kind of login answer. Each test seeds
 * accounts with api.addAccount and then fills the fields or calls login. It waits on the main
 * looper with idleUntil until the expected started activity, dialog or snackbar appears. Saved
 * state is read back from two SharedPreferences files and from ActionCenteral's static fields and
 * its database, whose DAO calls always go through onWorker. Several tests stop the server and
 * later create a new one on the same port, to see how the screen behaves while the server is
 * unreachable.
 */
package com.caldevan.matinbet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

public class LoginActivityTest extends AppRun {

    /**
     * Opens the named preferences file of the Robolectric application in private mode. Tests use
     * it both to seed values before an activity is built and to read back what the activity saved.
     */
    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Reads only the most recently shown AlertDialog, so an earlier dialog still on screen is
     * ignored.
     */
    static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void opensWithSavedUserLanguageMainServersAndStoredSettings() {
        // Values are seeded before the activity is built, so its setup can load them into the two
        // fields and set the language toggle.
        prefs("chita").edit().putString("username", "ali").putString("password", "pw").apply();
        prefs("chitasettings").edit().putString("currentlang", "en-GB").apply();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("ali", activity.username_txt.getText().toString());
        assertEquals("pw", activity.password_txt.getText().toString());
        assertTrue(activity.change_language_btn.isChecked());
        // Settings and the server list arrive asynchronously, so the test waits for both before
        // reading index 1 of mainServer, which must be the buy entry.
        idleUntil(() -> ActionCenteral.AllSettings != null && !ActionCenteral.mainServer.isEmpty());
        assertEquals("buy", ActionCenteral.mainServer.get(1).getType());
        // The stored settings row appears later than the fetched settings, so the test waits for
        // the row before comparing the two.
        idleUntil(() -> onWorker(() -> ActionCenteral.db.userDao().getSetting()) != null);
        assertEquals(ActionCenteral.AllSettings.getChangepassword(), onWorker(() -> ActionCenteral.db.userDao().getSetting()).getChangepassword());
    }

    @Test
    public void successSavesTheUserAndOpensTheMainScreen() {
        // The account expires 12 days from today, so ActionCenteral.days must come out as 12 and
        // the stored user must carry that expiry date.
        api.addAccount("ali", "pw", LocalDate.now().plusDays(12), LocalDate.now().minusDays(3), 1);
        LoginActivity activity = login("ali", "pw");
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(12, ActionCenteral.days);
        assertEquals("ali", prefs("chita").getString("username", ""));
        assertEquals(LocalDate.now().plusDays(12).toString(), onWorker(() -> ActionCenteral.db.userDao().allUser()).get(0).getExpdate());
    }

    @Test
    public void firstUseOpensTheMainScreenAsADayZeroUser() {
        // A null firstLogin date makes this a first use: the user must be flagged as a first user
        // and stored with day 0.
        api.addAccount("new", "pw", LocalDate.now().plusDays(30), null, 1);
        LoginActivity activity = login("new", "pw");
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(ActionCenteral.user.isFirstUser());
        assertEquals(0, onWorker(() -> ActionCenteral.db.userDao().allUser()).get(0).getDay());
    }

    @Test
    public void refusedLoginsShowTheirMessagesAndOpenNothing() {
        // Three refusals: the first account expired yesterday, the second has a limit of 0, and
        // the third expires today.
        api.addAccount("old", "pw", LocalDate.now().minusDays(1), LocalDate.now().minusDays(40), 1);
        api.addAccount("busy", "pw", LocalDate.now().plusDays(9), LocalDate.now().minusDays(2), 0);
        api.addAccount("today", "pw", LocalDate.now(), LocalDate.now().minusDays(30), 1);
        // No account matches this pair, so the not_crrent snackbar is expected.
        LoginActivity activity = login("ali", "nope");
        assertEquals(activity.getString(R.string.not_crrent), snackbar(activity));
        snackbarsTimeOut();
        login("old", "pw");
        assertEquals(activity.getString(R.string.expire_mesg), dialogMessage());
        login("busy", "pw");
        assertEquals(activity.getString(R.string.number_error), dialogMessage());
        // An expiry of today is refused with a snackbar rather than a dialog.
        activity = login("today", "pw");
        assertEquals(activity.getString(R.string.account_expire_message), snackbar(activity));
        // None of the four attempts started another screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Counts every AlertDialog shown so far, not just the latest, whose message equals the given
     * string resource. String.valueOf turns a null message into text so the comparison cannot
     * throw.
     */
    static long shown(int message) {
        String text = RuntimeEnvironment.getApplication().getString(message);
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog
                && text.equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))).count();
    }

    @Test
    public void aSecondClickHandlesOnlyItsOwnAnswerOnce() {
        api.addAccount("old", "pw", LocalDate.now().minusDays(1), LocalDate.now().minusDays(40), 1);
        api.addAccount("busy", "pw", LocalDate.now().plusDays(9), LocalDate.now().minusDays(2), 0);
        // The first login's expired dialog is shown, and then a second click is sent for the
        // limited account. Each answer must produce exactly one dialog of its own kind, so neither
        // answer is handled twice or handled by the wrong click.
        LoginActivity activity = login("old", "pw");
        activity.username_txt.setText("busy");
        activity.findViewById(R.id.login_btn).performClick();
        idleUntil(() -> shown(R.string.number_error) > 0);
        assertEquals(1, shown(R.string.number_error));
        assertEquals(1, shown(R.string.expire_mesg));
    }

    @Test
    public void untickedSaveAsksThenStoresNothing() {
        api.addAccount("ali", "pw", LocalDate.now().plusDays(5), LocalDate.now().minusDays(3), 1);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Unticking the save box first asks with the not_save dialog, and clickOk confirms it.
        activity.checkBox.performClick();
        assertEquals(activity.getString(R.string.not_save), dialogMessage());
        clickOk();
        activity.username_txt.setText("ali");
        activity.password_txt.setText("pw");
        activity.findViewById(R.id.login_btn).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // After confirming, a successful login leaves no saved username and no user row.
        assertEquals("", prefs("chita").getString("username", ""));
        assertTrue(onWorker(() -> ActionCenteral.db.userDao().allUser()).isEmpty());
    }

    @Test
    public void onlyTheLastFailedLoginIsSentAgainAfter25Seconds() throws Exception {
        // With the server stopped, both clicks fail, and each loop pass waits for login_failed
        // before the next click.
        api.stop();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.username_txt.setText("ali");
        for (String password : new String[]{"nope", "pw"}) {
            activity.password_txt.setText(password);
            activity.findViewById(R.id.login_btn).performClick();
            idleUntil(() -> activity.mainViewModel.login_failed.getValue() != null);
        }
        // The new server on the same port now knows the account, so only a retry carrying the
        // second password ("pw") can succeed.
        api = new standin.ApiServer(standin.ApiServer.PORT);
        api.addAccount("ali", "pw", LocalDate.now().plusDays(5), LocalDate.now().minusDays(3), 1);
        // After 24 seconds no login answer has arrived; the next second reaches the 25-second
        // mark, and the retry must then open the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(24));
        assertNull(activity.mainViewModel.get_login.getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // a retry of the first click would be answered Wrong, with its snackbar
        holds(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) == null);
    }

    @Test
    public void aClosedLoginScreenSendsNoRetry() throws Exception {
        // One failed click is enough to schedule a retry. The activity is then destroyed before
        // the server comes back.
        api.stop();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        screen.get().findViewById(R.id.login_btn).performClick();
        idleUntil(() -> screen.get().mainViewModel.login_failed.getValue() != null);
        screen.pause().stop().destroy();
        api = new standin.ApiServer(standin.ApiServer.PORT);
        // Thirty seconds is past the 25-second retry point, yet get_login must stay null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        holds(() -> screen.get().mainViewModel.get_login.getValue() == null);
    }

    @Test
    public void buyAndForgetOpenTheirPagesOrToastTheErrorWithoutThem() throws Exception {
        // The server is down, so no settings arrive. checkActivities(true) makes an intent that no
        // activity resolves throw, so each button ends in a toast and no page opens.
        api.stop();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.forget_btn).performClick();
        activity.findViewById(R.id.buy_btn).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity.getApplication()).checkActivities(false);
        api = new standin.ApiServer(standin.ApiServer.PORT);
        // A second screen, with the server up, gets the buy and changepassword pages from the
        // fetched settings and opens each as an ACTION_VIEW intent.
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idleUntil(() -> ActionCenteral.AllSettings != null && !ActionCenteral.mainServer.isEmpty());
        second.findViewById(R.id.buy_btn).performClick();
        Intent buy = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals("http://127.0.0.1:8391/buy", buy.getDataString());
        second.findViewById(R.id.forget_btn).performClick();
        assertEquals("http://127.0.0.1:8391/changepassword", shadowOf(second).getNextStartedActivity().getDataString());
    }

    @Test
    public void languageToggleStoresTheLanguageClosesAndIsAppliedOnOpening() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // From the default language, the first toggle asks with default_setting. Confirming stores
        // en-GB and finishes the screen, and a second toggle switches the stored value back to
        // fa-IR.
        activity.change_language_btn.performClick();
        assertEquals(activity.getString(R.string.default_setting), dialogMessage());
        clickOk();
        assertEquals("en-GB", prefs("chitasettings").getString("currentlang", ""));
        assertTrue(activity.isFinishing());
        activity.change_language_btn.performClick();
        clickOk();
        assertEquals("fa-IR", prefs("chitasettings").getString("currentlang", ""));
        // A screen opened after fa-IR is stored must use the fa locale for its resources, show the
        // fa text on the login button and leave the toggle unchecked.
        LoginActivity reopened = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("fa", reopened.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("ورود", reopened.<TextView>findViewById(R.id.login_btn).getText().toString());
        assertFalse(reopened.change_language_btn.isChecked());
    }
}
