/*
 * Creates and versions the local SQLite leaderboard database for Android. It builds one table
 * named by TABLES_TABLE_NAME from the column names in Tables. On a version change it drops that
 * table, losing every stored row, and rebuilds it.
 */
package org.cocos2dx.plugin;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * @Description 数据连接代理类
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices holding an older
     * database.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "leaderboard.db";
    public static final String TABLES_TABLE_NAME = "Jungle2048";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The score column is declared TEXT, so values sort as strings rather than numbers.
        db.execSQL("CREATE TABLE " + TABLES_TABLE_NAME + " (" + Tables._ID + " INTEGER PRIMARY KEY,"
                + Tables.NAME + " TEXT," + Tables.SCORE + " TEXT," + Tables.CRT_TIME + " TEXT" + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Kills the table and existing data
        db.execSQL("DROP TABLE IF EXISTS " + TABLES_TABLE_NAME);
        // Recreates the database with a new version
        onCreate(db);
    }

}
