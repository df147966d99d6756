/*
 * An empty marker extending Cloneable, implemented by each email-package exception for instanceof
 * grouping.
 */
package com.meltezo.android.app.exceptions.tags;

public interface EmailExceptionTag extends Cloneable {
}
