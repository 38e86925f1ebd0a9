package com.welredor.android.platform

import android.content.Context
import android.os.Build

/**
 * What a metric is recorded under: the app's auth value at the metrics API, and the OS and app
 * versions.
 */
data class SdkPlatform(val authValue: String, val osVersion: String, val appVersion: String)

class PlatformProvider(private val context: Context, private val authValue: String) {
    // Read once: the versions don't change while the app runs
    private val platform by lazy {
        SdkPlatform(authValue, Build.VERSION.RELEASE, context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "")
    }

    fun sdkPlatform() = platform
}
