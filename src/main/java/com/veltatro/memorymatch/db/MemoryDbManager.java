/*
 * Gives static access to the arcade score table through one MemoryDbAdapter, opened on first init
 * and kept for the process. Reads return cursors handed to the activity to manage. Every method
 * except deleteAllItems does nothing, or returns null, before initMemoryDbManager has run.
 */
package com.veltatro.memorymatch.db;

import android.app.Activity;
import android.database.Cursor;

/**
 * MemoryDbManager - extend class for control and save parameters of game.
 *       
 */
public class MemoryDbManager {

    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    private static MemoryDbManager mMemoryDbManager = null;
    private static Activity mContext;
    private static String TAG = "MemoryDbManager";
    private static MemoryDbAdapter mDbHelper = null;

    //---------------------------------------------
    // CONSTRUCTORS
    //---------------------------------------------

    private MemoryDbManager(Activity pContext) {
        mContext = pContext;
        mDbHelper = new MemoryDbAdapter(mContext);
        mDbHelper.open();
    }

    public static void initMemoryDbManager(Activity pContext) {
        // Later calls are ignored, so the first activity stays the context for the database and
        // for cursor management.
        if (mMemoryDbManager == null) {
            mMemoryDbManager = new MemoryDbManager(pContext);
        }
    }

    //---------------------------------------------
    // METHODS
    //---------------------------------------------

    public static Integer getItemById(int itemPosition) {
        Integer itemSaved = null;
        if (mMemoryDbManager != null) {
            Cursor cursor = mDbHelper.fetchItem(itemPosition);
            // The activity then closes the cursor along with its own lifecycle.
            mContext.startManagingCursor(cursor);
            if (cursor.moveToFirst()) {
                // Reads the _id column of the matching row, so the result equals the requested id
                // when that row exists and is null otherwise.
                itemSaved = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MemoryDbAdapter.ITEM_ID));
            }

        }
        return itemSaved;
    }
    
    public static Integer getHighScore() {
        if (mMemoryDbManager != null) {
            // Rows come sorted by score descending, so the first row holds the highest score.
            Cursor cursor = fetchArcadeAllItems();
            if (cursor != null) {
                // A table that deleteAllItems has emptied has no best score yet, which reads as 0.
                if (!cursor.moveToFirst()) {
                    return 0;
                }
                return cursor.getInt( cursor.getColumnIndex(
                        MemoryDbAdapter.KEY_SCORE
                        ));
            }
        }
        return null;
    }
    
    public static boolean deleteAllItems() {
        return mDbHelper.deleteAllItems();
    }

    public static Cursor fetchArcadeAllItems() {
        Cursor cursor = null;
        if (mMemoryDbManager != null) {
            cursor = mDbHelper.fetchArcadeAllItems();
            mContext.startManagingCursor(cursor);
        }
        return cursor;
    }

    public static void saveItem(int pScore) {
        if (mMemoryDbManager != null) {
            // Each save inserts a new row rather than replacing one, so every saved score adds to
            // the table.
            mDbHelper.createItem(pScore);
        }
    }

}
