/*
 * Hands out the configuration it was built with as a one-item Observable.
 */
package com.welredor.android.config

import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.Observable

class ConfigProvider(private val configuration: SdkConfiguration) {
    fun configuration(): Observable<SdkConfiguration> = Observable.just(configuration)
}
