/*
 * Binds FcmRegistrationInfo objects to rows of the "FcmToken" table: a string primary key "token",
 * a boolean "sentSuccessfully" and a long "lastSyncTime". Each proxy reads and writes its row
 * through the column keys in d and the ProxyState in e, both filled by p_() from the
 * BaseRealm.f.get() context. The static helpers move data in both directions. a(Realm, obj,
 * update, cache) returns an already managed object, updates the row with the same token, or falls
 * back to b() to create one. The insert methods write rows with native table calls, and the
 * depth-limited a() builds detached copies.
 */
package io.realm;

import com.meltezo.android.app.mvp.ModelLayer.entity.FcmRegistrationInfo;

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

public class FcmTokenRealmProxy extends FcmRegistrationInfo implements RealmObjectProxy, FcmTokenRealmProxyInterface {

    /**
     * Column keys looked up by name in the "FcmToken" object schema: a for token, b for
     * sentSuccessfully and c for lastSyncTime. Every accessor and insert routine addresses row
     * cells with these.
     */
    static final class FcmTokenColumnInfo extends ColumnInfo {
        long a;
        long b;
        long c;

        FcmTokenColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("FcmToken");
            this.a = a("token", objectSchemaInfo);
            this.b = a("sentSuccessfully", objectSchemaInfo);
            this.c = a("lastSyncTime", objectSchemaInfo);
        }

        /**
         * Copies all three column keys from one instance to another. Both arguments must be
         * FcmTokenColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FcmTokenColumnInfo src = (FcmTokenColumnInfo) rawSrc;
            final FcmTokenColumnInfo dst = (FcmTokenColumnInfo) rawDst;
            dst.a = src.a;
            dst.b = src.b;
            dst.c = src.c;
        }
    }

    private FcmTokenColumnInfo d;
    /**
     * Stays null until p_() runs, and p_() uses that null as its guard so it initializes only
     * once.
     */
    private ProxyState<FcmRegistrationInfo> e;

    FcmTokenRealmProxy() {
        e.g();
    }

