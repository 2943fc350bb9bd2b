/*
 * Prints the visible text views of the login screen and, when an account is given, of the screen
 * reached after logging in; it checks nothing and serves as a runnable walk-through.
 */
package com.caldevan.matinbet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * The app's start under Robolectric (README): opens the launcher, LoginActivity, with the API
 * stand-in running and prints what the screen shows. With -Daccount=name,password,expiry[,firstLogin[,limit]]
 * the stand-in gets that account, the screen logs in with it and the next screen is printed too.
 */
public class StartApp extends AppRun {

    @Test
    public void start() {
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Waits for the fetched settings so the printed screen shows what they set.
        idleUntil(() -> ActionCenteral.AllSettings != null);
        print(screen);
        String account = System.getProperty("account", "");
        if (!account.isEmpty()) {
            // The first two fields fill the login form, while the whole string, optional fields
            // included, goes to addAccounts.
            String[] a = account.split(",");
            api.addAccounts(account);
            screen.<TextView>findViewById(R.id.usernames_txt).setText(a[0]);
            screen.<TextView>findViewById(R.id.password_txt).setText(a[1]);
            screen.findViewById(R.id.login_btn).performClick();
            // Stops waiting at either outcome: a started activity means success, and a snackbar
            // means refusal.
            idleUntil(() -> Shadows.shadowOf(screen).peekNextStartedActivity() != null || screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text) != null);
            // On a refusal, the login screen is printed again so its snackbar text shows, and
            // nothing more is done.
            if (Shadows.shadowOf(screen).peekNextStartedActivity() == null) {
                print(screen);
                return;
            }
            // Builds MainActivity from the intent the login screen started, so it gets that
            // intent's extras.
            Activity main = Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
            idleUntil(() -> !ActionCenteral.servers.isEmpty());
            print(main);
        }
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView(), activity);
    }

    static void print(View view, Activity activity) {
        // Returns before the ViewGroup loop, so a hidden view's whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Views without an id print an empty id; other views print their resource entry name.
            String id = view.getId() == View.NO_ID ? "" : activity.getResources().getResourceEntryName(view.getId());
            // Checkable views such as check boxes and toggles also print their on or off state.
            String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [on]" : " [off]") : "";
            // The hint is printed only when the text is empty, since that is when it shows on
            // screen.
            System.out.println(view.getClass().getSimpleName() + " " + id + ": \"" + text.getText() + "\""
                    + (text.length() == 0 && text.getHint() != null ? " (hint \"" + text.getHint() + "\")" : "") + state);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), activity);
            }
        }
    }
}
