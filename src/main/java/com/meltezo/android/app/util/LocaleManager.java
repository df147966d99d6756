/*
 * Lazily created singleton holding a Collator for LocaleConstants.persianLocale. It also has calls
 * that set the JVM default locale and time zone, and that patch the resource configuration on
 * older platform versions.
 */
package com.meltezo.android.app.util;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.text.Collator;
import java.util.Locale;
import java.util.TimeZone;

public class LocaleManager {

    /**
     * volatile is what lets the double-checked locking in getInstance publish a fully constructed
     * object to threads that skip the lock.
     */
    private static volatile LocaleManager instance;

    private Collator collator = Collator.getInstance(LocaleConstants.persianLocale);

    private static final Object lock = new Object();

    private LocaleManager() {
    }

    public static LocaleManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new LocaleManager();
                }
            }
        }
        return instance;
    }

    public Collator getCollator() {
        return collator;
    }

    public void applyDefaults() {
        Locale.setDefault(LocaleConstants.persianLocale);
        TimeZone.setDefault(TimeZones.tehranTimeZone);
    }

    public static void applyConfigurationLocale(Application application, Configuration configuration) {
        // Only acts when configLocale is set and the platform is older than JELLY_BEAN_MR1. The
        // passed configuration is copied first, so the caller's object keeps its own locale.
        if (configLocale != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //noinspection deprecation
            Configuration configuration2 = new Configuration(configuration);
            configuration2.locale = configLocale;
            Resources resources = application.getBaseContext().getResources();
            resources.updateConfiguration(configuration2, resources.getDisplayMetrics());
        }
    }

    private static Locale configLocale;
}
