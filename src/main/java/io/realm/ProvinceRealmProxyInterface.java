/*
 * Getters and setters for cod and name, used by the proxy's copy helpers.
 */
package io.realm;

public interface ProvinceRealmProxyInterface {
    int realmGet$cod();
    void realmSet$cod(int value);
    String realmGet$name();
    void realmSet$name(String value);
}
