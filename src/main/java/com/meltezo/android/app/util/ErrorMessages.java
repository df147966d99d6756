/*
 * Holds one constant error text, typed as CharSequence.
 */
package com.meltezo.android.app.util;

public class ErrorMessages {

    public final static CharSequence badFieldMessage = "BAD_FIELD_OR_POSITION";

}
