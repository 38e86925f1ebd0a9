/*
 * Keeps Spotify token state in the "goevent" preferences and builds OkHttp requests that carry it.
 * The validity checks compare the current time in milliseconds with stored expiration times.
 * refreshAccessToken sends the stored refresh token through SpotifyLinkChecker, which writes the
 * new access token and expiry back to the same preferences. newAuthorizedRequest reads those
 * tokens for its Bearer header, so it picks up a new token only after that write.
 */
package com.allevan.android.goevent.goframework.audio.spotify

import android.content.Context
import com.allevan.android.goevent.goframework.preferences.GoPreferences
import com.allevan.android.goevent.goframework.utils.ApiUrls
import com.allevan.android.goevent.goframework.utils.StorageKeys
import okhttp3.FormBody
import okhttp3.Request
import java.util.Locale

object SpotifyAuth {

    @JvmStatic
    fun needsTokenRefresh(context: Context): Boolean {
        val prefs = GoPreferences("goevent", context)

        val refreshToken = prefs.getString(StorageKeys.getSpotifyRefreshToken(), null)
        // Without a stored refresh token there is nothing to refresh, so this returns false even
        // when the access token has expired.
        if (refreshToken.isNullOrEmpty()) {
            return false
        }

        val time = System.currentTimeMillis()
        // A missing expiration reads as 0, so a stored refresh token with no expiry counts as due.
        val expirationTime = prefs.getLong(StorageKeys.getSpotifyTokenExpiration(), 0)

        return time >= expirationTime
    }

    private fun getRefreshToken(context: Context): String? {
        val prefs = GoPreferences("goevent", context)
        return prefs.getString(StorageKeys.getSpotifyRefreshToken(), null)
    }

    private fun getAccessToken(context: Context): String? {
        val prefs = GoPreferences("goevent", context)
        return prefs.getString(StorageKeys.getSpotifyAccessToken(), null)
            ?: prefs.getString(StorageKeys.getSpotifyClientAccessToken(), null)
    }

    @JvmStatic
    fun isClientTokenValid(context: Context): Boolean {
        // A missing expiry reads as 0, giving false, and the strict comparison treats a token that
        // expires exactly now as invalid.
        return System.currentTimeMillis() < GoPreferences("goevent", context).getLong(StorageKeys.getSpotifyClientTokenExpiration(), 0)
    }

    @JvmStatic
    fun isAccessTokenValid(context: Context): Boolean {
        return System.currentTimeMillis() < GoPreferences("goevent", context).getLong(StorageKeys.getSpotifyTokenExpiration(), 0)
    }

    @JvmStatic
    fun refreshAccessToken(context: Context, callback: SpotifyAuthCallbacks.Listener?) {
        // If no refresh token is stored, the checker sends no request and the callback gets
        // onFailure.
        val task = SpotifyLinkChecker(
            context,
            String.format(
                Locale.US,
                ApiUrls.SPOTIFY_REFRESH_URL,
                "example-festival"
            ),
            "refresh_token",
            getRefreshToken(context),
            callback
        )
        // Runs asynchronously; the callback fires only after the preferences have been updated,
        // and it may be null.
        task.execute()
    }

    @JvmStatic
    fun buildClientCredentialsRequest(): Request {
        val requestBuilder = Request.Builder()
            .url("https://accounts.spotify.com/api/token")

        val formBody = FormBody.Builder()
            .add("grant_type", "client_credentials")
            .build()

        requestBuilder.post(formBody)

        // NO_WRAP keeps line breaks out of the header value.
        val base64Auth = android.util.Base64.encodeToString(
            "YOUR_SPOTIFY_CLIENT_ID:YOUR_SPOTIFY_CLIENT_SECRET".toByteArray(Charsets.UTF_8),
            android.util.Base64.NO_WRAP
        )
        requestBuilder.addHeader("Authorization", String.format("Basic %s", base64Auth))

        return requestBuilder.build()
    }

    @JvmStatic
    fun newAuthorizedRequest(url: String, context: Context): Request.Builder {
        // Returns the builder so the caller can still set the method and body before building.
        return Request.Builder()
            .url(url)
            .header("Authorization", String.format("Bearer %s", getAccessToken(context)))
    }
}
