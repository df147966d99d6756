package io.realm;

/**
 * Stand-in for Realm Java's io.realm.RealmObject (see Realm.java): the base class of the stored
 * entities. Identity equality, as in Realm.
 */
public abstract class RealmObject implements RealmModel {
}
