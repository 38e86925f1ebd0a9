package com.welredor.android.engine.model

/**
 * The state of one of the engine's queries: whether the user is now in its segment.
 */
class QueryState(private val segment: Boolean) {
    fun inSegment(): Boolean = segment
}
