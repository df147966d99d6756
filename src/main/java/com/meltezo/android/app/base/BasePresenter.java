/*
 * Keeps one view reference from attachView to detachView; getView returns null before attaching
 * and after detaching.
 */
package com.meltezo.android.app.base;

public class BasePresenter<T extends BaseView> implements ViewBound<T> {
    private T view;

    public void attachView(T view) {
        this.view = view;
    }

    public T getView() {
        return view;
    }

    public void detachView() {
        this.view = null;
    }
}
