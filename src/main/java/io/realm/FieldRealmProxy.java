/*
 * Binds Field objects to rows of the "Field" table, with a string primary key "cod" and a nullable
 * string "name". p_() fills the column keys c and the ProxyState d from the BaseRealm.f.get()
 * context, and every accessor works through them. a(Realm, obj, update, cache) returns a managed
 * object, updates the row with the same cod, or falls back to b() to create one. The insert
 * methods write rows by native calls, and the depth-limited a() builds detached copies.
 */
package io.realm;

import com.meltezo.android.app.mvp.ModelLayer.entity.Field;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FieldRealmProxy extends Field implements RealmObjectProxy, FieldRealmProxyInterface {

    /**
     * Column keys looked up by name in the "Field" schema: a for cod and b for name.
     */
    static final class FieldColumnInfo extends ColumnInfo {
        long a;
        long b;

        FieldColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Field");
            this.a = a("cod", objectSchemaInfo);
            this.b = a("name", objectSchemaInfo);
        }

        /**
         * Copies both column keys; both arguments must be FieldColumnInfo, or the casts throw
         * ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FieldColumnInfo src = (FieldColumnInfo) rawSrc;
            final FieldColumnInfo dst = (FieldColumnInfo) rawDst;
            dst.a = src.a;
            dst.b = src.b;
        }
    }

    private FieldColumnInfo c;
    /**
     * Stays null until p_() runs, and p_() uses that null to initialize only once.
     */
    private ProxyState<Field> d;

    FieldRealmProxy() {
        d.g();
    }

    /**
     * Captures the column keys and object state from the BaseRealm.f.get() context on the first
     * call; later calls return early. The context must be filled beforehand, as a() does with
     * objectContext.a.
     */
    @SuppressWarnings("cast")
    @Override
    public void p_() {
        if (d != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        c = (FieldColumnInfo) context.c();
        d = new ProxyState<Field>(this);
        d.a((BaseRealm) context.a());
        d.a(context.b());
        d.a(context.d());
        d.a(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$cod() {
        d.a().e();
        return (java.lang.String) d.b().l(c.a);
    }

    /**
     * cod is the primary key. With d.f() true the call returns without writing; otherwise it
     * always throws RealmException, so a managed object's key cannot be reassigned here.
     */
    @Override
    public void realmSet$cod(String value) {
        if (d.f()) {
            return;
        } else {
            d.a().e();
            throw new io.realm.exceptions.RealmException("Primary key field 'cod' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        d.a().e();
        return (java.lang.String) d.b().l(c.b);
    }

    /**
     * Null and non-null names take different calls on both paths. A null is stored by row.b().a
     * without a value or by d.b().c, and a string by the overloads that take it. With d.f() true,
     * the write happens only if d.c() also holds.
     */
    @Override
    public void realmSet$name(String value) {
        if (d.f()) {
            if (d.c()) {
                final Row row = d.b();
                if (value == null) {
                    row.b().a(c.b, row.c(), true);
                } else {
                    row.b().a(c.b, row.c(), value, true);
                }
            }
        } else {
            d.a().e();
            if (value == null) {
                d.b().c(c.b);
            } else {
                d.b().a(c.b, value);
            }
        }
    }

    /**
     * Builds the "Field" schema, listing cod before name; the static a stores it once at class
     * initialization.
     */
    private static OsObjectSchemaInfo e() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Field", 2, 0);
        builder.a("cod", RealmFieldType.STRING, true, true, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo b() {
        return a;
    }

    public static FieldColumnInfo a(OsSchemaInfo schemaInfo) {
        return new FieldColumnInfo(schemaInfo);
    }

    /**
     * The table name "Field" matches both the schema lookup and the builder.
     */
    public static String c() {
        return "Field";
    }

    private static final OsObjectSchemaInfo a = e();

    private static final List<String> b;
    static {
        final List<String> fieldNames = new ArrayList<String>(2);
        fieldNames.add("cod");
        fieldNames.add("name");
        b = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Copies object into realm, or updates only name on the row with the same cod when update is
     * true and that row exists. An object this realm already manages is returned unchanged. One
     * whose realm has a different c throws IllegalArgumentException. A repeated source returns its
     * cached result.
     */
    public static Field a(Realm realm, Field object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).r_().a() != null)
        {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).r_().a();
            if (otherRealm.c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.h().equals(realm.h())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Field) cachedRealmObject;
        } else {
            Field realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.b(Field.class);
                long pkColumnIndex = ((FieldColumnInfo) realm.l().c(Field.class)).a;
                String value = ((FieldRealmProxyInterface) object).realmGet$cod();
                long rowIndex;
                if (value == null) {
                    rowIndex = table.l(pkColumnIndex);
                } else {
                    rowIndex = table.a(pkColumnIndex, value);
                }
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    // objectContext.a fills the context that p_() reads, so it must come before
                    // the constructor; finally calls objectContext.f() even on failure.
                    try {
                        objectContext.a(realm, table.f(rowIndex), realm.l().c(Field.class), false, Collections.<String> emptyList());
                        realmObject = new FieldRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.f();
                    }
                }
            }
            return (canUpdate) ? a(realm, realmObject, object, cache) : b(realm, object, update, cache);
        }
    }

    /**
     * Creates the row keyed by cod, caches the result, and then copies name. A repeated source
     * maps to this one object instead of a second row.
     */
    public static Field b(Realm realm, Field newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Field) cachedRealmObject;
        } else {
            Field realmObject = realm.a(Field.class, ((FieldRealmProxyInterface) newObject).realmGet$cod(), false, Collections.emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            FieldRealmProxyInterface realmObjectSource = (FieldRealmProxyInterface) newObject;
            FieldRealmProxyInterface realmObjectCopy = (FieldRealmProxyInterface) realmObject;
            realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
            return realmObject;
        }
    }

    /**
     * Returns the row of an object this realm already manages. Otherwise it finds or creates the
     * row for cod, caches it, and sets name. A null name is written as an explicit null, so a
     * value left on a reused row is cleared.
     */
    public static long a(Realm realm, Field object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).r_().a() != null && ((RealmObjectProxy)object).r_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).r_().b().c();
        }
        Table table = realm.b(Field.class);
        long tableNativePtr = table.getNativePtr();
        FieldColumnInfo columnInfo = (FieldColumnInfo) realm.l().c(Field.class);
        long pkColumnIndex = columnInfo.a;
        String primaryKeyValue = ((FieldRealmProxyInterface) object).realmGet$cod();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$name = ((FieldRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Iterator form of the insert, resolving the table and keys once. Each object not yet in the
     * cache is written once, with the same null handling for name.
     */
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.b(Field.class);
        long tableNativePtr = table.getNativePtr();
        FieldColumnInfo columnInfo = (FieldColumnInfo) realm.l().c(Field.class);
        long pkColumnIndex = columnInfo.a;
        Field object;
        while (objects.hasNext()) {
            object = (Field) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).r_().a() != null && ((RealmObjectProxy)object).r_().a().h().equals(realm.h())) {
                    cache.put(object, Long.valueOf(((RealmObjectProxy)object).r_().b().c()));
                    continue;
                }
                String primaryKeyValue = ((FieldRealmProxyInterface) object).realmGet$cod();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, Long.valueOf(rowIndex));
                String realmGet$name = ((FieldRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
                }
            }
        }
    }

    /**
     * Detached copy bounded by maxDepth; a null source returns null. A cache hit at equal or
     * greater depth returns the earlier copy. A shallower visit refills that copy and lowers its
     * depth, for example from cached depth 3 to a visit at depth 1.
     */
    public static Field a(Field realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Field unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Field();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (Field) cachedObject.b;
            }
            unmanagedObject = (Field) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        FieldRealmProxyInterface unmanagedCopy = (FieldRealmProxyInterface) unmanagedObject;
        FieldRealmProxyInterface realmSource = (FieldRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$cod(realmSource.realmGet$cod());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        return unmanagedObject;
    }

    /**
     * Updates only name, since the target already shares newObject's cod.
     */
    static Field a(Realm realm, Field realmObject, Field newObject, Map<RealmModel, RealmObjectProxy> cache) {
        FieldRealmProxyInterface realmObjectTarget = (FieldRealmProxyInterface) realmObject;
        FieldRealmProxyInterface realmObjectSource = (FieldRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        return realmObject;
    }

    /**
     * Returns the state set by p_(), which is null before that call.
     */
    @Override
    public ProxyState<?> r_() {
        return d;
    }
}
