/*
 * Getter and setter pairs for token, sentSuccessfully and lastSyncTime, implemented by
 * FcmTokenRealmProxy and called by its copy helpers.
 */
package io.realm;

/**
 * Accessors for token, sentSuccessfully and lastSyncTime.
 */
public interface FcmTokenRealmProxyInterface {
    public String realmGet$token();
    public void realmSet$token(String value);
    public boolean realmGet$sentSuccessfully();
    public void realmSet$sentSuccessfully(boolean value);
    public long realmGet$lastSyncTime();
    public void realmSet$lastSyncTime(long value);
}
