package com.allevan.android.goevent.modules.base.audio.streamingservice.applemusic;

import android.content.Context;
import android.net.Uri;

import com.allevan.android.meraluna.R;

import java.util.List;

/**
 * Titles an Apple Music link by what it points to, such as /fr/album/name/1440857781.
 */
public class AppleMusicLinkResolver {

    /**
     * Returns null for a link that points to none of album, playlist, song or artist.
     */
    public String getTitle(String url, Context context) {
        List<String> path = Uri.parse(url).getPathSegments();
        if (path.contains("album")) return context.getString(R.string.apple_music_album);
        if (path.contains("playlist")) return context.getString(R.string.apple_music_playlist);
        if (path.contains("song")) return context.getString(R.string.apple_music_song);
        if (path.contains("artist")) return context.getString(R.string.apple_music_artist);
        return null;
    }
}
