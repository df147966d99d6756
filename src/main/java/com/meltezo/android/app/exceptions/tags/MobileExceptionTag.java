package com.meltezo.android.app.exceptions.tags;

/**
 * Marker with no members for the exceptions of the mobile package.
 */
public interface MobileExceptionTag {
}
