/*
 * Each equalTo checks its dotted path against the stored fields at once; find scans a copy of the
 * class's table for objects meeting every condition, and findAll, findFirst and count each use it.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for Realm Java's io.realm.RealmQuery (see Realm.java): equality conditions on fields
 * of the stored objects, a dotted name following links ("advertisement.postId"; through a list,
 * any element may match), and its results.
 */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> modelClass;
    private final List<String[]> paths = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> modelClass) {
        this.realm = realm;
        this.modelClass = modelClass;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, value);
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        realm.checkIfValid();
        String[] path = fieldName.split("\\.");
        Class<?> type = modelClass;
        for (int i = 0; i < path.length - 1; i++) {
            java.lang.reflect.Field field = RealmStore.field(type, path[i]);
            type = RealmList.class.isAssignableFrom(field.getType())
                    ? (Class<?>) ((java.lang.reflect.ParameterizedType) field.getGenericType()).getActualTypeArguments()[0]
                    : field.getType();
        }
        RealmStore.field(type, path[path.length - 1]);
        paths.add(path);
        values.add(value);
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, this, modelClass, find(), null);
    }

    /** Empty at first; loaded, and its listeners called, on this thread's looper, as in Realm. */
    public RealmResults<E> findAllAsync() {
        realm.checkIfValid();
        if (Looper.myLooper() == null)
            throw new IllegalStateException("Async query cannot be created on current thread. Realm cannot be automatically updated on a thread without a looper.");
        RealmResults<E> results = new RealmResults<>(realm, this, modelClass, new ArrayList<>(), new Handler(Looper.myLooper()));
        RealmStore.post(results);
        return results;
    }

    public E findFirst() {
        List<E> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return find().size();
    }

    @SuppressWarnings("unchecked")
    List<E> find() {
        realm.checkIfValid();
        List<E> found = new ArrayList<>();
        for (Object object : realm.store.table(modelClass)) {
            boolean match = true;
            for (int i = 0; i < paths.size() && match; i++) match = matches(object, paths.get(i), 0, values.get(i));
            if (match) found.add((E) object);
        }
        return found;
    }

    private static boolean matches(Object object, String[] path, int index, Object value) {
        if (object == null) return false;
        if (object instanceof RealmList) {
            for (Object item : (RealmList<?>) object) if (matches(item, path, index, value)) return true;
            return false;
        }
        Object fieldValue = RealmStore.read(RealmStore.field(object.getClass(), path[index]), object);
        if (index == path.length - 1) return same(fieldValue, value);
        return matches(fieldValue, path, index + 1, value);
    }

    /** Equality as Realm compares a column with a value: numbers by value, whatever their box. */
    static boolean same(Object a, Object b) {
        // Unlike Realm, which throws when a value's type does not match the field's, a mismatched
        // value here just fails to match, and any two Numbers compare by longValue.
        if (a instanceof Number && b instanceof Number) return ((Number) a).longValue() == ((Number) b).longValue();
        return Objects.equals(a, b);
    }
}
