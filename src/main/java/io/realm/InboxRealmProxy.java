/*
 * Binds the Inbox entity to a stored table row: each instance reads and writes the groupId key and
 * the advertisements link list through a ProxyState and the column indexes held in
 * InboxColumnInfo. Static helpers build the two-field "Inbox" schema and move objects into a
 * realm, either as managed copies (copyOrUpdate, copy, update) or as raw rows (insertOrUpdate,
 * insertOrUpdateAll), recursing into AdvertisementRealmProxy for each list element. A cache map
 * passed through every helper maps each source object to its copy or row, so an object reached
 * twice is written once. createDetachedCopy goes the other way and builds plain Inbox objects down
 * to a depth limit. p_ must run before any accessor, because proxyState and columnInfo are
 * assigned only there.
 */
package io.realm;

import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.Inbox;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InboxRealmProxy extends Inbox
    implements RealmObjectProxy, InboxRealmProxyInterface {

    /**
     * Holds the column index of each Inbox field, looked up by name in the schema's "Inbox" object
     * info; the 2 passed to super matches the two lookups.
     */
    static final class InboxColumnInfo extends ColumnInfo {
        long groupIdIndex;
        long advertisementsIndex;

        InboxColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Inbox");
            this.groupIdIndex = a("groupId", objectSchemaInfo);
            this.advertisementsIndex = a("advertisements", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final InboxColumnInfo srcInfo = (InboxColumnInfo) src;
            final InboxColumnInfo dstInfo = (InboxColumnInfo) dst;
            dstInfo.groupIdIndex = srcInfo.groupIdIndex;
            dstInfo.advertisementsIndex = srcInfo.advertisementsIndex;
        }
    }

    /**
     * Built once when the class loads and returned as the same instance by getSchemaInfo.
     */
    private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();
    /**
     * Field names in schema order, wrapped as unmodifiable so callers cannot alter the shared
     * list.
     */
    private static final List<String> fieldNames;
    static {
        List<String> names = new ArrayList<String>(2);
        names.add("groupId");
        names.add("advertisements");
        fieldNames = Collections.unmodifiableList(names);
    }

    private InboxColumnInfo columnInfo;
    private ProxyState<Inbox> proxyState;
    /**
     * List wrapper created on the first getAdvertisements call and returned by every later call on
     * this instance.
     */
    private RealmList<Advertisement> advertisementsRealmList;

    InboxRealmProxy() {
        proxyState.g();
    }

    @Override
    public void p_() {
        // A second call returns here, so the state set by the first call is kept.
        if (proxyState != null) {
            return;
        }
        // Takes the column info and the four other values from the context held in BaseRealm.f and
        // copies them into a fresh ProxyState.
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        columnInfo = (InboxColumnInfo) context.c();
        proxyState = new ProxyState<Inbox>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    public long getGroupId() {
        proxyState.a().e();
        return proxyState.b().g(columnInfo.groupIdIndex);
    }

    @Override
    public void setGroupId(long value) {
        // When proxyState.f() is true the call is ignored; otherwise it always throws, so the key
        // stays fixed once the row exists.
        if (proxyState.f()) {
            // Primary Key
            return;
        }
        proxyState.a().e();
        throw new RealmException("Primary key field 'groupId' cannot be changed after object was created.");
    }

    @Override
    public RealmList<Advertisement> getAdvertisements() {
        proxyState.a().e();
        // use the cached value if available
        if (advertisementsRealmList != null) {
            return advertisementsRealmList;
        } else {
            // Wraps the row's list column in a RealmList bound to this proxy's realm; later calls
            // skip this and return the cached wrapper.
            OsList osList = proxyState.b().d(columnInfo.advertisementsIndex);
            advertisementsRealmList = new RealmList<Advertisement>(Advertisement.class, osList, proxyState.a());
            return advertisementsRealmList;
        }
    }

    @Override
    public void setAdvertisements(RealmList<Advertisement> value) {
        int i;
        if (proxyState.f()) {
            // When f() holds, the call is ignored if c() is false or "advertisements" appears in
            // d().
            if (!proxyState.c() || proxyState.d().contains("advertisements")) {
                return;
            }
            // Builds a new list rather than changing the caller's: null and managed items are kept
            // as they are, and each unmanaged item is replaced by realm.a(item).
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.a();
                RealmList<Advertisement> original = value;
                value = new RealmList<Advertisement>();
                for (Advertisement item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item));
                    }
                }
            }
        }

        proxyState.a().e();
        OsList osList = proxyState.b().d(columnInfo.advertisementsIndex);

        // Same size: overwrite each slot in place; otherwise clear and append.
        if (value != null && value.size() == osList.c()) {
            i = 0;
            int objectCount = value.size();
            while (i < objectCount) {
                RealmModel linkedObject = value.get(i);
                // Each element is passed to proxyState.a before its row index is read; an element
                // that is not a RealmObjectProxy fails at the cast that follows.
                proxyState.a(linkedObject);
                osList.b(i, ((RealmObjectProxy) linkedObject).r_().b().c());
                i++;
            }
        } else {
            osList.b();
            if (value == null) {
                return;
            }
            i = 0;
            int objectCount = value.size();
            while (i < objectCount) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                osList.b(((RealmObjectProxy) linkedObject).r_().b().c());
                i++;
            }
        }
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    private static OsObjectSchemaInfo createSchemaInfo() {
        // Declares the "Inbox" object with two fields: groupId as an INTEGER column with three
        // flags set, and advertisements as a LIST linking to "Advertisement".
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Inbox", 2, 0);
        builder.a("groupId", RealmFieldType.INTEGER, true, true, true);
        builder.a("advertisements", RealmFieldType.LIST, "Advertisement");
        return builder.a();
    }

    public static InboxColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new InboxColumnInfo(schemaInfo);
    }

    public static String getClassName() {
        return "Inbox";
    }

    public static Inbox copyOrUpdate(Realm realm, Inbox object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // An object already held by a realm is rejected when that realm's c differs from this
        // one's, and returned unchanged when both realms share the same h() value.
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
        // A source object met earlier in this same operation returns its earlier copy, so repeated
        // references share one target.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Inbox) cachedRealmObject;
        }

        Inbox realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.b(Inbox.class);
            // Looks up the row whose groupId equals the source's; example: with update true and
            // groupId 7 stored, the proxy wraps that row and update runs, while a missing 7 gives
            // -1 and falls through to copy.
            long rowIndex = table.a(((InboxColumnInfo) realm.l().c(Inbox.class)).groupIdIndex, ((InboxRealmProxyInterface) object).getGroupId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled before the proxy is built and reset in the finally
                    // block even if construction throws.
                    objectContext.a(realm, table.f(rowIndex), realm.l().c(Inbox.class), false, Collections.<String>emptyList());
                    realmObject = new InboxRealmProxy();
                    // Cached before update recurses into the list, so a later lookup of the same
                    // source finds this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static Inbox copy(Realm realm, Inbox newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Inbox) cachedRealmObject;
        }

        // Creates the managed object keyed by the source's groupId, then caches it before the list
        // is copied so a repeated source during the recursion resolves to it.
        Inbox realmObject = realm.a(Inbox.class, ((InboxRealmProxyInterface) newObject).getGroupId(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        InboxRealmProxyInterface realmObjectSource = (InboxRealmProxyInterface) newObject;
        InboxRealmProxyInterface realmObjectCopy = (InboxRealmProxyInterface) realmObject;

        RealmList<Advertisement> advertisementsList = realmObjectSource.getAdvertisements();
        // A null source list leaves the new object's list as created; otherwise the target is
        // cleared and each element is taken from the cache or copied with the same update flag.
        if (advertisementsList != null) {
            RealmList<Advertisement> advertisementsRealmList = realmObjectCopy.getAdvertisements();
            advertisementsRealmList.clear();
            for (int i = 0; i < advertisementsList.size(); i++) {
                Advertisement item = advertisementsList.get(i);
                Advertisement cacheadvertisements = (Advertisement) cache.get(item);
                if (cacheadvertisements != null) {
                    advertisementsRealmList.add(cacheadvertisements);
                } else {
                    advertisementsRealmList.add(AdvertisementRealmProxy.copyOrUpdate(realm, item, update, cache));
                }
            }
        }
        return realmObject;
    }

    public static long insertOrUpdate(Realm realm, Inbox object, Map<RealmModel,Long> cache) {
        // An object already managed by a realm with the same h() value is not written again; its
        // existing row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).r_().a() != null && ((RealmObjectProxy) object).r_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).r_().b().c();
        }
        final Table table = realm.b(Inbox.class);
        final long tableNativePtr = table.getNativePtr();
        final InboxColumnInfo columnInfo = (InboxColumnInfo) realm.l().c(Inbox.class);
        final long groupIdIndex = columnInfo.groupIdIndex;
        Object primaryKeyValue = ((InboxRealmProxyInterface) object).getGroupId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            // Reuses the row holding this groupId when present, otherwise creates one keyed by it,
            // so the same key never gets a second row.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, groupIdIndex, ((InboxRealmProxyInterface) object).getGroupId());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, groupIdIndex, ((InboxRealmProxyInterface) object).getGroupId());
        }
        // The row index is cached before the list elements are written, so repeated sources inside
        // the recursion map to this row.
        cache.put(object, rowIndex);

        // The list is written as in setAdvertisements: equal lengths set each slot by index,
        // otherwise osList.b() runs first and every element is appended; each element's row index
        // comes from the cache or a recursive insertOrUpdate.
        OsList advertisementsOsList = new OsList(table.f(rowIndex), columnInfo.advertisementsIndex);
        RealmList<Advertisement> advertisementsList = ((InboxRealmProxyInterface) object).getAdvertisements();
        if (advertisementsList != null && advertisementsList.size() == advertisementsOsList.c()) {
            int objectCount = advertisementsList.size();
            for (int i = 0; i < objectCount; i++) {
                Advertisement advertisementsItem = advertisementsList.get(i);
                Long cacheItemIndexadvertisements = cache.get(advertisementsItem);
                if (cacheItemIndexadvertisements == null) {
                    cacheItemIndexadvertisements = AdvertisementRealmProxy.insertOrUpdate(realm, advertisementsItem, cache);
                }
                advertisementsOsList.b(i, cacheItemIndexadvertisements);
            }
        } else {
            advertisementsOsList.b();
            if (advertisementsList != null) {
                for (Advertisement advertisementsItem : advertisementsList) {
                    Long cacheItemIndexadvertisements = cache.get(advertisementsItem);
                    if (cacheItemIndexadvertisements == null) {
                        cacheItemIndexadvertisements = AdvertisementRealmProxy.insertOrUpdate(realm, advertisementsItem, cache);
                    }
                    advertisementsOsList.b(cacheItemIndexadvertisements);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Does the same per-object work as insertOrUpdate, but looks up the table, native pointer and
     * column info once for the whole batch.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.b(Inbox.class);
        final long tableNativePtr = table.getNativePtr();
        final InboxColumnInfo columnInfo = (InboxColumnInfo) realm.l().c(Inbox.class);
        final long groupIdIndex = columnInfo.groupIdIndex;
        Inbox object = null;
        while (objects.hasNext()) {
            object = (Inbox) objects.next();
            // Objects already keyed in the cache are skipped, so a duplicate in the iterator is
            // written only once; managed objects of this realm just record their existing row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).r_().a() != null && ((RealmObjectProxy) object).r_().a().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy) object).r_().b().c());
                    continue;
                }
                long rowIndex = -1L;
                Object primaryKeyValue = ((InboxRealmProxyInterface) object).getGroupId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, groupIdIndex, ((InboxRealmProxyInterface) object).getGroupId());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, groupIdIndex, ((InboxRealmProxyInterface) object).getGroupId());
                }
                cache.put(object, rowIndex);

                OsList advertisementsOsList = new OsList(table.f(rowIndex), columnInfo.advertisementsIndex);
                RealmList<Advertisement> advertisementsList = ((InboxRealmProxyInterface) object).getAdvertisements();
                if (advertisementsList != null && advertisementsList.size() == advertisementsOsList.c()) {
                    int objectCount = advertisementsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Advertisement advertisementsItem = advertisementsList.get(i);
                        Long cacheItemIndexadvertisements = cache.get(advertisementsItem);
                        if (cacheItemIndexadvertisements == null) {
                            cacheItemIndexadvertisements = AdvertisementRealmProxy.insertOrUpdate(realm, advertisementsItem, cache);
                        }
                        advertisementsOsList.b(i, cacheItemIndexadvertisements);
                    }
                } else {
                    advertisementsOsList.b();
                    if (advertisementsList != null) {
                        for (Advertisement advertisementsItem : advertisementsList) {
                            Long cacheItemIndexadvertisements = cache.get(advertisementsItem);
                            if (cacheItemIndexadvertisements == null) {
                                cacheItemIndexadvertisements = AdvertisementRealmProxy.insertOrUpdate(realm, advertisementsItem, cache);
                            }
                            advertisementsOsList.b(cacheItemIndexadvertisements);
                        }
                    }
                }
            }
        }
    }

    public static Inbox createDetachedCopy(Inbox realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null past maxDepth or for a null input, which cuts the recursion into
        // Advertisement copies.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Inbox standaloneObject;
        // The cache records the depth at which each object was copied; a copy reached again at the
        // same or a greater depth is returned as is.
        if (cachedObject == null) {
            standaloneObject = new Inbox();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            if ((currentDepth >= cachedObject.a)) {
                return (Inbox) cachedObject.b;
            }
            standaloneObject = (Inbox) cachedObject.b;
            // Reached at a smaller depth, the cached copy is refilled from here so its list can go
            // deeper; example: maxDepth 2, copied first at depth 2 with a null list, then seen at
            // depth 1, gets its list rebuilt with elements at depth 2.
            cachedObject.a = currentDepth;
        }
        InboxRealmProxyInterface standaloneObjectProxy = (InboxRealmProxyInterface) standaloneObject;
        InboxRealmProxyInterface realmObjectSource = (InboxRealmProxyInterface) realmObject;

        standaloneObjectProxy.setGroupId(realmObjectSource.getGroupId());

        // At the depth limit the copy's list is set to null instead of being filled.
        if (currentDepth == maxDepth) {
            standaloneObjectProxy.setAdvertisements(null);
        } else {
            RealmList<Advertisement> managedadvertisementsList = realmObjectSource.getAdvertisements();
            RealmList<Advertisement> standaloneadvertisementsList = new RealmList<Advertisement>();
            // The empty list is attached before it is filled, and elements are copied at depth
            // currentDepth + 1.
            standaloneObjectProxy.setAdvertisements(standaloneadvertisementsList);
            int nextDepth = currentDepth + 1;
            int size = managedadvertisementsList.size();
            for (int i = 0; i < size; i++) {
                Advertisement item = AdvertisementRealmProxy.createDetachedCopy(managedadvertisementsList.get(i), nextDepth, maxDepth, cache);
                standaloneadvertisementsList.add(item);
            }
        }

        return standaloneObject;
    }

    /**
     * Rewrites only the target's list from the source; groupId is left alone because it is the key
     * used to find the target.
     */
    static Inbox update(Realm realm, Inbox realmObject, Inbox newObject, Map<RealmModel, RealmObjectProxy> cache) {
        InboxRealmProxyInterface realmObjectTarget = (InboxRealmProxyInterface) realmObject;
        InboxRealmProxyInterface realmObjectSource = (InboxRealmProxyInterface) newObject;
        RealmList<Advertisement> advertisementsList = realmObjectSource.getAdvertisements();
        RealmList<Advertisement> advertisementsRealmList = realmObjectTarget.getAdvertisements();
        // Each slot is filled from the cache or by copyOrUpdate with update true, so nested
        // Advertisements are updated too; a null source list takes the else branch and only clears
        // the target.
        if (advertisementsList != null && advertisementsList.size() == advertisementsRealmList.size()) {
            // Same size: overwrite each slot in place.
            int objectCount = advertisementsList.size();
            for (int i = 0; i < objectCount; i++) {
                Advertisement advertisementsItem = advertisementsList.get(i);
                Advertisement cacheadvertisements = (Advertisement) cache.get(advertisementsItem);
                if (cacheadvertisements != null) {
                    advertisementsRealmList.set(i, cacheadvertisements);
                } else {
                    advertisementsRealmList.set(i, AdvertisementRealmProxy.copyOrUpdate(realm, advertisementsItem, true, cache));
                }
            }
        } else {
            // Otherwise clear the target list and append every element in order.
            advertisementsRealmList.clear();
            if (advertisementsList != null) {
                for (int i = 0; i < advertisementsList.size(); i++) {
                    Advertisement advertisementsItem = advertisementsList.get(i);
                    Advertisement cacheadvertisements = (Advertisement) cache.get(advertisementsItem);
                    if (cacheadvertisements != null) {
                        advertisementsRealmList.add(cacheadvertisements);
                    } else {
                        advertisementsRealmList.add(AdvertisementRealmProxy.copyOrUpdate(realm, advertisementsItem, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // Example output for groupId 5 with 3 advertisements: "Inbox =
        // proxy[{groupId:5},{advertisements:RealmList<Advertisement>[3]}]".
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Inbox = proxy[");
        stringBuilder.append("{groupId:");
        stringBuilder.append(getGroupId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{advertisements:");
        stringBuilder.append("RealmList<Advertisement>[").append(getAdvertisements().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }


    @Override
    public ProxyState<?> r_() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values equals compares (realm h() value, table name, row index),
        // so equal proxies get equal hashes.
        String realmName = proxyState.a().h();
        String tableName = proxyState.b().b().h();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits of the row index into the low 32 before the int cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a plain Inbox never equals a proxy even with the same
        // groupId.
        if (o == null || getClass() != o.getClass()) return false;

        InboxRealmProxy aInbox = (InboxRealmProxy)o;

        String path = proxyState.a().h();
        String otherPath = aInbox.proxyState.a().h();
        // Null names are equal only to another null.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().h();
        String otherTableName = aInbox.proxyState.b().b().h();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aInbox.proxyState.b().c()) return false;

        return true;
    }

}
