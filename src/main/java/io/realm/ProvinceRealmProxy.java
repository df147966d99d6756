/*
 * Maps a Province's two fields, the integer primary key cod and the string name, onto a table
 * named Province. Static helpers build the table schema and column info, copy plain objects into a
 * Realm (reusing the row found by cod when an update is asked), write objects straight into table
 * rows through native calls, and make unmanaged copies up to a given depth. Each copy helper takes
 * an identity map, so an object met twice maps to one result. Instance accessors read and write
 * through the proxy state d, which p_() builds from a shared object context.
 */
package io.realm;

import com.meltezo.android.app.mvp.ModelLayer.entity.Province;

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

public class ProvinceRealmProxy extends Province
    implements RealmObjectProxy, ProvinceRealmProxyInterface {

    /**
     * Holds the column indices looked up for cod (a) and name (b) in the schema entry named
     * Province.
     */
    static final class ProvinceColumnInfo extends ColumnInfo {
        long a;
        long b;

        ProvinceColumnInfo(OsSchemaInfo schemaInfo) {
            // Two columns, matching the two indices filled below.
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Province");
            this.a = a("cod", objectSchemaInfo);
            this.b = a("name", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final ProvinceColumnInfo srcInfo = (ProvinceColumnInfo) src;
            final ProvinceColumnInfo dstInfo = (ProvinceColumnInfo) dst;
            dstInfo.a = srcInfo.a;
            dstInfo.b = srcInfo.b;
        }
    }

    /**
     * Schema built once by e() when the class loads, and handed out by b().
     */
    private static final OsObjectSchemaInfo a = e();
    /**
     * Column indices taken from the context by p_(); null until then.
     */
    private ProvinceColumnInfo c;
    /**
     * Proxy state, null until the first p_() call, so the accessors need p_() to have run.
     */
    private ProxyState<Province> d;
    /**
     * Field names in schema order, wrapped unmodifiable so callers cannot change the list.
     */
    private static final List<String> b;
    static {
        List<String> fieldNames = new ArrayList<>(2);
        fieldNames.add("cod");
        fieldNames.add("name");
        b = Collections.unmodifiableList(fieldNames);
    }

    ProvinceRealmProxy() {
        d.g();
    }

    @Override
    @SuppressWarnings("cast")
    public void p_() {
        // Returns at once when state already exists, so repeated calls keep the first state.
        if (this.d != null) {
            return;
        }

        // The column info and the four values given to the state come from the shared object
        // context, which a(Realm, Province, boolean, Map) fills before it builds a proxy and
        // clears in its finally block.
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        this.c = (ProvinceColumnInfo) context.c();
        this.d = new ProxyState<Province>(this);
        d.a(context.a());
        d.a(context.b());
        d.a(context.d());
        d.a(context.e());
    }

    @SuppressWarnings("cast")
    public int realmGet$cod() {
        d.a().e();
        // Casts the value held in the cod column of the row to int.
        return (int) d.b().g(c.a);
    }

    public void realmSet$cod(int value) {
        // When d.f() is true the call does nothing; otherwise it always throws below, so cod stays
        // fixed once the row exists.
        if (d.f()) {
            // Primary Key
            return;
        }

        d.a().e();
        throw new RealmException("Primary key field 'cod' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$name() {
        d.a().e();
        return (java.lang.String) d.b().l(c.b);
    }

    public void realmSet$name(String value) {
        if (d.f()) {
            // Writes only when d.c() is also true, going through the row's table with the final
            // flag set to true; a null value stores null.
            if (d.c()) {
                Row row = d.b();
                if (value == null) {
                    row.b().a(c.b, row.c(), true);
                } else {
                    row.b().a(c.b, row.c(), value, true);
                }
            }
            return;
        }

        d.a().e();
        // A null name clears the cell through c(...) instead of storing a string.
        if (value == null) {
            d.b().c(c.b);
            return;
        }
        d.b().a(c.b, value);
    }

    /**
     * Declares cod as INTEGER with all three flags true and name as STRING with all three false,
     * in the same order as the names list b.
     */
    private static OsObjectSchemaInfo e() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Province", 2, 0);
        builder.a("cod", RealmFieldType.INTEGER, true, true, true);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo b() {
        return a;
    }

    /**
     * Each call builds a fresh ProvinceColumnInfo from the given schema.
     */
    public static ProvinceColumnInfo a(OsSchemaInfo schemaInfo) {
        return new ProvinceColumnInfo(schemaInfo);
    }

    public static String c() {
        return "Province";
    }

    /**
     * Gets a managed Province for object. An object already managed by a Realm with the same h()
     * is returned as is, and one whose Realm has a different c throws. With update true, the row
     * holding the same cod is looked up: if found, a proxy bound to it gets the new name; if not,
     * or with update false, b(...) creates a new row. Example: cod 5 stored at row 3 with update
     * true gives a proxy for row 3.
     */
    public static Province a(Realm realm, Province object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = proxy.r_().a();
            if (otherRealm != null) {
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.h().equals(realm.h())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
        // The cache is checked first, so an object met twice in one copy yields the same result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Province) cachedRealmObject;
        }

        Province realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(Province.class);
            ProvinceColumnInfo columnInfo = (ProvinceColumnInfo) realm.l().c(Province.class);
            long pkColumnIndex = columnInfo.a;
            long rowIndex = table.a(pkColumnIndex, ((ProvinceRealmProxyInterface) object).realmGet$cod());
            // -1 means no row has this cod, so the call falls back to creating one.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context must hold the realm, the found row and the column info before
                    // the proxy is constructed; f() in finally clears it even if construction
                    // throws.
                    objectContext.a(realm, table.f(rowIndex), realm.l().c(Province.class), false, Collections.<String> emptyList());
                    realmObject = new ProvinceRealmProxy();
                    // Cached before fields are copied, so later references to the same object
                    // resolve to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            }
        }

        return (canUpdate) ? a(realm, realmObject, object, cache) : b(realm, object, update, cache);
    }

    public static Province b(Realm realm, Province newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Province) cachedRealmObject;
        }

        // The new row is created with cod as its key, so cod is never set afterwards; only name is
        // copied.
        Province realmObject = realm.a(Province.class, ((ProvinceRealmProxyInterface) newObject).realmGet$cod(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ProvinceRealmProxyInterface realmObjectSource = (ProvinceRealmProxyInterface) newObject;
        ProvinceRealmProxyInterface realmObjectCopy = (ProvinceRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        return realmObject;
    }

    /**
     * Writes object straight into the table and returns its row index. An object already managed
     * by this Realm (same h()) only returns its own row index, without writing. Otherwise the row
     * with the same cod is found or created, and name is overwritten either way, so this inserts
     * or updates. Example: cod 5 absent makes a new row; cod 5 present at row 3 returns 3 with the
     * new name stored.
     */
    public static long a(Realm realm, Province object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).r_().a() != null && ((RealmObjectProxy)object).r_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).r_().b().c();
        }
        Table table = realm.b(Province.class);
        long tableNativePtr = table.getNativePtr();
        ProvinceColumnInfo columnInfo = (ProvinceColumnInfo) realm.l().c(Province.class);
        long pkColumnIndex = columnInfo.a;
        Object primaryKeyValue = ((ProvinceRealmProxyInterface) object).realmGet$cod();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ProvinceRealmProxyInterface) object).realmGet$cod());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((ProvinceRealmProxyInterface) object).realmGet$cod());
        }
        // The row index is cached before the name is written, so callers can map the object to its
        // row.
        cache.put(object, rowIndex);

        String realmGet$name = ((ProvinceRealmProxyInterface) object).realmGet$name();
        // A null name stores null rather than being skipped, so an existing value is cleared.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of the single insert: walks the iterator once and skips any object already in
     * cache, so a duplicate is written only the first time.
     */
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.b(Province.class);
        long tableNativePtr = table.getNativePtr();
        ProvinceColumnInfo columnInfo = (ProvinceColumnInfo) realm.l().c(Province.class);
        long pkColumnIndex = columnInfo.a;
        Province object = null;
        while (objects.hasNext()) {
            object = (Province) objects.next();
            if(!cache.containsKey(object)) {
                // A managed object of this Realm only has its own row index recorded; nothing is
                // written for it.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).r_().a() != null && ((RealmObjectProxy)object).r_().a().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy)object).r_().b().c());
                    continue;
                }
                Object primaryKeyValue = ((ProvinceRealmProxyInterface) object).realmGet$cod();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ProvinceRealmProxyInterface) object).realmGet$cod());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((ProvinceRealmProxyInterface) object).realmGet$cod());
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((ProvinceRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
                }
            }
        }
    }

    /**
     * Makes an unmanaged Province from realmObject, returning null when realmObject is null or
     * currentDepth exceeds maxDepth.
     */
    public static Province a(Province realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Province unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Province();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Example: an entry recorded at depth 2 is returned as is when met again at depth
                // 2 or 3, but met at depth 1 it is refilled and its depth set to 1.
                return (Province) cachedObject.b;
            } else {
                unmanagedObject = (Province) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        ProvinceRealmProxyInterface unmanagedCopy = (ProvinceRealmProxyInterface) unmanagedObject;
        ProvinceRealmProxyInterface realmSource = (ProvinceRealmProxyInterface) realmObject;
        // Both fields are copied by value; the schema declares no links, so depth matters only for
        // the cache entry.
        unmanagedCopy.realmSet$cod(realmSource.realmGet$cod());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        return unmanagedObject;
    }

    /**
     * Updates an existing managed object from newObject; only name is copied, since cod is the key
     * that located the row and cannot change.
     */
    static Province a(Realm realm, Province realmObject, Province newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ProvinceRealmProxyInterface realmObjectTarget = (ProvinceRealmProxyInterface) realmObject;
        ProvinceRealmProxyInterface realmObjectSource = (ProvinceRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object yields fixed text instead of reading fields. Example: cod 7 with no
        // name gives Province = proxy[{cod:7},{name:null}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Province = proxy[");
        stringBuilder.append("{cod:");
        stringBuilder.append(realmGet$cod());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> r_() {
        // Null until p_() has run.
        return d;
    }

}
