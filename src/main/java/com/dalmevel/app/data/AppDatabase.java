/*
 * Keeps one process-wide Room database exposing three DAOs. Companion.getDatabase builds it on
 * first call from the application context and caches it in the volatile field. The builder permits
 * main-thread queries, drops and recreates tables when no migration path exists, and registers
 * SeedCallback.
 */
package com.dalmevel.app.data;

import android.content.Context;

public abstract class AppDatabase extends androidx.room.RoomDatabase {

    /**
     * Volatile, so a thread that reads a non-null value also sees the fully built database.
     */
    private static volatile AppDatabase instance;

    public abstract SettingDao getSettingDao();

    public abstract DomainDao getDomainDao();

    public abstract NotificationDao getNotifyDao();

    public static final AppDatabase getInstance() {
        return instance;
    }
    public static final void setInstance( AppDatabase appDatabase) {
        instance = appDatabase;
    }

    public AppDatabase(){ }

    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion(){

        }

        private final AppDatabase buildDatabase(Context context) {
            androidx.room.RoomDatabase.Builder<AppDatabase> builder = androidx.room.Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "spmrdr");
            builder.allowMainThreadQueries();
            builder.fallbackToDestructiveMigration();
            builder.addCallback(new SeedCallback());
            return builder.build();
        }

        public final AppDatabase getDatabase(Context context) {
            AppDatabase appDatabase = getInstance();
            if (appDatabase == null) {
                synchronized (this) {
                    // Read again under the lock so that two threads which both saw null do not
                    // each build a database.
                    appDatabase = getInstance();
                    if (appDatabase == null) {
                        appDatabase = buildDatabase(context);
                        setInstance(appDatabase);
                    }
                }
            }
            return appDatabase;
        }
    }
}
