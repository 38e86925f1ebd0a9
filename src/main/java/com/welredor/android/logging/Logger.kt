/*
 * Writes SDK errors and their throwable to logcat under the tag WelredorSdk.
 */
package com.welredor.android.logging

import android.util.Log

class Logger {
    fun error(message: String, throwable: Throwable) {
        Log.e("WelredorSdk", message, throwable)
    }
}
