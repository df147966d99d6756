package io.realm;

/**
 * Stand-in for Realm Java's io.realm.RealmMigration (see Realm.java): run when a store is opened
 * with a newer schema version than the one it holds.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
