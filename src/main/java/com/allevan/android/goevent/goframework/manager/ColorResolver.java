package com.allevan.android.goevent.goframework.manager;

import android.content.Context;

/**
 * The app's colours looked up by their resource name.
 */
public class ColorResolver {

    private final Context context;

    private ColorResolver(Context context) {
        this.context = context;
    }

    public static ColorResolver getInstance(Context context) {
        return new ColorResolver(context);
    }

    /**
     * A name with no colour resource throws Resources.NotFoundException.
     */
    public int getColor(String name) {
        return context.getColor(context.getResources().getIdentifier(name, "color", context.getPackageName()));
    }
}
