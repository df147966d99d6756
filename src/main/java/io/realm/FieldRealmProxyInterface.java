/*
 * Getter and setter pairs for cod and name, implemented by FieldRealmProxy.
 */
package io.realm;

public interface FieldRealmProxyInterface {
    String realmGet$cod();
    void realmSet$cod(String value);
    String realmGet$name();
    void realmSet$name(String value);
}
