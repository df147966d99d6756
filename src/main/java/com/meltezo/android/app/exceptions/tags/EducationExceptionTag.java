/*
 * An empty marker extending Cloneable, implemented by all three education-package exceptions.
 */
package com.meltezo.android.app.exceptions.tags;

public interface EducationExceptionTag extends Cloneable {
}
