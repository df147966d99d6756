/*
 * Text span that measures and draws its range with a given Typeface, and fakes any bold or italic
 * that the surrounding paint asks for but the new typeface lacks.
 */
package com.meltezo.android.app.component;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.ParcelableSpan;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

@SuppressLint("ParcelCreator")
public class CustomTypefaceSpan extends TypefaceSpan implements ParcelableSpan {

	private final Typeface typeface;

	public CustomTypefaceSpan(Typeface typeface) {
		super("");
		this.typeface = typeface;
	}

	public CustomTypefaceSpan(String family, Typeface typeface) {
		super(family);
		this.typeface = typeface;
	}

	@Override
	public void updateMeasureState(TextPaint ds) {
		applyTypeface(ds, typeface);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		applyTypeface(ds, typeface);
	}

	private static void applyTypeface(Paint paint, Typeface tf) {
		int oldStyle;

		Typeface old = paint.getTypeface();
		if (old == null) {
			oldStyle = 0;
		} else {
			oldStyle = old.getStyle();
		}

		// These are the style bits the old paint wants that tf lacks; e.g. old BOLD_ITALIC (3)
		// with a bold tf (1) gives 3 & ~1 = 2, so only italic is faked.
		int fake = oldStyle & ~tf.getStyle();
		final int BOLD = 0x1;
		final int ITALIC = 0x2;
		if ((fake & BOLD) != 0) {
			paint.setFakeBoldText(true);
		}

		if ((fake & ITALIC) != 0) {
			paint.setTextSkewX(-0.25f);
		}

		paint.setTypeface(tf);
	}
}
