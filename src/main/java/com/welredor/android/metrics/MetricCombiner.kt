/*
 * Packs the five latest pipeline values into one tuple in the order metric, configuration, chance,
 * events, segments. The recorder reads fields d and e as events and segments because of this
 * order.
 */
package com.welredor.android.metrics

import arrow.core.Tuple5
import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.functions.Function5

internal class MetricCombiner : Function5<Metric, SdkConfiguration, Int, Int, Int, Tuple5<Metric, SdkConfiguration, Int, Int, Int>> {
    override fun apply(
        metric: Metric,
        configuration: SdkConfiguration,
        chance: Int,
        events: Int,
        segments: Int,
    ): Tuple5<Metric, SdkConfiguration, Int, Int, Int> =
        Tuple5(metric, configuration, chance, events, segments)
}
