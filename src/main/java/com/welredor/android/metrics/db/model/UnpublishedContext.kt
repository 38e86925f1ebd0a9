/*
 * Holds one stored context row: its id, auth value, OS version and app version.
 */
package com.welredor.android.metrics.db.model

data class UnpublishedContext(val id: Long, val authValue: String, val osVersion: String, val appVersion: String)
