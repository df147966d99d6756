/*
 * An education error tied to R.string.nullEducationLevelException, created only through the static
 * factory because the constructor is private.
 */
package com.meltezo.android.app.exceptions.education;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.EducationExceptionTag;

import lombok.EqualsAndHashCode;
import lombok.Value;

public @Value @EqualsAndHashCode(callSuper = true)
class NullEducationLevelException extends BaseException implements EducationExceptionTag {
    @Override
    protected int getMessageResId() {
        return R.string.nullEducationLevelException;
    }

    public static NullEducationLevelException createNullEducationLevelException(){
        return new NullEducationLevelException();
    }

    /**
     * Private, so the factory is the only way to create this exception.
     */
    private NullEducationLevelException() {
        super();
    }
}
