/*
 * Accessors for email and verified, called by the proxy's copy and insert code.
 */
package io.realm;

public interface EmailRealmProxyInterface {
    public String realmGet$email();
    public void realmSet$email(String value);
    public boolean realmGet$verified();
    public void realmSet$verified(boolean value);
}
