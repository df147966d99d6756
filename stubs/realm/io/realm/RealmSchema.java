package io.realm;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Realm Java's io.realm.RealmSchema (see Realm.java): the class names a store
 * holds, with the fields that migrations add to them.
 */
public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    public synchronized RealmObjectSchema create(String className) {
        if (className == null || className.isEmpty()) throw new IllegalArgumentException("Null or empty class names are not allowed");
        if (classes.containsKey(className)) throw new IllegalArgumentException("Class already exists: " + className);
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    public synchronized RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    synchronized void add(Class<?> modelClass) {
        if (!classes.containsKey(modelClass.getSimpleName()))
            classes.put(modelClass.getSimpleName(), new RealmObjectSchema(modelClass.getSimpleName()));
    }
}
