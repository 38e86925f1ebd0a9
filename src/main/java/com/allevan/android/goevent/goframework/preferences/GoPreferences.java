/*
 * Wraps one private SharedPreferences file and reads or writes string and long values by key,
 * returning the given default when a key is absent.
 */
package com.allevan.android.goevent.goframework.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored values, kept in the SharedPreferences file of the given name.
 */
public class GoPreferences {

    private final SharedPreferences preferences;

    public GoPreferences(String name, Context context) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void setString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    public void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
