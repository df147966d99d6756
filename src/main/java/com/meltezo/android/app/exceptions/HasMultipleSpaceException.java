/*
 * Exception for the hasMultipleSpaceException string that can head a chain: given another
 * exception, getFullMessage prints this text, then the passed exception's, on separate lines.
 */
package com.meltezo.android.app.exceptions;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.tags.CloneableExceptionTagG;

public class HasMultipleSpaceException extends BaseException implements CloneableExceptionTagG {

    public HasMultipleSpaceException(){

    }

    public HasMultipleSpaceException(BaseException e){
        super(e);
    }


    @Override
    protected int getMessageResId() {
        return R.string.hasMultipleSpaceException;
    }
}
