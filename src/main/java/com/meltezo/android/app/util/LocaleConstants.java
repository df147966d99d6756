/*
 * Holds the ("fa", "IR") Locale that LocaleManager uses for the default locale and for collation.
 */
package com.meltezo.android.app.util;

import java.util.Locale;

public class LocaleConstants {
    public static Locale persianLocale = new Locale("fa", "IR");
}
