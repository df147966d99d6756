package io.realm.internal;

/**
 * Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (see io.realm.Realm), the type of
 * Realm's generated managed subclasses. The in-memory store makes none, so the entities'
 * "this instanceof RealmObjectProxy" checks are false.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
