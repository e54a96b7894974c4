package com.dalmevel.app.data;

public final class SeedCallback extends androidx.room.j.b_2 {
    SeedCallback() {
    }

    @Override
    public void a(a.n.a.b_2 db) {
        super.a(db);
        // Set up default settings
        db.execSQL("INSERT INTO Setting (`settingKey`, `settingValue`) VALUES ('" + "email_address" + "','" + "" + "'),('" +
                "email_confirmed" + "','" + "" + "'),('" + "protection_state" + "','" + "1" + "')");
    }
}
