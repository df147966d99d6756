/*
 * Keeps a static in-memory list pairing action types with notification ids, so a later
 * notification of a type can cancel an earlier one. findId returns the earliest remaining id for a
 * key, or null.
 */
package com.meltezo.android.app.firebase;

import java.util.LinkedList;
import java.util.List;

public final class NotificationRegistry {
    private static List<NotificationEntry> entries = new LinkedList<>();

    public static void register(String key, int id) {
        for (NotificationEntry entry : entries) {
            if (entry.getKey().contentEquals(key)
                    && entry.getId() == id) {
                // Breaking right after the removal stops iteration over the list just changed.
                entries.remove(entry);
                break;
            }
        }
        entries.add(new NotificationEntry(key, id));
    }

    public static Integer findId(String key) {
        for (NotificationEntry entry : entries)
            if (entry.getKey().contentEquals(key)) {
                return entry.getId();
            }
        return null;
    }
}
