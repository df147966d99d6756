/*
 * Get and set pairs for a contact's text field and integer type field.
 */
package io.realm;

public interface ContactRealmProxyInterface {
    public String realmGet$text();
    public void realmSet$text(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
}
