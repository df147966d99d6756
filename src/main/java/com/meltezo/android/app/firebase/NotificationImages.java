package com.meltezo.android.app.firebase;

import android.graphics.Bitmap;

/**
 * Receives whichever of the two downloaded images arrived without error.
 */
public final class NotificationImages {
    public void setPrimaryImage(Bitmap image) {
    }

    public void setSecondaryImage(Bitmap image) {
    }
}
