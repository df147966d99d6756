/*
 * The message resource is chosen per instance: the constructor's int is returned unchanged.
 */
package com.meltezo.android.app.exceptions;

public class UserCvFilesExceptions extends BaseException {
    int resourceId;
    @Override
    protected int getMessageResId() {
        return resourceId;
    }
    public UserCvFilesExceptions(int i) {
        resourceId = i;
    }

}
