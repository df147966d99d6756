/*
 * Two-state flag for showing or hiding.
 */
package com.meltezo.android.app.base;

public enum Visibility {
    SHOW, HIDE
}
