/*
 * One upload, made of a context and the metrics sent with it.
 */
package com.welredor.android.metrics.api.models

data class MetricBody(val context: MetricContext, val metrics: List<MetricItem>)
