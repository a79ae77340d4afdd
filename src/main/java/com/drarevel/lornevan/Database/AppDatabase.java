/*
 * Abstract Room database base with no DAO accessors; AppDatabase_Impl implements it.
 */
package com.drarevel.lornevan.Database;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

}
