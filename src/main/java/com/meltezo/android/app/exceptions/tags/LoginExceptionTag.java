/*
 * An empty marker extending Cloneable; BadUserNamePasswordException implements it alongside
 * EmailExceptionTag.
 */
package com.meltezo.android.app.exceptions.tags;

public interface LoginExceptionTag extends Cloneable {
}
