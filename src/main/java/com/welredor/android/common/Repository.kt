package com.welredor.android.common

import android.content.Context

/**
 * The SDK's stored values by key, kept across restarts in its SharedPreferences.
 */
class Repository(context: Context) {
    private val preferences = context.getSharedPreferences("welredor_sdk", Context.MODE_PRIVATE)

    operator fun get(key: String): String? = preferences.getString(key, null)

    operator fun set(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
