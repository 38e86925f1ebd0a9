package com.allevan.android.goevent.goframework.manager;

/**
 * Switches for the app's streaming services.
 */
public class ServiceSettings {

    // On when the app has its own Deezer section, which then lists the Deezer links
    private static boolean deezer = false;

    public static boolean isDeezer() {
        return deezer;
    }

    public static void setDeezer(boolean value) {
        deezer = value;
    }
}
