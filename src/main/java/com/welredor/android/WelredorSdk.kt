package com.welredor.android

import android.content.Context
import com.welredor.android.common.Repository
import com.welredor.android.common.RepositoryAdapter
import com.welredor.android.common.Scheduler
import com.welredor.android.config.ConfigProvider
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.db.SdkDatabase
import com.welredor.android.engine.model.QueryState
import com.welredor.android.event.db.EventDao
import com.welredor.android.identify.UserIdProvider
import com.welredor.android.logging.Logger
import com.welredor.android.metrics.Metric
import com.welredor.android.metrics.MetricPublisher
import com.welredor.android.metrics.MetricsRecorder
import com.welredor.android.metrics.MetricsTracker
import com.welredor.android.metrics.RequestSizeInterceptor
import com.welredor.android.metrics.SdkMetricsStore
import com.welredor.android.metrics.api.MetricApi
import com.welredor.android.metrics.db.MetricDao
import com.welredor.android.network.NetworkInfo
import com.welredor.android.platform.PlatformProvider
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import okhttp3.OkHttpClient
import org.json.JSONArray
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date
import kotlin.random.Random

/**
 * The SDK's start: creates its parts, joins them, and sets the recording and publishing of its
 * metrics going. The host hands in what the SDK can't make itself: the app's Context, the query
 * states of its engine, and the metrics API's base url, the app's auth value there and whether
 * labels are sent.
 */
class WelredorSdk(
    context: Context,
    queryStates: Observable<Map<String, QueryState>>,
    metricsApiUrl: String,
    authValue: String,
    sendLabels: Boolean,
    configuration: SdkConfiguration = SdkConfiguration(),
) {
    val metricsStore = SdkMetricsStore()
    val metricDao: MetricDao
    internal val recorder: MetricsRecorder
    val tracker: MetricsTracker get() = recorder

    /**
     * The SDK's HTTP client: it records the size of each request marked with
     * [RequestSizeInterceptor.TRACK_REQUEST_SIZE_HEADER].
     */
    val httpClient: OkHttpClient

    private val subscriptions = CompositeDisposable()

    init {
        val database = SdkDatabase(context)
        val repository = Repository(context)
        val logger = Logger()
        val configProvider = ConfigProvider(configuration)
        metricDao = MetricDao(database)
        recorder = MetricsRecorder(
            queryStates = queryStates,
            configProvider = configProvider,
            userIdProvider = UserIdProvider(repository),
            metricChanceCache = RepositoryAdapter(
                repository,
                { JSONArray().put(it.first).put(it.second).toString() },
                { JSONArray(it).run { getString(0) to getInt(1) } }
            ),
            eventDao = EventDao(database),
            metricsDao = metricDao,
            platformProvider = PlatformProvider(context, authValue),
            logger = logger,
            repository = repository,
            metricsStore = metricsStore,
            defaultMetricChance = { Random.nextInt(1, 101) },
            currentTime = { Date() },
        )
        httpClient = recorder.runMeasured({
            val client = OkHttpClient.Builder()
                .addNetworkInterceptor(RequestSizeInterceptor(recorder))
                .build()
            // Async calls run on OkHttp's threads: publishing starts inside a debounce timer, whose
            // thread is interrupted when a new change disposes it
            val api = Retrofit.Builder()
                .baseUrl(metricsApiUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MetricApi::class.java)
            val publisher = MetricPublisher(api, metricDao, NetworkInfo(logger), Scheduler(), configProvider, sendLabels)
            subscriptions.addAll(recorder.startPipeline().subscribe(), publisher.publishMetrics().subscribe())
            client
        }, { Metric.createInitialisationTaskDuration(it) })
    }

    /**
     * Stops recording into the database and publishing.
     */
    fun stop() = subscriptions.dispose()
}
