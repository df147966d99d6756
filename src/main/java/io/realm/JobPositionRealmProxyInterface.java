/*
 * Declares the get and set accessors for cod, name and checked that the JobPosition proxy
 * implements.
 */
package io.realm;

public interface JobPositionRealmProxyInterface {
    public int realmGet$cod();
    public void realmSet$cod(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public boolean realmGet$checked();
    public void realmSet$checked(boolean value);
}
