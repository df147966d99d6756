/*
 * Keeps one table per class, which store, delete and detach work on by reflection over the cached
 * stored fields; begin snapshots the table lists, cancel restores them, and commit posts a reload
 * to each live result whose class changed.
 */
package io.realm;

import android.os.Handler;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The in-memory data of one Realm configuration (see Realm.java): a table of stored ("managed")
 * objects per entity class, one write transaction at a time, and the live results to notify after
 * a commit. Stored objects are the store's own copies; links between them are kept as links to
 * the stored copies, as Realm keeps them.
 */
final class RealmStore {
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    final RealmSchema schema = new RealmSchema();
    long schemaVersion = -1;
    final ReentrantLock writeLock = new ReentrantLock();
    private Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private Map<Class<?>, List<Object>> snapshot;
    private final Set<Class<?>> touched = new HashSet<>();
    final List<RealmResults<?>> liveResults = new CopyOnWriteArrayList<>();

    // ---- transactions

    synchronized void begin() {
        snapshot = new LinkedHashMap<>();
        // The snapshot copies only the lists, so cancel brings back added or removed objects but
        // not field values that store or delete wrote into existing stored objects, which Realm's
        // cancelTransaction also undoes.
        for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) snapshot.put(e.getKey(), new ArrayList<>(e.getValue()));
        touched.clear();
    }

    void commit() {
        Set<Class<?>> changed;
        synchronized (this) {
            snapshot = null;
            changed = new HashSet<>(touched);
            touched.clear();
        }
        for (RealmResults<?> results : liveResults)
            if (changed.contains(results.modelClass)) post(results);
    }

    synchronized void cancel() {
        if (snapshot != null) tables = snapshot;
        snapshot = null;
        touched.clear();
    }

    static void post(RealmResults<?> results) {
        Handler handler = results.handler;
        if (handler != null) handler.post(results::reloadAndNotify);
    }

    // ---- reads

    synchronized List<Object> table(Class<?> modelClass) {
        // Reads see the shared tables directly, so another thread sees objects added by a write
        // still in progress, unlike Realm, where a thread reads only committed versions.
        List<Object> table = tables.get(modelClass);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    synchronized boolean isManaged(Object object) {
        List<Object> table = tables.get(object.getClass());
        if (table != null) for (Object o : table) if (o == object) return true;
        return false;
    }

    // ---- writes (the caller holds the write transaction)

    synchronized <E> E store(E object, boolean update, Map<Object, Object> done) {
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        if (isManaged(object)) return object;
        Object already = done.get(object);
        if (already != null) return cast(already);
        Class<?> modelClass = object.getClass();
        List<Object> table = tables.computeIfAbsent(modelClass, c -> new ArrayList<>());
        schema.add(modelClass);
        touched.add(modelClass);
        Field key = primaryKey(modelClass);
        Object target = null;
        if (key != null) {
            Object keyValue = read(key, object);
            for (Object o : table) if (RealmQuery.same(read(key, o), keyValue)) target = o;
            if (target != null && !update)
                throw new IllegalArgumentException("Primary key value already exists: " + keyValue + " .");
        }
        boolean fresh = target == null;
        if (fresh) target = newInstance(modelClass);
        done.put(object, target);
        for (Field field : fields(modelClass)) {
            Object value = read(field, object);
            if (value instanceof RealmModel) {
                value = store(value, update, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) list.add(item instanceof RealmModel ? store(item, update, done) : item);
                value = list;
            }
            // A null list stays null, while a list field of a managed Realm object reads as an
            // empty list.
            write(field, target, value);
        }
        if (fresh) table.add(target);
        return cast(target);
    }

    /**
     * Deleted objects stay readable plain objects, whereas reading a deleted managed object in
     * Realm throws IllegalStateException.
     */
    synchronized void delete(Collection<?> objects) {
        Set<Object> gone = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
        gone.addAll(objects);
        for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet())
            if (e.getValue().removeIf(gone::contains)) touched.add(e.getKey());
        // Realm clears the links to deleted objects: a link field becomes null, a list loses them.
        for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet())
            for (Object o : e.getValue())
                for (Field field : fields(e.getKey())) {
                    Object value = read(field, o);
                    if (value != null && gone.contains(value)) {
                        write(field, o, null);
                        touched.add(e.getKey());
                    } else if (value instanceof RealmList && ((RealmList<?>) value).removeIf(gone::contains)) {
                        touched.add(e.getKey());
                    }
                }
    }

    synchronized void deleteAll() {
        List<Object> all = new ArrayList<>();
        for (List<Object> table : tables.values()) all.addAll(table);
        delete(all);
    }

    // ---- detached copies

    <E> E detach(E object, Map<Object, Object> done) {
        Object copy = done.get(object);
        if (copy != null) return cast(copy);
        copy = newInstance(object.getClass());
        done.put(object, copy);
        for (Field field : fields(object.getClass())) {
            Object value = read(field, object);
            if (value instanceof RealmModel) {
                value = detach(value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) list.add(item instanceof RealmModel ? detach(item, done) : item);
                value = list;
            }
            write(field, copy, value);
        }
        return cast(copy);
    }

    // ---- reflection

    static boolean hasPrimaryKey(Class<?> modelClass) {
        return primaryKey(modelClass) != null;
    }

    private static Field primaryKey(Class<?> modelClass) {
        for (Field field : fields(modelClass)) if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        return null;
    }

    /** The stored fields: every instance field that is neither transient nor @Ignore. */
    static synchronized List<Field> fields(Class<?> modelClass) {
        List<Field> fields = FIELDS.get(modelClass);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = modelClass; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass())
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) continue;
                    field.setAccessible(true);
                    fields.add(field);
                }
            FIELDS.put(modelClass, fields);
        }
        return fields;
    }

    static Field field(Class<?> modelClass, String name) {
        for (Field field : fields(modelClass)) if (field.getName().equals(name)) return field;
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + modelClass.getSimpleName() + "'.");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            if (value == null && field.getType().isPrimitive()) return;
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> modelClass) {
        try {
            Constructor<?> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + modelClass.getName() + " must have a no-argument constructor", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E cast(Object o) {
        return (E) o;
    }
}
