package j.h.a.e;

/**
 * The common base of the Spotify remote errors in com.spotify.android.appremote.api.l.
 */
public class a_2 extends RuntimeException {

    public a_2() {
        super();
    }

    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
