/*
 * Declares the getter and setter pairs a Setting proxy implements for its three int fields: pk and
 * the public and private notification values.
 */
package io.realm;

public interface SettingRealmProxyInterface {
    int realmGet$pk();
    void realmSet$pk(int value);
    int realmGet$showPublicNotifications();
    void realmSet$showPublicNotifications(int value);
    int realmGet$showPrivateNotifications();
    void realmSet$showPrivateNotifications(int value);
}
