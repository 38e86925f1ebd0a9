package com.allevan.android.goevent.modules.base.audio.streamingservice.deezer;

import android.net.Uri;

import java.util.List;

/**
 * Tells what a deezer.com link points to from its path, such as /fr/playlist/123 or
 * /artist/27/live.
 */
public class DeezerLinkChecker {

    public static boolean isPlaylistLink(String url) {
        return path(url).contains("playlist");
    }

    public static boolean isAlbumLink(String url) {
        return path(url).contains("album");
    }

    public static boolean isTrackLink(String url) {
        return path(url).contains("track");
    }

    // An artist's live page is not a live link of its own
    public static boolean isLiveLink(String url) {
        List<String> path = path(url);
        return path.contains("live") && !path.contains("artist");
    }

    public static boolean isArtistLiveLink(String url) {
        List<String> path = path(url);
        return path.contains("live") && path.contains("artist");
    }

    private static List<String> path(String url) {
        return Uri.parse(url).getPathSegments();
    }
}
