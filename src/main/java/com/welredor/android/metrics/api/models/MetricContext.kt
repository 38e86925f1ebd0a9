/*
 * The platform, OS version and app version that a MetricBody sends with its metrics.
 */
package com.welredor.android.metrics.api.models

data class MetricContext(val platform: String, val osVersion: String, val appVersion: String)
