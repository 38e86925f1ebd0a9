package com.welredor.android.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The SDK's database: its tracked events, and the metrics waiting to be published with the
 * context (auth value, OS and app versions) they were recorded in.
 */
class SdkDatabase(context: Context) : SQLiteOpenHelper(context, "welredor_sdk.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL)")
        db.execSQL(
            "CREATE TABLE contexts (id INTEGER PRIMARY KEY AUTOINCREMENT, auth_value TEXT NOT NULL, " +
                "os_version TEXT NOT NULL, app_version TEXT NOT NULL, UNIQUE (auth_value, os_version, app_version))"
        )
        db.execSQL(
            "CREATE TABLE metrics (id INTEGER PRIMARY KEY AUTOINCREMENT, context_id INTEGER NOT NULL REFERENCES contexts (id), " +
                "name TEXT NOT NULL, value REAL NOT NULL, labels TEXT NOT NULL, query_events INTEGER NOT NULL, " +
                "segments INTEGER NOT NULL, occurred_at INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
