/*
 * Empty marker that groups field exceptions; because it extends Cloneable, every implementor is
 * Cloneable too.
 */
package com.meltezo.android.app.exceptions.field;

public interface FieldExceptionMarker extends Cloneable {}
