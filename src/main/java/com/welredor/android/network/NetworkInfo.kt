package com.welredor.android.network

import com.welredor.android.logging.Logger
import io.reactivex.CompletableTransformer

class NetworkInfo(private val logger: Logger) {
    /**
     * Logs a failure with the given message and passes it on.
     */
    fun logError(message: () -> String) = CompletableTransformer { upstream ->
        upstream.doOnError { logger.error(message(), it) }
    }
}
