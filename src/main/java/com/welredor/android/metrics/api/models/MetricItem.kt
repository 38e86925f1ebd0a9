package com.welredor.android.metrics.api.models

/**
 * time is in milliseconds since the epoch; null labels are left out of the JSON.
 */
data class MetricItem(val name: String, val value: Double, val time: Long, val labels: Map<String, Any>?)
