/*
 * Keeps notifications in a local SQLite table, one row each with an auto-numbered id, a user id, a
 * title and a description. The table is made on first open and dropped and remade on a version
 * change. Rows are read back per user as ContactInfo objects.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.ContactInfo;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {


    public static final String DATABASE_NAME = "ThekaDateBase";
    /**
     * Raising this runs onUpgrade, which drops the table, so every stored notification is lost on
     * upgrade.
     */
    public static final int DATABASE_VERSION = 1;

    /** Notification table values */
    public static final String TABLE_NOTIFICATION = "Notification";
    public static final String COLUMN_NOTIFICATION_ID = "notificationID";
    public static final String COLUMN_USER_ID = "userID";
    public static final String COLUMN_NOTIFICATION_TITLE = "notificationTitle";
    public static final String COLUMN_NOTIFICATION_DESC = "notificationDesc";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        String CREATE_TABLE_TELECOM_ACCOUNT = "CREATE TABLE " + TABLE_NOTIFICATION + "("
                + COLUMN_NOTIFICATION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_USER_ID + " TEXT,"
                + COLUMN_NOTIFICATION_TITLE + " TEXT," + COLUMN_NOTIFICATION_DESC + " TEXT );" ;

        // Runs only when the database file is first created; later opens skip it.
        sqLiteDatabase.execSQL(CREATE_TABLE_TELECOM_ACCOUNT);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        String DROP_TABLE_TELECOM_ACCOUNT = "DROP TABLE IF EXISTS " + TABLE_NOTIFICATION ;
        String CREATE_TABLE_CARD = "CREATE TABLE " + TABLE_NOTIFICATION + "("
                + COLUMN_NOTIFICATION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_USER_ID + " TEXT,"
                + COLUMN_NOTIFICATION_TITLE + " TEXT," + COLUMN_NOTIFICATION_DESC + " TEXT );" ;

        // The drop runs before the create so CREATE TABLE does not fail on an existing table. The
        // old and new version numbers are ignored.
        sqLiteDatabase.execSQL(DROP_TABLE_TELECOM_ACCOUNT);
        sqLiteDatabase.execSQL(CREATE_TABLE_CARD);
    }



    /**
     * Returns every row whose user id equals account, in whatever order SQLite yields with no
     * ORDER BY. No match gives an empty list.
     */
    public ArrayList<ContactInfo> getNotificationsByUser(String account){

        /** List of all Notifications by a User*/
        ArrayList<ContactInfo> notifications = new ArrayList();

        // Select query, the user id is bound as a parameter
        String selectQuery = "SELECT  * FROM " + TABLE_NOTIFICATION +
                " WHERE " + COLUMN_USER_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        // The value is bound to the ? placeholder rather than joined into the SQL text.
        // String.valueOf turns a null account into the text "null", which matches only rows
        // storing that text.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(account)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ContactInfo contactInfo = new ContactInfo();
                contactInfo.setId(cursor.getString(cursor.getColumnIndex(COLUMN_NOTIFICATION_ID)));
                // The title goes into the address field and the description into description. The
                // user id column is not read back.
                contactInfo.setAddress(cursor.getString(cursor.getColumnIndex(COLUMN_NOTIFICATION_TITLE)));
                contactInfo.setDescription(cursor.getString(cursor.getColumnIndex(COLUMN_NOTIFICATION_DESC)));
                notifications.add(contactInfo);
            } while (cursor.moveToNext());
        }
        // Closing releases the cursor; the database itself stays open in the helper.
        cursor.close();

        return notifications;
    }
}
