package com.allevan.android.goevent.goframework.utils;

/**
 * Selects the hosts of ApiUrls: production by default, preprod otherwise. ApiUrls reads it once,
 * when it is first loaded.
 */
public class EnvironmentConfig {

    private static boolean production = true;

    public static boolean isProduction() {
        return production;
    }

    public static void setProduction(boolean value) {
        production = value;
    }
}
