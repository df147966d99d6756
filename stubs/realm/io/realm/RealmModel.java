package io.realm;

/**
 * Stand-in for Realm Java's io.realm.RealmModel (see Realm.java): marks a class whose objects the
 * in-memory store keeps.
 */
public interface RealmModel {
}
