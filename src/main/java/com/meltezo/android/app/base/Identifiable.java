/*
 * Contract for objects that expose an int id through getId.
 */
package com.meltezo.android.app.base;

public interface Identifiable {
    int getId();
}
