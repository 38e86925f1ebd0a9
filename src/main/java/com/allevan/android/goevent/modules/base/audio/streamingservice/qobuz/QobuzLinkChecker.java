package com.allevan.android.goevent.modules.base.audio.streamingservice.qobuz;

import android.net.Uri;

/**
 * Tells what a qobuz.com link points to from its path, such as /album/0060254785 or
 * /fr-fr/album/name/0060254785.
 */
public class QobuzLinkChecker {

    public static boolean isPlaylistLink(String url) {
        return Uri.parse(url).getPathSegments().contains("playlist");
    }

    public static boolean isAlbumLink(String url) {
        return Uri.parse(url).getPathSegments().contains("album");
    }

    public static boolean isTrackLink(String url) {
        return Uri.parse(url).getPathSegments().contains("track");
    }
}
