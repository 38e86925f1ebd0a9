/*
 * Keeps metrics in the metrics table, each linked to a contexts row that is found or created from
 * the platform's auth value, OS version and app version. Inserts and re-saves signal a
 * BehaviorProcessor, and each signal makes unpublishedContexts query again. ofContext reads and
 * deletes one context's metrics together, then signals as well. Labels are stored as JSON text and
 * rebuilt into a map when read. Context rows are not deleted here, so unpublishedContexts keeps
 * only those that still have metrics.
 */
package com.welredor.android.metrics.db

import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import com.welredor.android.db.SdkDatabase
import com.welredor.android.metrics.db.model.UnpublishedContext
import com.welredor.android.metrics.db.model.UnpublishedMetric
import com.welredor.android.platform.SdkPlatform
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor
import org.json.JSONObject
import java.util.Date

/**
 * The metrics table of the SDK's database: metrics wait here, each under its context, until they
 * are published.
 */
class MetricDao(private val database: SdkDatabase) {

    // Signals every change of the waiting metrics
    private val changes = BehaviorProcessor.createDefault(Unit)

    /**
     * Runs synchronously on the caller's thread, unlike the Rx methods below.
     */
    fun countMetrics(): Int = DatabaseUtils.queryNumEntries(database.readableDatabase, "metrics").toInt()

    fun insertMetric(
        queryEvents: Int,
        segments: Int,
        sdkPlatform: SdkPlatform,
        name: String,
        value: Double,
        labels: Map<String, Any>,
        occurredAt: Date,
    ) {
        val db = database.writableDatabase
        insert(db, contextId(db, sdkPlatform), UnpublishedMetric(name, value, occurredAt.time, labels, queryEvents, segments))
        // Signals only after the row is written, so subscribers that query again see it.
        changes.onNext(Unit)
    }

    /**
     * The contexts that have metrics waiting, emitted at once and again after each change.
     */
    fun unpublishedContexts(): Flowable<List<UnpublishedContext>> =
        changes.onBackpressureLatest().map {
            // If a consumer lags, intermediate signals are dropped and only the latest is kept.
            // That loses nothing, because each query reads the whole table.
            database.readableDatabase.rawQuery(
                "SELECT id, auth_value, os_version, app_version FROM contexts WHERE id IN (SELECT context_id FROM metrics)",
                null
            ).toList { UnpublishedContext(it.getLong(0), it.getString(1), it.getString(2), it.getString(3)) }
        }

    /**
     * Takes a context's waiting metrics out of the database, oldest first.
     */
    fun ofContext(id: Long): Single<List<UnpublishedMetric>> = Single.fromCallable {
        val db = database.writableDatabase
        val args = arrayOf(id.toString())
        // The select and the delete share one transaction. Each metric is either returned and
        // removed, or left where it was.
        db.beginTransaction()
        try {
            val metrics = db.rawQuery(
                "SELECT name, value, occurred_at, labels, query_events, segments FROM metrics WHERE context_id = ? ORDER BY id",
                args
            ).toList {
                // Label values come back as the types JSONObject holds, such as String, Integer or
                // a nested JSONObject.
                val labels = JSONObject(it.getString(3))
                UnpublishedMetric(
                    it.getString(0), it.getDouble(1), it.getLong(2),
                    labels.keys().asSequence().associateWith { key -> labels.get(key) }, it.getInt(4), it.getInt(5)
                )
            }
            // Removes every row of this context, the same rows the select above read.
            db.delete("metrics", "context_id = ?", args)
            db.setTransactionSuccessful()
            metrics
        } finally {
            // Commits only if setTransactionSuccessful ran; after an exception the delete is
            // rolled back, and the change signal is skipped.
            db.endTransaction()
        }
    }.doOnSuccess { changes.onNext(Unit) }

    /**
     * Puts a chunk that is to be sent again back under its context.
     */
    fun saveFailedMetrics(context: UnpublishedContext, chunk: List<UnpublishedMetric>) {
        val db = database.writableDatabase
        // Re-saved rows get new ids. A chunk saved back after metric 7 was recorded therefore
        // sorts after 7 in ofContext.
        chunk.forEach { insert(db, context.id, it) }
        changes.onNext(Unit)
    }

    private fun contextId(db: SQLiteDatabase, platform: SdkPlatform): Long {
        val values = ContentValues().apply {
            put("auth_value", platform.authValue)
            put("os_version", platform.osVersion)
            put("app_version", platform.appVersion)
        }
        // The UNIQUE constraint on the three columns makes a repeated platform insert nothing. Two
        // metrics from one platform share one contexts row, whose id the query below finds either
        // way.
        db.insertWithOnConflict("contexts", null, values, SQLiteDatabase.CONFLICT_IGNORE)
        return DatabaseUtils.longForQuery(
            db,
            "SELECT id FROM contexts WHERE auth_value = ? AND os_version = ? AND app_version = ?",
            arrayOf(platform.authValue, platform.osVersion, platform.appVersion)
        )
    }

    private fun insert(db: SQLiteDatabase, contextId: Long, metric: UnpublishedMetric) {
        // insertOrThrow raises SQLException on failure instead of returning -1.
        db.insertOrThrow("metrics", null, ContentValues().apply {
            put("context_id", contextId)
            put("name", metric.name)
            put("value", metric.value)
            // A label map such as query to headliners is stored as {"query":"headliners"}.
            put("labels", JSONObject(metric.labels).toString())
            put("query_events", metric.queryEvents)
            put("segments", metric.segments)
            // The time is stored in milliseconds since the epoch, taken from the Date.
            put("occurred_at", metric.time)
        })
    }

    /**
     * Reads rows until moveToNext is false, and use closes the cursor even if row throws.
     */
    private fun <T> Cursor.toList(row: (Cursor) -> T): List<T> =
        use { generateSequence { if (moveToNext()) row(this) else null }.toList() }
}
