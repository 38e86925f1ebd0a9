package com.welredor.android.identify

import com.welredor.android.common.Repository
import io.reactivex.Observable
import java.util.UUID

/**
 * The SDK's user id: made on first use, then kept.
 */
class UserIdProvider(private val repository: Repository) {
    fun userIdObservable(): Observable<String> = Observable.fromCallable {
        repository["userId"] ?: UUID.randomUUID().toString().also { repository["userId"] = it }
    }
}
