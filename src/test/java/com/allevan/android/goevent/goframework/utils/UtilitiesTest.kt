/*
 * Covers small helpers: EditTextStyler colours and outline, StorageKeys name and id lookups,
 * ApiUrls format templates, and catching the Spotify remote errors through their shared base
 * class.
 */
package com.allevan.android.goevent.goframework.utils

import android.graphics.drawable.GradientDrawable
import android.widget.EditText
import com.spotify.android.appremote.api.l.b
import com.spotify.android.appremote.api.l.d
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {

    @Test
    fun editTextStyle() {
        val editText = EditText(RuntimeEnvironment.getApplication())
        EditTextStyler.applyStyle(editText)
        // A null view must be accepted without throwing.
        EditTextStyler.applyStyle(null)

        assertEquals(0xFF0277BD.toInt(), editText.currentTextColor)
        assertEquals(0xFF6D6D6D.toInt(), editText.currentHintTextColor)
        // The background is expected to be a GradientDrawable, whose stroke the shadow exposes.
        val outline = shadowOf(editText.background as GradientDrawable)
        assertEquals(0xFF9E9E9E.toInt(), outline.strokeColor)
        assertEquals(2, outline.strokeWidth)
    }

    @Test
    fun storageKeys() {
        assertEquals("spotifyAccessToken_meraluna-2021", StorageKeys.getSpotifyAccessToken())
        // The name lookups and getId use different numbers: 6 gives venue, but venue gives 4.
        assertEquals("venue", StorageKeys.getSingularName(6))
        assertEquals("ads", StorageKeys.getPluralName(8))
        assertEquals(4, StorageKeys.getId("venue"))
        assertEquals(7, StorageKeys.getId("html"))
    }

    @Test
    fun unknownTypesHaveNoNameAndIdZero() {
        // Unknown numbers give null names, and unknown or null names give id 0.
        assertNull(StorageKeys.getSingularName(5))
        assertNull(StorageKeys.getPluralName(9))
        assertEquals(0, StorageKeys.getId("stage"))
        assertEquals(0, StorageKeys.getId(null))
    }

    @Test
    fun apiUrls() {
        assertEquals("https://api3.eventapi.example/spotify/refresh/example-festival", String.format(ApiUrls.SPOTIFY_REFRESH_URL, "example-festival"))
        assertEquals("https://api1.eventapi.example/photos/festival-2021/list/lang-2/key/", String.format(ApiUrls.PHOTOS_LIST_URL, 2, "key"))
        // The alerts URL stays an unfilled template with a %d language and a %s part for callers
        // to format.
        assertEquals("https://cdn-api1.eventapi.example/alerts/festival-2021/list/lang-%d/%s/", ApiUrls.ALERTS_LIST_URL)
    }

    @Test
    fun spotifyRemoteErrorsShareTheirBase() {
        val cause = IllegalStateException("no app")
        // Each value is thrown and must be caught as j.h.a.e.a_2, with its message and cause
        // passed through unchanged.
        val caught = listOf(d("not connected", cause), b()).map {
            try {
                throw it
            } catch (error: j.h.a.e.a_2) {
                error
            }
        }
        assertEquals("not connected", caught[0].message)
        assertSame(cause, caught[0].cause)
        assertNull(caught[1].message)
    }
}
