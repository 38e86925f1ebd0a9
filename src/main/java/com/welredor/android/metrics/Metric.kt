/*
 * Defines an immutable metric of a name, a Double value and optional labels, plus factory
 * functions that fix each metric's name and turn their input into a Double. Durations arrive as
 * milliseconds and go through the private toSeconds extension, so the stored value is in seconds.
 */
package com.welredor.android.metrics

internal data class Metric(
    val name: String,
    val value: Double,
    val labels: Map<String, Any> = emptyMap()
) {
    companion object Factory {
        fun createInitialisationTaskDuration(durationMillis: Long) = Metric(
            "sdk_initialisation_task_duration_seconds",
            durationMillis.toSeconds()
        )

        /**
         * Each call counts one initialisation with value 1.0, and the connectivity label splits
         * that count into online and offline.
         */
        fun createConnectivityMetric(connected: Boolean) =
            Metric(
                name = "sdk_initialisation_total",
                value = 1.0,
                labels = mapOf("connectivity" to if (connected) "online" else "offline")
            )

        fun createHeapMemoryUsed(heapMemoryUsed: Long) =
            Metric(
                "sdk_heap_memory_bytes_used",
                heapMemoryUsed.toDouble()
            )

        fun createQueryStatesByteTotal(queryStatesByteTotal: Int) =
            Metric(
                "sdk_query_states_byte_total",
                queryStatesByteTotal.toDouble()
            )

        fun createHeapMemoryLimitFraction(fraction: Double) =
            Metric(
                "sdk_heap_memory_limit_fraction_used",
                fraction
            )

        fun createEventsBatchSize(batchSize: Int) =
            Metric(
                "sdk_events_batch_size_total",
                batchSize.toDouble()
            )

        fun createEventsQuerylanguageDuration(timing: Long) =
            Metric(
                "sdk_events_querylanguage_seconds",
                timing.toSeconds()
            )

        fun createNamedMetric(name: String, value: Int) =
            Metric(name, value.toDouble())

        fun createEventsBatchNoResponse(size: Int) =
            Metric(
                "sdk_events_batch_no_response_total",
                size.toDouble()
            )

        /**
         * Labels the duration with the command's value and whether it ran on the UI thread, so one
         * metric name holds a separate series per function and thread.
         */
        fun createFunctionCallDuration(type: BridgeCommand, durationMillis: Long, uiThread: Boolean) =
            Metric(
                "sdk_function_call_duration_seconds",
                durationMillis.toSeconds(),
                mapOf(
                    "function_name" to type.value,
                    "thread" to if (uiThread) "ui" else "background"
                )
            )

        /**
         * Converts milliseconds to fractional seconds by dividing by 1000; for example 1500
         * becomes 1.5 and 250 becomes 0.25.
         */
        private fun Long.toSeconds(): Double = toDouble() / 1000.0
    }
}
