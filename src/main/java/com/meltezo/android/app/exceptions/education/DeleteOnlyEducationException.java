/*
 * An education error tied to R.string.deletingOnlyEducationException, created only through the
 * static factory because the constructor is private.
 */
package com.meltezo.android.app.exceptions.education;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.EducationExceptionTag;

import lombok.EqualsAndHashCode;
import lombok.Value;

public @Value @EqualsAndHashCode(callSuper = true)
class DeleteOnlyEducationException extends BaseException implements EducationExceptionTag {

    public static DeleteOnlyEducationException createDeleteOnlyEducationException() {
        return new DeleteOnlyEducationException();
    }

    @Override
    protected int getMessageResId() {
        return R.string.deletingOnlyEducationException;
    }

    /**
     * Private, so the factory is the only way to create this exception.
     */
    private DeleteOnlyEducationException() {
        super();
    }
}
