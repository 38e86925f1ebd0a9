/*
 * Records SDK metrics in two stages: recordMetric updates the shared metrics store at once and
 * pushes each metric into a subject, while startPipeline joins each metric with the latest
 * configuration, per-user chance, stored event count and active query count. Nothing is written to
 * the database unless startPipeline has been subscribed. Each joined metric first refreshes the
 * totals in the store, then is inserted on the io scheduler if the user's chance and the row limit
 * allow it. runMeasured, measureWithMetric and flush build metrics from elapsed time or heap usage
 * and send them through recordMetric.
 */
package com.welredor.android.metrics

import android.os.Looper
import android.os.SystemClock
import arrow.core.None
import arrow.core.Some
import arrow.core.toOption
import com.welredor.android.common.Repository
import com.welredor.android.common.RepositoryAdapter
import com.welredor.android.config.ConfigProvider
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.engine.model.QueryState
import com.welredor.android.event.db.EventDao
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.db.MetricDao
import com.welredor.android.platform.PlatformProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Date

internal class MetricsRecorder(
    private val queryStates: Observable<Map<String, QueryState>>,
    private val configProvider: ConfigProvider,
    private val userIdProvider: UserIdProvider,
    private val metricChanceCache: RepositoryAdapter<Pair<String, Int>>,
    private val eventDao: EventDao,
    private val metricsDao: MetricDao,
    private val platformProvider: PlatformProvider,
    private val logger: Logger,
    repository: Repository,
    private val metricsStore: SdkMetricsModifier,
    private val defaultMetricChance: () -> Int,
    private val currentTime: () -> Date,
) : MetricsTracker {

    /**
     * A PublishSubject replays nothing, so metrics recorded before startPipeline subscribes only
     * reach the store and are never persisted.
     */
    private val metricSubject: PublishSubject<Metric> = PublishSubject.create()

    fun startPipeline(): Completable {
        // withLatestFrom drops any metric that arrives before every other source has emitted once.
        // The active query count starts with 0 so that it never holds metrics back.
        return metricSubject
            .withLatestFrom(
                configProvider.configuration(),
                userIdProvider.userIdObservable().flatMapSingle { getMetricChance(it) },
                eventDao.countEvents().toObservable(),
                queryStates.map { ActiveQueryCounter.countActive(it) }.startWith(0),
                MetricCombiner(),
            )
            .doOnNext {
                // Update sdk metric store
                metricsStore.update(TotalsUpdater(it.d, it.e))
            }
            .flatMapCompletable {
                // Destructuring follows the MetricCombiner order, while persistMetric takes
                // segments before events, so the arguments are passed by name.
                val (metric, config, metricChance, totalEvents, totalSegments) = it
                persistMetric(metric, metricChance, totalSegments, totalEvents, config)
            }
            .onErrorComplete()
    }

    override fun recordMetric(metric: Metric) {
        metricsStore.update { sdkMetrics ->
            updateMetrics(metric, sdkMetrics)
        }

        // RxJava subjects are not safe for concurrent onNext calls, so callers on several threads
        // are serialized here.
        synchronized(metricSubject) {
            metricSubject.onNext(metric)
        }
    }

    /**
     * Only these two names change the store; any other name yields null. For example, a value of
     * 1.25 seconds becomes 1250 millis.
     */
    private fun updateMetrics(metric: Metric, sdkMetrics: SdkMetrics): SdkMetrics? {
        return when (metric.name) {
            "sdk_initialisation_task_duration_seconds" -> sdkMetrics.copy(millis = metric.value.toMillis(), sdkState = SdkState.Running)
            "sdk_events_querylanguage_seconds" -> sdkMetrics.copy(queryMillis = metric.value.toMillis())
            else -> null
        }
    }

    override fun <T> runMeasured(block: () -> T, toMetric: (Long) -> Metric): T {
        val start = SystemClock.elapsedRealtime()
        // If the block throws, no metric is recorded and the exception propagates to the caller.
        val result = block()

        val elapsedMillis = SystemClock.elapsedRealtime() - start

        recordMetric(toMetric(elapsedMillis))

        return result
    }

    fun <T> measureWithMetric(command: BridgeCommand, block: () -> T): T {
        val start = SystemClock.elapsedRealtime()
        val result = block()

        val elapsedMillis = SystemClock.elapsedRealtime() - start
        // Checked after the block, on the calling thread, to tag whether the measured call ran on
        // the main thread.
        val isMainThread = Looper.myLooper() == Looper.getMainLooper()

        recordMetric(Metric.createFunctionCallDuration(command, elapsedMillis, isMainThread))

        return result
    }

    override fun flush() {
        val runtime = Runtime.getRuntime()
        // For example, a total of 64 MB and free memory of 16 MB give 48 MB used and a fraction of
        // 0.75; the fraction is taken against the current heap size, not the maximum.
        val used = runtime.totalMemory() - runtime.freeMemory()

        recordMetric(
            Metric.createHeapMemoryUsed(used),
        )

        // Record the share of the total memory that is in use
        recordMetric(
            Metric.createHeapMemoryLimitFraction(
                fraction = used.toDouble() / runtime.totalMemory(),
            ),
        )
    }

    // Only users within the configured chance persist metrics, up to the configured count
    private fun persistMetric(
        metric: Metric,
        metricChance: Int,
        totalSegments: Int,
        totalEvents: Int,
        configuration: SdkConfiguration,
    ): Completable = Completable
        .fromAction {
            try {
                // A higher chance skips the metric: with a configured chance of 30, a stored 42 is
                // skipped, while 25 or exactly 30 proceeds.
                if (metricChance > configuration.metricChance) return@fromAction
                // Once the stored rows reach maxMetricCount, further metrics are dropped; a limit
                // of 0 blocks every insert.
                if (metricsDao.countMetrics() >= configuration.maxMetricCount) return@fromAction
                metricsDao.insertMetric(
                    queryEvents = totalEvents,
                    segments = totalSegments,
                    sdkPlatform = platformProvider.sdkPlatform(),
                    name = metric.name,
                    value = metric.value,
                    labels = metric.labels,
                    occurredAt = currentTime(),
                )
            } catch (t: Throwable) {
                // The error is logged and swallowed, so the Completable completes and the pipeline
                // keeps running.
                logger.error("Cannot persist metric", t)
            }
        }
        .subscribeOn(Schedulers.io())

    // Reuses the stored chance only when it belongs to this user, otherwise stores a new one
    private fun getMetricChance(userId: String) = Single
        .fromCallable {
            // A single cache key holds one user-and-chance pair, and the filter discards it when
            // it belongs to a different user.
            val storedMetricChance = metricChanceCache["userIdToMetricChance"].toOption()
                .filter { (cachedUserId, _) -> cachedUserId == userId }
                .map(ChanceSelector)

            when (storedMetricChance) {
                is Some -> storedMetricChance.t
                is None -> defaultMetricChance().also { chance ->
                    metricChanceCache["userIdToMetricChance"] = userId to chance
                }
            }
        }
        .subscribeOn(Schedulers.io())

    /**
     * Converts seconds to millis, truncating toward zero: 0.0015 becomes 1.
     */
    private fun Double.toMillis(): Long = (this * 1000).toLong()
}
