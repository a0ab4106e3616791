package com.lw.internalmarkiting.data.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lw.internalmarkiting.data.model.HotApp;

/**
 * The cache of downloaded apps. Room finds its implementation, AppDataBase_Impl, by name.
 */
@Database(entities = {HotApp.class}, version = 1, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {

    private static final String DATABASE_NAME = "internal_marketing.db";

    private static volatile AppDataBase instance;

    public abstract HotAppDao hotAppDao();

    /**
     * One database per process, opened on first use with the application context.
     */
    public static AppDataBase getDatabase(Context context) {
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, DATABASE_NAME).build();
                }
            }
        }
        return instance;
    }
}
