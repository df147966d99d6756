package io.realm;

/**
 * Stand-in for Realm Java's io.realm.FieldAttribute (see Realm.java).
 */
public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
