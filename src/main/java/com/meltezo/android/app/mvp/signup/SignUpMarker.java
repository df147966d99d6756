/*
 * Empty marker type that SignUpPresenter implements; it declares no members.
 */
package com.meltezo.android.app.mvp.signup;

public interface SignUpMarker {
}
