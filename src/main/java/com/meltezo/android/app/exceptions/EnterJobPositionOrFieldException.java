/*
 * Exception for the enterJobPositionOrFieldException string, built through create() or the default
 * constructor; Lombok equality also compares the BaseException fields, including the chained next
 * exception.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString
public class EnterJobPositionOrFieldException extends BaseException {

    public static EnterJobPositionOrFieldException create() {
        return new EnterJobPositionOrFieldException();
    }
    @Override
    protected int getMessageResId() {
        return R.string.enterJobPositionOrFieldException;
    }
}
