/*
 * One-method contract that takes a function mapping one SdkMetrics to another.
 */
package com.welredor.android.metrics;

import kotlin.jvm.functions.Function1;

public interface SdkMetricsModifier {
    void update(Function1<? super SdkMetrics, SdkMetrics> transform);
}
