package io.realm;

/**
 * Accessors for token, sentSuccessfully and lastSyncTime, with setters overloaded by parameter
 * type.
 */
public interface FcmTokenRealmProxyInterface {
    public String q_();
    public void b(String value);
    public boolean e();
    public void b(boolean value);
    public long f();
    public void b(long value);
}
