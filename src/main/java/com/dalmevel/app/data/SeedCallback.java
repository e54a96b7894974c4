/*
 * When Room creates the database, inserts three default Setting rows in one statement after the
 * superclass hook, with protection_state set to 1.
 */
package com.dalmevel.app.data;

public final class SeedCallback extends androidx.room.RoomDatabase.Callback {
    SeedCallback() {
    }

    @Override
    public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        super.onCreate(db);
        // Set up default settings
        db.execSQL("INSERT INTO Setting (`settingKey`, `settingValue`) VALUES ('" + "email_address" + "','" + "" + "'),('" +
                "email_confirmed" + "','" + "" + "'),('" + "protection_state" + "','" + "1" + "')");
    }
}
