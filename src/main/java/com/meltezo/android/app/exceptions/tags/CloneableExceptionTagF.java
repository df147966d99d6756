/*
 * An empty marker interface that only adds Cloneable to whatever implements it.
 */
package com.meltezo.android.app.exceptions.tags;

public interface CloneableExceptionTagF extends Cloneable {
}
