package com.drarevel.lornevan.Database;

import androidx.room.InvalidationTracker;

import java.util.HashMap;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // With no shadow or view tables, the tracker watches only the "ServiceCode" table.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables,  "ServiceCode");
    }
}
