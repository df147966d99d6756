/*
 * An empty marker interface that, unlike the Cloneable tags, adds no supertype.
 */
package com.meltezo.android.app.exceptions.tags;

public interface PlainExceptionTagC {
}
