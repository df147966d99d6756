/*
 * Maps the Mobile model onto a storage table keyed by the string number, with one boolean field,
 * verified. As with the JobPosition proxy, p_ fills c and d from the context in BaseRealm.f, and
 * each accessor then goes through them to the row. Static methods give the schema and column
 * indexes, copy or insert unmanaged objects by key, and make unmanaged copies up to a depth limit.
 * A null number is a usable key: lookups then search for the null key instead of matching a
 * string. Proxies hash and compare by the realm's h() string, the table name and the row index.
 */
package io.realm;

import com.meltezo.android.app.mvp.ModelLayer.entity.Mobile;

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

public class MobileRealmProxy extends Mobile implements RealmObjectProxy, MobileRealmProxyInterface {

    /**
     * Column indexes looked up by name in the Mobile schema: a for number, b for verified.
     */
    static final class MobileColumnInfo extends ColumnInfo {
        long a;
        long b;

        MobileColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Mobile");
            this.a = a("number", objectSchemaInfo);
            this.b = a("verified", objectSchemaInfo);
        }

        /**
         * Copies both indexes; src and dst must both be MobileColumnInfo.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final MobileColumnInfo srcInfo = (MobileColumnInfo) src;
            final MobileColumnInfo dstInfo = (MobileColumnInfo) dst;
            dstInfo.a = srcInfo.a;
            dstInfo.b = srcInfo.b;
        }
    }

    /**
     * Schema built once at class load by e and returned by b().
     */
    private static final OsObjectSchemaInfo a = e();

    private static final List<String> b;
    static {
        // Read-only list of the field names, in the order e declares them.
        final List<String> fieldNames = new ArrayList<String>(2);
        fieldNames.add("number");
        fieldNames.add("verified");
        b = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both stay null until p_ runs.
     */
    private MobileColumnInfo c;
    private ProxyState<Mobile> d;

    /**
     * d must already be set by p_ when this body calls d.g().
     */
    MobileRealmProxy() {
        this.d.g();
    }

    @Override
    @SuppressWarnings("cast")
    public void p_() {
        // Runs its setup only while d is null, taking the column info and the four state values
        // from the context in BaseRealm.f.
        if (this.d == null) {
            final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
            this.c = (MobileColumnInfo) context.c();
            this.d = new ProxyState<Mobile>(this);
            this.d.a(context.a());
            this.d.a(context.b());
            this.d.a(context.d());
            this.d.a(context.e());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$number() {
        this.d.a().e();
        return (java.lang.String) this.d.b().l(this.c.a);
    }

    @Override
    public void realmSet$number(String value) {
        // The primary key is fixed; assignments during construction are ignored.
        if (this.d.f()) {
            return;
        }
        // Outside the case above, any assignment throws, even one that repeats the same number.
        this.d.a().e();
        throw new RealmException("Primary key field 'number' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$verified() {
        this.d.a().e();
        return this.d.b().h(this.c.b);
    }

    @Override
    public void realmSet$verified(boolean value) {
        // When d.f() is true, the value reaches the row only if d.c() is also true; otherwise it
        // is dropped.
        if (this.d.f()) {
            if (this.d.c()) {
                Row row = this.d.b();
                row.b().a(this.c.b, row.c(), value, true);
            }
            return;
        }
        this.d.a().e();
        this.d.b().a(this.c.b, value);
    }

    /**
     * The field names and types must match the lookups in MobileColumnInfo and the list b.
     */
    private static OsObjectSchemaInfo e() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Mobile", 2, 0);
        builder.a("number", RealmFieldType.STRING, true, true, false);
        builder.a("verified", RealmFieldType.BOOLEAN, false, false, true);
        return builder.a();
    }

    public static OsObjectSchemaInfo b() {
        return a;
    }

    public static MobileColumnInfo a(OsSchemaInfo schemaInfo) {
        return new MobileColumnInfo(schemaInfo);
    }

    public static String c() {
        return "Mobile";
    }

    @SuppressWarnings("cast")
    public static Mobile a(Realm realm, Mobile object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).r_().a() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).r_().a();
            if (otherRealm.c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.h().equals(realm.h())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Mobile) cachedRealmObject;
        }

        MobileRealmProxy realmObject = null;
        if (update) {
            Table table = realm.b(Mobile.class);
            long pkColumnIndex = ((MobileColumnInfo) realm.l().c(Mobile.class)).a;
            String value = ((MobileRealmProxyInterface) object).realmGet$number();
            long rowIndex = value == null ? table.l(pkColumnIndex) : table.a(pkColumnIndex, value);
            if (rowIndex == -1) {
                update = false;
            } else {
                // objectContext.a must run before the constructor because p_ reads that context;
                // finally makes objectContext.f() run even if construction throws.
                try {
                    objectContext.a(realm, table.f(rowIndex), realm.l().c(Mobile.class), false, Collections.<String>emptyList());
                    realmObject = new MobileRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            }
        }
        return update ? a(realm, realmObject, object, cache) : b(realm, object, update, cache);
    }

    /**
     * Creates the row with number as its key, null allowed, caches the new object, then copies
     * verified; number is not set afterwards because it is the key.
     */
    public static Mobile b(Realm realm, Mobile newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Mobile) cachedRealmObject;
        }

