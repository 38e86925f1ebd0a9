/*
 * Extracts the chance number from a stored pair of user id and chance.
 */
package com.welredor.android.metrics

internal object ChanceSelector : Function1<Pair<String, Int>, Int> {
    override fun invoke(p1: Pair<String, Int>): Int =
        p1.second
}
