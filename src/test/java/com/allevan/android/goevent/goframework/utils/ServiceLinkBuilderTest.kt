/*
 * Checks how ServiceLinkBuilder sorts one mixed list of link strings into streaming, website and
 * Deezer links, and how it maps URLs to an AudioType. rows flattens each link into one string of
 * type, service id, title, icon, intent action and data, so a whole list compares in one
 * assertion. The Deezer setting in ServiceSettings decides whether Deezer links stay in the
 * streaming list, and it is reset after every test.
 */
package com.allevan.android.goevent.goframework.utils

import com.allevan.android.goevent.goframework.audio.AudioType
import com.allevan.android.goevent.goframework.manager.ServiceSettings
import com.allevan.android.goevent.goframework.model.ServiceLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServiceLinkBuilderTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Mixes streaming, contact and site URLs with inputs that no expected list takes: ftp, empty
     * and null. Entries written as title|url take their title from before the bar. The entry with
     * an empty title yields no row in any expected list.
     */
    private val urls = listOf(
        "https://soundcloud.com/band/sets/summer",
        "https://www.deezer.com/fr/album/302127",
        "https://www.deezer.com/fr/artist/27/live",
        "https://open.spotify.com/track/4uLU6hMC",
        "https://open.qobuz.com/playlist/1234",
        "https://music.apple.com/fr/album/discovery/697194953",
        "https://tidal.com/browse/track/77646168",
        "tel:+33123456789",
        "mailto:info@festival.example",
        "https://festival.example/",
        "https://shop.example/tickets",
        "https://www.youtube.com/@festival",
        "ftp://files.example/x",
        "",
        null,
        "Our playlist|spotify:user:fest:playlist:37i9dQ",
        "|https://open.spotify.com/album/1",
    )

    private fun rows(links: List<ServiceLink>) =
        links.map { "${it.type} ${it.serviceId} ${it.title} ${it.icon} ${it.intent.action} ${it.intent.data}" }

    /**
     * setDeezer is a static setting, so switching it off again keeps
     * deezerSectionTakesTheDeezerLinks from leaking into the other tests.
     */
    @After
    fun resetSettings() = ServiceSettings.setDeezer(false)

    @Test
    fun streamingLinks() {
        // Rows keep input order. The service id is the last path segment, or the Deezer artist id
        // before live. The title follows the link kind; for example, sets/summer gives id summer
        // and title SoundCloud playlist.
        assertEquals(
            listOf(
                "SOUNDCLOUD summer SoundCloud playlist design_icon_soundcloud android.intent.action.VIEW https://soundcloud.com/band/sets/summer",
                "DEEZER 302127 Deezer album design_icon_deezer android.intent.action.VIEW https://www.deezer.com/fr/album/302127",
                "DEEZER 27 Deezer live design_icon_deezer android.intent.action.VIEW https://www.deezer.com/fr/artist/27/live",
                "SPOTIFY 4uLU6hMC Spotify track design_icon_spotify android.intent.action.VIEW https://open.spotify.com/track/4uLU6hMC",
                "QOBUZ 1234 Qobuz playlist qobuz_logo_small android.intent.action.VIEW https://open.qobuz.com/playlist/1234",
                "APPLEMUSIC 697194953 Album on Apple Music design_icon_itunes android.intent.action.VIEW https://music.apple.com/fr/album/discovery/697194953",
                "TIDAL 77646168 Tidal design_icon_tidal_whitebg android.intent.action.VIEW https://tidal.com/browse/track/77646168",
                "SPOTIFY 37i9dQ Our playlist design_icon_spotify android.intent.action.VIEW spotify:user:fest:playlist:37i9dQ",
            ),
            rows(ServiceLinkBuilder.getStreamingLinks(context, urls))
        )
    }

    @Test
    fun websiteLinks() {
        // tel opens DIAL and mailto opens SENDTO, and both are titled by the full URI. Here the
        // first plain site comes out as WEBSITE with its host as id, and the second as
        // OTHER_WEBSITE with its last path segment as id.
        assertEquals(
            listOf(
                "TEL +33123456789 tel:+33123456789 design_icon_tel android.intent.action.DIAL tel:+33123456789",
                "MAIL info@festival.example mailto:info@festival.example design_icon_mail android.intent.action.SENDTO mailto:info@festival.example",
                "WEBSITE festival.example Website design_icon_website android.intent.action.VIEW https://festival.example/",
                "OTHER_WEBSITE tickets Other website design_icon_website android.intent.action.VIEW https://shop.example/tickets",
                "YOUTUBE @festival YouTube design_icon_youtube android.intent.action.VIEW https://www.youtube.com/@festival",
            ),
            rows(ServiceLinkBuilder.getWebsiteLinks(context, urls))
        )
    }

    @Test
    fun deezerLinks() {
        // With the setting off, these same two Deezer links also appear in the streaming list.
        assertEquals(
            listOf(
                "DEEZER 302127 Deezer album design_icon_deezer android.intent.action.VIEW https://www.deezer.com/fr/album/302127",
                "DEEZER 27 Deezer live design_icon_deezer android.intent.action.VIEW https://www.deezer.com/fr/artist/27/live",
            ),
            rows(ServiceLinkBuilder.getDeezerLinks(context, urls))
        )
    }

    @Test
    fun audioTypes() {
        val types = listOf(
            "https://soundcloud.com/band/track", "https://www.deezer.com/live/12", "https://www.deezer.com/artist/27/live",
            "https://www.deezer.com/album/302127", "spotify:artist:0OdUWJ0sBj", "https://www.qobuz.com/fr-fr/album/name/0060",
            "https://music.apple.com/fr/song/x/1", "https://tidal.com/album/1",
        ).map { ServiceLinkBuilder.getAudioType(it) }
        // Compares against AudioType.values() in declaration order, so the eight URLs above must
        // follow any change to that enum.
        assertEquals(AudioType.values().toList(), types)
    }

    @Test
    fun audioTypeIsNullWithoutAPlayer() {
        // Each input is also the failure message, so a failing case names itself.
        listOf(null, "", "https://festival.example/", "https://open.spotify.com/show/xyz", "https://www.qobuz.com/fr-fr/label/x")
            .forEach { assertNull(it, ServiceLinkBuilder.getAudioType(it)) }
    }

    @Test
    fun deezerSectionTakesTheDeezerLinks() {
        ServiceSettings.setDeezer(true)
        // With Deezer on, both Deezer rows leave the streaming list and the rest keep their order.
        assertEquals(listOf("SOUNDCLOUD", "SPOTIFY", "QOBUZ", "APPLEMUSIC", "TIDAL", "SPOTIFY"),
            ServiceLinkBuilder.getStreamingLinks(context, urls).map { it.type.name })
        // getDeezerLinks returns the two Deezer links whatever the setting.
        assertEquals(2, ServiceLinkBuilder.getDeezerLinks(context, urls).size)
    }
}
