/*
 * Counts the query states whose inSegment check holds, giving the segments total.
 */
package com.welredor.android.metrics

import com.welredor.android.engine.model.QueryState

internal object ActiveQueryCounter {
    fun countActive(queryStates: Map<String, QueryState>): Int {
        return queryStates.values.filter { it.inSegment() }.size
    }
}
