package com.meltezo.android.app.exceptions.tags;

/**
 * Marker with no members for the exceptions of the name package.
 */
public interface NameExceptionTag {
}
