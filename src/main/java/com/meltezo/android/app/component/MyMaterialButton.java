/*
 * Material button that applies the app's regular font in each constructor after the superclass has
 * read its attributes, so any typeface set in XML or a style is replaced.
 */
package com.meltezo.android.app.component;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

import app.fonts.FontLoader;

public class MyMaterialButton extends MaterialButton {

    public MyMaterialButton(Context context) {
        super(context);
        setTypeface(FontLoader.getRegular(getContext()));
    }

    public MyMaterialButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(FontLoader.getRegular(getContext()));
    }

    public MyMaterialButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(FontLoader.getRegular(getContext()));
    }
}
