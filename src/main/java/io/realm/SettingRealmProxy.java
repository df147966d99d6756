/*
 * Maps the Setting model to a Realm table with three integer columns, pk, showPublicNotifications
 * and showPrivateNotifications, and adapts Setting objects to rows of that table. The nested
 * column-info class resolves each column's index by name, and the static schema built by e()
 * declares the same three columns with pk as the primary key. Each proxy instance reads and writes
 * its row through its column info c and its proxy state d, and both are assigned only in p_().
 * Static helpers copy an outside Setting into a Realm, reusing a row with the same pk when
 * updating. Others insert objects through native table calls with an identity-keyed row cache, or
 * copy a managed object back out into a depth-limited unmanaged Setting.
 */
package io.realm;

import com.meltezo.android.app.mvp.ModelLayer.entity.Setting;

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

public class SettingRealmProxy extends Setting
    implements RealmObjectProxy, SettingRealmProxyInterface {

    /**
     * Holds column indices resolved by name against the Setting object schema: a for pk, b for
     * showPublicNotifications and c for showPrivateNotifications.
     */
    static final class SettingColumnInfo extends ColumnInfo {
        long a;
        long b;
        long c;

        SettingColumnInfo(OsSchemaInfo schemaInfo) {
            // The 3 passed to the base class equals the number of columns tracked below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Setting");
            this.a = a("pk", objectSchemaInfo);
            this.b = a("showPublicNotifications", objectSchemaInfo);
            this.c = a("showPrivateNotifications", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final SettingColumnInfo srcInfo = (SettingColumnInfo) src;
            final SettingColumnInfo dstInfo = (SettingColumnInfo) dst;
            dstInfo.a = srcInfo.a;
            dstInfo.b = srcInfo.b;
            dstInfo.c = srcInfo.c;
        }
    }

    /**
     * Built once by e() during class initialisation, and handed out unchanged by b().
     */
    private static final OsObjectSchemaInfo a = e();
    /**
     * Holds the field names in schema order, wrapped read-only so holders of the list cannot
     * change it.
     */
    private static final List<String> b;

    private SettingColumnInfo c;
    private ProxyState<Setting> d;

    static {
        List<String> fieldNames = new ArrayList<>(3);
        fieldNames.add("pk");
        fieldNames.add("showPublicNotifications");
        fieldNames.add("showPrivateNotifications");
        b = Collections.unmodifiableList(fieldNames);
    }

    SettingRealmProxy() {
        d.g();
    }

    @Override
    public void p_() {
        if (d != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        this.c = (SettingColumnInfo) context.c();
        this.d = new ProxyState<>(this);
        d.a(context.a());
        d.a(context.b());
        d.a(context.d());
        d.a(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$pk() {
        d.a().e();
        // Column values come back as long, and the cast to int keeps only the low 32 bits; for
        // example, a stored 4294967297 reads as 1.
        return (int) d.b().g(c.a);
    }

    @Override
    public void realmSet$pk(int value) {
        // The primary key cannot be changed through a proxy: when d.f() is false this throws, and
        // otherwise the value passed in is ignored.
        if (!d.f()) {
            d.a().e();
            // Primary Key
            throw new RealmException("Primary key field 'pk' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$showPublicNotifications() {
        d.a().e();
        return (int) d.b().g(c.b);
    }

    @Override
    public void realmSet$showPublicNotifications(int value) {
        // There are two write paths. When d.f() is true, the value is written through the row's
        // table only if d.c() also holds, and is dropped otherwise. When d.f() is false, the value
        // is widened to long and set on the row directly.
        if (d.f()) {
            if (d.c()) {
                Row row = d.b();
                row.b().a(c.b, row.c(), value, true);
            }
        } else {
            d.a().e();
            d.b().a(c.b, (long) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$showPrivateNotifications() {
        d.a().e();
        return (int) d.b().g(c.c);
    }

    @Override
    public void realmSet$showPrivateNotifications(int value) {
        // Same two write paths as the public-notifications setter, applied to column c.
        if (d.f()) {
            if (d.c()) {
                Row row = d.b();
                row.b().a(c.c, row.c(), value, true);
            }
        } else {
            d.a().e();
            d.b().a(c.c, (long) value);
        }
    }

    /**
     * Declares the table shape: pk has all three trailing flags set, while each notification
     * column has only the last flag set.
     */
    private static OsObjectSchemaInfo e() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Setting", 3, 0);
        builder.a("pk", RealmFieldType.INTEGER, true, true, true);
        builder.a("showPublicNotifications", RealmFieldType.INTEGER, false, false, true);
        builder.a("showPrivateNotifications", RealmFieldType.INTEGER, false, false, true);
        return builder.a();
    }

    public static OsObjectSchemaInfo b() {
        return a;
    }

    public static SettingColumnInfo a(OsSchemaInfo schemaInfo) {
        return new SettingColumnInfo(schemaInfo);
    }

    public static String c() {
        return "Setting";
    }

    /**
     * Copies a Setting into realm, or returns a match that already exists. An object whose proxy
     * already belongs to a realm with an equal h() is returned as is, but one whose realm has a
     * different c is rejected. The cache maps source objects to the proxies already made for them,
     * so a source met twice yields one copy. With update set, the pk is looked up in the table; a
     * row index of -1 turns updating off, and the object goes through b() instead.
     */
    public static Setting a(Realm realm, Setting object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.r_().a() != null) {
                final BaseRealm realm$ = cachedRealmObject.r_().a();
                if (realm$.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realm$.h().equals(realm.h())) {
                    return object;
                }
            }
        }
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Setting) cachedRealmObject;
        }
        Setting realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(Setting.class);
            long pkColumnIndex = ((SettingColumnInfo) realm.l().c(Setting.class)).a;
            long rowIndex = table.a(pkColumnIndex, ((SettingRealmProxyInterface) object).realmGet$pk());
            if (rowIndex != -1L) {
                BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
                try {
                    // The context is filled before the proxy is constructed, so that its p_()
                    // picks up this row and column info; the finally block runs objectContext.f()
                    // even if construction throws.
                    objectContext.a(realm, table.f(rowIndex), realm.l().c(Setting.class), false, Collections.<String> emptyList());
                    realmObject = new SettingRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            } else {
                canUpdate = false;
            }
        }

        // canUpdate is still true here only when a matching row was found, so realmObject is
        // non-null on the first branch.
        return (canUpdate) ? a(realm, realmObject, object, cache) : b(realm, object, update, cache);
    }

    public static Setting b(Realm realm, Setting newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Setting) cachedRealmObject;
        }

        // The cache entry is added before the fields are copied, so a later lookup of the same
        // source returns this object instead of making a second one.
        Setting realmObject = realm.a(Setting.class, ((SettingRealmProxyInterface) newObject).realmGet$pk(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        SettingRealmProxyInterface realmObjectSource = (SettingRealmProxyInterface) newObject;
        SettingRealmProxyInterface realmObjectCopy = (SettingRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$showPublicNotifications(realmObjectSource.realmGet$showPublicNotifications());
        realmObjectCopy.realmSet$showPrivateNotifications(realmObjectSource.realmGet$showPrivateNotifications());
        return realmObject;
    }

    /**
     * Writes one object with native calls and returns its row index. An object already managed by
     * a realm with an equal h() is not rewritten; its current row index is returned instead.
     */
    public static long a(Realm realm, Setting object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).r_().a() != null && ((RealmObjectProxy)object).r_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).r_().b().c();
        }
        Table table = realm.b(Setting.class);
        long tableNativePtr = table.getNativePtr();
        SettingColumnInfo columnInfo = (SettingColumnInfo) realm.l().c(Setting.class);
        long pkColumnIndex = columnInfo.a;
        SettingRealmProxyInterface settingObj = (SettingRealmProxyInterface) object;
        Integer primaryKeyValue = settingObj.realmGet$pk();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, settingObj.realmGet$pk());
        }
        // A pk with no matching row gets a new row keyed by that pk; otherwise the existing row is
        // reused and its two columns are overwritten. For example, inserting pk 7 twice leaves one
        // row holding the second object's values.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, settingObj.realmGet$pk());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.b, rowIndex, settingObj.realmGet$showPublicNotifications(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.c, rowIndex, settingObj.realmGet$showPrivateNotifications(), false);
        return rowIndex;
    }

    /**
     * Bulk form of the method above. Objects already in cache are skipped, so a repeated object is
     * written once. Objects managed by a realm with an equal h() are only cached with their row
     * index and are not written.
     */
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.b(Setting.class);
        long tableNativePtr = table.getNativePtr();
        SettingColumnInfo columnInfo = (SettingColumnInfo) realm.l().c(Setting.class);
        long pkColumnIndex = columnInfo.a;
        Setting object = null;
        while (objects.hasNext()) {
            object = (Setting) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).r_().a() != null && ((RealmObjectProxy)object).r_().a().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy)object).r_().b().c());
                    continue;
                }
                long rowIndex = -1L;
                Object primaryKeyValue = ((SettingRealmProxyInterface) object).realmGet$pk();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((SettingRealmProxyInterface) object).realmGet$pk());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((SettingRealmProxyInterface) object).realmGet$pk());
                }
                cache.put(object, rowIndex);
                SettingRealmProxyInterface settingObj = (SettingRealmProxyInterface) object;
                Table.nativeSetLong(tableNativePtr, columnInfo.b, rowIndex, settingObj.realmGet$showPublicNotifications(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.c, rowIndex, settingObj.realmGet$showPrivateNotifications(), false);
            }
        }
    }

    /**
     * Builds an unmanaged Setting copy, returning null for null input or once currentDepth exceeds
     * maxDepth, e.g. depth 3 with a limit of 2. The cache maps each source to its copy together
     * with the depth it was copied at.
     */
    public static Setting a(Setting realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Setting unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Setting();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (Setting) cachedObject.b;
            } else {
                unmanagedObject = (Setting) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }

        SettingRealmProxyInterface unmanagedCopy = (SettingRealmProxyInterface) unmanagedObject;
        SettingRealmProxyInterface realmSource = (SettingRealmProxyInterface) realmObject;

        // Deep copy of pk
        unmanagedCopy.realmSet$pk(realmSource.realmGet$pk());

        // Deep copy of showPublicNotifications
        unmanagedCopy.realmSet$showPublicNotifications(realmSource.realmGet$showPublicNotifications());

        // Deep copy of showPrivateNotifications
        unmanagedCopy.realmSet$showPrivateNotifications(realmSource.realmGet$showPrivateNotifications());

        return unmanagedObject;
    }

    /**
     * Overwrites the two notification fields of realmObject with those of newObject. pk is not
     * copied, since the copy method found realmObject by newObject's pk.
     */
    static Setting a(Realm realm, Setting realmObject, Setting newObject, Map<RealmModel, RealmObjectProxy> cache) {
        SettingRealmProxyInterface realmObjectTarget = (SettingRealmProxyInterface) realmObject;
        SettingRealmProxyInterface realmObjectSource = (SettingRealmProxyInterface) newObject;

        realmObjectTarget.realmSet$showPublicNotifications(realmObjectSource.realmGet$showPublicNotifications());
        realmObjectTarget.realmSet$showPrivateNotifications(realmObjectSource.realmGet$showPrivateNotifications());
        return realmObject;
    }

    @Override
    public String toString() {
        // Invalid objects are reported without reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Setting = proxy[");
        stringBuilder.append("{pk:");
        stringBuilder.append(realmGet$pk());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showPublicNotifications:");
        stringBuilder.append(realmGet$showPublicNotifications());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showPrivateNotifications:");
        stringBuilder.append(realmGet$showPrivateNotifications());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> r_() {
        return d;
    }

    @Override
    public int hashCode() {
        // Combines realm h(), table h() and row index with a 31 multiplier starting from 17. The
        // row index is folded by xoring its high 32 bits into its low 32 bits, so row 5
        // contributes 5. Proxies on the same row of the same table and realm therefore hash alike,
        // consistent with equals below.
        String realmName = d.a().h();
        String tableName = d.b().b().h();
        long rowIndex = d.b().c();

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

        SettingRealmProxy aSetting = (SettingRealmProxy)o;

        String path = d.a().h();
        String otherPath = aSetting.d.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = d.b().b().h();
        String otherTableName = aSetting.d.b().b().h();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (d.b().c() != aSetting.d.b().c()) return  false;

        return true;
    }
}
