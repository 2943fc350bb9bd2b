/*
 * Room's entry point. Every read and write goes through the single UserDao it hands out.
 */
package com.caldevan.matinbet.model;

import androidx.room.RoomDatabase;

/**
 * The app's database; {@code Room.databaseBuilder} finds its implementation, {@link AppDatabase_Impl}, by name.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract UserDao userDao();
}
