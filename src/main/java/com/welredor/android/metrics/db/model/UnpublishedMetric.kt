package com.welredor.android.metrics.db.model

/**
 * A stored metric; time is in milliseconds since the epoch.
 */
data class UnpublishedMetric(
    val name: String,
    val value: Double,
    val time: Long,
    val labels: Map<String, Any>,
    val queryEvents: Int,
    val segments: Int,
)
