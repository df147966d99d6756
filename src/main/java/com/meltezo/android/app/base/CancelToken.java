package com.meltezo.android.app.base;

/**
 * The flag is volatile. Once b() is called, a() returns true on every thread and never resets.
 */
public class CancelToken implements i.a.r.b_2 {
    private volatile boolean cancelled = false;

    @Override
    public boolean a() {
        return cancelled;
    }

    @Override
    public void b() {
        cancelled = true;
    }
}
