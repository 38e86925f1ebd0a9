package com.allevan.android.goevent.modules.base.audio.streamingservice.soundcloud;

import android.net.Uri;

public class SoundcloudLinkChecker {

    /**
     * SoundCloud playlists are an artist's sets, such as /artist/sets/name.
     */
    public static boolean isPlaylistLink(String url) {
        return Uri.parse(url).getPathSegments().contains("sets");
    }
}
