/*
 * Room database implementation for one "ServiceCode" table at schema version 1. createOpenHelper
 * wraps a delegate that creates or drops the table and records an identity hash, then passes it to
 * the configured SQLite helper factory. createInvalidationTracker registers the same table for
 * change tracking. clearAllTables empties it inside a transaction.
 */
package com.drarevel.lornevan.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, so both maps are empty and only "ServiceCode" is
        // tracked.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables,  "ServiceCode");
    }

    /**
     * The one table, "ServiceCode", holds the fields of a service code as ServicesCode lists them
     * (app.service.model.ServiceItem), keyed by its "idItem". Nothing opens this database yet.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // RoomOpenHelper compares this version with the one stored in the database file to decide
        // between creating and migrating.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ServiceCode` (`idItem` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Id` INTEGER NOT NULL, `ServiceName` TEXT, `Url` TEXT, `PivotServiceId` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here is the same string passed to RoomOpenHelper below, which
                // checks the stored row against it when the database opens.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ServiceCode-1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `ServiceCode`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase _db) {
                // Starts invalidation tracking on each open, so observers of "ServiceCode" are
                // told about changes.
                internalInitInvalidationTracker(_db);
            }
        };
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomOpenHelper(configuration, delegate, "ServiceCode-1", "ServiceCode-1"))
                .build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Ending the transaction in finally means a failed DELETE is rolled back instead of
            // leaving the transaction open.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ServiceCode`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }
}
