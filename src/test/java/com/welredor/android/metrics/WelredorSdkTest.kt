/*
 * Starts WelredorSdk instances against a MockWebServer and a real SdkDatabase, and checks which
 * metrics get stored, sent and deleted. setUp routes io work onto the calling thread, caches a
 * user id with its metric chance, and inserts two events. The query-state subject supplies the
 * segment counts. Each start is recorded so tearDown can stop it before the server shuts down.
 * Stored rows are read back through stored, and sent ones through takeRequest.
 */
package com.welredor.android.metrics

import android.content.Context
import com.welredor.android.WelredorSdk
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.db.SdkDatabase
import com.welredor.android.engine.model.QueryState
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WelredorSdkTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("welredor_sdk", Context.MODE_PRIVATE)
    private val database = SdkDatabase(context)
    private val server = MockWebServer()
    /**
     * Only q1 is active, so segment counts start at 1; one more active query makes 2.
     */
    private val queryStates = BehaviorSubject.createDefault(mapOf("q1" to QueryState(true), "q2" to QueryState(false)))
    private val startedAt = System.currentTimeMillis()
    private val started = mutableListOf<WelredorSdk>()

    @Before
    fun setUp() {
        // The database work runs on the caller's thread, so each metric is stored before the next line
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // User u1 has a cached chance of 10: metricChance 10 stores metrics, while 9 stores none.
        prefs.edit().putString("userId", "u1").putString("userIdToMetricChance", """["u1",10]""").commit()
        // Two event rows make query_events and totalEvents 2.
        database.writableDatabase.execSQL("INSERT INTO events (name) VALUES ('open'), ('tap')")
    }

    @After
    fun tearDown() {
        started.forEach { it.stop() }
        server.shutdown()
        RxJavaPlugins.reset()
    }

    private fun start(configuration: SdkConfiguration, authValue: String = "key-1", sendLabels: Boolean = true) =
        WelredorSdk(context, queryStates, server.url("/").toString(), authValue, sendLabels, configuration).also { started += it }

    private fun stored(): List<String> = database.readableDatabase.rawQuery(
        "SELECT m.name, m.labels, m.query_events, m.segments, c.auth_value, c.os_version, c.app_version, m.occurred_at " +
            "FROM metrics m JOIN contexts c ON c.id = m.context_id ORDER BY m.id", null
    ).use { c ->
        generateSequence {
            // Joins columns 0 to 6 with spaces, then adds whether occurred_at fell within this
            // test's run, giving for example key-1 15 1.0 true.
            if (c.moveToNext()) (0..6).joinToString(" ") { c.getString(it) } + " " + (c.getLong(7) in startedAt..System.currentTimeMillis()) else null
        }.toList()
    }

    // The first request of a run waits for Robolectric to load the HTTP classes
    private fun takeRequest(seconds: Long = 20): RecordedRequest? = server.takeRequest(seconds, TimeUnit.SECONDS)

    /**
     * readUtf8 drains the recorded body, so each request's body can be read only once.
     */
    private fun RecordedRequest.metrics() = JSONObject(body.readUtf8()).getJSONArray("metrics")

    @Test
    fun recording() {
        // A one-hour debounce keeps anything from being published while the stored rows are
        // checked.
        val sdk = start(SdkConfiguration(metricChance = 10, metricDebounceInSeconds = 3600))
        sdk.recorder.measureWithMetric(BridgeCommand.TRACK_EVENT) { }
        // runMeasured returns its block's result and records the metric that the second lambda
        // builds.
        assertEquals(42, sdk.tracker.runMeasured({ 42 }) { Metric.createEventsQuerylanguageDuration(1500) })
        sdk.tracker.flush()

        val metrics = sdk.metricsStore.current
        assertEquals(SdkState.Running, metrics.sdkState)
        // queryMillis comes from the 1500 given above. totalEvents counts the two event rows, and
        // totalSegments counts the one active query.
        assertEquals("1500 2 1", "${metrics.queryMillis} ${metrics.totalEvents} ${metrics.totalSegments}")
        // Rows are in storage order, with the two heap rows last, after flush.
        assertEquals(
            listOf(
                "sdk_initialisation_task_duration_seconds {} 2 1 key-1 15 1.0 true",
                """sdk_function_call_duration_seconds {"function_name":"trackEvent","thread":"ui"} 2 1 key-1 15 1.0 true""",
                "sdk_events_querylanguage_seconds {} 2 1 key-1 15 1.0 true",
                "sdk_heap_memory_bytes_used {} 2 1 key-1 15 1.0 true",
                "sdk_heap_memory_limit_fraction_used {} 2 1 key-1 15 1.0 true",
            ),
            stored()
        )
    }

    @Test
    fun onlyOtherMetricsLeaveTheStoreAsItWas() {
        val sdk = start(SdkConfiguration(metricDebounceInSeconds = 3600))
        val before = sdk.metricsStore.current
        queryStates.onNext(mapOf("q1" to QueryState(true), "q2" to QueryState(true)))
        sdk.tracker.recordMetric(Metric.createEventsBatchSize(20))
        // Only totalSegments moves, to 2, because the subject now reports both queries active. The
        // batch size metric changes nothing else.
        assertEquals(before.copy(totalSegments = 2), sdk.metricsStore.current)
        assertTrue(stored().last().startsWith("sdk_events_batch_size_total {} 2 2 "))
    }

    @Test
    fun aChanceAboveTheConfiguredOneStoresNothing() {
        val sdk = start(SdkConfiguration(metricChance = 9, metricDebounceInSeconds = 3600))
        sdk.tracker.flush()
        assertEquals(SdkState.Running, sdk.metricsStore.current.sdkState)
        // The cached chance of 10 exceeds the configured 9, so even the initialisation metric is
        // not stored.
        assertEquals(0, sdk.metricDao.countMetrics())
    }

    @Test
    fun storingStopsAtTheMaximumCount() {
        val sdk = start(SdkConfiguration(maxMetricCount = 2, metricDebounceInSeconds = 3600))
        // The initialisation metric plus three flushes would store more than two rows, so storing
        // stops at the limit.
        repeat(3) { sdk.tracker.flush() }
        assertEquals(2, sdk.metricDao.countMetrics())
    }

    @Test
    fun anotherUserDrawsANewChance() {
        // The cached pair still names u1, so a new chance between 1 and 100 is drawn and cached
        // for u2.
        prefs.edit().putString("userId", "u2").commit()
        start(SdkConfiguration(metricDebounceInSeconds = 3600))
        val cached = JSONArray(prefs.getString("userIdToMetricChance", null))
        assertEquals("u2", cached.getString(0))
        assertTrue(cached.getInt(1) in 1..100)
    }

    @Test
    fun publishing() {
        server.enqueue(MockResponse())
        start(SdkConfiguration(metricDebounceInSeconds = 0))
        // A zero debounce sends the stored initialisation metric on start.
        val request = takeRequest()!!
        assertEquals("POST /metrics HTTP/1.1", request.requestLine)
        // The auth value is sent as the header value as it is, with no scheme.
        assertEquals("key-1", request.getHeader("Authorization"))
        val body = JSONObject(request.body.readUtf8())
        assertEquals("""{"platform":"android","osVersion":"15","appVersion":"1.0"}""", body.getJSONObject("context").toString())
        val metric = body.getJSONArray("metrics").getJSONObject(0)
        assertEquals("sdk_initialisation_task_duration_seconds", metric.getString("name"))
        assertTrue(metric.getLong("time") >= startedAt)
        assertEquals("{}", metric.getJSONObject("labels").toString())
        // No second request arrives within a second, and the sent rows are deleted from the table.
        assertNull(takeRequest(1))
        assertEquals(0, database.readableDatabase.rawQuery("SELECT * FROM metrics", null).use { it.count })
    }

    @Test
    fun batchesAreSentOnceInChunksOfTheLimit() {
        val first = start(SdkConfiguration(metricBatchSizeLimit = 1000, metricDebounceInSeconds = 3600))
        // 249 batch size metrics plus the initialisation metric make the 250 stored rows.
        repeat(249) { first.tracker.recordMetric(Metric.createEventsBatchSize(it)) }
        first.stop()
        repeat(3) { server.enqueue(MockResponse()) }

        // Stores none of its own metrics, so it publishes the 250 of the run before
        start(SdkConfiguration(metricChance = 9, metricBatchSizeLimit = 100, metricDebounceInSeconds = 0))
        // 250 rows at a limit of 100 give batches of 100, 100 and 50. They are sorted so that
        // arrival order does not matter.
        assertEquals(listOf(100, 100, 50), List(3) { takeRequest()!!.metrics().length() }.sortedDescending())
        assertNull(takeRequest(1))
    }

    @Test
    fun aRetryableRefusalIsSentAgainAndAnotherIsNot() {
        server.enqueue(MockResponse().setResponseCode(503))
        server.enqueue(MockResponse())
        start(SdkConfiguration(metricDebounceInSeconds = 0))
        // A 503 causes the same body to be sent again.
        assertEquals(takeRequest()!!.body.readUtf8(), takeRequest()!!.body.readUtf8())
        assertNull(takeRequest(1))

        server.enqueue(MockResponse().setResponseCode(400))
        start(SdkConfiguration(metricDebounceInSeconds = 0))
        // A 400 is not retried: the new run's one metric is sent once and is still removed from
        // the table.
        assertEquals(1, takeRequest()!!.metrics().length())
        assertNull(takeRequest(1))
        assertEquals(0, database.readableDatabase.rawQuery("SELECT * FROM metrics", null).use { it.count })
    }

    @Test
    fun anEmptyAuthValueAndUnsentLabelsAreLeftOut() {
        server.enqueue(MockResponse())
        start(SdkConfiguration(metricDebounceInSeconds = 0), authValue = "", sendLabels = false)
        val request = takeRequest()!!
        // An empty auth value leaves out the Authorization header, and sendLabels false leaves out
        // the labels key.
        assertNull(request.getHeader("Authorization"))
        assertFalse(request.metrics().getJSONObject(0).has("labels"))
    }

    /**
     * POSTs the five bytes of hello to /upload with the given headers.
     */
    private fun upload(vararg headers: Pair<String, String>) = Request.Builder().url(server.url("/upload"))
        .apply { headers.forEach { (name, value) -> header(name, value) } }.post("hello".toRequestBody()).build()

    @Test
    fun requestSizes() {
        repeat(3) { server.enqueue(MockResponse()) }
        val sdk = start(SdkConfiguration(metricDebounceInSeconds = 0))
        // The marker header names the metric under which the request size is recorded.
        sdk.httpClient.newCall(upload(RequestSizeInterceptor.TRACK_REQUEST_SIZE_HEADER to "sdk_upload_bytes")).execute().close()

        val requests = generateSequence { takeRequest(2) }.toList()
        // The marker is removed before the request goes out.
        assertNull(requests.single { it.path == "/upload" }.getHeader(RequestSizeInterceptor.TRACK_REQUEST_SIZE_HEADER))
        val published = requests.filter { it.path == "/metrics" }.flatMap { request ->
            request.metrics().let { metrics -> List(metrics.length()) { metrics.getJSONObject(it) } }
        }
        // The recorded value is the 5-byte body of hello.
        assertEquals(5.0, published.single { it.getString("name") == "sdk_upload_bytes" }.getDouble("value"), 0.0)
    }

    @Test
    fun unmarkedRequestsAndLengthsThatAreNoNumberGoOutUnchanged() {
        repeat(2) { server.enqueue(MockResponse()) }
        val sdk = start(SdkConfiguration(metricDebounceInSeconds = 3600))
        // A separate client that carries only the interceptor.
        val client = OkHttpClient.Builder().addInterceptor(RequestSizeInterceptor(sdk.tracker)).build()
        client.newCall(upload("Content-Length" to "5")).execute().close()
        client.newCall(upload(RequestSizeInterceptor.TRACK_REQUEST_SIZE_HEADER to "sdk_upload_bytes", "Content-Length" to "five")).execute().close()

        // An unmarked request passes through with no marker added.
        assertNull(takeRequest()!!.getHeader(RequestSizeInterceptor.TRACK_REQUEST_SIZE_HEADER))
        // A Content-Length that is no number leaves the marked request unchanged, marker included.
        assertEquals("sdk_upload_bytes", takeRequest()!!.getHeader(RequestSizeInterceptor.TRACK_REQUEST_SIZE_HEADER))
        // Neither upload adds a metric; the one row is the initialisation metric.
        assertEquals(1, sdk.metricDao.countMetrics())
    }
}
