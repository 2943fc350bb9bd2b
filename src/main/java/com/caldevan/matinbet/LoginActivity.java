/*
 * Runs the login screen. On creation it restores saved credentials and the chosen language, then
 * fetches the main server list and the settings into ActionCenteral. Tapping Login sends the typed
 * credentials through MainViewModel. The reply arrives as LiveData, and its status string chooses
 * a dialog, a snackbar or a move to MainActivity; a failed request is retried 25 seconds later
 * through the shared handler. The save flag, set by the checkbox and by some dialogs, decides
 * whether a successful user is written to preferences and the database.
 */
package com.caldevan.matinbet;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.caldevan.matinbet.api.ApiHelper;
import com.caldevan.matinbet.model.MainServer;
import com.caldevan.matinbet.model.User;
import com.caldevan.matinbet.model.json.RequestLoginJson;
import com.caldevan.matinbet.model.json.ResponseMainServerJson;
import com.caldevan.matinbet.model.json.settingsResponseJson;

import java.util.Locale;

public class LoginActivity extends AppCompatActivity {
    EditText username_txt, password_txt;
    CheckBox checkBox;
    /**
     * Starts true. It is cleared when the user confirms not saving and by the ok buttons of the
     * MaxConnection and Expired dialogs. The background thread reads it after a successful login
     * to pick between storing and deleting the user.
     */
    boolean save = true;

    MainViewModel mainViewModel = null;
    /**
     * Holds the delayed login retry. Every removeCallbacksAndMessages(null) call cancels it, so at
     * most one retry is pending at a time.
     */
    Handler handler = new Handler();

    /**
     * Checkbox click handler. Unchecking only turns saving off once the warning dialog is
     * confirmed with ok, while checking turns saving back on at once.
     */
    public void SavePassword(View view) {
        if (!((CheckBox) view).isChecked()) {
            new AlertDialog.Builder(this)
                    .setMessage(this.getResources().getString(R.string.not_save))
                    .setPositiveButton("ok", (dialogInterface, i) -> {
                        save = false;
                    }).show();
        } else {
            save = true;
        }
    }

