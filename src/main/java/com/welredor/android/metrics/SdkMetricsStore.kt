package com.welredor.android.metrics

/**
 * The SDK metrics as they stand now. An update applies at once; a transform that gives null
 * leaves them as they were.
 */
class SdkMetricsStore : SdkMetricsModifier {
    @Volatile
    var current = SdkMetrics()
        private set

    @Synchronized
    override fun update(transform: (SdkMetrics) -> SdkMetrics?) {
        current = transform(current) ?: current
    }
}
