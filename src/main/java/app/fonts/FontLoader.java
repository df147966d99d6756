/*
 * Loads font files from the app's assets on first request and keeps each Typeface in a static map
 * keyed by a small int. Later calls with any Context get the same cached object back. Each getter
 * checks its key, creates the face from its asset if the key is absent, then reads it back from
 * the map. getTypeface(context, textStyle) maps the same int keys to those getters and falls back
 * to the regular face.
 */
package app.fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.ArrayMap;

public class FontLoader {
    /**
     * Static, so it lives as long as the class is loaded. Keys 1–6 and 10–12 are the same numbers
     * getTypeface(context, int) accepts as textStyle.
     */
    private static final ArrayMap<Integer, Typeface> fontCache = new ArrayMap<>();

    /**
     * Every getter follows this pattern: check with containsKey, create from the asset if missing,
     * then get. Only the first call for a key reads the file.
     */
    public static Typeface getBlack(Context context) {
        if (!fontCache.containsKey(6))
            fontCache.put(6, Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile_Black.ttf"));
        return fontCache.get(6);
    }

    public static Typeface getBold(Context context) {
        if (!fontCache.containsKey(5))
            fontCache.put(5, Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile_Bold.ttf"));
        return fontCache.get(5);
    }

    public static Typeface getLight(Context context) {
        if (!fontCache.containsKey(2))
            fontCache.put(2, Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile_Light.ttf"));
        return fontCache.get(2);
    }

    public static Typeface getMedium(Context context) {
        if (!fontCache.containsKey(4))
            fontCache.put(4, Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile_Medium.ttf"));
        return fontCache.get(4);
    }

    public static Typeface getRegular(Context context) {
        if (!fontCache.containsKey(3))
            fontCache.put(3, Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile.ttf"));
        return fontCache.get(3);
    }

    public static Typeface getUltraLight(Context context) {
        if (!fontCache.containsKey(1))
            fontCache.put(1, Typeface.createFromAsset(context.getAssets(), "fonts/IRANSansMobile_UltraLight.ttf"));
        return fontCache.get(1);
    }

    /**
     * The three getYekan faces use keys 10–12, apart from the 1–6 range used by the other family.
     */
    public static Typeface getYekanBold(Context context) {
        if (!fontCache.containsKey(12))
            fontCache.put(12, Typeface.createFromAsset(context.getAssets(), "fonts/IRANYekanMobileBold.ttf"));
        return fontCache.get(12);
    }

    public static Typeface getYekanLight(Context context) {
        if (!fontCache.containsKey(11))
            fontCache.put(11, Typeface.createFromAsset(context.getAssets(), "fonts/IRANYekanMobileLight.ttf"));
        return fontCache.get(11);
    }

    public static Typeface getYekanRegular(Context context) {
        if (!fontCache.containsKey(10))
            fontCache.put(10, Typeface.createFromAsset(context.getAssets(), "fonts/IRANYekanMobileRegular.ttf"));
        return fontCache.get(10);
    }

    /**
     * The face used when no style is named: the regular one.
     */
    public static Typeface getTypeface(Context context) {
        return getRegular(context);
    }

    /**
     * textStyle selects the getter whose cache key equals it. For example, 11 returns
     * getYekanLight and 5 returns getBold.
     */
    public static Typeface getTypeface(Context context, int textStyle) {
        switch (textStyle) {
            case 5:
                return getBold(context);
            case 4 : {
                return getMedium(context);
            }
            case 6 : {
                return getBlack(context);
            }
            case 3 : {
                return getRegular(context);
            }
            case 10 : {
                return getYekanRegular(context);
            }
            case 11 : {
                return getYekanLight(context);
            }
            case 12 : {
                return getYekanBold(context);
            }
            case 2 :
                return getLight(context);
            case 1 : {
                return getUltraLight(context);
            }
            // Any value not listed, such as 0, 7 or 13, gets the regular face, the same as
            // getTypeface(context).
            default:
                return getRegular(context);
        }
    }
}
