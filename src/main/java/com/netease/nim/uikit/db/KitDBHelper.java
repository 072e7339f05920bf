package com.netease.nim.uikit.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The kit's local database; logging out wipes it.
 */
public class KitDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "uikit.db";
    private static final int DB_VERSION = 1;

    private final Context context;

    public KitDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Drops everything the kit kept for the account that leaves. */
    public void deleteAll() {
        close();
        context.deleteDatabase(DB_NAME);
    }
}
