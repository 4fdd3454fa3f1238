/*
 * Keeps a list of users in a local SQLite file through SQLiteOpenHelper: the table is made when
 * the file is first created, rows are added one at a time, read back in id order or all removed at
 * once. Each method opens the database through the helper when it needs it.
 */
package mellero.monish.vistotr_pass.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.vistotr_pass.util.User;

/**
 * Local store of additional visitors: one table of users with name, mobile number and photo.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "AdditionalVisitors.db";
    /**
     * Raising this number makes onUpgrade run on the next open, which drops the table and every
     * stored user.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_USERS = "users";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_MOBILE = "mobile";
    private static final String COLUMN_PHOTO = "photo";

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids growing even after deleteAllUsers, so ordering by id stays
        // insertion order.
        db.execSQL("CREATE TABLE " + TABLE_USERS + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_NAME + " TEXT, "
                + COLUMN_MOBILE + " TEXT, "
                + COLUMN_PHOTO + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USERS);
        onCreate(db);
    }

    public void insertUser(String name, String mobile, String photo) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, name);
        values.put(COLUMN_MOBILE, mobile);
        values.put(COLUMN_PHOTO, photo);
        // Any of the three values may be null, since the columns have no NOT NULL rule.
        getWritableDatabase().insert(TABLE_USERS, null, values);
    }

    public void deleteAllUsers() {
        getWritableDatabase().delete(TABLE_USERS, null, null);
    }

    /**
     * All users in insertion order; an empty list when there are none.
     */
    public List<User> getAllUsers() {
        List<User> users = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_USERS,
                new String[]{COLUMN_NAME, COLUMN_MOBILE, COLUMN_PHOTO},
                null, null, null, null, COLUMN_ID);
        while (cursor.moveToNext()) {
            // Indexes 0, 1 and 2 follow the projection order name, mobile, photo, and are passed
            // to User in that order.
            users.add(new User(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return users;
    }
}
