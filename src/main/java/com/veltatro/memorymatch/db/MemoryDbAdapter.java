package com.veltatro.memorymatch.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Database access helper for the arcade score table. Defines the basic CRUD
 * operations on score items and returns Cursors for queries.
 *      
 */
public class MemoryDbAdapter {

    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    public static final String KEY_SCORE = "score";
    /**
     * Named _id, the row id column name that Android cursor adapters expect.
     */
    public static final String ITEM_ID = "_id";

    private static final String TAG = "MemoryDbAdapter";

    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    /** Table for arcade scores */
    private static final String DATABASE_ARCADE_TABLE = "MemoryArcade";
    
    /**
     * File name of the SQLite database in the app's private storage.
     */
    private static final String DATABASE_NAME = "data";

    /** Database creation sql statement */
    private static final String DATABASE_CREATE = "create table "
            + DATABASE_ARCADE_TABLE
            + " ("
            + ITEM_ID
            + " integer primary key autoincrement,"
            + KEY_SCORE
            + " integer not null"
            + ");";

    /**
     * Raising this number runs onUpgrade, which drops the table and all saved scores.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Number of zero-score rows seeded when the table is first created.
     */
    public static final int COUNT_RECORDS = 3;

    private final Context mCtx;

    private class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        /**
         * Runs once, the first time the database file is created.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DATABASE_CREATE);
            // createItem writes through mDb, which getWritableDatabase has not assigned yet at
            // this point, so it is set here first.
            mDb = db;
            // init max score for all games
            for (int i = 1; i <= COUNT_RECORDS ; i++) {
                // Seeds three rows with score 0 so the high-score list is never empty after
                // creation.
                createItem(0);
            }
        }

        /**
         * Every version change drops all data, then rebuilds and reseeds the table.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_ARCADE_TABLE);
            onCreate(db);
        }

    }

    //---------------------------------------------
    // CONSTRUCTOR
    //---------------------------------------------

    /** Constructor - takes the context to allow the database to be
     * opened/created
     *
     * @param ctx the Context within which to work
     */
    public MemoryDbAdapter(Context ctx) {
        mCtx = ctx;
    }

    //---------------------------------------------
    // METHODS
    //---------------------------------------------

    /** Open the database. If it cannot be opened, try to create a new
     * instance of the database. If it cannot be created, throw an exception to
     * signal the failure
     *
     * @return this (self reference, allowing this to be chained in an
     *         initialisation call)
     * @throws SQLException if the database could be neither opened or created
     */
    public MemoryDbAdapter open() throws SQLException {
        // Creating the helper does not touch the file; getWritableDatabase opens it and may run
        // onCreate or onUpgrade.
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        mDbHelper.close();
    }

    /**
     * Create a new item with the score provided.
     * If the item is successfully created return the new
     * rowId for that item, otherwise return a -1 to indicate failure.
     * 
     * @return rowId or -1 if failed
     */
    public long createItem(int pScore) {
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_SCORE, pScore);
        // insert returns -1 on failure instead of throwing.
        return mDb.insert(DATABASE_ARCADE_TABLE, null, initialValues);
    }

    /**
     * Update the item using the details provided. The item to be updated is
     * specified using the item id, and it is altered to use the score passed in
     * 
     * @param pItemId id of item to update
     * @param pScore value to set item score to
     * @return number of rows updated
     */
    public long updateItem(int pItemId, int pScore) {
        ContentValues args = new ContentValues();
        args.put(KEY_SCORE, pScore);
        // The id is an int, so building the clause by concatenation gives only a number.
        String where = ITEM_ID + "=" + pItemId;
        return mDb.update(DATABASE_ARCADE_TABLE, args, where, null);
    }

    /**
     * Delete the item with the given rowId
     * 
     * @param rowId id of item to delete
     * @return true if deleted, false otherwise
     */
    public boolean deleteItem(long rowId) {
        return mDb.delete(DATABASE_ARCADE_TABLE, ITEM_ID + "=" + rowId, null) > 0;
    }

    /**
     * Delete all items from db
     * 
     * @return true if deleted, false otherwise
     */
    public boolean deleteAllItems() {
        // Passing a null where clause deletes every row; returns false when the table was already
        // empty.
        return mDb.delete(DATABASE_ARCADE_TABLE, null, null) > 0;
    }

    /**
     * Return a Cursor over the list of all items in the database, ordered by
     * score descending
     * 
     * @return Cursor over all items
     */
    public Cursor fetchArcadeAllItems() {
        // The highest score comes first, which getHighScore relies on.
        return mDb.query(DATABASE_ARCADE_TABLE, new String[] { ITEM_ID,
                KEY_SCORE }, null, null, null, null, KEY_SCORE + " DESC");
    }

    /**
     * Return a Cursor positioned at the item that matches the given rowId
     * 
     * @param rowId id of item to retrieve
     * @return Cursor positioned to matching item, if found
     * @throws SQLException if item could not be found/retrieved
     */
    public Cursor fetchItem(long rowId)
            throws SQLException {

        // Only the id column is read, so this checks whether a row exists but does not return its
        // score.
        Cursor mCursor =

        mDb.query(true, DATABASE_ARCADE_TABLE, new String[] { ITEM_ID },
                ITEM_ID + "=" + rowId, null, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;

    }
}
