package com.meltezo.android.app.firebase;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * One shown notification: the key it was shown for and its notification id.
 */
@Getter
@AllArgsConstructor
final class NotificationEntry {
    private final String key;
    private final int id;
}
