/*
 * Turns lists of raw link strings into ServiceLink entries, each with a title, icon name, service
 * id and Intent, and maps a single URL to an AudioType. The three list builders run the same steps
 * on each entry. They split off an optional "title|url" prefix and detect the service type with
 * StreamingServices. They then pick a localized title and icon name for the types that builder
 * accepts, and drop entries lacking a URL, icon or title. The builders differ only in which types
 * they accept, and their output keeps the input order.
 */
package com.allevan.android.goevent.goframework.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.allevan.android.goevent.goframework.audio.AudioType;
import com.allevan.android.goevent.goframework.audio.spotify.SpotifyLinkChecker;
import com.allevan.android.goevent.goframework.manager.ServiceSettings;
import com.allevan.android.goevent.goframework.manager.StringManager;
import com.allevan.android.goevent.goframework.model.ServiceLink;
import com.allevan.android.goevent.modules.base.audio.streamingservice.applemusic.AppleMusicLinkResolver;
import com.allevan.android.goevent.modules.base.audio.streamingservice.deezer.DeezerLinkChecker;
import com.allevan.android.goevent.modules.base.audio.streamingservice.qobuz.QobuzLinkChecker;
import com.allevan.android.goevent.modules.base.audio.streamingservice.soundcloud.SoundcloudLinkChecker;

import java.util.ArrayList;
import java.util.List;

public class ServiceLinkBuilder {

    /**
     * The strings list is iterated directly, so it must be non-null. The returned list is always a
     * new list and may be empty.
     */
    public static List<ServiceLink> getDeezerLinks(Context context, List<String> strings) {
        List<ServiceLink> serviceLinks = new ArrayList<>();

        StringManager stringManager = StringManager.getInstance(context);
        StreamingServices streamingServices = new StreamingServices();

        // url is reassigned inside the loop, so from the split onward it holds only the part after
        // any title prefix.
        for (String url : strings) {

            String customTitle = null;
            String title = null;
            String icon = null;
            String serviceId = null;
            Intent intent;

            if (url != null && url.contains("|")) {
                String[] parts = url.split("\\|");
                if (parts.length >= 2) {
                    customTitle = parts[0];
                    url = parts[1];
                }
            }

            // Try to detect the type of streaming service using this URL
            StreamingServices.StreamingServiceType streamingServiceType = streamingServices.detectType(url);

            // Only the DEEZER type sets an icon here, so every other detected type keeps a null
            // icon and is dropped by the check below.
            if (streamingServiceType == StreamingServices.StreamingServiceType.DEEZER && !TextUtils.isEmpty("YOUR_DEEZER_APP_ID")) {

                // Checks run in order and the first match wins; live and artist-live links share
                // one title. A Deezer URL matching none of them keeps a null title and is dropped
                // below, even though it has an icon.
                if (DeezerLinkChecker.isPlaylistLink(url)) {
                    title = stringManager.getString(51508);
                } else if (DeezerLinkChecker.isAlbumLink(url)) {
                    title = stringManager.getString(51509);
                } else if (DeezerLinkChecker.isTrackLink(url)) {
                    title = stringManager.getString(51506);
                } else if (DeezerLinkChecker.isLiveLink(url)) {
                    title = stringManager.getString(51507);
                } else if (DeezerLinkChecker.isArtistLiveLink(url)) {
                    title = stringManager.getString(51507);
                }
                icon = "design_icon_deezer";
            }

            // A custom title given as "title|url" only replaces a resolved one
            if (title != null && customTitle != null) {
                title = customTitle;
            }

            // If the type is unknown or if the URL is null, ignore it
            if (TextUtils.isEmpty(url) || icon == null || TextUtils.isEmpty(title))
                continue;

            // The service id and Intent are computed from the detected type and the URL after any
            // prefix was removed.
            serviceId = StreamingServices.getServiceId(streamingServiceType, url);
            intent = StreamingServices.createIntent(context, streamingServiceType, url);
            serviceLinks.add(new ServiceLink(streamingServiceType, serviceId, title, icon, intent));

        }

        // Entries that failed the check are simply omitted, so the list can be shorter than the
        // input.
        return serviceLinks;
    }

