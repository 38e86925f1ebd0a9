package com.allevan.android.goevent.goframework.audio.spotify;

public interface SpotifyAuthCallbacks {

    /**
     * Told on the main thread whether a token request stored a new access token.
     */
    interface Listener {
        void onSuccess();

        void onFailure();
    }
}
