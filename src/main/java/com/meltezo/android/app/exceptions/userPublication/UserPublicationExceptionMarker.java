/*
 * Empty marker grouping publication errors so one catch or instanceof check covers them.
 */
package com.meltezo.android.app.exceptions.userPublication;

public interface UserPublicationExceptionMarker {
}
