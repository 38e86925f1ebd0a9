package com.welredor.android.config.api.model

/**
 * metricChance is the percentage of users whose metrics are stored; at most maxMetricCount wait
 * at once, and they are published in batches of metricBatchSizeLimit, metricDebounceInSeconds
 * after the last change unless a full batch waits.
 */
data class SdkConfiguration(
    val metricChance: Int = 10,
    val maxMetricCount: Int = 1000,
    val metricBatchSizeLimit: Int = 100,
    val metricDebounceInSeconds: Long = 30,
)
