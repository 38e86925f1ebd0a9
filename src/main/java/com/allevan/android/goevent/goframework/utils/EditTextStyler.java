/*
 * Restyles an EditText with a transparent rectangle outlined in a theme colour, plus theme text
 * and hint colours. Each colour is looked up by name through ColorResolver.
 */
package com.allevan.android.goevent.goframework.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;

import com.allevan.android.goevent.gcframework.util.ViewUtils;
import com.allevan.android.goevent.goframework.manager.ColorResolver;
import com.allevan.android.meraluna.R;

public class EditTextStyler {

    /**
     * A null field is ignored. Otherwise the background, text colour and hint colour are each
     * replaced.
     */
    public static final void applyStyle(EditText pEditText) {
        if (pEditText == null) return;

        ViewUtils.setBackground(pEditText, createStrokeDrawable(
                pEditText.getContext(), ColorResolver.getInstance(
                        pEditText.getContext()).getColor("button_background_disabled")));

        pEditText.setTextColor(ColorResolver.getInstance(pEditText.getContext()).getColor("holo_theme"));
        pEditText.setHintTextColor(ColorResolver.getInstance(pEditText.getContext()).getColor("text_hint"));
    }

    private static Drawable createStrokeDrawable(Context context, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.TRANSPARENT);
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The stroke width comes from a dimension resource converted to whole pixels, so it scales
        // with screen density.
        drawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen.edit_text_size), color);
        return drawable;
    }
}
