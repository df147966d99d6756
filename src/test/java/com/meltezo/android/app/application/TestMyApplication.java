package com.meltezo.android.app.application;

/**
 * What Robolectric starts in tests in place of MyApplication (it takes Test&lt;Application&gt; when
 * one exists): MyApplication as it is, with ButterKnife's click debouncer armed again first. The
 * debouncer re-arms itself through a main-looper message, which Robolectric drops when a test ends,
 * so every click of the next test would be ignored.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
