/*
 * Robolectric test of DBHelper. It checks that the file is leaderboard.db, that a row of name,
 * score and creation time reads back in projection order, and that onUpgrade from 2 to 3 leaves
 * the table empty.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: the local leaderboard database. */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void storesScoresAndUpgradeEmptiesTheTable() {
        DBHelper helper = new DBHelper(RuntimeEnvironment.getApplication());
        assertEquals("leaderboard.db", helper.getDatabaseName());
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Tables.NAME, "ann");
        // The score is stored and read back as the string "2048".
        values.put(Tables.SCORE, "2048");
        values.put(Tables.CRT_TIME, "2026-12-12 10:00:00");
        db.insert(DBHelper.TABLES_TABLE_NAME, null, values);
        try (Cursor c = db.query(DBHelper.TABLES_TABLE_NAME,
                new String[] {Tables._ID, Tables.NAME, Tables.SCORE, Tables.CRT_TIME}, null, null, null, null, null)) {
            // moveToFirst returning true confirms the insert added a row. Column indexes follow
            // the projection array, so index 1 is NAME.
            assertTrue(c.moveToFirst());
            assertEquals("ann", c.getString(1));
            assertEquals("2048", c.getString(2));
            assertEquals("2026-12-12 10:00:00", c.getString(3));
        }
        // onUpgrade is called directly on the open database, not triggered by a version change.
        helper.onUpgrade(db, 2, 3);
        assertEquals(0, DatabaseUtils.queryNumEntries(db, DBHelper.TABLES_TABLE_NAME));
    }
}
