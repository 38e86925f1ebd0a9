/*
 * Loads the app's texts from a UTF-8 properties asset once per process and serves them by numeric
 * id. The first getInstance call reads the file. Later calls return that same instance, whatever
 * Context they pass.
 */
package com.allevan.android.goevent.goframework.manager;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The app's texts by their numeric id, read once from assets/strings.properties.
 */
public class StringManager {

    private static StringManager instance;

    private final Properties texts = new Properties();

    private StringManager(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("strings.properties"), StandardCharsets.UTF_8)) {
            texts.load(reader);
        } catch (IOException e) {
            // A missing asset fails getInstance with this exception, and instance stays null, so
            // the next call reads again.
            throw new IllegalStateException("Cannot read the app's texts", e);
        }
    }

    public static synchronized StringManager getInstance(Context context) {
        if (instance == null) {
            // Keeping the application context means a passed activity is not held by the
            // singleton.
            instance = new StringManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns null for an id that has no text.
     */
    public String getString(int id) {
        // Ids are looked up as decimal keys, so 42 reads the key "42".
        return texts.getProperty(String.valueOf(id));
    }
}
