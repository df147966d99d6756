package com.meltezo.android.app.base;

/**
 * The flag is volatile. Once dispose() is called, isDisposed() returns true on every thread and never resets.
 */
public class CancelToken implements io.reactivex.disposables.Disposable {
    private volatile boolean cancelled = false;

    @Override
    public boolean isDisposed() {
        return cancelled;
    }

    @Override
    public void dispose() {
        cancelled = true;
    }
}
