/*
 * Declares the number and verified accessors that the Mobile proxy implements.
 */
package io.realm;

public interface MobileRealmProxyInterface {
    public String realmGet$number();
    public void realmSet$number(String value);
    public boolean realmGet$verified();
    public void realmSet$verified(boolean value);
}
