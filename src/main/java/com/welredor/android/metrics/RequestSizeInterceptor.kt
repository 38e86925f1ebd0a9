/*
 * Turns a marker header on outgoing OkHttp requests into a size metric. When the header names a
 * metric and Content-Length parses as an Int, the tracker records that length under the name, and
 * the request proceeds without the marker.
 */
package com.welredor.android.metrics

import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import okhttp3.Interceptor
import okhttp3.Response

internal class RequestSizeInterceptor(
    private val sink: MetricsTracker
) : Interceptor {

    companion object {
        const val TRACK_REQUEST_SIZE_HEADER = "TrackRequestSizeMetric"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Pairs the metric name from the marker header with the request's content length
        val nameAndSize = Option.fromNullable(request.header(TRACK_REQUEST_SIZE_HEADER)).flatMap { metricName ->
            Option.fromNullable(request.header("Content-Length"))
                .flatMap { Option.fromNullable(it.toIntOrNull()) }
                .map { metricName to it }
        }

        // Without the marker header, or with a missing or non-numeric Content-Length, the request
        // passes through unchanged, marker included.
        return when (nameAndSize) {
            is Some -> {
                sink.recordMetric(Metric.createNamedMetric(nameAndSize.t.first, nameAndSize.t.second))

                val requestWithoutHeader = request.newBuilder().headers(
                    request.headers.newBuilder().removeAll(TRACK_REQUEST_SIZE_HEADER).build()
                ).build()

                chain.proceed(requestWithoutHeader)
            }
            None -> chain.proceed(request)
        }
    }
}
