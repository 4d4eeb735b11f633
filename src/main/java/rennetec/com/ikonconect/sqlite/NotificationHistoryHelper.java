/*
 * Stores push notifications in one SQLite table and offers three operations on it: insert a title
 * and message, read every row newest first, and delete a row by id. Each operation opens the
 * database, does its work and then closes the helper, so no connection is kept between calls.
 */
package rennetec.com.ikonconect.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import rennetec.com.ikonconect.model.FcmNotification;

import java.util.ArrayList;

/**
 * Keeps the received push notifications in one table.
 */
public class NotificationHistoryHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "notification_history.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "notification";
    private static final String ID = "id";
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";

    public NotificationHistoryHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising and never reuses them, so ordering by id gives arrival
        // order even after rows are deleted.
        db.execSQL("CREATE TABLE " + TABLE + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TITLE + " TEXT, " + MESSAGE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, with every stored notification, before recreating it
        // empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Stores one notification.
     */
    public void addNotification(String title, String message) {
        ContentValues values = new ContentValues();
        values.put(TITLE, title);
        values.put(MESSAGE, message);
        getWritableDatabase().insert(TABLE, null, values);
        close();
    }

    /**
     * @return all stored notifications, newest first
     */
    public ArrayList<FcmNotification> getAllNotifications() {
        ArrayList<FcmNotification> notifications = new ArrayList<>();
        // Ordering by id descending puts the highest id, the latest row, first; for ids 1, 2 and 3
        // the list comes back as 3, 2, 1.
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, ID + " DESC");
        while (cursor.moveToNext()) {
            notifications.add(new FcmNotification(cursor.getInt(cursor.getColumnIndexOrThrow(ID)),
                    cursor.getString(cursor.getColumnIndexOrThrow(TITLE)),
                    cursor.getString(cursor.getColumnIndexOrThrow(MESSAGE))));
        }
        cursor.close();
        close();
        return notifications;
    }

    /**
     * @return the number of rows removed
     */
    public int delete(int id) {
        // Because id is the primary key, the result is 1 when the row existed and 0 when it did
        // not.
        int rows = getWritableDatabase().delete(TABLE, ID + " = ?", new String[]{String.valueOf(id)});
        close();
        return rows;
    }
}
