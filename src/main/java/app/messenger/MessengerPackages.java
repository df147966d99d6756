/*
 * Keeps a fixed map from messenger keys to Android package names, filled lazily on the first
 * getPackages call. The LinkedHashMap keeps insertion order, so iteration follows the order of the
 * put calls. Callers receive the shared static map itself, not a copy.
 */
package app.messenger;

import java.util.LinkedHashMap;
import java.util.Map;

public class MessengerPackages {

    private static Map<String, String> packages = new LinkedHashMap<>(10);
    public static Map<String, String> getPackages() {
        // Entries are added only while the map is empty, so later calls return the same filled
        // map.
        if (packages.size() == 0) {
            packages.put("TELEGRAM", "org.telegram.messenger");
            packages.put("TELEGRAM_X", "org.thunderdog.challegram");
            packages.put("MULTIGRAM", "org.telegram.multi");
            packages.put("MOBOGRAM", "com.hanista.mobogram");
            packages.put("TELEGRAM_PLUS", "ir.teligramfars.mfa");
            packages.put("TELEGRAM_FARSI", "com.Mobograff.app");
            packages.put("TELEGRAM_LUXURY", "com.luxturtelegram.black");
            packages.put("TELEGRAM_TELEGRAM_FARSI", "com.telegram.hame.mohamad");
            packages.put("TELEGRAM_FARSI_1", "ir.persianfox.messenger");
            packages.put("PERSIAN_TELEGRAM", "ir.rrgc.telegram");
        }
        return packages;
    }

}
