/*
 * Sets up the shared state once per process: the static instance that other code registers
 * receivers and reads strings through, the Room file matin.db, and the one NetworkController.
 */
package com.caldevan.matinbet;

import android.app.Application;

import androidx.room.Room;

import com.caldevan.NetworkController;
import com.caldevan.matinbet.model.AppDatabase;

public class IgniterApplication extends Application {
    public static IgniterApplication inc;

    @Override
    public void onCreate() {
        super.onCreate();
        inc = this;
        ActionCenteral.db = Room.databaseBuilder(this, AppDatabase.class, "matin.db").build();
        ActionCenteral.controller = new NetworkController();
    }
}
