/*
 * Get and set pairs for a city's three fields, implemented by CityRealmProxy against its table
 * row.
 */
package io.realm;

public interface CityRealmProxyInterface {
    public int realmGet$cod();
    public void realmSet$cod(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public int realmGet$provinceCod();
    public void realmSet$provinceCod(int value);
}