    /**
     * Handles social, video, website, contact and music-information links. Detected types missing
     * from the switch, such as SPOTIFY or DEEZER, set no icon and are dropped.
     */
    public static List<ServiceLink> getWebsiteLinks(Context context, List<String> strings) {
        List<ServiceLink> serviceLinks = new ArrayList<>();

        StringManager stringManager = StringManager.getInstance(context);
        StreamingServices streamingServices = new StreamingServices();

        for (String url : strings) {

            String customTitle = null;
            String title = null;
            String icon = null;
            String serviceId = null;
            Intent intent;

            if (url != null && url.contains("|")) {
                String[] parts = url.split("\\|");
                if (parts.length >= 2) {
                    customTitle = parts[0];
                    url = parts[1];
                }
            }

            // Try to detect the type of streaming service using this URL
            StreamingServices.StreamingServiceType streamingServiceType = streamingServices.detectType(url);

            // Each case sets a string-table id for the title and an icon name. WEBSITE and
            // OTHER_WEBSITE share the website icon but get different titles.
            switch (streamingServiceType) {

                case FACEBOOK:
                    title = stringManager.getString(51526);
                    icon = "design_icon_facebook";
                    break;
                case INSTAGRAM:
                    title = stringManager.getString(134);
                    icon = "design_icon_instagram";
                    break;
                case MY_SPACE:
                    title = stringManager.getString(51528);
                    icon = "design_icon_myspace";
                    break;
                case TWITTER:
                    title = stringManager.getString(51527);
                    icon = "design_icon_twitter";
                    break;
                case DAILYMOTION:
                    title = stringManager.getString(51562);
                    icon = "design_icon_dailymotion";
                    break;
                case VIMEO:
                    title = stringManager.getString(51563);
                    icon = "design_icon_vimeo";
                    break;
                case YOUTUBE:
                    title = stringManager.getString(51561);
                    icon = "design_icon_youtube";
                    break;
                case WEBSITE:
                    title = stringManager.getString(51523);
                    icon = "design_icon_website";
                    break;
                case OTHER_WEBSITE:
                    title = stringManager.getString(51524);
                    icon = "design_icon_website";
                    break;
                case ARTE_LIVE_WEB:
                    title = stringManager.getString(51515);
                    icon = "design_icon_alw";
                    break;
                // Phone and mail links use the URL itself as the title, so they need no string
                // lookup; a custom title still overrides it.
                case TEL:
                    title = url;
                    icon = "design_icon_tel";
                    break;
                case MAIL:
                    title = url;
                    icon = "design_icon_mail";
                    break;
                case BANDCAMP:
                    title = stringManager.getString(51547);
                    icon = "design_icon_bandcamp";
                    break;
                case BANDPAGE:
                    title = stringManager.getString(51548);
                    icon = "design_icon_bandpage";
                    break;
                case BEATPORT:
                    title = stringManager.getString(51549);
                    icon = "design_icon_beatport";
                    break;
                case CULTUREBOX:
                    title = stringManager.getString(51550);
                    icon = "design_icon_culturebox";
                    break;
                case LASTFM:
                    title = stringManager.getString(51551);
                    icon = "design_icon_lastfm";
                    break;
                case MIXCLOUD:
                    title = stringManager.getString(51552);
                    icon = "design_icon_mixcloud";
                    break;
                case MUSICBRAINZ:
                    title = stringManager.getString(51553);
                    icon = "design_icon_musicbrainz";
                    break;
                case NAPSTER:
                    title = stringManager.getString(51554);
                    icon = "design_icon_napster";
                    break;
                case OPENAURA:
                    title = stringManager.getString(51555);
                    icon = "design_icon_openaura";
                    break;
                case PANDORA:
                    title = stringManager.getString(51556);
                    icon = "design_icon_pandora";
                    break;
                case REDBULLMUSICACADEMY:
                    title = stringManager.getString(51557);
                    icon = "design_icon_redbullmusicacademy";
                    break;
                case RESIDENTADVISOR:
                    title = stringManager.getString(51558);
                    icon = "design_icon_residentadvisor";
                    break;
                case VEVO:
                    title = stringManager.getString(51559);
                    icon = "design_icon_vevo";
                    break;
                case WIKIPEDIA:
                    title = stringManager.getString(51560);
                    icon = "design_icon_wikipedia";
                    break;

                case LINKEDIN:
                    title = stringManager.getString(51575);
                    icon = "design_icon_linkedin";
                    break;
                case SNAPCHAT:
                    title = stringManager.getString(51576);
                    icon = "design_icon_snapchat";
                    break;
                case WAZE:
                    title = stringManager.getString(51574);
                    icon = "design_icon_waze";
                    break;
            }

            // A custom title given as "title|url" only replaces a resolved one
            if (title != null && customTitle != null) {
                title = customTitle;
            }

            // If the type is unknown or if the URL is null, ignore it
            if (TextUtils.isEmpty(url) || icon == null || TextUtils.isEmpty(title)) continue;

            serviceId = StreamingServices.getServiceId(streamingServiceType, url);
            intent = StreamingServices.createIntent(context, streamingServiceType, url);
            serviceLinks.add(new ServiceLink(streamingServiceType, serviceId, title, icon, intent));

        }

        return serviceLinks;
    }

