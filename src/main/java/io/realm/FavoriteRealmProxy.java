/*
 * Maps the Favorite entity onto a Realm table whose one column, advertisement, links to an
 * Advertisement row. FavoriteColumnInfo resolves that column key, the accessors follow or set the
 * link, and static helpers build the schema, copy Favorites into a Realm, insert them straight
 * into the table and copy managed ones back to plain Favorite objects. Favorite has no key column,
 * so copying and inserting create a new row rather than looking one up. Each path that reaches the
 * linked Advertisement passes the same cache on to AdvertisementRealmProxy and checks it first, so
 * a shared Advertisement resolves through one map.
 */
package io.realm;

import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.Favorite;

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

@SuppressWarnings("all")
public class FavoriteRealmProxy extends Favorite
    implements RealmObjectProxy, FavoriteRealmProxyInterface {

    /**
     * Holds the single column key a for the advertisement link, looked up by name in the Favorite
     * object schema.
     */
    static final class FavoriteColumnInfo extends ColumnInfo {
        long a;

        FavoriteColumnInfo(OsSchemaInfo schemaInfo) {
            super(1);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Favorite");
            this.a = a("advertisement", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FavoriteColumnInfo src = (FavoriteColumnInfo) rawSrc;
            final FavoriteColumnInfo dst = (FavoriteColumnInfo) rawDst;
            dst.a = src.a;
        }
    }

    private static final OsObjectSchemaInfo a = e();
    /**
     * Field name list for Favorite, fixed by the static block to the single entry advertisement.
     */
    private static final List<String> b;
    private FavoriteColumnInfo c;
    private ProxyState<Favorite> d;
    static {
        List<String> fieldNames = new ArrayList<>(1);
        fieldNames.add("advertisement");
        b = Collections.unmodifiableList(fieldNames);
    }

    FavoriteRealmProxy() {
        d.g();
    }

    @Override
    public void p_() {
        if (d != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        c = (FavoriteColumnInfo) context.c();
        d = new ProxyState<>(this);
        d.a(context.a());
        d.a(context.b());
        d.a(context.d());
        d.a(context.e());
    }

    @SuppressWarnings("cast")
    @Override
    public Advertisement realmGet$advertisement() {
        d.a().e();
        // A null link yields null; otherwise the Advertisement is obtained from the realm for the
        // row index that n(c.a) reads.
        if (d.b().a(c.a)) {
            return null;
        }
        return (Advertisement) d.a().a(Advertisement.class, d.b().n(c.a), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$advertisement(Advertisement value) {
        // When d.f() holds, the link is written only if d.c() holds and advertisement is absent
        // from the d.d() list; an unmanaged value is first stored through Realm.a and the returned
        // managed object is linked in its place.
        if (d.f()) {
            if (d.c()) {
                if (!d.d().contains("advertisement")) {
                    if (value != null && !RealmObject.isManaged(value)) {
                        value = ((Realm) d.a()).a(value);
                    }

                    Row row = d.b();
                    // Null clears the link; otherwise the link stores the row index of the value's
                    // own row.
                    if (value == null) {
                        row.o(c.a);
                    } else {
                        d.a(value);
                        row.b().b(c.a, row.c(), ((RealmObjectProxy) value).r_().b().c(), true);
                    }
                }
            }
        } else {
            // Normal path: null clears the link and returns; any other value is passed to d.a and
            // its row index is written into column c.a.
            d.a().e();
            if (value == null) {
                d.b().o(c.a);
                return;
            }
            d.a(value);
            d.b().b(c.a, ((RealmObjectProxy) value).r_().b().c());
        }
    }

    private static OsObjectSchemaInfo e() {
        // Declares advertisement as an OBJECT column whose target class is Advertisement.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Favorite", 1, 0);
        builder.a("advertisement", RealmFieldType.OBJECT, "Advertisement");
        return builder.a();
    }

    public static OsObjectSchemaInfo b() {
        return a;
    }

    public static FavoriteColumnInfo a(OsSchemaInfo schemaInfo) {
        return new FavoriteColumnInfo(schemaInfo);
    }

    public static String c() {
        return "Favorite";
    }

    /**
     * Managed objects whose realm has the same c and the same h() are returned as is and a
     * different c throws; a cache hit returns the earlier copy. With no key column the update flag
     * triggers no lookup here and is only passed on to the Advertisement copy.
     */
    @SuppressWarnings("cast")
    public static Favorite a(Realm realm, Favorite object, boolean update, Map<RealmModel,
            RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.r_().a() != null) {
                BaseRealm otherRealm = proxy.r_().a();
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances " +
                            "in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.h().equals(realm.h())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Favorite) cachedRealmObject;
        } else {
            return b(realm, object, update, cache);
        }
    }

    /**
     * Creates a fresh Favorite row and then resolves the link: null stays null, an Advertisement
     * already in cache is linked to its copy, and any other one is copied by
     * AdvertisementRealmProxy with the same update flag and cache.
     */
    public static Favorite b(Realm realm, Favorite newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Favorite) cachedRealmObject;
        } else {
            Favorite realmObject = realm.a(Favorite.class, false, Collections.<String>emptyList());
            // Caching before the nested copy means that reaching newObject again while the
            // Advertisement is copied finds this row instead of making a second one.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            // Finally set cached field if required
            FavoriteRealmProxyInterface realmObjectSource = (FavoriteRealmProxyInterface) newObject;
            FavoriteRealmProxyInterface realmObjectCopy = (FavoriteRealmProxyInterface) realmObject;

            Advertisement advertisementObj = realmObjectSource.realmGet$advertisement();
            if (advertisementObj == null) {
                realmObjectCopy.realmSet$advertisement(null);
            } else {
                Advertisement cacheadvertisement = (Advertisement) cache.get(advertisementObj);
                if (cacheadvertisement != null) {
                    realmObjectCopy.realmSet$advertisement(cacheadvertisement);
                } else {
                    realmObjectCopy.realmSet$advertisement(AdvertisementRealmProxy.a(realm, advertisementObj, update, cache));
                }
            }
            return realmObject;
        }
    }

    /**
     * Inserts one Favorite as a new row and returns its row index; a managed object whose realm
     * has an equal h() returns its own row instead. The cache maps both Favorites and
     * Advertisements to row indices, so an Advertisement inserted earlier with the same cache is
     * linked by its cached index rather than inserted again.
     */
    public static long a(Realm realm, Favorite object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).r_().a() != null
                && ((RealmObjectProxy) object).r_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).r_().b().c();
        }
        Table table = realm.b(Favorite.class);
        long tableNativePtr = table.getNativePtr();
        FavoriteColumnInfo columnInfo = (FavoriteColumnInfo) realm.l().c(Favorite.class);
        long rowIndex = OsObject.createRow(table);
        // Cached before the link is resolved so a nested insert that meets this object again gets
        // this row.
        cache.put(object, rowIndex);
        Advertisement advertisementObj = ((FavoriteRealmProxyInterface) object).realmGet$advertisement();
        if (advertisementObj != null) {
            Long cacheadvertisement = cache.get(advertisementObj);
            if (cacheadvertisement == null) {
                cacheadvertisement = AdvertisementRealmProxy.a(realm, advertisementObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.a, rowIndex, cacheadvertisement, false);
        } else {
            // A null advertisement clears the link on the new row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.a, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Bulk insert: skips objects already in cache, records same-realm managed ones by their row
     * index, and for every other object creates a row and links or clears its advertisement as in
     * the single insert.
     */
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.b(Favorite.class);
        long tableNativePtr = table.getNativePtr();
        FavoriteColumnInfo columnInfo = (FavoriteColumnInfo) realm.l().c(Favorite.class);
        Favorite object = null;
        while (objects.hasNext()) {
            object = (Favorite) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).r_().a() != null && ((RealmObjectProxy) object).r_().a().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy) object).r_().b().c());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                Advertisement advertisementObj = ((FavoriteRealmProxyInterface) object).realmGet$advertisement();
                if (advertisementObj != null) {
                    Long cacheadvertisement = cache.get(advertisementObj);
                    if (cacheadvertisement == null) {
                        cacheadvertisement = AdvertisementRealmProxy.a(realm, advertisementObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.a, rowIndex, cacheadvertisement, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.a, rowIndex);
                }
            }
        }
    }

    /**
     * Builds a plain Favorite, returning null past maxDepth or for a null source, and reuses a
     * cached copy met at no greater depth. The advertisement is copied at currentDepth + 1, so
     * with maxDepth 0 a Favorite at depth 0 comes back with a null advertisement, while maxDepth 1
     * also copies the Advertisement itself.
     */
    public static Favorite a(Favorite realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Favorite unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Favorite();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (Favorite) cachedObject.b;
            } else {
                unmanagedObject = (Favorite) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // Deep copy of advertisement
        ((FavoriteRealmProxyInterface) unmanagedObject).realmSet$advertisement(AdvertisementRealmProxy.a(((FavoriteRealmProxyInterface) realmObject).realmGet$advertisement(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }

    @Override
    public ProxyState<?> r_() {
        return d;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Favorite = proxy[");
        stringBuilder.append("{advertisement:");
        stringBuilder.append(realmGet$advertisement() != null ? "Advertisement" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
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
        // Equal only for proxies of the same class pointing at the same row: equal realm h(),
        // equal table h() and equal row index; the linked Advertisement is not compared.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FavoriteRealmProxy aFavorite = (FavoriteRealmProxy)o;

        String path = d.a().h();
        String otherPath = aFavorite.d.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = d.b().b().h();
        String otherTableName = aFavorite.d.b().b().h();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (d.b().c() != aFavorite.d.b().c()) return false;

        return true;
    }

}
