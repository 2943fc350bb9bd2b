/*
 * On creation it restores the last chosen server, wires the buttons and requests the server list;
 * the answer refills the Server table on a worker thread before ActionCenteral.servers is set.
 * Connect switches between stopping the service and rebuilding profiles from the chosen server.
 * ResponseShadowProfile stores a profile and starts the service. updateViews sets the connected
 * flag, which connect and NetworkController both read.
 */
package com.caldevan.matinbet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.caldevan.matinbet.api.ApiHelper;
import com.caldevan.matinbet.dialog.ProfileDialog;
import com.caldevan.matinbet.dialog.SelectServerDialog;
import com.caldevan.matinbet.dialog.SelectServiceDialog;
import com.caldevan.matinbet.dialog.SettingDialog;
import com.caldevan.matinbet.model.Server;
import com.caldevan.matinbet.model.json.RequestLoginJson;
import com.github.shadowsocks.ShadowManager;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.database.ProfileManager;
import com.google.gson.Gson;

/**
 * The main screen: the chosen service and server, the connection, and the profile, settings and
 * logout. Each screen of dialog/ is added over it under the back-stack name that its exit button pops.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate. It stays null until a main screen is created, and NetworkController then
     * treats the VPN as down.
     */
    public static MainActivity inc;
    /**
     * The chosen service's key; a server is listed when its config type contains it.
     */
    public static String mServiceToConnect = "";

    public ImageView imgServerIcon, imgServiceIcon;
    public TextView server_holder, service_holder;
    public View per_app;
    public MainViewModel model;
    /**
     * Only updateViews changes it. connect reads it to choose between stopping and connecting, and
     * NetworkController.rule reads it to decide whether to reconnect.
     */
    public boolean connected;

    TextView status_txt;
    Button connect_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inc = this;
        setContentView(R.layout.activity_main);
        imgServerIcon = findViewById(R.id.imgServerIcon);
        imgServiceIcon = findViewById(R.id.imgServiceIcon);
        server_holder = findViewById(R.id.server_holder);
        service_holder = findViewById(R.id.service_holder);
        per_app = findViewById(R.id.per_app);
        status_txt = findViewById(R.id.status_txt);
        connect_btn = findViewById(R.id.connect_btn);

        findViewById(R.id.service_row).setOnClickListener(v -> open(new SelectServiceDialog(), "server"));
        findViewById(R.id.server_row).setOnClickListener(v -> open(new SelectServerDialog(), "service"));
        findViewById(R.id.profile_btn).setOnClickListener(v -> open(new ProfileDialog(), "user"));
        findViewById(R.id.setting_btn).setOnClickListener(v -> open(new SettingDialog(), "setting"));
        findViewById(R.id.logout_btn).setOnClickListener(v -> logout());
        connect_btn.setOnClickListener(v -> connect());

        // The saved value is the Gson JSON of a Server under the key server. A restored server
        // shows its title and flag before any list arrives.
        String saved = getSharedPreferences("matin", MODE_PRIVATE).getString("server", null);
        if (saved != null) {
            ActionCenteral.current = new Gson().fromJson(saved, Server.class);
            server_holder.setText(ActionCenteral.current.getTitle());
            Glide.with(this).load(ActionCenteral.current.getCountery_icon()).into(imgServerIcon);
        }

        model = new MainViewModel(this, new ApiHelper());
        // The database calls run on a new thread because Room refuses queries on the main thread
        // by default. Old rows are deleted before the new ones are inserted, so the table holds
        // only the latest list.
        model.get_all_server.observe(this, json -> new Thread(() -> {
            ActionCenteral.db.userDao().deleteServers();
            for (Server s : json.getAllVpns()) {
                ActionCenteral.db.userDao().insertServers(s);
            }
            ActionCenteral.servers = json.getAllVpns();
        }).start());
        // The observed message is ignored; the toast always shows the fixed server_failed text.
        model.server_failed.observe(this, message ->
                Toast.makeText(this, getString(R.string.server_failed), Toast.LENGTH_LONG).show());
        // Any logout answer, whatever its content, returns to the login screen and finishes this
        // one.
        model.logout_data.observe(this, json -> {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        });
        model.RequestAllServer();
    }

    /**
     * The dialog is added rather than replacing anything, so the main screen's views stay
     * underneath with their state.
     */
    void open(Fragment fragment, String name) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment)
                .addToBackStack(name)
                .commit();
    }

    void connect() {
        // Three cases. When connected, the press stops the service. With no chosen server it only
        // toasts and leaves the state alone. Otherwise old profiles are cleared before the
        // server's key becomes profiles again.
        if (connected) {
            ShadowManager.Companion.builder().stop(this);
        } else if (ActionCenteral.current == null) {
            Toast.makeText(this, R.string.select_server, Toast.LENGTH_LONG).show();
        } else {
            ProfileManager.clear();
            ShadowManager.Companion.builder().InitProfile(ActionCenteral.current);
        }
    }

    public void ResponseShadowProfile(Profile profile) {
        ProfileManager.createProfile(profile);
        ShadowManager.Companion.builder().start();
    }

    /**
     * 1 shows the connection as up, 2 as down.
     */
    public void updateViews(int state) {
        // Any value other than 1 counts as down, not just 2. For example, 0 shows disconnected and
        // the Connect label.
        connected = state == 1;
        status_txt.setText(connected ? R.string.connected : R.string.disconnected);
        connect_btn.setText(connected ? R.string.disconnect : R.string.connect);
    }

    void logout() {
        RequestLoginJson json = new RequestLoginJson();
        // ActionCenteral.user must be non-null here. Its stored username and password are sent
        // with the logout.
        json.setUsername(ActionCenteral.user.getUsername());
        json.setPassword(ActionCenteral.user.getPassword());
        model.logout(json);
    }
}
