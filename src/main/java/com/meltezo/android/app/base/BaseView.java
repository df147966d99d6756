/*
 * Contract a presenter's view meets: a context, form status, messages and errors, deprecated
 * progress calls, dialog dismissal and a container ViewGroup.
 */
package com.meltezo.android.app.base;

import android.content.Context;
import android.view.ViewGroup;

import com.meltezo.android.app.exceptions.BaseException;

public interface BaseView {
    Context getContext();

    void setFormStatus(int status);

    void showMessage(String msg);

    void showError(BaseException error);
    @Deprecated
    void showProgress();

    @Deprecated
    void hideProgress();

    void dismissDialogs();

    ViewGroup getContainer();
}