    /**
     * Handles playable links from SoundCloud, Deezer, Spotify, Qobuz, Apple Music and Tidal. Any
     * other detected type leaves title and icon null and is dropped.
     */
    public static List<ServiceLink> getStreamingLinks(Context context, List<String> strings) {
        List<ServiceLink> serviceLinks = new ArrayList<>();

        StringManager stringManager = StringManager.getInstance(context);
        StreamingServices streamingServices = new StreamingServices();

        for (String url : strings) {

            String customTitle = null;
            String title = null;
            String icon = null;
            String serviceId = null;
            Intent intent;

            if (url != null && url.contains("|")) {
                String[] parts = url.split("\\|");
                if (parts.length >= 2) {
                    customTitle = parts[0];
                    url = parts[1];
                }
            }

            // Try to detect the type of streaming service using this URL
            StreamingServices.StreamingServiceType streamingServiceType = streamingServices.detectType(url);

            switch (streamingServiceType) {

                case SOUNDCLOUD:
                    icon = "design_icon_soundcloud";
                    // A SoundCloud link that is not a playlist falls back to the generic title, so
                    // SoundCloud entries always get a title.
                    if (SoundcloudLinkChecker.isPlaylistLink(url)) {
                        title = stringManager.getString(51504);
                    } else {
                        title = stringManager.getString(51505);
                    }
                    break;

                case DEEZER:
                    // Deezer links are listed here only while ServiceSettings.isDeezer() is false.
                    // Otherwise title and icon stay null and the entry is skipped, whereas
                    // getDeezerLinks applies no such setting.
                    if (!ServiceSettings.isDeezer() && !TextUtils.isEmpty("YOUR_DEEZER_APP_ID")) {
                        if (DeezerLinkChecker.isPlaylistLink(url)) {
                            title = stringManager.getString(51508);
                        } else if (DeezerLinkChecker.isAlbumLink(url)) {
                            title = stringManager.getString(51509);
                        } else if (DeezerLinkChecker.isTrackLink(url)) {
                            title = stringManager.getString(51506);
                        } else if (DeezerLinkChecker.isLiveLink(url)) {
                            title = stringManager.getString(51507);
                        } else if (DeezerLinkChecker.isArtistLiveLink(url)) {
                            title = stringManager.getString(51507);
                        }
                        icon = "design_icon_deezer";
                    }
                    break;

                case SPOTIFY:
                    icon = "design_icon_spotify";
                    // Playlist is tested before album, track and artist. A Spotify URL matching
                    // none of them gets no title and is dropped.
                    if (SpotifyLinkChecker.isPlaylistLink(url)) {
                        title = stringManager.getString(51510);
                    } else if (SpotifyLinkChecker.isAlbumLink(url)) {
                        title = stringManager.getString(51513);
                    } else if (SpotifyLinkChecker.isTrackLink(url)) {
                        title = stringManager.getString(51511);
                    } else if (SpotifyLinkChecker.isArtistLink(url)) {
                        title = stringManager.getString(51512);
                    }
                    break;

                case QOBUZ:
                    // Qobuz titles exist only for playlist, album and track forms; other Qobuz
                    // URLs are dropped.
                    icon = "qobuz_logo_small";
                    if (QobuzLinkChecker.isPlaylistLink(url)) {
                        title = stringManager.getString(503012);
                    } else if (QobuzLinkChecker.isAlbumLink(url)) {
                        title = stringManager.getString(503010);
                    } else if (QobuzLinkChecker.isTrackLink(url)) {
                        title = stringManager.getString(503011);
                    }
                    break;

                case APPLEMUSIC:
                    icon = "design_icon_itunes";
                    // The title is resolved for each link by a new resolver using the context. If
                    // it returns null or empty, the entry is dropped.
                    AppleMusicLinkResolver appleMusicLinkResolver = new AppleMusicLinkResolver();
                    title = appleMusicLinkResolver.getTitle(url, context);
                    break;

                case TIDAL:
                    icon = "design_icon_tidal_whitebg";
                    // All Tidal links share one title, whatever their form.
                    title = stringManager.getString(503013);
                    break;
            }

            // A custom title given as "title|url" only replaces a resolved one
            if (title != null && customTitle != null) {
                title = customTitle;
            }

            // If the type is unknown or if the URL is null, ignore it
            if (TextUtils.isEmpty(url) || icon == null || TextUtils.isEmpty(title)) continue;

            serviceId = StreamingServices.getServiceId(streamingServiceType, url);
            intent = StreamingServices.createIntent(context, streamingServiceType, url);
            serviceLinks.add(new ServiceLink(streamingServiceType, serviceId, title, icon, intent));

        }

        return serviceLinks;
    }


