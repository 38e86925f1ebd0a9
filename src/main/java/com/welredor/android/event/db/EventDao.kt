/*
 * Counts the rows of the events table when the returned Single is subscribed.
 */
package com.welredor.android.event.db

import android.database.DatabaseUtils
import com.welredor.android.db.SdkDatabase
import io.reactivex.Single

class EventDao(private val database: SdkDatabase) {
    fun countEvents(): Single<Int> =
        Single.fromCallable { DatabaseUtils.queryNumEntries(database.readableDatabase, "events").toInt() }
}
