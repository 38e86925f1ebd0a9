package com.welredor.android.metrics

/**
 * The SDK's own figures: how long its start and its last query-language run took, and the
 * event and segment totals the metrics pipeline last saw.
 */
data class SdkMetrics(
    val millis: Long = 0,
    val sdkState: SdkState = SdkState.Stopped,
    val queryMillis: Long = 0,
    val totalEvents: Int = 0,
    val totalSegments: Int = 0,
)

enum class SdkState { Stopped, Running }
