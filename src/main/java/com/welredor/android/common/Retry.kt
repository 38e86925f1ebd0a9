package com.welredor.android.common

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

private const val MAX_RETRIES = 3

/**
 * Timeouts, rate limits and server errors are worth another try.
 */
fun Int.isRetryableCode(): Boolean = this == 408 || this == 429 || this in 500..599

/**
 * Subscribes again after a failure, up to three times, waiting one second more each time; then
 * fails with [message] and the last error as its cause.
 */
fun <T> Flowable<T>.retryOnFailure(scheduler: Scheduler, message: String): Flowable<T> =
    retryWhen { errors ->
        errors.zipWith(Flowable.range(1, MAX_RETRIES + 1)) { error, attempt ->
            if (attempt > MAX_RETRIES) throw IllegalStateException(message, error)
            attempt
        }.flatMap { attempt -> Flowable.timer(attempt.toLong(), TimeUnit.SECONDS, scheduler.io) }
    }
