/*
 * Contract to record a Metric, run a block returning T with a Long-to-Metric factory, and flush.
 */
package com.welredor.android.metrics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface MetricsTracker {
    void recordMetric(Metric metric);

    <T> T runMeasured(Function0<? extends T> block, Function1<? super Long, Metric> createMetric);

    void flush();
}
