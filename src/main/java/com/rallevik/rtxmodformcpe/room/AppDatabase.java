package com.rallevik.rtxmodformcpe.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.model.NewsEntity;
import app.model.NotificationEntity;
import app.ui.data.CacheDao;

/**
 * Local cache for bookmarks and notifications. The screens query it on the main thread.
 */
@Database(entities = {NewsEntity.class, NotificationEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // The single shared database, built on the first getInstance call.
    public static AppDatabase instance;

    public abstract CacheDao getDao();

    // Synchronized so two first callers cannot build two databases.
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the database from holding an activity alive.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