    public void Login(View view) {
        // Cancels any retry left over from an earlier failed attempt, so it cannot send a second
        // request alongside this one.
        handler.removeCallbacksAndMessages(null);
        new Thread(() -> {
            // Clears stored users off the main thread before the attempt. A successful login with
            // saving on inserts the user again later.
            ActionCenteral.db.userDao().DeleteAllUser();
        }).start();
        ProgressDialog progress = ProgressDialog.show(LoginActivity.this, "", getString(R.string.please_wait));

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View curview = getCurrentFocus();
        // With nothing focused, a throwaway View is used so the hide call still has a view to read
        // a window token from.
        if (curview == null) curview = new View(LoginActivity.this);
        imm.hideSoftInputFromWindow(curview.getWindowToken(), 0);
        RequestLoginJson param = new RequestLoginJson();
        param.setUsername(username_txt.getText().toString());
        param.setPassword(password_txt.getText().toString());
        // Each click gets its own answers, so an earlier click's answer is neither replayed nor handled again.
        mainViewModel.get_login = new MutableLiveData<>();
        mainViewModel.login_failed = new MutableLiveData<>();
        mainViewModel.RequestLogin(param);
        mainViewModel.get_login.observe(this, json -> {
            // The progress dialog is closed only here, when a reply arrives; on the failure path
            // it stays up while the retry waits.
            runOnUiThread(progress::dismiss);
            // A status not listed below only closes the progress dialog.
            switch (json.getIsSt()) {
                case "MaxConnection":
                    new AlertDialog.Builder(this).setMessage(R.string.number_error).setPositiveButton(getResources().getText(R.string.ok), (dialog, which) -> {
                        save = false;
                    }).show();
                    break;
                case "success":
                    // The session user is the server's content, with the typed username and
                    // password written over it.
                    ActionCenteral.user = json.getContent();
                    ActionCenteral.user.setUsername(username_txt.getText().toString());
                    ActionCenteral.user.setPassword(password_txt.getText().toString());
                    ActionCenteral.user.setFirstUser(false);
                    ActionCenteral.days = ActionCenteral.user.getDay();
                    // Zero or negative days blocks entry. For example, a day value of 0 shows the
                    // expiry snackbar and returns, so nothing is saved and the screen stays.
                    if (ActionCenteral.days <= 0) {
                        Snackbar.make(password_txt, getResources().getString(R.string.account_expire_message), Snackbar.LENGTH_LONG).show();
                        return;
                    }
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // With save on, the credentials go into the "chita" preferences that
                            // onCreate reads back, and the user row is stored; otherwise every
                            // stored user is removed.
                            if (save) {
                                Log.w("ttt", "run: 1234");
                                getSharedPreferences("chita", MODE_PRIVATE).edit().putString("username", ActionCenteral.user.getUsername()).apply();
                                getSharedPreferences("chita", MODE_PRIVATE).edit().putString("password", ActionCenteral.user.getPassword()).apply();
                                ActionCenteral.db.userDao().insertUser(ActionCenteral.user);
                            } else {
                                ActionCenteral.db.userDao().DeleteAllUser();
                            }
                            // Starting the activity and finishing must happen on the UI thread,
                            // hence the hop back from the worker; finish() takes the login screen
                            // off the back stack.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    finish();
                                }
                            });
                        }
                    }).start();
                    break;
                case "Wrong":
                    Snackbar.make(password_txt, getString(R.string.not_crrent), Snackbar.LENGTH_LONG).show();
                    break;
                case "Expired":
                    new AlertDialog.Builder(LoginActivity.this)
                            .setMessage(R.string.expire_mesg)
                            .setPositiveButton(getResources().getText(R.string.ok), (dialog, which) -> {
                                save = false;
                            }).show();
                    break;
                case "firstuse":
                    // The firstuse status brings no account data, so a new User is built from the
                    // typed fields, marked as first user with 0 days. Unlike the success case, 0
                    // days does not block entry here.
                    ActionCenteral.user = new User();
                    ActionCenteral.user.setUsername(username_txt.getText().toString());
                    ActionCenteral.user.setPassword(password_txt.getText().toString());
                    ActionCenteral.user.setFirstUser(true);
                    ActionCenteral.user.setDay(0);

                    Log.w("status", "onChanged: " + json.getIsSt());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (save) {
                                getSharedPreferences("chita", MODE_PRIVATE).edit().putString("username", ActionCenteral.user.getUsername()).apply();
                                getSharedPreferences("chita", MODE_PRIVATE).edit().putString("password", ActionCenteral.user.getPassword()).apply();
                                ActionCenteral.db.userDao().insertUser(ActionCenteral.user);
                            } else {
                                ActionCenteral.db.userDao().DeleteAllUser();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                    finish();
                                }
                            });

                        }
                    }).start();
                    break;
            }
        });
        // Each network error schedules one new RequestLogin with the same parameters 25000 ms
        // later, dropping any retry already pending, so a burst of errors collapses into one
        // retry. Its reply reaches the get_login observer above because the same LiveData objects
        // are still in place.
        mainViewModel.login_failed.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainViewModel.RequestLogin(param);
                    }
                }, 25000);
            }
        });

    }

    /**
     * Opens the URL of the server entry whose type is "buy"; if several match, the last one wins.
     * Any exception, such as no app being able to open the URL, is shown as a toast.
     */
    public void Buy(View view) {
        try {
            String url = "";
            for (MainServer i :
                    ActionCenteral.mainServer) {
                if (i.getType().equals("buy")) {
                    url = i.getUrl();
                }
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    AppCompatToggleButton change_language_btn;

    public void Forget(View view) {
        try {

            // The link comes from the settings that the onCreate observer stores in
            // ActionCenteral.AllSettings; any exception is shown as a toast.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ActionCenteral.AllSettings.getChangepassword())));

        } catch (Exception e) {
            Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sets the JVM default locale and pushes a fresh Configuration, with only the locale set, into
     * the application-level resources.
     */
    public void changeLocale(Locale lang) {
        Locale.setDefault(lang);
        Configuration config = new Configuration();
        config.locale = lang;
        getApplicationContext().getResources().updateConfiguration(config, null);
    }

    /**
     * Changes the locale on this activity's own resources while keeping the rest of the current
     * configuration and display metrics. setLocale is used from API 17 on, and the locale field
     * before that.
     */
    private void setAppLocale(Locale locale) {
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            conf.setLocale(locale);
        } else {
            conf.locale = locale;
        }
        res.updateConfiguration(conf, dm);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String lang = getSharedPreferences("chitasettings", MODE_PRIVATE).getString("currentlang", "");
        // Both locale updates run before setContentView, so the layout inflates in the saved
        // language. An empty value keeps the system language.
        if (!lang.isEmpty()) {
            changeLocale(Locale.forLanguageTag(lang));
            setAppLocale(Locale.forLanguageTag(lang));
        }
        setContentView(R.layout.activity_login_fox);
        username_txt = findViewById(R.id.usernames_txt);
        password_txt = findViewById(R.id.password_txt);
        checkBox = findViewById(R.id.checkBox);
        // Pre-fills the fields with what a saved successful login stored.
        String username = getSharedPreferences("chita", MODE_PRIVATE).getString("username", "");
        String password = getSharedPreferences("chita", MODE_PRIVATE).getString("password", "");
        change_language_btn = findViewById(R.id.change_language_btn);
        username_txt.setText(username);
        password_txt.setText(password);
        // The toggle is checked for "en-GB" only; "fa-IR" or no saved value shows it unchecked.
        if (getSharedPreferences("chitasettings", MODE_PRIVATE).getString("currentlang", "").equals("en-GB")) {
            change_language_btn.setChecked(true);
        } else {
            change_language_btn.setChecked(false);
        }
        change_language_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(LoginActivity.this)
                        .setMessage(R.string.default_setting)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The toggle has already flipped when the dialog shows, so its new
                                // state picks the language to store. The language is applied the
                                // next time this activity's onCreate runs, after finish().
                                // Dismissing the dialog without ok leaves the toggle flipped but
                                // stores nothing.
                                if (change_language_btn.isChecked()) {
                                    LoginActivity.this.getSharedPreferences("chitasettings", MODE_PRIVATE).edit().putString("currentlang", "en-GB").apply();

                                } else {

                                    LoginActivity.this.getSharedPreferences("chitasettings", MODE_PRIVATE).edit().putString("currentlang", "fa-IR").apply();
                                }

                                finish();
                            }
                        })
                        .show();
            }
        });
        mainViewModel = new MainViewModel(this, new ApiHelper());
        // Each request starts before its observer is added. LiveData keeps the last posted value,
        // so a reply that arrives first is still delivered when observing begins.
        mainViewModel.requestMainServer();
        mainViewModel.get_main_server.observe(this, new Observer<ResponseMainServerJson>() {
            @Override
            public void onChanged(ResponseMainServerJson mainServerJson) {
                ActionCenteral.mainServer = mainServerJson.getMainServers();
            }
        });
        mainViewModel.RequestSetting();
        mainViewModel.get_all_settings.observe(this, new Observer<settingsResponseJson>() {
            @Override
            public void onChanged(settingsResponseJson settings) {
                // Only the first entry of the settings content is used, so the reply must hold at
                // least one. The entry is written to the database off the main thread and also
                // kept in memory for Forget.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ActionCenteral.db.userDao().insertSettings(settings.getContent().get(0));
                    }
                }).start();
                ActionCenteral.AllSettings = settings.getContent().get(0);

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops a pending login retry so it does not call RequestLogin after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
