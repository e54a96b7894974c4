package com.dalmevel.app.data;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Wires the three tables to Room. It holds the schema, the identity hash and the lazily created
 * DAOs.
 */
public final class AppDatabase_Impl extends AppDatabase {

    private volatile SettingDao settingDao;
    private volatile DomainDao domainDao;
    private volatile NotificationDao notifyDao;

    @Override
    protected androidx.room.g e() {
        // Change tracking covers exactly Setting, Domain and Notify, with no shadow tables or
        // views.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables;
        viewTables = new HashMap<>(0);
        return new androidx.room.g(this, shadowTablesMap, viewTables, "Setting","Domain","Notify");
    }

    @Override
    protected a.n.a.c_2 f(androidx.room.a_2 config) {
        // Schema version 1 is passed to the open callback here.
        androidx.room.l _openCallback = new androidx.room.l(config, new androidx.room.l.a_2(1) {
            @Override
            public void a(a.n.a.b_2 _db) {
                // Setting is keyed by settingKey and Domain by domainName. Notify is keyed by
                // receiveDate, so each date has at most one row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Setting` (`settingKey` TEXT NOT NULL, `settingValue` TEXT NOT NULL, PRIMARY KEY(`settingKey`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Domain` (`domainName` TEXT NOT NULL, `allowedState` INTEGER NOT NULL, `receiveCount` INTEGER NOT NULL, `blockCount` INTEGER NOT NULL, `detectedDate` INTEGER NOT NULL, PRIMARY KEY(`domainName`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Notify` (`receiveDate` INTEGER NOT NULL, `receiveCount` INTEGER NOT NULL, `blockCount` INTEGER NOT NULL, PRIMARY KEY(`receiveDate`))");
                // Row 42 stores the identity hash. It must equal the first hash passed at the end
                // of this callback, or an existing file is not recognised as this schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eeb8999dfa1d8f77a544c5451f098390')");
            }

            @Override
            public void b(a.n.a.b_2 db) {
                // Drops all three tables, losing their data, and then notifies every registered
                // callback.
                db.execSQL("DROP TABLE IF EXISTS `Setting`");
                db.execSQL("DROP TABLE IF EXISTS `Domain`");
                db.execSQL("DROP TABLE IF EXISTS `Notify`");
                if(h != null) {
                    final int _size = h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        h.get(_i).b(db);
                    }
                }
            }

            @Override
            protected void c(a.n.a.b_2 db) {
                // Forwards to each callback's a, which is where SeedCallback inserts its defaults.
                // Those inserts need the Setting table to exist already.
                if (h != null) {
                    final int _size = h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        h.get(_i).a(db);
                    }
                }
            }

            @Override
            public void d(a.n.a.b_2 db) {
                // Keeps the open handle in a_6 before the callbacks are notified.
                a_6 = db;
                o(db);
                if (h != null) {
                    final int _size = h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        h.get(_i).c(db);
                    }
                }
            }

            @Override
            public void e(a.n.a.b_2 db) {

            }

            @Override
            public void f(a.n.a.b_2 db) {
                androidx.room.t.c_2.a(db);
            }

