/*
 * Static helpers that keep app settings in the private SharedPreferences file "setting", reached
 * through MyApplication.getInstance(), and that wipe cached Realm data. Public getters and setters
 * map fixed keys onto typed private helpers. The readers fall back to a default (0, null, the
 * given boolean or an empty set) when a key is missing or the read throws. The writers get a fresh
 * Editor from edit2; longs, strings and sets are saved with apply, and booleans with commit. Both
 * clear methods empty the whole "setting" file, so every key here is reset together.
 */
package com.meltezo.android.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.meltezo.android.app.application.MyApplication;
import com.meltezo.android.app.mvp.ModelLayer.entity.City;
import com.meltezo.android.app.mvp.ModelLayer.entity.Field;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;
import com.meltezo.android.app.mvp.ModelLayer.entity.LastCheckedAppVersion;
import com.meltezo.android.app.mvp.ModelLayer.entity.Province;

import java.util.HashSet;
import java.util.Set;

import io.realm.Realm;

import timber.log.Timber;

import org.apache.commons.lang3.StringUtils;

public class AppPreferences {
    private static final String LAST_SYNC_TIME = "LAST_SYNC_TIME";

    private static final String FIELD_INSERTION_TIME = "FIELD_INSERTION_TIME";
    private static final String JOB_POSITION_INSERTION_TIME = "JOB_POSITION_INSERTION_TIME";

    private static final String last_update_check_key = "last_update_check_key";
    private static final String first_login = "first_login";
    private static final String first_run = "first_run";

    private static final String LAST_LOGIN_SHOWN_TIME = "LAST_LOGIN_SHOWN_TIME";

    private static final String VERTICAL_SCROLL_SET = "VERTICAL_SCROLL_SET";

    public static void setCookie(String cookie) {
        writeString("Cookie", cookie);
    }

    private static void writeLong(String key, long value) {
        SharedPreferences.Editor edit = edit2();
        edit.putLong(key, value);
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this already sees the new value.
        edit.apply();
    }

    private static void writeString(String key, String value) {
        SharedPreferences.Editor edit = edit2();
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * Each call opens a new Editor, and its edits take effect only after apply or commit.
     */
    private static SharedPreferences.Editor edit2() {
        return MyApplication.getInstance().getSharedPreferences(

                "setting", Context.MODE_PRIVATE
        ).edit();
    }

    /**
     * Returns 0 both for a missing key and after a failed read, so a stored 0 looks the same as
     * either case.
     */
    private static long readLong(String key) {
        try {
            return MyApplication.getInstance().getSharedPreferences(
                    "setting",
                    Context.MODE_PRIVATE
            ).getLong(key, 0);
        } catch (Exception e) {

            Timber.e(e);
        }
        return 0;
    }

    public static long getLastLoginShownTime() {
        return readLong(LAST_LOGIN_SHOWN_TIME);
    }

    public static long getLastSyncTime() {
        return readLong(LAST_SYNC_TIME);
    }

    private static void writeBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = edit2();
        edit.putBoolean(key, value);
        // commit writes synchronously, so the first-run and first-login flags are on disk before
        // the call returns.
        edit.commit();
    }

    public static boolean isFirstLogin() {
        // Defaults to true, so a missing key reads as "first login still pending" until
        // markFirstLoginDone stores false.
        return readBoolean(first_login, true);
    }

    public static boolean isFirstRun() {
        return readBoolean(first_run, true);
    }

    public static void markFirstLoginDone() {
        writeBoolean(first_login, false);
    }

    public static void markFirstRunDone() {
        writeBoolean(first_run, false);
    }

    public static LastCheckedAppVersion getLastUpdateCheck() {
        String last_update_check_key1 = readString(last_update_check_key);
        // A missing or blank stored value yields null; otherwise the text written by
        // setLastUpdateCheck is turned back into an object by deSerialize.
        if (StringUtils.isBlank(last_update_check_key1)) return null;
        return LastCheckedAppVersion.deSerialize(last_update_check_key1);
    }

