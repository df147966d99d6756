/*
 * Maps the Advertisement model onto rows of the "Advertisement" table in a Realm, with one column
 * per field and a list column holding Contact rows. Instance accessors read and write the row
 * through proxyState and the column indexes in columnInfo, both set by p_(), so p_() has to run
 * before any accessor. Static helpers move data the other way: copyOrUpdate, copy and updateProxy
 * turn a source object into a managed one, insert and insertList write table rows directly, and
 * createDetachedCopy builds plain objects from managed ones. The cache maps passed through these
 * helpers are shared with the matching ContactRealmProxy calls, so a source object met twice in
 * one top-level call is looked up rather than handled again.
 */
package io.realm;

import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.Contact;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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
public class AdvertisementRealmProxy extends Advertisement
    implements RealmObjectProxy, AdvertisementRealmProxyInterface {

    /**
     * Holds one column index per persisted field, eleven in all; the names looked up in the
     * constructor are the same strings registered in createSchemaInfo and listed in fieldNames, so
     * renaming or adding a field means changing all three places.
     */
    static final class AdvertisementColumnInfo extends ColumnInfo {
        long postIdIndex;
        long titleIndex;
        long linkIndex;
        long pubTimeStampIndex;
        long contactsIndex;
        long websiteIndex;
        long addressIndex;
        long descriptionIndex;
        long typeIndex;
        long expiredIndex;
        long favoriteIndex;

        /**
         * Reads the "Advertisement" entry of the given schema once and resolves every field name
         * against it; the 11 passed to super equals the number of lookups below and the field
         * count given to the builder in createSchemaInfo.
         */
        AdvertisementColumnInfo(OsSchemaInfo schemaInfo) {
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Advertisement");
            this.postIdIndex = a("postId", objectSchemaInfo);
            this.titleIndex = a("title", objectSchemaInfo);
            this.linkIndex = a("link", objectSchemaInfo);
            this.pubTimeStampIndex = a("pubTimeStamp", objectSchemaInfo);
            this.contactsIndex = a("contacts", objectSchemaInfo);
            this.websiteIndex = a("website", objectSchemaInfo);
            this.addressIndex = a("address", objectSchemaInfo);
            this.descriptionIndex = a("description", objectSchemaInfo);
            this.typeIndex = a("type", objectSchemaInfo);
            this.expiredIndex = a("expired", objectSchemaInfo);
            this.favoriteIndex = a("favorite", objectSchemaInfo);
        }

        /**
         * Copies all eleven indexes from src into dst; both arguments are cast to
         * AdvertisementColumnInfo, so passing any other ColumnInfo subclass throws
         * ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final AdvertisementColumnInfo srcInfo = (AdvertisementColumnInfo) src;
            final AdvertisementColumnInfo dstInfo = (AdvertisementColumnInfo) dst;
            dstInfo.postIdIndex = srcInfo.postIdIndex;
            dstInfo.titleIndex = srcInfo.titleIndex;
            dstInfo.linkIndex = srcInfo.linkIndex;
            dstInfo.pubTimeStampIndex = srcInfo.pubTimeStampIndex;
            dstInfo.contactsIndex = srcInfo.contactsIndex;
            dstInfo.websiteIndex = srcInfo.websiteIndex;
            dstInfo.addressIndex = srcInfo.addressIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.typeIndex = srcInfo.typeIndex;
            dstInfo.expiredIndex = srcInfo.expiredIndex;
            dstInfo.favoriteIndex = srcInfo.favoriteIndex;
        }
    }

    /**
     * Built once when the class loads and handed out by getSchemaInfo, so every caller shares this
     * one instance.
     */
    private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();
    /**
     * Field names in the same order as the column lookups and the schema builder calls; the list
     * is wrapped as unmodifiable, so callers cannot add or remove names.
     */
    private static final List<String> fieldNames;

    static {
        List<String> names = new ArrayList<String>(11);
        names.add("postId");
        names.add("title");
        names.add("link");
        names.add("pubTimeStamp");
        names.add("contacts");
        names.add("website");
        names.add("address");
        names.add("description");
        names.add("type");
        names.add("expired");
        names.add("favorite");
        fieldNames = Collections.unmodifiableList(names);
    }

    /**
     * columnInfo and proxyState stay null until p_() runs, and every accessor dereferences both.
     */
    private AdvertisementColumnInfo columnInfo;
    private ProxyState<Advertisement> proxyState;
    /**
     * Cache for realmGet$contacts, so the list wrapper over the contacts column is built at most
     * once per proxy.
     */
    private RealmList<Contact> contactsList;

    AdvertisementRealmProxy() {
        proxyState.g();
    }

    /**
     * Fills the proxy from the context returned by BaseRealm.f.get(): the column info comes from
     * context.c() and the four other context values are handed to the new ProxyState in order. A
     * non-null proxyState makes any later call return at once, so the state is set up only once
     * per proxy.
     */
    @Override
    public void p_() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        this.columnInfo = (AdvertisementColumnInfo) context.c();
        this.proxyState = new ProxyState<Advertisement>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @SuppressWarnings("cast")
    public Integer realmGet$postId() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.postIdIndex)) {
            return null;
        }
        return (int) proxyState.b().g(columnInfo.postIdIndex);
    }

    /**
     * When proxyState.f() is true the call is ignored; in every other case it ends in a
     * RealmException, so postId is only set when the row is created, as copy and insert do by
     * passing it to realm.a and OsObject.createRowWithPrimaryKey.
     */
    public void realmSet$postId(Integer value) {
        if (proxyState.f()) {
            // Primary Key
            return;
        }
        proxyState.a().e();
        throw new RealmException("Primary key field 'postId' cannot be changed after object was created.");
    }

    public String realmGet$title() {
        proxyState.a().e();
        return proxyState.b().l(columnInfo.titleIndex);
    }

    /**
     * Every String setter follows this pattern. When proxyState.f() is true, the value is written
     * only if proxyState.c() is also true, through the row's table at the row's own index, with
     * null sent through the overload that takes no value; otherwise it is dropped silently.
     * Outside that case proxyState.a().e() runs first, then null goes through c and a non-null
     * value through a on the row.
     */
    public void realmSet$title(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.titleIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.titleIndex, row.c(), value, true);
                }
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.titleIndex);
        } else {
            proxyState.b().a(columnInfo.titleIndex, value);
        }
    }

    public String realmGet$link() {
        proxyState.a().e();
        return proxyState.b().l(columnInfo.linkIndex);
    }

    /**
     * Same two-path write as realmSet$title, applied to the link column.
     */
    public void realmSet$link(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.linkIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.linkIndex, row.c(), value, true);
                }
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.linkIndex);
        } else {
            proxyState.b().a(columnInfo.linkIndex, value);
        }
    }

    /**
     * Returns null under the same b check used for postId, and the full long otherwise, with no
     * narrowing.
     */
    public Long realmGet$pubTimeStamp() {
        proxyState.a().e();
        if (proxyState.b().b(columnInfo.pubTimeStampIndex)) {
            return null;
        }
        return proxyState.b().g(columnInfo.pubTimeStampIndex);
    }

    /**
     * Unboxes a non-null value with longValue before writing; null takes the overloads without a
     * value, so a null Long is never unboxed.
     */
    public void realmSet$pubTimeStamp(Long value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.pubTimeStampIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.pubTimeStampIndex, row.c(), value.longValue(), true);
                }
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.pubTimeStampIndex);
        } else {
            proxyState.b().a(columnInfo.pubTimeStampIndex, value.longValue());
        }
    }

    /**
     * The first call wraps the column's OsList in a RealmList bound to proxyState.a() and keeps it
     * in contactsList; later calls return that same instance, so every caller shares one list
     * object.
     */
    public RealmList<Contact> realmGet$contacts() {
        proxyState.a().e();
        // use the cached value if available
        if (contactsList != null) {
            return contactsList;
        } else {
            OsList osList = proxyState.b().d(columnInfo.contactsIndex);
            contactsList = new RealmList<Contact>(Contact.class, osList, proxyState.a());
            return contactsList;
        }
    }

    /**
     * In the proxyState.f() branch nothing is written when proxyState.c() is false or when the
     * names in proxyState.d() include "contacts".
     */
    public void realmSet$contacts(RealmList<Contact> value) {
        if (proxyState.f()) {
            if (!proxyState.c() || proxyState.d().contains("contacts")) {
                return;
            }

            // When value.a() is false the list is rebuilt into a new RealmList in the same order,
            // with every non-null item that is not yet managed replaced by the result of realm.a;
            // null and managed items are kept as they are.
            if (value != null && !value.a()) {
                final Realm realm = (Realm) proxyState.a();
                final RealmList<Contact> original = value;
                value = new RealmList<Contact>();
                for (Contact item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        item = realm.a(item);
                    }

                    value.add(item);
                }
            }
        }

        // Both branches cast each element to RealmObjectProxy and read its row index through
        // r_().b().c(), so outside the f() branch every element must already be a proxy;
        // proxyState.a(linkedObject) is called on each one before that read.
        proxyState.a().e();
        OsList osList = proxyState.b().d(columnInfo.contactsIndex);
        // For example, with three rows in the column and a three-element value, positions 0 to 2
        // are overwritten through b(i, row); a two-element value instead runs osList.b() and then
        // b(row) twice.
        if (value != null && value.size() == osList.c()) {
            // Equal lengths: replace each element in place.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                osList.b(i, ((RealmObjectProxy) linkedObject).r_().b().c());
            }
        } else {
            osList.b();
            // A null value is checked only after osList.b() has run, so passing null still goes
            // through that call before returning.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.a(linkedObject);
                osList.b(((RealmObjectProxy) linkedObject).r_().b().c());
            }
        }
    }

    public String realmGet$website() {
        proxyState.a().e();
        return proxyState.b().l(columnInfo.websiteIndex);
    }

    public void realmSet$website(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.websiteIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.websiteIndex, row.c(), value, true);
                }
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.websiteIndex);
        } else {
            proxyState.b().a(columnInfo.websiteIndex, value);
        }
    }

    public String realmGet$address() {
        proxyState.a().e();
        return proxyState.b().l(columnInfo.addressIndex);
    }

    public void realmSet$address(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.addressIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.addressIndex, row.c(), value, true);
                }
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.addressIndex);
        } else {
            proxyState.b().a(columnInfo.addressIndex, value);
        }
    }

    public String realmGet$description() {
        proxyState.a().e();
        return proxyState.b().l(columnInfo.descriptionIndex);
    }

    public void realmSet$description(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.descriptionIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.descriptionIndex, row.c(), value, true);
                }
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.descriptionIndex);
        } else {
            proxyState.b().a(columnInfo.descriptionIndex, value);
        }
    }

    public String realmGet$type() {
        proxyState.a().e();
        return proxyState.b().l(columnInfo.typeIndex);
    }

    public void realmSet$type(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.typeIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.typeIndex, row.c(), value, true);
                }
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.typeIndex);
        } else {
            proxyState.b().a(columnInfo.typeIndex, value);
        }
    }

    /**
     * The h result is cast to boolean; neither boolean column has a null path in its getter or
     * setter.
     */
    public boolean realmGet$expired() {
        proxyState.a().e();
        return (boolean) proxyState.b().h(columnInfo.expiredIndex);
    }

    /**
     * Follows the String setter pattern but passes the primitive straight through, since a boolean
     * has no null case.
     */
    public void realmSet$expired(boolean value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().a(columnInfo.expiredIndex, row.c(), value, true);
            }
            return;
        }

        proxyState.a().e();
        proxyState.b().a(columnInfo.expiredIndex, value);
    }

    public boolean realmGet$favorite() {
        proxyState.a().e();
        return (boolean) proxyState.b().h(columnInfo.favoriteIndex);
    }

    public void realmSet$favorite(boolean value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.b().a(columnInfo.favoriteIndex, row.c(), value, true);
            }
            return;
        }

        proxyState.a().e();
        proxyState.b().a(columnInfo.favoriteIndex, value);
    }

    /**
     * Registers the eleven fields under the class name "Advertisement", in the order used by
     * fieldNames and the column info: postId and pubTimeStamp as INTEGER, the two flags as
     * BOOLEAN, contacts as a LIST linking to "Contact", and the rest as STRING; the 11 given to
     * the Builder equals the number of a calls below.
     */
    private static OsObjectSchemaInfo createSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Advertisement", 11, 0);
        builder.a("postId", RealmFieldType.INTEGER, true, true, false);
        builder.a("title", RealmFieldType.STRING, false, false, false);
        builder.a("link", RealmFieldType.STRING, false, false, false);
        builder.a("pubTimeStamp", RealmFieldType.INTEGER, false, false, false);
        builder.a("contacts", RealmFieldType.LIST, "Contact");
        builder.a("website", RealmFieldType.STRING, false, false, false);
        builder.a("address", RealmFieldType.STRING, false, false, false);
        builder.a("description", RealmFieldType.STRING, false, false, false);
        builder.a("type", RealmFieldType.STRING, false, false, false);
        builder.a("expired", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("favorite", RealmFieldType.BOOLEAN, false, false, true);
        return builder.a();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Builds a fresh AdvertisementColumnInfo on every call, resolving indexes against the schema
     * passed in rather than the static schemaInfo.
     */
    public static AdvertisementColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AdvertisementColumnInfo(schemaInfo);
    }

    /**
     * The same name is used by the schema builder and by the column info lookup.
     */
    public static String getClassName() {
        return "Advertisement";
    }

    @SuppressWarnings("cast")
    public static Advertisement copyOrUpdate(Realm realm, Advertisement object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // A proxy with a non-null realm is checked first: if its realm's c field differs from this
        // realm's the call throws IllegalArgumentException, and if both h() values are equal it is
        // returned unchanged; when the h() values differ it is treated like any other source.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).r_().a() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).r_().a();
            if (otherRealm.c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.h().equals(realm.h())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
        // The cache is checked before any table work, so a source reached twice in one copy
        // returns the object made the first time.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Advertisement) cachedRealmObject;
        } else {
            Advertisement realmObject = null;
            boolean canUpdate = update;
            // With update set, the row is looked up by postId: a null key goes through table.l and
            // a non-null one through table.a with its long value. A result of -1 turns updating
            // off, so postId 42 with no matching row is copied into a new row, while a match binds
            // a new proxy to that row for updateProxy to overwrite.
            if (canUpdate) {
                Table table = realm.b(Advertisement.class);
                long pkColumnIndex = ((AdvertisementColumnInfo)realm.l().c(Advertisement.class)).postIdIndex;
                long rowIndex;
                Integer value = ((AdvertisementRealmProxyInterface) object).realmGet$postId();
                if (value == null) {
                    rowIndex = table.l(pkColumnIndex);
                } else {
                    rowIndex = table.a(pkColumnIndex, value.longValue());
                }
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    // The finally makes objectContext.f() follow the objectContext.a call on every
                    // path, whether or not building the proxy throws.
                    try {
                        objectContext.a(realm, table.f(rowIndex), realm.l().c(Advertisement.class), false, Collections.<String> emptyList());
                        realmObject = new AdvertisementRealmProxy();
                        // The proxy goes into the cache before updateProxy runs, so a contact
                        // chain leading back to this source resolves to this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.f();
                    }
                }
            }
            // updateProxy runs only when a row was found; in every other case, including update
            // false, copy makes a new row.
            return (canUpdate) ? updateProxy(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    public static Advertisement copy(Realm realm, Advertisement newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Advertisement) cachedRealmObject;
        } else {
            // postId is passed at creation because realmSet$postId refuses changes afterwards; the
            // new object enters the cache before any field is copied, so a contact chain leading
            // back to this source finds it instead of making a second row.
            Advertisement realmObject = realm.a(Advertisement.class, ((AdvertisementRealmProxyInterface) newObject).realmGet$postId(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            AdvertisementRealmProxyInterface realmObjectSource = (AdvertisementRealmProxyInterface) newObject;
            AdvertisementRealmProxyInterface realmObjectCopy = (AdvertisementRealmProxyInterface) realmObject;

            realmObjectCopy.realmSet$title(realmObjectSource.realmGet$title());
            realmObjectCopy.realmSet$link(realmObjectSource.realmGet$link());
            realmObjectCopy.realmSet$pubTimeStamp(realmObjectSource.realmGet$pubTimeStamp());

            // A null source list leaves the new object's list untouched; otherwise that list is
            // emptied with clear and filled in source order, taking each contact from the cache or
            // from ContactRealmProxy.copyOrUpdate with the caller's update flag.
            RealmList<Contact> contactsList = realmObjectSource.realmGet$contacts();
            if (contactsList != null) {
                RealmList<Contact> contactsRealmList = realmObjectCopy.realmGet$contacts();
                contactsRealmList.clear();
                for (int i = 0; i < contactsList.size(); i++) {
                    Contact contactsItem = contactsList.get(i);
                    Contact cacheContact = (Contact) cache.get(contactsItem);
                    if (cacheContact != null) {
                        contactsRealmList.add(cacheContact);
                    } else {
                        contactsRealmList.add(ContactRealmProxy.copyOrUpdate(realm, contactsItem, update, cache));
                    }
                }
            }

            realmObjectCopy.realmSet$website(realmObjectSource.realmGet$website());
            realmObjectCopy.realmSet$address(realmObjectSource.realmGet$address());
            realmObjectCopy.realmSet$description(realmObjectSource.realmGet$description());
            realmObjectCopy.realmSet$type(realmObjectSource.realmGet$type());
            realmObjectCopy.realmSet$expired(realmObjectSource.realmGet$expired());
            realmObjectCopy.realmSet$favorite(realmObjectSource.realmGet$favorite());
            return realmObject;
        }
    }

    public static long insert(Realm realm, Advertisement object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm with the same h() value is not written again; its
        // existing row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).r_().a() != null && ((RealmObjectProxy)object).r_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).r_().b().c();
        }
        Table table = realm.b(Advertisement.class);
        long tableNativePtr = table.getNativePtr();
        AdvertisementColumnInfo columnInfo = (AdvertisementColumnInfo) realm.l().c(Advertisement.class);
        long pkColumnIndex = columnInfo.postIdIndex;
        long rowIndex;
        // The lookup is by primary key, so an object whose postId already has a row overwrites
        // that row instead of adding one; only a -1 result creates a new row. A non-null key is
        // searched as intValue, the same int range the getter reads back.
        Number primaryKeyValue = ((AdvertisementRealmProxyInterface )object).realmGet$postId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AdvertisementRealmProxyInterface)object).realmGet$postId().intValue());
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((AdvertisementRealmProxyInterface)object).realmGet$postId());
        }
        // Recording the row before the contacts are written lets ContactRealmProxy.insert find
        // this object in the cache if a contact leads back to it.
        cache.put(object, rowIndex);
        // Each nullable column gets nativeSetString or nativeSetLong when the value is present and
        // nativeSetNull when it is null, so a null in the object replaces whatever a reused row
        // held.
        String realmGet$title = ((AdvertisementRealmProxyInterface)object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGet$link = ((AdvertisementRealmProxyInterface)object).realmGet$link();
        if (realmGet$link != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.linkIndex, rowIndex, realmGet$link, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.linkIndex, rowIndex, false);
        }
        Number realmGet$pubTimeStamp = ((AdvertisementRealmProxyInterface)object).realmGet$pubTimeStamp();
        if (realmGet$pubTimeStamp != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.pubTimeStampIndex, rowIndex, realmGet$pubTimeStamp.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pubTimeStampIndex, rowIndex, false);
        }

        // Written with the size rule of realmSet$contacts: equal sizes overwrite by position,
        // anything else resets the list with b() and refills it in order. Each contact's row index
        // comes from the cache or, when absent, from ContactRealmProxy.insert with the same cache.
        OsList contactsOsList = new OsList(table.f(rowIndex), columnInfo.contactsIndex);
        RealmList<Contact> contactsList = ((AdvertisementRealmProxyInterface) object).realmGet$contacts();
        if (contactsList != null && contactsList.size() == contactsOsList.c()) {
            int objectCount = contactsList.size();
            for (int i = 0; i < objectCount; i++) {
                Contact contactsItem = contactsList.get(i);
                Long cacheItemIndexContacts = cache.get(contactsItem);
                if (cacheItemIndexContacts == null) {
                    cacheItemIndexContacts = ContactRealmProxy.insert(realm, contactsItem, cache);
                }
                contactsOsList.b(i, cacheItemIndexContacts.longValue());
            }
        } else {
            contactsOsList.b();
            if (contactsList != null) {
                for (Contact contactsItem : contactsList) {
                    Long cacheItemIndexContacts = cache.get(contactsItem);
                    if (cacheItemIndexContacts == null) {
                        cacheItemIndexContacts = ContactRealmProxy.insert(realm, contactsItem, cache);
                    }
                    contactsOsList.b(cacheItemIndexContacts.longValue());
                }
            }
        }

        String realmGet$website = ((AdvertisementRealmProxyInterface)object).realmGet$website();
        if (realmGet$website != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.websiteIndex, rowIndex, false);
        }
        String realmGet$address = ((AdvertisementRealmProxyInterface)object).realmGet$address();
        if (realmGet$address != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
        }
        String realmGet$description = ((AdvertisementRealmProxyInterface)object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$type = ((AdvertisementRealmProxyInterface)object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        // Both boolean columns are always written, since they have no null case.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.expiredIndex, rowIndex, ((AdvertisementRealmProxyInterface)object).realmGet$expired(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteIndex, rowIndex, ((AdvertisementRealmProxyInterface)object).realmGet$favorite(), false);
        // This is the same index stored in the cache for this object.
        return rowIndex;
    }

    /**
     * Does the same per-object work as insert but looks up the table, native pointer and column
     * info once for the whole iterator; nothing is returned, so callers read row indexes from the
     * cache.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.b(Advertisement.class);
        long tableNativePtr = table.getNativePtr();
        AdvertisementColumnInfo columnInfo = (AdvertisementColumnInfo) realm.l().c(Advertisement.class);
        long pkColumnIndex = columnInfo.postIdIndex;
        Advertisement object = null;
        while (objects.hasNext()) {
            object = (Advertisement) objects.next();
            // An object already in the cache is skipped completely, so an item repeated in the
            // iterator, or one already written with the same cache, is written only once.
            if(!cache.containsKey(object)) {
                // A managed object of a realm with the same h() value is recorded with its
                // existing row index and not rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).r_().a() != null && ((RealmObjectProxy)object).r_().a().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy)object).r_().b().c());
                    continue;
                }
                long rowIndex;
                Number primaryKeyValue = ((AdvertisementRealmProxyInterface )object).realmGet$postId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((AdvertisementRealmProxyInterface)object).realmGet$postId().intValue());
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((AdvertisementRealmProxyInterface)object).realmGet$postId());
                }
                cache.put(object, rowIndex);
                String realmGet$title = ((AdvertisementRealmProxyInterface)object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
                }
                String realmGet$link = ((AdvertisementRealmProxyInterface)object).realmGet$link();
                if (realmGet$link != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.linkIndex, rowIndex, realmGet$link, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.linkIndex, rowIndex, false);
                }
                Number realmGet$pubTimeStamp = ((AdvertisementRealmProxyInterface)object).realmGet$pubTimeStamp();
                if (realmGet$pubTimeStamp != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.pubTimeStampIndex, rowIndex, realmGet$pubTimeStamp.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pubTimeStampIndex, rowIndex, false);
                }

                // Contacts follow the same size rule and cache lookup as in insert.
                OsList contactsOsList = new OsList(table.f(rowIndex), columnInfo.contactsIndex);
                RealmList<Contact> contactsList = ((AdvertisementRealmProxyInterface) object).realmGet$contacts();
                if (contactsList != null && contactsList.size() == contactsOsList.c()) {
                    int objectCount = contactsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Contact contactsItem = contactsList.get(i);
                        Long cacheItemIndexContacts = cache.get(contactsItem);
                        if (cacheItemIndexContacts == null) {
                            cacheItemIndexContacts = ContactRealmProxy.insert(realm, contactsItem, cache);
                        }
                        contactsOsList.b(i, cacheItemIndexContacts.longValue());
                    }
                } else {
                    contactsOsList.b();
                    if (contactsList != null) {
                        for (Contact contactsItem : contactsList) {
                            Long cacheItemIndexContacts = cache.get(contactsItem);
                            if (cacheItemIndexContacts == null) {
                                cacheItemIndexContacts = ContactRealmProxy.insert(realm, contactsItem, cache);
                            }
                            contactsOsList.b(cacheItemIndexContacts.longValue());
                        }
                    }
                }

                String realmGet$website = ((AdvertisementRealmProxyInterface)object).realmGet$website();
                if (realmGet$website != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.websiteIndex, rowIndex, realmGet$website, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.websiteIndex, rowIndex, false);
                }
                String realmGet$address = ((AdvertisementRealmProxyInterface)object).realmGet$address();
                if (realmGet$address != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
                }
                String realmGet$description = ((AdvertisementRealmProxyInterface)object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                String realmGet$type = ((AdvertisementRealmProxyInterface)object).realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.expiredIndex, rowIndex, ((AdvertisementRealmProxyInterface)object).realmGet$expired(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.favoriteIndex, rowIndex, ((AdvertisementRealmProxyInterface)object).realmGet$favorite(), false);

            }
        }
    }

    public static Advertisement createDetachedCopy(Advertisement realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth past maxDepth or a null source gives null, which is how the recursion into
        // contacts ends.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed source to the depth at which it was copied and to the copy
        // itself.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Advertisement unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Advertisement();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a smaller depth is returned without refilling. One made
            // deeper is reused but refilled at this smaller depth: with maxDepth 2, an
            // advertisement first met at depth 2 gets null contacts, and meeting it again at depth
            // 0 refills it with contacts copied at depth 1.
            if (currentDepth >= cachedObject.a) {
                return (Advertisement) cachedObject.b;
            }
            unmanagedObject = (Advertisement) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        AdvertisementRealmProxyInterface unmanagedCopy = (AdvertisementRealmProxyInterface) unmanagedObject;
        AdvertisementRealmProxyInterface realmSource = (AdvertisementRealmProxyInterface) realmObject;
        // unmanagedObject was built with new Advertisement(), so these calls go to Advertisement's
        // own setters rather than this proxy's, and postId can be copied here.
        unmanagedCopy.realmSet$postId(realmSource.realmGet$postId());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$link(realmSource.realmGet$link());
        unmanagedCopy.realmSet$pubTimeStamp(realmSource.realmGet$pubTimeStamp());

        // Deep copy of contacts
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$contacts(null);
        } else {
            RealmList<Contact> managedcontactsList = realmSource.realmGet$contacts();
            RealmList<Contact> unmanagedcontactsList = new RealmList<Contact>();
            // The new list is attached before it is filled, and each item is copied at
            // currentDepth + 1 through ContactRealmProxy.createDetachedCopy with the same cache.
            unmanagedCopy.realmSet$contacts(unmanagedcontactsList);
            int nextDepth = currentDepth + 1;
            int size = managedcontactsList.size();
            for (int i = 0; i < size; i++) {
                Contact item = ContactRealmProxy.createDetachedCopy(managedcontactsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcontactsList.add(item);
            }
        }

        unmanagedCopy.realmSet$website(realmSource.realmGet$website());
        unmanagedCopy.realmSet$address(realmSource.realmGet$address());
        unmanagedCopy.realmSet$description(realmSource.realmGet$description());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$expired(realmSource.realmGet$expired());
        unmanagedCopy.realmSet$favorite(realmSource.realmGet$favorite());
        return unmanagedObject;
    }

    /**
     * Overwrites every field of the managed realmObject from newProxy except postId, which already
     * matches because copyOrUpdate found the row by it, and returns realmObject.
     */
    static Advertisement updateProxy(Realm realm, Advertisement realmObject, Advertisement newProxy, Map<RealmModel, RealmObjectProxy> cache) {
        AdvertisementRealmProxyInterface realmObjectTarget = (AdvertisementRealmProxyInterface) realmObject;
        AdvertisementRealmProxyInterface realmObjectSource = (AdvertisementRealmProxyInterface) newProxy;
        realmObjectTarget.realmSet$title(realmObjectSource.realmGet$title());
        realmObjectTarget.realmSet$link(realmObjectSource.realmGet$link());
        realmObjectTarget.realmSet$pubTimeStamp(realmObjectSource.realmGet$pubTimeStamp());
        RealmList<Contact> contactsList = realmObjectSource.realmGet$contacts();
        RealmList<Contact> contactsRealmList = realmObjectTarget.realmGet$contacts();
        // Equal sizes replace contacts by position with set; anything else, including a null
        // source list, clears the managed list first. Each contact comes from the cache or from
        // ContactRealmProxy.copyOrUpdate with update fixed to true.
        if (contactsList != null && contactsList.size() == contactsRealmList.size()) {
            int objectCount = contactsList.size();
            for (int i = 0; i < objectCount; i++) {
                Contact contactsItem = contactsList.get(i);
                Contact cacheContact = (Contact) cache.get(contactsItem);
                if (cacheContact != null) {
                    contactsRealmList.set(i, cacheContact);
                } else {
                    contactsRealmList.set(i, ContactRealmProxy.copyOrUpdate(realm, contactsItem, true, cache));
                }
            }
        } else {
            contactsRealmList.clear();
            if (contactsList != null) {
                for (int i = 0; i < contactsList.size(); i++) {
                    Contact contactsItem = contactsList.get(i);
                    Contact cacheContact = (Contact) cache.get(contactsItem);
                    if (cacheContact != null) {
                        contactsRealmList.add(cacheContact);
                    } else {
                        contactsRealmList.add(ContactRealmProxy.copyOrUpdate(realm, contactsItem, true, cache));
                    }
                }
            }
        }
        realmObjectTarget.realmSet$website(realmObjectSource.realmGet$website());
        realmObjectTarget.realmSet$address(realmObjectSource.realmGet$address());
        realmObjectTarget.realmSet$description(realmObjectSource.realmGet$description());
        realmObjectTarget.realmSet$type(realmObjectSource.realmGet$type());
        realmObjectTarget.realmSet$expired(realmObjectSource.realmGet$expired());
        realmObjectTarget.realmSet$favorite(realmObjectSource.realmGet$favorite());
        return realmObject;
    }

    /**
     * An object that fails RealmObject.isValid gives "Invalid object" without reading any column.
     * Otherwise each field appears as {name:value} in schema order inside "Advertisement =
     * proxy[...]", with null shown as "null" and contacts only by size, e.g.
     * {contacts:RealmList<Contact>[3]}; each nullable getter is called twice, once for the check
     * and once for the value.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Advertisement = proxy[");
        stringBuilder.append("{postId:");
        stringBuilder.append(realmGet$postId() != null ? realmGet$postId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{link:");
        stringBuilder.append(realmGet$link() != null ? realmGet$link() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pubTimeStamp:");
        stringBuilder.append(realmGet$pubTimeStamp() != null ? realmGet$pubTimeStamp() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contacts:");
        stringBuilder.append("RealmList<Contact>[").append(realmGet$contacts().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{website:");
        stringBuilder.append(realmGet$website() != null ? realmGet$website() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expired:");
        stringBuilder.append(realmGet$expired());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{favorite:");
        stringBuilder.append(realmGet$favorite());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes proxyState, which the static helpers use to reach another proxy's realm through
     * r_().a() and its row through r_().b().
     */
    @Override
    public ProxyState<?> r_() {
        return proxyState;
    }

    /**
     * Combines the realm's h() value, the table's h() value and the row index with the 17 and 31
     * multipliers, folding the long index into an int by XOR of its two halves; for row 5 the last
     * term adds 5. These are the three values equals compares, so equal proxies get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().h();
        String tableName = proxyState.b().b().h();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Only another AdvertisementRealmProxy can be equal, never a plain Advertisement, since the
     * classes must match exactly. Two proxies are equal when their realm h() values, table h()
     * values and row indexes all match, with the string comparisons treating two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AdvertisementRealmProxy aAdvertisement = (AdvertisementRealmProxy)o;

        String path = proxyState.a().h();
        String otherPath = aAdvertisement.proxyState.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().h();
        String otherTableName = aAdvertisement.proxyState.b().b().h();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aAdvertisement.proxyState.b().c()) return false;

        return true;
    }
}
