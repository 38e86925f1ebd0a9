package com.welredor.android.metrics

/**
 * Replaces both totals rather than adding to them, and keeps every other field.
 */
internal class TotalsUpdater(
    private val totalEvents: Int,
    private val totalSegments: Int,
) : Function1<SdkMetrics, SdkMetrics> {
    override fun invoke(p1: SdkMetrics): SdkMetrics =
        p1.copy(totalEvents = totalEvents, totalSegments = totalSegments)
}
