/*
 * Shows the kill-switch setting, restores its stored state and persists each change. A background
 * thread reads the saved VPNSetting and, when its flag is true, posts setChecked to the
 * main-thread handler created in onCreate. Turning the switch on inserts a setting with the flag
 * set and enables the Wi-Fi watcher. Turning it off stops the kill switch, disables the watcher
 * and deletes the stored setting.
 */
package com.caldevan.matinbet.dialog;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.caldevan.NetworkController;
import com.caldevan.matinbet.ActionCenteral;
import com.caldevan.matinbet.R;
import com.caldevan.matinbet.model.VPNSetting;

public class SettingDialog extends Fragment {

    RelativeLayout exit_btn;
    SwitchCompat kill_switch;

    Handler mainThread;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created in onCreate so it exists before onCreateView starts the thread that posts to it.
        mainThread = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        kill_switch=view.findViewById(R.id.kill_switch);

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Any exception from the read is ignored, which leaves the switch untouched.
                try {
                    VPNSetting setting = ActionCenteral.db.userDao().allSettings();

                    if (setting != null){

                        // Only a stored true is applied; a stored false or no stored row leaves
                        // the switch as the layout set it.
                        if(setting.isKill_swith()){
                            // This runs on the main thread after onCreateView returns, when the
                            // listener below is already attached, so restoring true also fires it:
                            // the setting is inserted again and the watcher is enabled.
                            mainThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    kill_switch.setChecked(setting.isKill_swith());

                                }
                            });

                        }

                    }
                }catch (Exception e){

                }
            }
        }).start();

        kill_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Database writes run in order on AsyncTask's serial executor, so the last change
                // is the one stored. The watcher is switched on or off at once, without waiting for
                // the write to finish.
                if (isChecked){
                    VPNSetting setting=new VPNSetting();
                    setting.setKill_swith(true);
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            ActionCenteral.db.userDao().insertSetting(setting);
                        }
                    });
                    ActionCenteral.controller.enableWifiWatcher();
                }else {
                  // The kill switch is stopped and the watcher disabled right away; only the
                  // delete is queued for the background.
                  new NetworkController().stopKillSwitch();
                    ActionCenteral.controller.disableWifiWatcher();

                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            ActionCenteral.db.userDao().deleteAppSetting();
                        }
                    });

                }
            }
        });

        exit_btn =view.findViewById(R.id.exit_btn);
        exit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen by popping to and including the back stack entry named
                // "setting".
                getParentFragmentManager().popBackStack("setting",FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
        return view;
    }
}
