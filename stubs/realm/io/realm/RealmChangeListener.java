package io.realm;

/**
 * Stand-in for Realm Java's io.realm.RealmChangeListener (see Realm.java): called on the thread
 * that registered it after a commit changed what it watches.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
