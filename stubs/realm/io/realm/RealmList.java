package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm Java's io.realm.RealmList (see Realm.java): the list type of a stored
 * entity's to-many fields. The store keeps its own copy of every list it is given.
 */
public class RealmList<E> extends ArrayList<E> {
}