    /**
     * Uses the static StreamingServices.getType rather than a detector instance. Returns null for
     * types it does not play, and for Spotify or Qobuz URLs whose form none of the checkers
     * recognizes.
     */
    public static AudioType getAudioType(String url) {
        StreamingServices.StreamingServiceType streamingServiceType = StreamingServices.getType(url);

        switch (streamingServiceType) {
            case SOUNDCLOUD:
                return AudioType.AudioTypeSoundcloud;
            case DEEZER:
                // Live is tested before artist-live. Every other Deezer URL, including album and
                // track links, maps to the playlist type.
                if (DeezerLinkChecker.isLiveLink(url))
                    return AudioType.AudioTypeDeezerLive;
                if (DeezerLinkChecker.isArtistLiveLink(url))
                    return AudioType.AudioTypeDeezerArtistLive;
                return AudioType.AudioTypeDeezerPlaylist;
            case SPOTIFY:
                if (SpotifyLinkChecker.isAlbumLink(url) || SpotifyLinkChecker.isTrackLink(url) || SpotifyLinkChecker.isArtistLink(url) || SpotifyLinkChecker.isPlaylistLink(url)) {
                    return AudioType.AudioTypeSpotify;
                }
                // The break leads to the final null return rather than an AudioType.
                break;
            case QOBUZ:
                if (QobuzLinkChecker.isTrackLink(url) || QobuzLinkChecker.isAlbumLink(url) || QobuzLinkChecker.isPlaylistLink(url)) {
                    return AudioType.AudioTypeQobuz;
                }
                break;
            case APPLEMUSIC:
                // Apple Music and Tidal URLs map to their types with no check of their form.
                return AudioType.AudioTypeAppleMusic;
            case TIDAL:
                return AudioType.AudioTypeTidal;
        }

        return null;
    }

}
