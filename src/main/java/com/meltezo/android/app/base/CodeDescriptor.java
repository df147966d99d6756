/*
 * Contract for items exposing a non-null code and description, plus a logo.
 */
package com.meltezo.android.app.base;

import androidx.annotation.NonNull;

public interface CodeDescriptor {
    @NonNull
    String getCod();

    @NonNull
    String getDes();

    String getLogo();
}
