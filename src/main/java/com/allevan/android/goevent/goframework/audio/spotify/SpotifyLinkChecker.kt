/*
 * Posts one form field to a URL off the main thread, then stores the returned access token, its
 * expiry and any new refresh token in the "goevent" preferences before reporting success or
 * failure. doInBackground yields parsed JSON only for a successful response and null otherwise.
 * onPostExecute maps null, or JSON missing the token fields, to onFailure. Companion helpers sort
 * Spotify links by kind and do not depend on the task.
 */
package com.allevan.android.goevent.goframework.audio.spotify

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import com.allevan.android.goevent.goframework.preferences.GoPreferences
import com.allevan.android.goevent.goframework.utils.StorageKeys
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class SpotifyLinkChecker(
    private val context: Context?,
    private val url: String,
    private val formKey: String,
    private val formValue: String?,
    private val callback: SpotifyAuthCallbacks.Listener?
) : AsyncTask<Void, Void, JSONObject?>() {

    override fun doInBackground(vararg params: Void?): JSONObject? {
        // A null formValue skips the request, so the result is null and the callback gets
        // onFailure.
        formValue?.let {
            val formBody = FormBody.Builder()
                .add(formKey, formValue)
                .build()

            val request = Request.Builder()
                .url(url)
                .post(formBody)
                .build()

            try {
                val response = OkHttpClient().newCall(request).execute()
                if (response.isSuccessful) {
                    // A body that is not valid JSON throws, is caught, and ends as null.
                    return JSONObject(response.body?.string())
                } else {
                    // Closes the unread response so its connection is released.
                    response.close()
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    override fun onPostExecute(jsonObject: JSONObject?) {
        super.onPostExecute(jsonObject)

        if (jsonObject == null) {
            callback?.onFailure()
            return
        }

        // This stays empty unless access_token is read and stored; empty selects onFailure below.
        var accessToken = ""

        try {
            // If access_token or expires_in is missing, this throws before any preference write,
            // and the catch empties accessToken, so nothing is stored.
            accessToken = jsonObject.getString("access_token")
            // Treat the token as expired five minutes early
            val expirationTime =
                System.currentTimeMillis() + jsonObject.getLong("expires_in") * 1000 - 1000 * 60 * 5
            val prefs = GoPreferences("goevent", context)
            prefs.setString(StorageKeys.getSpotifyAccessToken(), accessToken)
            prefs.setLong(StorageKeys.getSpotifyTokenExpiration(), expirationTime)
            // The old refresh token is kept when the response omits a new one.
            if (jsonObject.has("refresh_token")) {
                val refreshToken = jsonObject.getString("refresh_token")
                prefs.setString(StorageKeys.getSpotifyRefreshToken(), refreshToken)
            }
        } catch (throwable: Exception) {
            accessToken = ""
        }

        callback?.let {
            // An empty access_token from the server is still stored, but it reports failure.
            if (accessToken.isEmpty()) {
                it.onFailure()
            } else {
                it.onSuccess()
            }
        }
    }

    companion object {
        private val TAG = SpotifyLinkChecker::class.simpleName

        /**
         * All four helpers return false for a null url.
         */
        @JvmStatic
        fun isPlaylistLink(url: String?) = isLink(url, "playlist")

        @JvmStatic
        fun isAlbumLink(url: String?) = isLink(url, "album")

        @JvmStatic
        fun isTrackLink(url: String?) = isLink(url, "track")

        @JvmStatic
        fun isArtistLink(url: String?) = isLink(url, "artist")

        /**
         * Reads open.spotify.com/album/ID and spotify:album:ID alike.
         */
        private fun isLink(url: String?, kind: String): Boolean {
            val uri = Uri.parse(url ?: return false)
            return if (uri.isOpaque) uri.schemeSpecificPart.split(':').contains(kind) else uri.pathSegments.contains(kind)
        }
    }
}
