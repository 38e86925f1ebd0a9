/*
 * Exercises SpotifyAuth token state and refresh against a MockWebServer, with Robolectric shared
 * preferences as the token store. Tests seed preferences through store, then either call the
 * static validity checks or run a refresh through await, which blocks until the listener fires.
 * refresh queues one canned reply and points SpotifyLinkChecker at the server, so the stored
 * tokens and expiry can be read back afterwards.
 */
package com.allevan.android.goevent.goframework.audio.spotify

import android.content.Context
import android.os.Looper
import com.allevan.android.goevent.goframework.utils.StorageKeys
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpotifyAuthTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("goevent", Context.MODE_PRIVATE)
    private val server = MockWebServer()
    /**
     * Read once per test; expiry values are set and checked as offsets from it.
     */
    private val now = System.currentTimeMillis()

    @After
    fun stopServer() = server.shutdown()

    /**
     * Longs go through putLong and every other value is cast to String. commit writes
     * synchronously, so the next read sees the value.
     */
    private fun store(vararg values: Pair<String, Any>) = values.forEach { (key, value) ->
        if (value is Long) prefs.edit().putLong(key, value).commit() else prefs.edit().putString(key, value as String).commit()
    }

    /** Runs a token request and waits for its listener on the main thread. */
    private fun await(start: (SpotifyAuthCallbacks.Listener) -> Unit): Boolean {
        var result: Boolean? = null
        start(object : SpotifyAuthCallbacks.Listener {
            override fun onSuccess() { result = true }
            override fun onFailure() { result = false }
        })
        // Polls up to 250 times at 20 ms, about five seconds in all, idling the main looper so
        // callbacks posted there can run. If no callback fires, result!! throws.
        repeat(250) {
            if (result == null) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        }
        return result!!
    }

    private fun refresh(reply: MockResponse): Boolean {
        server.enqueue(reply)
        // Sends refresh_token=r1 as the form body, which refreshStoresTheReturnedTokens reads back
        // from the server.
        return await { SpotifyLinkChecker(context, server.url("/refresh").toString(), "refresh_token", "r1", it).execute() }
    }

    @Test
    fun tokenState() {
        // The access token expired a second ago and the client token is good for another minute.
        store(StorageKeys.getSpotifyRefreshToken() to "r1", StorageKeys.getSpotifyTokenExpiration() to now - 1000,
            StorageKeys.getSpotifyClientTokenExpiration() to now + 60_000)
        assertTrue(SpotifyAuth.needsTokenRefresh(context))
        assertFalse(SpotifyAuth.isAccessTokenValid(context))
        assertTrue(SpotifyAuth.isClientTokenValid(context))
    }

    @Test
    fun refreshIsDueOnlyWithARefreshTokenAndNoFutureExpiry() {
        assertFalse(SpotifyAuth.needsTokenRefresh(context))
        assertFalse(SpotifyAuth.isClientTokenValid(context))
        store(StorageKeys.getSpotifyRefreshToken() to "r1")
        // A refresh token with no stored expiry counts as due.
        assertTrue(SpotifyAuth.needsTokenRefresh(context))
        // An expiry a minute ahead makes the access token valid and no refresh due.
        store(StorageKeys.getSpotifyTokenExpiration() to now + 60_000)
        assertFalse(SpotifyAuth.needsTokenRefresh(context))
        assertTrue(SpotifyAuth.isAccessTokenValid(context))
    }

    @Test
    fun refreshStoresTheReturnedTokens() {
        assertTrue(refresh(MockResponse().setBody("""{"access_token":"a2","expires_in":3600,"refresh_token":"r2"}""")))
        assertEquals("refresh_token=r1", server.takeRequest().body.readUtf8())
        assertEquals("a2", prefs.getString(StorageKeys.getSpotifyAccessToken(), null))
        assertEquals("r2", prefs.getString(StorageKeys.getSpotifyRefreshToken(), null))
        // 3600 s is 3,600,000 ms. The expected window puts the stored expiry about 300 s earlier,
        // with 10 s of slack for the run.
        val expiry = prefs.getLong(StorageKeys.getSpotifyTokenExpiration(), 0) - now
        assertTrue("$expiry", expiry in 3_300_000L..3_310_000L)
    }

    @Test
    fun refreshKeepsTheOldRefreshTokenWhenNoneIsReturned() {
        store(StorageKeys.getSpotifyRefreshToken() to "r1")
        assertTrue(refresh(MockResponse().setBody("""{"access_token":"a2","expires_in":3600}""")))
        assertEquals("r1", prefs.getString(StorageKeys.getSpotifyRefreshToken(), null))
    }

    @Test
    fun refreshFailsOnAnErrorOrAReplyWithoutToken() {
        // Status 500 fails even though the body holds a usable token. A 200 without access_token
        // fails too.
        assertFalse(refresh(MockResponse().setResponseCode(500).setBody("""{"access_token":"a2","expires_in":3600}""")))
        assertFalse(refresh(MockResponse().setBody("""{"error":"invalid_grant"}""")))
        // Neither failed reply wrote a token or an expiry.
        assertNull(prefs.getString(StorageKeys.getSpotifyAccessToken(), null))
        assertEquals(0L, prefs.getLong(StorageKeys.getSpotifyTokenExpiration(), 0))
    }

    @Test
    fun refreshWithoutStoredTokenSendsNothingAndFails() {
        // No refresh token is stored, so the listener reports failure.
        assertFalse(await { SpotifyAuth.refreshAccessToken(context, it) })
    }

    @Test
    fun requests() {
        // The client credentials request is a POST whose form body names only the grant type and
        // carries a fixed Basic Authorization header.
        val credentials = SpotifyAuth.buildClientCredentialsRequest()
        assertEquals("POST", credentials.method)
        assertEquals("grant_type=client_credentials", Buffer().also { credentials.body!!.writeTo(it) }.readUtf8())
        assertEquals("Basic WU9VUl9TUE9USUZZX0NMSUVOVF9JRDpZT1VSX1NQT1RJRllfQ0xJRU5UX1NFQ1JFVA==", credentials.header("Authorization"))

        store(StorageKeys.getSpotifyClientAccessToken() to "client")
        // With only a client token stored, requests carry it as the bearer.
        assertEquals("Bearer client", SpotifyAuth.newAuthorizedRequest("https://api.spotify.com/v1/me", context).build().header("Authorization"))
        store(StorageKeys.getSpotifyAccessToken() to "user")
        // Once a user access token is stored, it takes precedence over the client token.
        assertEquals("Bearer user", SpotifyAuth.newAuthorizedRequest("https://api.spotify.com/v1/me", context).build().header("Authorization"))
    }
}