            @Override
            protected androidx.room.l.b_2 g(a.n.a.b_2 _db) {
                // Checks the file's actual tables against the expected columns. The fourth
                // argument is 1 for the primary-key column and 0 otherwise. The first mismatched
                // table returns false with the expected and found text. Any change to a CREATE
                // statement above must be repeated here, or opening fails.
                final HashMap<String, androidx.room.t.e_2.a_2> _columnsSetting = new HashMap<>(2);
                _columnsSetting.put("settingKey", new androidx.room.t.e_2.a_2("settingKey","TEXT",true, 1, null, 1));
                _columnsSetting.put("settingValue", new androidx.room.t.e_2.a_2("settingValue","TEXT",true, 0, null, 1));
                final HashSet<androidx.room.t.e_2.b_2> _foreignKeysSetting = new HashSet<>(0);
                final HashSet<androidx.room.t.e_2.d_2> _indicesSetting = new HashSet<>(0);
                final androidx.room.t.e_2 _infoSetting = new androidx.room.t.e_2("Setting", _columnsSetting, _foreignKeysSetting, _indicesSetting);
                final androidx.room.t.e_2 _existingSetting = androidx.room.t.e_2.a(_db, "Setting");
                if (! _infoSetting.equals(_existingSetting)) {
                    return new androidx.room.l.b_2(false, "Setting(com.dalmevel.app.data.Setting).\n"
                            + " Expected:\n" + _infoSetting + "\n"
                            + " Found:\n" + _existingSetting);
                }
                final HashMap<String, androidx.room.t.e_2.a_2> _columnsDomain = new HashMap<>(5);
                _columnsDomain.put("domainName", new androidx.room.t.e_2.a_2("domainName","TEXT",true, 1, null, 1));
                _columnsDomain.put("allowedState", new androidx.room.t.e_2.a_2("allowedState","INTEGER",true, 0, null, 1));
                _columnsDomain.put("receiveCount", new androidx.room.t.e_2.a_2("receiveCount","INTEGER",true, 0, null, 1));
                _columnsDomain.put("blockCount", new androidx.room.t.e_2.a_2("blockCount","INTEGER",true, 0, null, 1));
                _columnsDomain.put("detectedDate", new androidx.room.t.e_2.a_2("detectedDate","INTEGER",true, 0, null, 1));
                final HashSet<androidx.room.t.e_2.b_2> _foreignKeysDomain = new HashSet<>(0);
                final HashSet<androidx.room.t.e_2.d_2> _indicesDomain = new HashSet<>(0);
                final androidx.room.t.e_2 _infoDomain = new androidx.room.t.e_2("Domain", _columnsDomain, _foreignKeysDomain, _indicesDomain);
                final androidx.room.t.e_2 _existingDomain = androidx.room.t.e_2.a(_db, "Domain");
                if (! _infoDomain.equals(_existingDomain)) {
                    return new androidx.room.l.b_2(false, "Domain(com.dalmevel.app.data.Domain).\n"
                            + " Expected:\n" + _infoDomain + "\n"
                            + " Found:\n" + _existingDomain);
                }
                final HashMap<String, androidx.room.t.e_2.a_2> _columnsNotify = new HashMap<>(3);
                _columnsNotify.put("receiveDate", new androidx.room.t.e_2.a_2("receiveDate","INTEGER",true, 1, null, 1));
                _columnsNotify.put("receiveCount", new androidx.room.t.e_2.a_2("receiveCount","INTEGER",true, 0, null, 1));
                _columnsNotify.put("blockCount", new androidx.room.t.e_2.a_2("blockCount","INTEGER",true, 0, null, 1));
                final HashSet<androidx.room.t.e_2.b_2> _foreignKeysNotify = new HashSet<>(0);
                final HashSet<androidx.room.t.e_2.d_2> _indicesNotify = new HashSet<>(0);
                final androidx.room.t.e_2 _infoNotify = new androidx.room.t.e_2("Notify", _columnsNotify, _foreignKeysNotify, _indicesNotify);
                final androidx.room.t.e_2 _existingNotify = androidx.room.t.e_2.a(_db, "Notify");
                if (! _infoNotify.equals(_existingNotify)) {
                    return new androidx.room.l.b_2(false, "Notify(com.dalmevel.app.data.Notify).\n"
                            + " Expected:\n" + _infoNotify + "\n"
                            + " Found:\n" + _existingNotify);
                }
                // Reached only when all three tables match.
                return new androidx.room.l.b_2(true, null);
            }
        }, "eeb8999dfa1d8f77a544c5451f098390", "3a988b1634441a6cb317c2f58d085cde");
        final a.n.a.c_2.b_2.a_2 _sqliteConfig = a.n.a.c_2.b_2.a(config.b);
        _sqliteConfig.c(config.c);
        _sqliteConfig.b(_openCallback);
        return config.a.a(_sqliteConfig.a());
    }

    @Override
    public NotificationDao getNotifyDao() {
        // Each DAO is created once per database. A volatile field plus a second check under the
        // lock stop two threads from building two copies.
        if (notifyDao != null) {
            return notifyDao;
        } else {
            synchronized(this) {
                if(notifyDao == null) {
                    notifyDao = new NotificationDaoImpl(this);
                }
                return notifyDao;
            }
        }
    }

    @Override
    public SettingDao getSettingDao() {
        if (settingDao != null) {
            return settingDao;
        } else {
            synchronized(this) {
                if(settingDao == null) {
                    settingDao = new SettingDaoImpl(this);
                }
                return settingDao;
            }
        }
    }

    @Override
    public DomainDao getDomainDao() {
        if (domainDao != null) {
            return domainDao;
        } else {
            synchronized(this) {
                if(domainDao == null) {
                    domainDao = new DomainDaoImpl(this);
                }
                return domainDao;
            }
        }
    }
}
