package com.allevan.android.goevent.goframework.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.allevan.android.goevent.modules.base.audio.streamingservice.deezer.DeezerLinkChecker;

import java.util.List;
import java.util.Locale;

/**
 * Tells the service of a link from its host, or from its scheme for app, phone and mail links.
 */
public class StreamingServices {

    public enum StreamingServiceType {
        SOUNDCLOUD, DEEZER, SPOTIFY, QOBUZ, APPLEMUSIC, TIDAL,
        FACEBOOK, INSTAGRAM, MY_SPACE, TWITTER, LINKEDIN, SNAPCHAT,
        DAILYMOTION, VIMEO, YOUTUBE, VEVO, ARTE_LIVE_WEB, CULTUREBOX,
        BANDCAMP, BANDPAGE, BEATPORT, LASTFM, MIXCLOUD, MUSICBRAINZ, NAPSTER, OPENAURA, PANDORA,
        REDBULLMUSICACADEMY, RESIDENTADVISOR, WIKIPEDIA, WAZE,
        TEL, MAIL, WEBSITE, OTHER_WEBSITE,
        // Null, empty, or not a link
        UNKNOWN
    }

    // Each host also matches its subdomains
    private static final Object[][] HOSTS = {
            {"soundcloud.com", StreamingServiceType.SOUNDCLOUD},
            {"deezer.com", StreamingServiceType.DEEZER},
            {"spotify.com", StreamingServiceType.SPOTIFY},
            {"qobuz.com", StreamingServiceType.QOBUZ},
            {"music.apple.com", StreamingServiceType.APPLEMUSIC},
            {"itunes.apple.com", StreamingServiceType.APPLEMUSIC},
            {"tidal.com", StreamingServiceType.TIDAL},
            {"facebook.com", StreamingServiceType.FACEBOOK},
            {"instagram.com", StreamingServiceType.INSTAGRAM},
            {"myspace.com", StreamingServiceType.MY_SPACE},
            {"twitter.com", StreamingServiceType.TWITTER},
            {"linkedin.com", StreamingServiceType.LINKEDIN},
            {"snapchat.com", StreamingServiceType.SNAPCHAT},
            {"dailymotion.com", StreamingServiceType.DAILYMOTION},
            {"vimeo.com", StreamingServiceType.VIMEO},
            {"youtube.com", StreamingServiceType.YOUTUBE},
            {"youtu.be", StreamingServiceType.YOUTUBE},
            {"vevo.com", StreamingServiceType.VEVO},
            {"liveweb.arte.tv", StreamingServiceType.ARTE_LIVE_WEB},
            {"culturebox.francetvinfo.fr", StreamingServiceType.CULTUREBOX},
            {"bandcamp.com", StreamingServiceType.BANDCAMP},
            {"bandpage.com", StreamingServiceType.BANDPAGE},
            {"beatport.com", StreamingServiceType.BEATPORT},
            {"last.fm", StreamingServiceType.LASTFM},
            {"mixcloud.com", StreamingServiceType.MIXCLOUD},
            {"musicbrainz.org", StreamingServiceType.MUSICBRAINZ},
            {"napster.com", StreamingServiceType.NAPSTER},
            {"openaura.com", StreamingServiceType.OPENAURA},
            {"pandora.com", StreamingServiceType.PANDORA},
            {"redbullmusicacademy.com", StreamingServiceType.REDBULLMUSICACADEMY},
            {"residentadvisor.net", StreamingServiceType.RESIDENTADVISOR},
            {"wikipedia.org", StreamingServiceType.WIKIPEDIA},
            {"waze.com", StreamingServiceType.WAZE},
    };

    private boolean websiteFound = false;

    /**
     * Like getType, but within one list only the first website is WEBSITE and every later one
     * OTHER_WEBSITE.
     */
    public StreamingServiceType detectType(String url) {
        StreamingServiceType type = getType(url);
        if (type == StreamingServiceType.WEBSITE) {
            if (websiteFound) return StreamingServiceType.OTHER_WEBSITE;
            websiteFound = true;
        }
        return type;
    }

    public static StreamingServiceType getType(String url) {
        if (TextUtils.isEmpty(url)) return StreamingServiceType.UNKNOWN;

        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(Locale.US);
        switch (scheme) {
            case "tel":
                return StreamingServiceType.TEL;
            case "mailto":
                return StreamingServiceType.MAIL;
            case "spotify":
                return StreamingServiceType.SPOTIFY;
            case "http":
            case "https":
                break;
            default:
                return StreamingServiceType.UNKNOWN;
        }

        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.US);
        if (host.isEmpty()) return StreamingServiceType.UNKNOWN;
        for (Object[] entry : HOSTS) {
            if (host.equals(entry[0]) || host.endsWith("." + entry[0])) {
                return (StreamingServiceType) entry[1];
            }
        }
        return StreamingServiceType.WEBSITE;
    }

    /**
     * The id of the item at its service: the last part of a spotify: uri, the number or address of
     * a phone or mail link, the artist's id of a Deezer artist-live link, else the last part of
     * the path, or the host when there is no path.
     */
    public static String getServiceId(StreamingServiceType type, String url) {
        Uri uri = Uri.parse(url.trim());
        if (uri.isOpaque()) {
            String part = uri.getSchemeSpecificPart();
            return part.substring(part.lastIndexOf(':') + 1);
        }
        if (type == StreamingServiceType.DEEZER && DeezerLinkChecker.isArtistLiveLink(url)) {
            List<String> path = uri.getPathSegments();
            return path.get(path.indexOf("artist") + 1);
        }
        String last = uri.getLastPathSegment();
        return last != null ? last : uri.getHost();
    }

    /**
     * Dials a phone link, writes to a mail link and views every other link.
     */
    public static Intent createIntent(Context context, StreamingServiceType type, String url) {
        Uri uri = Uri.parse(url.trim());
        switch (type) {
            case TEL:
                return new Intent(Intent.ACTION_DIAL, uri);
            case MAIL:
                return new Intent(Intent.ACTION_SENDTO, uri);
            default:
                return new Intent(Intent.ACTION_VIEW, uri);
        }
    }
}
