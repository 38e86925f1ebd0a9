package com.welredor.android.common

import io.reactivex.schedulers.Schedulers

/**
 * Where the SDK waits between retries.
 */
class Scheduler(val io: io.reactivex.Scheduler = Schedulers.io())
