/*
 * Maps the City model onto a Realm table with three columns: the integer primary key cod, a string
 * name that may be null, and the integer provinceCod. Each instance is a proxy whose accessors
 * read and write one table row through proxyState, using the column indexes in columnInfo. p_()
 * fills both from the per-thread BaseRealm.f context. The static methods copy a standalone City
 * into a Realm, either creating the row or overwriting the one with the same cod. They also insert
 * City objects straight into the table by primary key, or copy a managed City back out to a plain
 * object. Each uses an identity cache, so any one source object is handled once per call.
 */
package io.realm;

import com.meltezo.android.app.mvp.ModelLayer.entity.City;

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

public class CityRealmProxy extends City
        implements RealmObjectProxy, CityRealmProxyInterface {

    /**
     * Holds the column index of each City field, looked up by name in the "City" schema entry. The
     * 3 passed to super matches the three indexes kept here.
     */
    static final class CityColumnInfo extends ColumnInfo {
        long codIndex;
        long nameIndex;
        long provinceCodIndex;

        CityColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("City");
            this.codIndex = this.a("cod", objectSchemaInfo);
            this.nameIndex = this.a("name", objectSchemaInfo);
            this.provinceCodIndex = this.a("provinceCod", objectSchemaInfo);
        }

        /**
         * Copies all three indexes from src to dst. Both must be CityColumnInfo, or the casts
         * throw ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final CityColumnInfo srcInfo = (CityColumnInfo) src;
            final CityColumnInfo dstInfo = (CityColumnInfo) dst;
            dstInfo.codIndex = srcInfo.codIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.provinceCodIndex = srcInfo.provinceCodIndex;
        }
    }

    /**
     * Both fields stay null until p_() runs, and every accessor dereferences them, so a proxy is
     * only usable after p_().
     */
    private CityColumnInfo columnInfo;
    private ProxyState<City> proxyState;
    private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();
    /**
     * Field names in schema order, wrapped as unmodifiable so this shared static list cannot be
     * altered through the reference.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>(3);
        fieldNames.add("cod");
        fieldNames.add("name");
        fieldNames.add("provinceCod");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    CityRealmProxy() {
        proxyState.g();
    }

    /**
     * Binds the proxy on the first call only; later calls return at once and keep the first
     * binding. The cast requires the thread's current context to hold a CityColumnInfo at that
     * moment.
     */
    @Override
    public void p_() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        columnInfo = (CityColumnInfo) context.c();
        proxyState = new ProxyState<>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$cod() {
        proxyState.a().e();
        return (int) proxyState.b().g(columnInfo.codIndex);
    }

    /**
     * Never changes the stored key. When proxyState.f() is false it throws, and when true the call
     * does nothing. So cod is fixed when the row is created, as b does by passing it to realm.a.
     */
    @Override
    public void realmSet$cod(int value) {
        if (!proxyState.f()) {
            // Primary Key
            proxyState.a().e();
            throw new RealmException("Primary key field 'cod' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.a().e();
        return proxyState.b().l(columnInfo.nameIndex);
    }

    /**
     * proxyState.f() chooses the write path. If true, the value goes to the row's table at row.c()
     * with a trailing true flag, and the write is skipped unless proxyState.c() also holds. If
     * false, the row is written directly. In both paths null becomes a null cell rather than a
     * string.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.nameIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.nameIndex, row.c(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.nameIndex);
            } else {
                proxyState.b().a(columnInfo.nameIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$provinceCod() {
        proxyState.a().e();
        return (int) proxyState.b().g(columnInfo.provinceCodIndex);
    }

    /**
     * Same two paths as realmSet$name, without a null branch since an int cannot be null.
     */
    @Override
    public void realmSet$provinceCod(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().a(columnInfo.provinceCodIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.provinceCodIndex, value);
        }
    }

    /**
     * Declares the properties in the same order as FIELD_NAMES. The 3 in the builder matches the
     * three properties added.
     */
    private static OsObjectSchemaInfo createSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("City", 3, 0);
        builder.a("cod", RealmFieldType.INTEGER, true, true, true);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("provinceCod", RealmFieldType.INTEGER, false, false, true);
        return builder.a();
    }

    /**
     * Returns the single schema built once when the class loads, so every call yields the same
     * instance.
     */
    public static OsObjectSchemaInfo b() {
        return schemaInfo;
    }

    public static CityColumnInfo a(OsSchemaInfo schemaInfo) {
        return new CityColumnInfo(schemaInfo);
    }

    /**
     * The same "City" name is used for the column lookup and the schema builder.
     */
    public static String c() {
        return "City";
    }

    /**
     * Returns an object managed by realm for the given City. A proxy attached to a Realm with a
     * different c value is rejected. A proxy already in a Realm with an equal h() is returned as
     * is, and a source already in cache returns its cached copy. With update true, cod is searched
     * for: a hit wraps the existing row in a new proxy and overwrites its fields. Example: with
     * update true and cod 7 absent, the search gives -1, canUpdate turns false, and b creates row
     * 7.
     */
    @SuppressWarnings("cast")
    public static City a(Realm realm, City object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).r_().a() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).r_().a();
            if (otherRealm.c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.h().equals(realm.h())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (City) cachedRealmObject;
        }

        City realmObject = null;
        // canUpdate is cleared on a key miss, but b still receives the original update flag.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(City.class);
            long pkColumnIndex = ((CityColumnInfo) realm.l().c(City.class)).codIndex;
            long rowIndex = table.a(pkColumnIndex, ((CityRealmProxyInterface) object).realmGet$cod());
            // -1 means no row with this primary key
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The proxy is cached before its fields are written, so a repeat of the same
                // source returns it. context.f() sits in finally so it runs even if the
                // constructor throws.
                try {
                    context.a(realm, table.f(rowIndex), realm.l().c(City.class), false, Collections.<String> emptyList());
                    realmObject = new CityRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    context.f();
                }
            }
        }

        return (canUpdate) ? a(realm, realmObject, object, cache) : b(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by newObject's cod, then copies name and provinceCod into it. The
     * result is cached before the copy, so a second request for the same source within one call
     * reuses this row. cod is not set through the setter, because realmSet$cod never writes.
     */
    public static City b(Realm realm, City newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (City) cachedRealmObject;
        }

        City realmObject = realm.a(City.class, ((CityRealmProxyInterface) newObject).realmGet$cod(), false, Collections.<String> emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        CityRealmProxyInterface realmObjectSource = (CityRealmProxyInterface) newObject;
        CityRealmProxyInterface realmObjectCopy = (CityRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$provinceCod(realmObjectSource.realmGet$provinceCod());
        return realmObject;
    }

    /**
     * Writes object to the table without building a proxy and returns its row index. An object
     * already managed by this Realm returns its own row index unchanged. Otherwise the row with
     * the same cod is found, or created when the search returns -1, and name and provinceCod are
     * overwritten. Example: for cod 12 with no matching row, a row keyed 12 is created and its
     * index is cached for object.
     */
    public static long a(Realm realm, City object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).r_().a() != null && ((RealmObjectProxy) object).r_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).r_().b().c();
        }
        Table table = realm.b(City.class);
        long tableNativePtr = table.getNativePtr();
        CityColumnInfo columnInfo = (CityColumnInfo) realm.l().c(City.class);
        long pkColumnIndex = columnInfo.codIndex;
        long rowIndex = -1L;
        Object primaryKeyValue = ((CityRealmProxyInterface) object).realmGet$cod();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CityRealmProxyInterface) object).realmGet$cod());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((CityRealmProxyInterface) object).realmGet$cod());
        }
        cache.put(object, rowIndex);
        String realmGet$name = ((CityRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.provinceCodIndex, rowIndex, ((CityRealmProxyInterface)object).realmGet$provinceCod(), false);
        return rowIndex;
    }

    /**
     * Batch form of the single insert. The table pointer and column info are fetched once before
     * the loop. Objects already in cache are skipped, so a duplicate in the input is written only
     * once. Objects managed by this Realm only record their row index. Each element is cast to
     * City, so any other model type throws ClassCastException.
     */
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.b(City.class);
        long tableNativePtr = table.getNativePtr();
        CityColumnInfo columnInfo = (CityColumnInfo) realm.l().c(City.class);
        long pkColumnIndex = columnInfo.codIndex;
        City object = null;
        while (objects.hasNext()) {
            object = (City) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).r_().a() != null && ((RealmObjectProxy) object).r_().a().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy) object).r_().b().c());
                    continue;
                }
                long rowIndex = -1L;
                Object primaryKeyValue = ((CityRealmProxyInterface) object).realmGet$cod();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CityRealmProxyInterface) object).realmGet$cod());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((CityRealmProxyInterface) object).realmGet$cod());
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((CityRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.provinceCodIndex, rowIndex, ((CityRealmProxyInterface) object).realmGet$provinceCod(), false);
            }
        }
    }

    /**
     * Copies a managed City into a plain City, returning null past maxDepth or for null input.
     * cache maps each source to its copy and the depth at which it was made. A copy made at the
     * same or a shallower depth is reused. A deeper earlier copy is refilled and its depth
     * lowered. Example: first copied at depth 2, then reached at depth 1; since 1 < 2, the same
     * object is refilled and its recorded depth becomes 1.
     */
    public static City a(City realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        City standaloneObject;
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            standaloneObject = new City();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Already copied at the same or a shallower depth
            if (currentDepth >= cachedObject.a) {
                return (City) cachedObject.b;
            }
            standaloneObject = (City) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        CityRealmProxyInterface standaloneRealmObjectProxy = (CityRealmProxyInterface) standaloneObject;
        CityRealmProxyInterface realmSource = (CityRealmProxyInterface) realmObject;
        standaloneRealmObjectProxy.realmSet$cod(realmSource.realmGet$cod());
        standaloneRealmObjectProxy.realmSet$name(realmSource.realmGet$name());
        standaloneRealmObjectProxy.realmSet$provinceCod(realmSource.realmGet$provinceCod());
        return standaloneObject;
    }

    /**
     * Overwrites name and provinceCod of the managed realmObject with newObject's values. cod is
     * left as is, since it is the key used to find the row.
     */
    static City a(Realm realm, City realmObject, City newObject, Map<RealmModel, RealmObjectProxy> cache) {
        CityRealmProxyInterface realmObjectTarget = (CityRealmProxyInterface) realmObject;
        CityRealmProxyInterface realmObjectSource = (CityRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$provinceCod(realmObjectSource.realmGet$provinceCod());
        return realmObject;
    }

    /**
     * Prints the fields in schema order, for example City =
     * proxy[{cod:5},{name:null},{provinceCod:3}] when name is null. An object that fails
     * RealmObject.isValid prints as "Invalid object" without reading any column.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("City = proxy[");
        stringBuilder.append("{cod:");
        stringBuilder.append(realmGet$cod());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{provinceCod:");
        stringBuilder.append(realmGet$provinceCod());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns null until p_() has run.
     */
    @Override
    public ProxyState<?> r_() {
        return proxyState;
    }

}
