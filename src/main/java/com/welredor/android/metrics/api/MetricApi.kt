package com.welredor.android.metrics.api

import com.welredor.android.metrics.api.models.MetricBody
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface MetricApi {
    /**
     * A null auth value sends no Authorization header.
     */
    @POST("metrics")
    fun trackMetrics(@Header("Authorization") auth: String?, @Body body: MetricBody): Completable
}
