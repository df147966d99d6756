/*
 * Empty generic interface; its type parameter only tags implementors.
 */
package com.meltezo.android.app.base;

public interface TypedMarker<T> {
}
