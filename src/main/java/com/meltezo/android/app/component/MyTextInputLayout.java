/*
 * A TextInputLayout that applies the regular typeface from FontLoader in each constructor. The
 * font is therefore set whether the view is built in code or inflated from XML.
 */
package com.meltezo.android.app.component;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputLayout;

import app.fonts.FontLoader;

public class MyTextInputLayout extends TextInputLayout {

   private void applyTypeface(Context context) {
       setTypeface(FontLoader.getRegular(context));
   }


    public MyTextInputLayout(final Context context) {
        super(context);
        applyTypeface(context);
    }

    public MyTextInputLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(context);
    }

    public MyTextInputLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTypeface(context);
    }

}
