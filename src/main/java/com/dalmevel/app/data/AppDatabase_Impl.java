/*
 * Implements AppDatabase for Room over three tables: Setting, Domain and Notify. createOpenHelper
 * supplies a version-1 delegate that creates, drops and validates those tables, and it forwards
 * create, open and destructive-migration events to registered callbacks such as SeedCallback. The
 * invalidation tracker watches the same three tables so that observable queries refresh after
 * writes. DAO getters build each DAO implementation on first call and return that same object
 * afterwards.
 */
package com.dalmevel.app.data;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Each DAO is created on first request and cached; volatile lets the unlocked null check in
     * the getters see a fully constructed object.
     */
    private volatile SettingDao settingDao;
    private volatile DomainDao domainDao;
    private volatile NotificationDao notifyDao;

    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty and only the three listed
        // tables are tracked; a table left off this list would not refresh observers when it
        // changes.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables;
        viewTables = new HashMap<>(0);
        return new androidx.room.InvalidationTracker(this, shadowTablesMap, viewTables, "Setting","Domain","Notify");
    }

    @Override
    protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
        // Version 1 is the schema version; when the stored version differs and no migration
        // matches, the builder's destructive fallback drops and recreates the tables through the
        // methods below.
        androidx.room.RoomOpenHelper _openCallback = new androidx.room.RoomOpenHelper(config, new androidx.room.RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                // Each table's primary key is its first column, so two rows with the same
                // settingKey, domainName or receiveDate cannot coexist.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Setting` (`settingKey` TEXT NOT NULL, `settingValue` TEXT NOT NULL, PRIMARY KEY(`settingKey`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Domain` (`domainName` TEXT NOT NULL, `allowedState` INTEGER NOT NULL, `receiveCount` INTEGER NOT NULL, `blockCount` INTEGER NOT NULL, `detectedDate` INTEGER NOT NULL, PRIMARY KEY(`domainName`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Notify` (`receiveDate` INTEGER NOT NULL, `receiveCount` INTEGER NOT NULL, `blockCount` INTEGER NOT NULL, PRIMARY KEY(`receiveDate`))");
                // Room keeps the schema identity hash in this table; on later opens the stored
                // value is compared with the hash passed to RoomOpenHelper below to detect a
                // schema change.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eeb8999dfa1d8f77a544c5451f098390')");
            }

            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The tables are dropped before the callbacks hear of the destructive migration,
                // so a callback sees the database already emptied.
                db.execSQL("DROP TABLE IF EXISTS `Setting`");
                db.execSQL("DROP TABLE IF EXISTS `Domain`");
                db.execSQL("DROP TABLE IF EXISTS `Notify`");
                if(mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            protected void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Keeps the open handle in mDatabase before the callbacks are notified.
                mDatabase = db;
                // Starts change tracking on this handle before any callback can run queries that
                // rely on it.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    final int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {

            }

            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Removes leftover full-text-search sync triggers after a migration; this schema
                // declares no FTS tables.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            protected androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase _db) {
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsSetting = new HashMap<>(2);
                // Column arguments are name, declared type, NOT NULL flag and primary-key
                // position, where 1 marks the first key column and 0 means the column is not part
                // of the key.
                _columnsSetting.put("settingKey", new androidx.room.util.TableInfo.Column("settingKey","TEXT",true, 1, null, 1));
                _columnsSetting.put("settingValue", new androidx.room.util.TableInfo.Column("settingValue","TEXT",true, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysSetting = new HashSet<>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesSetting = new HashSet<>(0);
                final androidx.room.util.TableInfo _infoSetting = new androidx.room.util.TableInfo("Setting", _columnsSetting, _foreignKeysSetting, _indicesSetting);
                final androidx.room.util.TableInfo _existingSetting = androidx.room.util.TableInfo.read(_db, "Setting");
                if (! _infoSetting.equals(_existingSetting)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "Setting(com.dalmevel.app.data.Setting).\n"
                            + " Expected:\n" + _infoSetting + "\n"
                            + " Found:\n" + _existingSetting);
                }
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsDomain = new HashMap<>(5);
                // Domain's boolean allowedState and Calendar detectedDate are expected as INTEGER
                // columns, matching createAllTables.
                _columnsDomain.put("domainName", new androidx.room.util.TableInfo.Column("domainName","TEXT",true, 1, null, 1));
                _columnsDomain.put("allowedState", new androidx.room.util.TableInfo.Column("allowedState","INTEGER",true, 0, null, 1));
                _columnsDomain.put("receiveCount", new androidx.room.util.TableInfo.Column("receiveCount","INTEGER",true, 0, null, 1));
                _columnsDomain.put("blockCount", new androidx.room.util.TableInfo.Column("blockCount","INTEGER",true, 0, null, 1));
                _columnsDomain.put("detectedDate", new androidx.room.util.TableInfo.Column("detectedDate","INTEGER",true, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysDomain = new HashSet<>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesDomain = new HashSet<>(0);
                final androidx.room.util.TableInfo _infoDomain = new androidx.room.util.TableInfo("Domain", _columnsDomain, _foreignKeysDomain, _indicesDomain);
                final androidx.room.util.TableInfo _existingDomain = androidx.room.util.TableInfo.read(_db, "Domain");
                if (! _infoDomain.equals(_existingDomain)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "Domain(com.dalmevel.app.data.Domain).\n"
                            + " Expected:\n" + _infoDomain + "\n"
                            + " Found:\n" + _existingDomain);
                }
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsNotify = new HashMap<>(3);
                _columnsNotify.put("receiveDate", new androidx.room.util.TableInfo.Column("receiveDate","INTEGER",true, 1, null, 1));
                _columnsNotify.put("receiveCount", new androidx.room.util.TableInfo.Column("receiveCount","INTEGER",true, 0, null, 1));
                _columnsNotify.put("blockCount", new androidx.room.util.TableInfo.Column("blockCount","INTEGER",true, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysNotify = new HashSet<>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesNotify = new HashSet<>(0);
                final androidx.room.util.TableInfo _infoNotify = new androidx.room.util.TableInfo("Notify", _columnsNotify, _foreignKeysNotify, _indicesNotify);
                final androidx.room.util.TableInfo _existingNotify = androidx.room.util.TableInfo.read(_db, "Notify");
                if (! _infoNotify.equals(_existingNotify)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "Notify(com.dalmevel.app.data.Notify).\n"
                            + " Expected:\n" + _infoNotify + "\n"
                            + " Found:\n" + _existingNotify);
                }
                return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
            }
        }, "eeb8999dfa1d8f77a544c5451f098390", "3a988b1634441a6cb317c2f58d085cde");
        // Wraps the delegate in the configured SQLite helper factory under the database name given
        // to the builder.
        final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _sqliteConfig.name(config.name);
        _sqliteConfig.callback(_openCallback);
        return config.sqliteOpenHelperFactory.create(_sqliteConfig.build());
    }

    @Override
    public void clearAllTables() {
        // Getting the writable database first opens or creates it before the transaction begins.
        final androidx.sqlite.db.SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        // All three deletes share one transaction, so an exception in any of them rolls back the
        // others; the tables and schema remain.
        beginTransaction();
        try {
            _db.execSQL("DELETE FROM `Setting`");
            _db.execSQL("DELETE FROM `Domain`");
            _db.execSQL("DELETE FROM `Notify`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public NotificationDao getNotifyDao() {
        // The unlocked read serves the common case; the check repeated under the lock makes
        // concurrent first callers share one NotificationDaoImpl.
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
        // Same lazy pattern as getNotifyDao, giving one SettingDaoImpl per database object.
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