        Mobile realmObject = realm.a(Mobile.class, ((MobileRealmProxyInterface) newObject).realmGet$number(), false, Collections.emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((MobileRealmProxyInterface) realmObject).realmSet$verified(((MobileRealmProxyInterface) newObject).realmGet$verified());
        return realmObject;
    }

    /**
     * Writes object to a row by key and returns the row index. A same-realm proxy returns its own
     * index. A null number searches with nativeFindFirstNull, any other with
     * nativeFindFirstString. With no match, a row is created with that key, null included.
     * verified is then overwritten.
     */
    public static long a(Realm realm, Mobile object, Map<RealmModel, Long> cache) {
        long rowIndex;
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).r_().a() != null && ((RealmObjectProxy) object).r_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).r_().b().c();
        }
        Table table = realm.b(Mobile.class);
        long tableNativePtr = table.getNativePtr();
        MobileColumnInfo columnInfo = (MobileColumnInfo) realm.l().c(Mobile.class);
        long pkColumnIndex = columnInfo.a;
        String primaryKeyValue = ((MobileRealmProxyInterface) object).realmGet$number();
        rowIndex = primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        rowIndex = rowIndex == -1 ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue) : rowIndex;
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.b, rowIndex, ((MobileRealmProxyInterface) object).realmGet$verified(), false);
        return rowIndex;
    }

    /**
     * Loop form of the method above; the table pointer and column info are read once. Cached
     * objects are skipped, so duplicates are written once, same-realm proxies only record their
     * row index, and elements that are not Mobile fail the cast.
     */
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long rowIndex;
        Table table = realm.b(Mobile.class);
        long tableNativePtr = table.getNativePtr();
        MobileColumnInfo columnInfo = (MobileColumnInfo) realm.l().c(Mobile.class);
        long pkColumnIndex = columnInfo.a;
        Mobile object = null;
        while (objects.hasNext()) {
            object = (Mobile) objects.next();
            if (cache.containsKey(object)) continue;
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).r_().a() != null && ((RealmObjectProxy) object).r_().a().h().equals(realm.h())) {
                cache.put(object, ((RealmObjectProxy) object).r_().b().c());
                continue;
            }
            String primaryKeyValue = ((MobileRealmProxyInterface) object).realmGet$number();
            rowIndex = primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.b, rowIndex, ((MobileRealmProxyInterface) object).realmGet$verified(), false);
        }
    }

    /**
     * Unmanaged copy bounded by maxDepth, with the cache keeping each source's copy and the
     * shallowest depth it was copied at. A repeat visit at the same or a greater depth returns the
     * stored copy, while a shallower one refills it and lowers the depth. Null input or a depth
     * above maxDepth gives null.
     */
    public static Mobile a(Mobile realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        CacheData<RealmModel> cachedObject;
        Mobile unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new Mobile();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, (RealmModel) unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (Mobile) cachedObject.b;
            }
            unmanagedObject = (Mobile) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        ((MobileRealmProxyInterface) unmanagedObject).realmSet$number(((MobileRealmProxyInterface) realmObject).realmGet$number());
        ((MobileRealmProxyInterface) unmanagedObject).realmSet$verified(((MobileRealmProxyInterface) realmObject).realmGet$verified());
        return unmanagedObject;
    }

    /**
     * Copies only verified; number is the key that found the row.
     */
    static Mobile a(Realm realm, Mobile realmObject, Mobile newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((MobileRealmProxyInterface) realmObject).realmSet$verified(((MobileRealmProxyInterface) newObject).realmGet$verified());
        return realmObject;
    }

    @Override
    public String toString() {
        // Example: a valid object with number null and verified false gives Mobile =
        // proxy[{number:null},{verified:false}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Mobile = proxy[");
        stringBuilder.append("{number:");
        stringBuilder.append(realmGet$number() != null ? realmGet$number() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{verified:");
        stringBuilder.append(realmGet$verified());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> r_() {
        return this.d;
    }

    /**
     * Combines the d.a().h() string, the table name and the row index with the 17 and 31 scheme,
     * counting null strings as 0. The row index is folded to 32 bits by XOR of its halves: index 5
     * gives 5 ^ 0 = 5. It uses the same three inputs as equals, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = this.d.a().h();
        String tableName = this.d.b().b().h();
        long rowIndex = this.d.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MobileRealmProxy aMobile = (MobileRealmProxy)o;

        String path = this.d.a().h();
        String otherPath = aMobile.d.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = this.d.b().b().h();
        String otherTableName = aMobile.d.b().b().h();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (this.d.b().c() != aMobile.d.b().c()) return false;

        return true;
    }

}
