/*
 * Watches stored, unpublished metric contexts from the DAO and waits until either a full batch is
 * stored or the configured delay passes. It then sends each context's metrics to the API in chunks
 * no larger than the batch limit. The DAO and configuration streams are combined, so an emission
 * from either restarts the wait. Chunks refused with a retryable HTTP status are saved back
 * through the DAO. Network and HTTP errors are logged and swallowed, so one failed chunk does not
 * stop the others; any other error ends the stream as completed.
 */
package com.welredor.android.metrics

import com.welredor.android.common.Scheduler
import com.welredor.android.common.isRetryableCode
import com.welredor.android.common.retryOnFailure
import com.welredor.android.config.ConfigProvider
import com.welredor.android.metrics.api.MetricApi
import com.welredor.android.metrics.api.models.MetricBody
import com.welredor.android.metrics.api.models.MetricContext
import com.welredor.android.metrics.api.models.MetricItem
import com.welredor.android.metrics.db.MetricDao
import com.welredor.android.metrics.db.model.UnpublishedContext
import com.welredor.android.metrics.db.model.UnpublishedMetric
import com.welredor.android.network.NetworkInfo
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.rxkotlin.combineLatest
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.TimeUnit

internal class MetricPublisher(
    private val api: MetricApi,
    private val dao: MetricDao,
    private val networkInfo: NetworkInfo,
    private val scheduler: Scheduler,
    private val configProvider: ConfigProvider,
    private val sendLabels: Boolean
) {
    fun publishMetrics(): Completable =
        dao.unpublishedContexts()
            .combineLatest(
                configProvider.configuration().toFlowable(BackpressureStrategy.LATEST)
            )
            // Publishes at once when a full batch is waiting, otherwise after the configured delay
            .debounce { (_, configuration) ->
                val timeout = if (dao.countMetrics() >= configuration.metricBatchSizeLimit) {
                    // A zero timer lets the latest emission through at once: with a limit of 50
                    // and 50 or more stored metrics there is no wait.
                    0L
                } else {
                    configuration.metricDebounceInSeconds
                }

                Flowable.timer(timeout, TimeUnit.SECONDS)
            }
            .flatMapCompletable { (contexts, configuration) ->
                Flowable.fromIterable(contexts)
                    .flatMapCompletable { context ->
                        dao.ofContext(context.id)
                            .flatMapCompletable { metrics ->
                                Flowable.fromIterable(metrics.chunked(configuration.metricBatchSizeLimit))
                                    .retryOnFailure(scheduler, "Attempting to publish metrics")
                                    .flatMapCompletable { chunk -> publishChunk(context, chunk) }
                            }
                    }
            }
            .onErrorComplete()

    /**
     * Sends one chunk of at most metricBatchSizeLimit metrics; with a limit of 50, 120 stored
     * metrics go out as chunks of 50, 50 and 20.
     */
    private fun publishChunk(
        context: UnpublishedContext,
        chunk: List<UnpublishedMetric>
    ): Completable {
        // An empty auth value is passed to the API as null.
        val authValue = context.authValue.takeIf { it.isNotEmpty() }

        return api.trackMetrics(authValue, MetricBody(context.toContext(), chunk.map { it.toItem() }))
            // Only a chunk refused with a retryable status is put back, to go on a later round
            .doOnError { if (it is HttpException && it.code().isRetryableCode()) dao.saveFailedMetrics(context, chunk) }
            .compose(networkInfo.logError { "Error tracking events" })
            .onErrorResumeNext { if (it is IOException || it is HttpException) Completable.complete() else Completable.error(it) }
    }

    private fun UnpublishedContext.toContext(): MetricContext =
        MetricContext("android", osVersion, appVersion)

    /**
     * Labels are sent as null when the publisher was built with sendLabels false.
     */
    private fun UnpublishedMetric.toItem(): MetricItem =
        MetricItem(name, value, time, labels = if (sendLabels) labels else null)
}