    /**
     * On the first call, captures the column keys and object state from the context returned by
     * BaseRealm.f.get(). Later calls return at once, so the captured values stay fixed. That
     * context must already be filled, as the copy helper does with objectContext.a before it
     * constructs a proxy.
     */
    @SuppressWarnings("cast")
    @Override
    public void p_() {
        if (e != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        d = (FcmTokenColumnInfo) context.c();
        e = new ProxyState<FcmRegistrationInfo>(this);
        e.a((BaseRealm) context.a());
        e.a(context.b());
        e.a(context.d());
        e.a(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$token() {
        e.a().e();
        return (java.lang.String) e.b().l(d.a);
    }

    /**
     * token is the primary key. When e.f() is true the call returns without writing. Otherwise it
     * always throws RealmException, so a managed object's key cannot be reassigned through this
     * setter.
     */
    @Override
    public void realmSet$token(String value) {
        if (e.f()) {
            return;
        } else {
            e.a().e();
            throw new io.realm.exceptions.RealmException("Primary key field 'token' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$sentSuccessfully() {
        e.a().e();
        return (boolean) e.b().h(d.b);
    }

    /**
     * With e.f() true, the value goes through the row's table at index row.c() with a trailing
     * true flag. That write happens only if e.c() also holds; otherwise the value is dropped. With
     * e.f() false, the value is written straight to the row from e.b().
     */
    @Override
    public void realmSet$sentSuccessfully(boolean value) {
        if (e.f()) {
            if (e.c()) {
                final Row row = e.b();
                row.b().a(d.b, row.c(), value, true);
            }
        } else {
            e.a().e();
            e.b().a(d.b, (boolean) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$lastSyncTime() {
        e.a().e();
        return (long) e.b().g(d.c);
    }

    /**
     * Same two write paths as realmSet$sentSuccessfully, storing into column d.c.
     */
    @Override
    public void realmSet$lastSyncTime(long value) {
        if (e.f()) {
            if (e.c()) {
                final Row row = e.b();
                row.b().a(d.c, row.c(), value, true);
            }
        } else {
            e.a().e();
            e.b().a(d.c, (long) value);
        }
    }

    private static OsObjectSchemaInfo i() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FcmToken", 3, 0);
        builder.a("token", RealmFieldType.STRING, true, true, false);
        builder.a("sentSuccessfully", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("lastSyncTime", RealmFieldType.INTEGER, false, false, true);
        return builder.a();
    }

    public static OsObjectSchemaInfo g() {
        return b;
    }

    public static FcmTokenColumnInfo a(OsSchemaInfo schemaInfo) {
        return new FcmTokenColumnInfo(schemaInfo);
    }

    /**
     * The table name is "FcmToken", not the Java class name; the schema builder and the column
     * lookups use this same string.
     */
    public static String h() {
        return "FcmToken";
    }

    private static final OsObjectSchemaInfo b = i();

    private static final List<String> c;
    static {
        final List<String> fieldNames = new ArrayList<String>(3);
        fieldNames.add("token");
        fieldNames.add("sentSuccessfully");
        fieldNames.add("lastSyncTime");
        c = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Copies object into realm, or updates the row that has the same token when update is true. An
     * object this realm already manages is returned unchanged. An object from a realm with a
     * different c throws IllegalArgumentException. The cache returns the earlier result for a
     * repeated source. Example: update true and token "x" found at row 4 gives a proxy on row 4
     * whose other two fields are overwritten. If the token is not found, canUpdate becomes false
     * and b() creates a new row.
     */
    public static FcmRegistrationInfo a(Realm realm, FcmRegistrationInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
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
            return (FcmRegistrationInfo) cachedRealmObject;
        } else {
            FcmRegistrationInfo realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.b(FcmRegistrationInfo.class);
                long pkColumnIndex = ((FcmTokenColumnInfo) realm.l().c(FcmRegistrationInfo.class)).a;
                String value = ((FcmTokenRealmProxyInterface) object).realmGet$token();
                long rowIndex;
                // A null key is searched with table.l, and a non-null key with table.a; -1 means
                // no row matched.
                if (value == null) {
                    rowIndex = table.l(pkColumnIndex);
                } else {
                    rowIndex = table.a(pkColumnIndex, value);
                }
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    // objectContext.a runs before new FcmTokenRealmProxy() because p_() reads the
                    // same BaseRealm.f.get() context. The finally block calls objectContext.f()
                    // even if construction throws.
                    try {
                        objectContext.a(realm, table.f(rowIndex), realm.l().c(FcmRegistrationInfo.class), false, Collections.<String> emptyList());
                        realmObject = new FcmTokenRealmProxy();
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
     * Creates a managed object keyed by the source's token, then copies the other two fields. The
     * result is cached before the fields are copied, and a cached source returns its earlier copy
     * without adding a second row.
     */
    public static FcmRegistrationInfo b(Realm realm, FcmRegistrationInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FcmRegistrationInfo) cachedRealmObject;
        } else {
            FcmRegistrationInfo realmObject = realm.a(FcmRegistrationInfo.class, ((FcmTokenRealmProxyInterface) newObject).realmGet$token(), false, Collections.emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            FcmTokenRealmProxyInterface realmObjectSource = (FcmTokenRealmProxyInterface) newObject;
            FcmTokenRealmProxyInterface realmObjectCopy = (FcmTokenRealmProxyInterface) realmObject;
            realmObjectCopy.realmSet$sentSuccessfully(realmObjectSource.realmGet$sentSuccessfully());
            realmObjectCopy.realmSet$lastSyncTime(realmObjectSource.realmGet$lastSyncTime());
            return realmObject;
        }
    }

    /**
     * Writes one object straight into the table and returns its row index. An object this realm
     * already manages reports its own row. Otherwise the row with the same token is reused or
     * created, cached, and both non-key columns are overwritten. Inserting twice with one token
     * therefore updates a single row.
     */
    public static long a(Realm realm, FcmRegistrationInfo object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).r_().a() != null && ((RealmObjectProxy)object).r_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).r_().b().c();
        }
        Table table = realm.b(FcmRegistrationInfo.class);
        long tableNativePtr = table.getNativePtr();
        FcmTokenColumnInfo columnInfo = (FcmTokenColumnInfo) realm.l().c(FcmRegistrationInfo.class);
        long pkColumnIndex = columnInfo.a;
        String primaryKeyValue = ((FcmTokenRealmProxyInterface) object).realmGet$token();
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
        Table.nativeSetBoolean(tableNativePtr, columnInfo.b, rowIndex, ((FcmTokenRealmProxyInterface) object).realmGet$sentSuccessfully(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.c, rowIndex, ((FcmTokenRealmProxyInterface) object).realmGet$lastSyncTime(), false);
        return rowIndex;
    }

    /**
     * Batch form of the single insert, resolving the table and column keys once. Objects already
     * in the cache are skipped, so a duplicate is written once. Row indexes are only recorded in
     * the cache.
     */
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.b(FcmRegistrationInfo.class);
        long tableNativePtr = table.getNativePtr();
        FcmTokenColumnInfo columnInfo = (FcmTokenColumnInfo) realm.l().c(FcmRegistrationInfo.class);
        long pkColumnIndex = columnInfo.a;
        FcmRegistrationInfo object;
        while (objects.hasNext()) {
            object = (FcmRegistrationInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).r_().a() != null && ((RealmObjectProxy)object).r_().a().h().equals(realm.h())) {
                    cache.put(object, Long.valueOf(((RealmObjectProxy)object).r_().b().c()));
                    continue;
                }
                String primaryKeyValue = ((FcmTokenRealmProxyInterface) object).realmGet$token();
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
                Table.nativeSetBoolean(tableNativePtr, columnInfo.b, rowIndex, ((FcmTokenRealmProxyInterface) object).realmGet$sentSuccessfully(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.c, rowIndex, ((FcmTokenRealmProxyInterface) object).realmGet$lastSyncTime(), false);
            }
        }
    }

    /**
     * Builds a detached copy of all three values, or returns null past maxDepth or for a null
     * source. The cache keeps the smallest depth at which each source was copied. Example: cached
     * at depth 2 and now called at depth 1, the check 1 >= 2 fails, so the fields are copied again
     * and the entry becomes depth 1. Called at depth 3, it returns the cached copy as is.
     */
    public static FcmRegistrationInfo a(FcmRegistrationInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FcmRegistrationInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FcmRegistrationInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (FcmRegistrationInfo) cachedObject.b;
            }
            unmanagedObject = (FcmRegistrationInfo) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        FcmTokenRealmProxyInterface unmanagedCopy = (FcmTokenRealmProxyInterface) unmanagedObject;
        FcmTokenRealmProxyInterface realmSource = (FcmTokenRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$token(realmSource.realmGet$token());
        unmanagedCopy.realmSet$sentSuccessfully(realmSource.realmGet$sentSuccessfully());
        unmanagedCopy.realmSet$lastSyncTime(realmSource.realmGet$lastSyncTime());
        return unmanagedObject;
    }

    /**
     * Overwrites only the non-key fields, since the target already shares newObject's token and
     * its token setter refuses changes.
     */
    static FcmRegistrationInfo a(Realm realm, FcmRegistrationInfo realmObject, FcmRegistrationInfo newObject, Map<RealmModel, RealmObjectProxy> cache) {
        FcmTokenRealmProxyInterface realmObjectTarget = (FcmTokenRealmProxyInterface) realmObject;
        FcmTokenRealmProxyInterface realmObjectSource = (FcmTokenRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$sentSuccessfully(realmObjectSource.realmGet$sentSuccessfully());
        realmObjectTarget.realmSet$lastSyncTime(realmObjectSource.realmGet$lastSyncTime());
        return realmObject;
    }

    /**
     * Prints "Invalid object" without reading fields when RealmObject.isValid is false; a null
     * token is printed as "null".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FcmToken = proxy[");
        stringBuilder.append("{token:");
        stringBuilder.append(realmGet$token() != null ? realmGet$token() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sentSuccessfully:");
        stringBuilder.append(realmGet$sentSuccessfully());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastSyncTime:");
        stringBuilder.append(realmGet$lastSyncTime());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> r_() {
        return e;
    }

    /**
     * Hashes the values that equals compares: e.a().h(), the table's h() and the row index,
     * starting at 17 and multiplying by 31 per step. The long index is folded by xoring its high
     * half into the low half. Example: index 5 adds 5, while 4294967297 gives 4294967297 ^ 1 =
     * 4294967296, which casts to int 0.
     */
    @Override
    public int hashCode() {
        String realmName = e.a().h();
        String tableName = e.b().b().h();
        long rowIndex = e.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only for the same class with matching e.a().h(), table h() and row index. A null
     * matches only null. Field values are not compared, so distinct rows holding identical data
     * are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FcmTokenRealmProxy aFcmToken = (FcmTokenRealmProxy)o;

        String path = e.a().h();
        String otherPath = aFcmToken.e.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = e.b().b().h();
        String otherTableName = aFcmToken.e.b().b().h();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (e.b().c() != aFcmToken.e.b().c()) return false;

        return true;
    }

}
