/*
 * Runs the library under Robolectric and prints what it produces. It turns a mixed list of links
 * into streaming and website link lists, then seeds Spotify tokens in the goevent preferences file
 * and checks them. It styles an EditText, then starts the metrics SDK, records one measured metric
 * and lists the metrics waiting in its database before stopping it.
 */
package com.allevan.android.example

import android.content.Context
import android.os.SystemClock
import android.widget.EditText
import com.allevan.android.goevent.goframework.audio.spotify.SpotifyAuth
import com.allevan.android.goevent.goframework.model.ServiceLink
import com.allevan.android.goevent.goframework.utils.EditTextStyler
import com.allevan.android.goevent.goframework.utils.ServiceLinkBuilder
import com.allevan.android.goevent.goframework.utils.StorageKeys
import com.welredor.android.WelredorSdk
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.engine.model.QueryState
import com.welredor.android.metrics.Metric
import io.reactivex.Observable
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Uses the library as the festival app does, with Robolectric as the Android host. Run it by
 * name: mvn test -Dtest=FestivalExample
 */
@RunWith(RobolectricTestRunner::class)
class FestivalExample {

    @Test
    fun run() {
        val context = RuntimeEnvironment.getApplication()
        val urls = listOf(
            "https://open.spotify.com/album/2noRn2Aes5aoNVsU6iWThc",
            "https://www.deezer.com/fr/playlist/908622995",
            "https://soundcloud.com/festival/sets/line-up",
            "Live from the main stage|https://tidal.com/browse/video/12345",
            "https://music.apple.com/fr/artist/the-band/5468295",
            "https://www.instagram.com/festival",
            "tel:+33140000000",
            "mailto:contact@festival.example",
            "https://festival.example/",
            "https://tickets.example/festival",
            "not a link",
        )
        // Prints one line per link with its title, icon name, service id and the action of the
        // intent that opens it.
        val show = { links: List<ServiceLink> -> links.forEach { println("  ${it.title} [${it.icon}] id ${it.serviceId}, ${it.intent.action}") } }
        println("Streaming links:")
        show(ServiceLinkBuilder.getStreamingLinks(context, urls))
        println("Website links:")
        show(ServiceLinkBuilder.getWebsiteLinks(context, urls))
        // The first url is the Spotify album link, so this shows which player the library picks
        // for a Spotify link.
        println("Player of ${urls[0]}: ${ServiceLinkBuilder.getAudioType(urls[0])}")

        // Tokens as the app's Spotify login stores them
        context.getSharedPreferences("goevent", Context.MODE_PRIVATE).edit()
            .putString(StorageKeys.getSpotifyAccessToken(), "user-token")
            .putString(StorageKeys.getSpotifyRefreshToken(), "refresh-token")
            .putLong(StorageKeys.getSpotifyTokenExpiration(), System.currentTimeMillis() + 600_000)
            .commit()
        // The expiration stored above is now plus 600 000 ms, that is ten minutes ahead.
        println("Spotify: access token valid ${SpotifyAuth.isAccessTokenValid(context)}, refresh due ${SpotifyAuth.needsTokenRefresh(context)}, client token valid ${SpotifyAuth.isClientTokenValid(context)}")
        // Builds a request for the Spotify user endpoint and prints its method, url and
        // Authorization header.
        val request = SpotifyAuth.newAuthorizedRequest("https://api.spotify.com/v1/me", context).build()
        println("  ${request.method} ${request.url}, Authorization: ${request.header("Authorization")}")

        val editText = EditText(context)
        EditTextStyler.applyStyle(editText)
        // Colours are printed as eight hex digits, alpha first, so opaque black shows as FF000000.
        println("EditText: text #%08X, hint #%08X".format(editText.currentTextColor, editText.currentHintTextColor))

        // Every user sampled; nothing is published before the run ends
        val sdk = WelredorSdk(
            context, Observable.just(mapOf("headliners" to QueryState(true))), "http://localhost/", "festival-key", true,
            SdkConfiguration(metricChance = 100, metricDebounceInSeconds = 3600)
        )
        Thread.sleep(1000) // the pipeline reads the user's chance in the background
        // Runs a 20 ms task and hands its measured duration to the lambda, which turns it into a
        // query-language duration metric.
        sdk.tracker.runMeasured({ SystemClock.sleep(20) }) { Metric.createEventsQuerylanguageDuration(it) }
        sdk.tracker.flush()
        // Checks up to 50 times, 100 ms apart, so it waits at most five seconds. It stops sleeping
        // once the table holds three metrics.
        repeat(50) { if (sdk.metricDao.countMetrics() < 3) Thread.sleep(100) }
        println("SDK store: ${sdk.metricsStore.current}")
        // This count is taken before ofContext below removes the metrics it returns.
        println("SDK database: ${sdk.metricDao.countMetrics()} metrics waiting")
        // Taking them out to show them, as the publisher does
        sdk.metricDao.unpublishedContexts().blockingFirst().forEach { waiting ->
            println("  under $waiting:")
            sdk.metricDao.ofContext(waiting.id).blockingGet().forEach { println("    $it") }
        }
        // Disposes the recording pipeline and the publisher subscriptions.
        sdk.stop()
    }
}