    public static boolean isVerticalScrollSet(String id) {
        Set<String> stringSet = readStringSet(VERTICAL_SCROLL_SET);
        // Scans with contentEquals; for String elements this gives the same answer as contains.
        for (String s : stringSet) {
            if (s.contentEquals(id)) return true;
        }
        return false;
    }

    public static long getJobPositionInsertionTime() {
        return readLong(JOB_POSITION_INSERTION_TIME);
    }

    public static void addVerticalScrollSet(String id) {
        addToStringSet(VERTICAL_SCROLL_SET, id);
    }

    private static String readString(String key) {
        try {
            return MyApplication.getInstance().getSharedPreferences(
                    "setting",
                    Context.MODE_PRIVATE
            ).getString(key, null);
        } catch (Exception ignored) {
        }
        return null;
    }

    private static boolean readBoolean(String key, boolean defaultValue) {
        try {
            return MyApplication.getInstance().getSharedPreferences(
                    "setting",
                    Context.MODE_PRIVATE
            ).getBoolean(key, defaultValue);
        } catch (Exception ignored) {
        }
        // Reached only when the read throws; unlike readLong, the exception is dropped without
        // logging.
        return defaultValue;
    }

    public static boolean getBoolean(String key) {
        // Reads any key with false as the default, unlike isFirstLogin and isFirstRun, which
        // default to true.
        return readBoolean(key, false);
    }

    public static void setLastSyncTime(long syncTime) {
        writeLong(LAST_SYNC_TIME, syncTime);
    }

    public static void setLastLoginShownTime(long time) {
        writeLong(LAST_LOGIN_SHOWN_TIME, time);
    }

    private static Set<String> readStringSet(String key) {
        try {
            return MyApplication.getInstance().getSharedPreferences(
                    "setting",
                    Context.MODE_PRIVATE
            ).getStringSet(key, new HashSet<String>());
        } catch (Exception e) {
            Timber.e(e);
        }

        return new HashSet<>();
    }

    /**
     * Clearing the editor removes every key in "setting", not only the cached times. The four
     * entity types are then deleted in a background Realm transaction that may still be running
     * when this method returns.
     */
    public static void clearCachedEntities() {
        edit2().clear().apply();

        try (Realm realm =
                     Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(r -> {
                r.delete(JobPosition.class);
                r.delete(Field.class);
                r.delete(Province.class);
                r.delete(City.class);
            });
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private static void addToStringSet(String key, String value) {
        try {
            // Copy: the set returned by SharedPreferences must not be modified in place.
            Set<String> set = new HashSet<>(readStringSet(key));
            // Adding an id that is already present leaves the set unchanged, since it is a
            // HashSet.
            set.add(value);
            SharedPreferences.Editor edit = edit2();
            edit.putStringSet(key, set);
            edit.apply();
        } catch (Exception e) {
            Timber.e(e);
        }

    }

    public static void setFieldInsertionTime(long fieldInsertionTime) {
        try {
            // Exceptions are handed to Timber.e instead of reaching the caller.
            writeLong(FIELD_INSERTION_TIME, fieldInsertionTime);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public static long getFieldInsertionTime() {
        return readLong(FIELD_INSERTION_TIME);
    }

    public static void clearAllData() {
        // clearCachedEntities already clears the preferences and queues deletion of the four
        // entity types; deleteAll below then empties the whole default Realm.
        clearCachedEntities();
        edit2().clear().apply();

        try (Realm realm =
                     Realm.getDefaultInstance()) {
            realm.executeTransactionAsync(r -> r.deleteAll());
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public static void setJobPositionInsertionTime(long jobPositionInsertionTime) {
        try {
            writeLong(JOB_POSITION_INSERTION_TIME, jobPositionInsertionTime);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public static void setLastUpdateCheck(LastCheckedAppVersion lastCheckedAppVersion) {
        // Stored as the text from serialize, which getLastUpdateCheck reads back with deSerialize.
        writeString(last_update_check_key, lastCheckedAppVersion.serialize());
    }
}
