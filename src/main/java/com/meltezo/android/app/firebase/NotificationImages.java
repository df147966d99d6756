/*
 * Holds the two optional downloaded bitmaps: primary becomes the big picture and secondary the
 * large icon, and null means none.
 */
package com.meltezo.android.app.firebase;

import android.graphics.Bitmap;

import lombok.Getter;

@Getter
public final class NotificationImages {
    private Bitmap primaryImage;
    private Bitmap secondaryImage;

    public void setPrimaryImage(Bitmap image) {
        this.primaryImage = image;
    }

    public void setSecondaryImage(Bitmap image) {
        this.secondaryImage = image;
    }
}
