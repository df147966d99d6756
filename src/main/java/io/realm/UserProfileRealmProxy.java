/*
 * Maps a UserProfile entity onto a Realm table row with seven columns: a string key "email",
 * strings "name" and "gender", three single links to Province, City and Field, and a list of links
 * to JobPosition. Column positions are found once per schema and kept in UserProfileColumnInfo,
 * which p_() takes from the shared object context together with the proxy state; every accessor
 * then reads or writes the row through those positions. Static helpers move whole object graphs:
 * copyOrUpdate routes to copy (new row) or update (existing row), insert and insertList write
 * straight to the native table, and createDetachedCopy builds unmanaged copies down to a depth
 * limit, each passing one cache map keyed by source object so a child reached twice is handled
 * once. Accessor names do not match columns: getAddress reads email, getMobile and setAddress use
 * name, getSummary and setMobile use gender, and setSummary is the email setter that refuses
 * changes.
 */
package io.realm;

import com.meltezo.android.app.mvp.ModelLayer.entity.City;
import com.meltezo.android.app.mvp.ModelLayer.entity.Field;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;
import com.meltezo.android.app.mvp.ModelLayer.entity.Province;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserProfile;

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

/**
 * The class extends the entity, so a managed row can be passed wherever a UserProfile is expected;
 * each accessor override below goes to the row and not to the entity's own fields.
 */
@SuppressWarnings("all")
public class UserProfileRealmProxy extends UserProfile
    implements RealmObjectProxy, UserProfileRealmProxyInterface {

    /**
     * Holds each column's position in the table for the schema in use; its seven fields match the
     * seven columns declared in createExpectedObjectSchemaInfo, so adding a column means changing
     * the constructor, the copy method and the builder together.
     */
    static final class UserProfileColumnInfo extends ColumnInfo {
        long emailIndex;
        long nameIndex;
        long genderIndex;
        long provinceIndex;
        long cityIndex;
        long fieldIndex;
        long jobPositionsIndex;

        UserProfileColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 passed up must equal the number of lookups below and the count given to the
            // schema builder.
            super(7);
            // The schema is looked up by the table name "UserProfile", the same string
            // getTableName returns.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("UserProfile");
            // Positions are found by stored column name, not accessor name, so the "email"
            // position lands in emailIndex, which getAddress and the primary key searches use.
            this.emailIndex = a("email", objectSchemaInfo);
            this.nameIndex = a("name", objectSchemaInfo);
            this.genderIndex = a("gender", objectSchemaInfo);
            this.provinceIndex = a("province", objectSchemaInfo);
            this.cityIndex = a("city", objectSchemaInfo);
            this.fieldIndex = a("field", objectSchemaInfo);
            this.jobPositionsIndex = a("jobPositions", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final UserProfileColumnInfo src2 = (UserProfileColumnInfo) src;
            final UserProfileColumnInfo dst2 = (UserProfileColumnInfo) dst;
            dst2.emailIndex = src2.emailIndex;
            dst2.nameIndex = src2.nameIndex;
            dst2.genderIndex = src2.genderIndex;
            dst2.provinceIndex = src2.provinceIndex;
            dst2.cityIndex = src2.cityIndex;
            dst2.fieldIndex = src2.fieldIndex;
            dst2.jobPositionsIndex = src2.jobPositionsIndex;
        }
    }

    /**
     * Built once at class load and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> fieldNames;
    static {
        // Column names in the same order as the builder and the column info; the list is wrapped
        // unmodifiable so anyone holding it cannot change it.
        List<String> names = new ArrayList<String>(7);
        names.add("email");
        names.add("name");
        names.add("gender");
        names.add("province");
        names.add("city");
        names.add("field");
        names.add("jobPositions");
        fieldNames = Collections.unmodifiableList(names);
    }

    /**
     * Stays null until p_() runs; every accessor dereferences it, so accessors need p_() to have
     * been called first.
     */
    private UserProfileColumnInfo columnInfo;
    private ProxyState<UserProfile> proxyState;
    /**
     * Filled on the first read of jobPositions and returned on later reads.
     */
    private RealmList<JobPosition> jobPositionsCache;

    UserProfileRealmProxy() {
        proxyState.g();
    }

    @Override
    public void p_() {
        // Makes p_() run its body at most once per proxy: once proxyState is set, later calls
        // return early and keep the values first loaded.
        if (this.proxyState != null) {
            return;
        }

        // The context must already hold values for this object; copyOrUpdate fills it with
        // objectContext.a(...) just before building a proxy and empties it with f() in a finally
        // block.
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        // The cast needs the context's column info to belong to UserProfile, which copyOrUpdate
        // ensures by passing realm.l().c(UserProfile.class).
        this.columnInfo = (UserProfileColumnInfo) context.c();
        // p_() is the only place in this class that sets proxyState; the four values that follow
        // are copied into it from the same context.
        this.proxyState = new ProxyState<UserProfile>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public String getAddress() {
        // Despite its name this returns the "email" column, the key that copyOrUpdate, copy,
        // insert and insertList use to find or create a row.
        proxyState.a().e();
        return (java.lang.String) proxyState.b().l(columnInfo.emailIndex);
    }

    @Override
    public void setSummary(String value) {
        // Acts as the setter for the "email" key: when f() reports true the value is dropped
        // silently; otherwise e() is called on the realm and a RealmException is always thrown, so
        // a stored key never changes through a proxy.
        if (!proxyState.f()) {
            // Primary Key
            proxyState.a().e();
            throw new RealmException("Primary key field 'email' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getMobile() {
        proxyState.a().e();
        // Despite its name this returns the "name" column.
        return (java.lang.String) proxyState.b().l(columnInfo.nameIndex);
    }

    @Override
    public void setAddress(String value) {
        // Writes the "name" column. When f() reports true, the value reaches the table only if c()
        // is also true, and goes in through the table using the row's c() position with a trailing
        // true; either way the method returns without the normal path.
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    // A null value takes the table overload with no value argument, keeping null
                    // apart from a real string.
                    row.b().a(columnInfo.nameIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.nameIndex, row.c(), value, true);
                }
            }
            return;
        }

        // Normal path: e() is called on the realm first, then null clears the column with c() and
        // any other string is stored with a().
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.nameIndex);
            return;
        }
        proxyState.b().a(columnInfo.nameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getSummary() {
        proxyState.a().e();
        // Despite its name this returns the "gender" column.
        return (java.lang.String) proxyState.b().l(columnInfo.genderIndex);
    }

    @Override
    public void setMobile(String value) {
        // Writes the "gender" column with the same two paths and null handling as setAddress uses
        // for "name".
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.genderIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.genderIndex, row.c(), value, true);
                }
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.genderIndex);
            return;
        }
        proxyState.b().a(columnInfo.genderIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Province realmGet$province() {
        proxyState.a().e();
        // An empty link returns null; otherwise the realm builds a Province for the row position
        // n() gives, passing false and an empty list.
        if (proxyState.b().a(columnInfo.provinceIndex)) {
            return null;
        }
        return (Province) proxyState.a().a(Province.class, proxyState.b().n(columnInfo.provinceIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$province(Province value) {
        // When f() reports true, the link is written only if c() is true and d() does not name
        // "province"; the normal path below is used otherwise.
        if (proxyState.f()) {
            if (proxyState.c()) {
                if (proxyState.d().contains("province")) {
                    return;
                }
                Realm realm = (Realm) proxyState.a();
                Province obj = value;
                // An unmanaged Province is first copied into this Realm with realm.a so there is a
                // row to point at; a managed one is linked as given.
                if (value != null && !RealmObject.isManaged(value)) {
                    obj = (Province) realm.a((Province) value);
                }

                Row row = proxyState.b();
                if (obj == null) {
                    // A null value empties the link with o() instead of storing a row position.
                    row.o(columnInfo.provinceIndex);
                } else {
                    // proxyState.a runs on the target before its row position is read; the same
                    // order is kept in every link setter and list write in this class.
                    proxyState.a((RealmModel) obj);
                    // The link stores the target's row position, read through r_().b().c(), with a
                    // trailing true.
                    row.b().b(columnInfo.provinceIndex, row.c(), ((RealmObjectProxy) obj).r_().b().c(), true);
                }
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            // Normal path: null empties the link.
            proxyState.b().o(columnInfo.provinceIndex);
            return;
        }
        proxyState.a((RealmModel) value);
        // Here the value is cast to RealmObjectProxy to read its row position, so on this path it
        // must already be a proxy; no copying is done.
        proxyState.b().b(columnInfo.provinceIndex, ((RealmObjectProxy) value).r_().b().c());
    }

    @Override
    @SuppressWarnings("cast")
    public City realmGet$city() {
        proxyState.a().e();
        // Same rule as the province getter: an empty link gives null, else a City for the linked
        // row.
        if (proxyState.b().a(columnInfo.cityIndex)) {
            return null;
        }
        return (City) proxyState.a().a(City.class, proxyState.b().n(columnInfo.cityIndex), false, Collections.<String>emptyList());
    }

    /**
     * The same rules as realmSet$province, on the city column.
     */
    @Override
    public void realmSet$city(City value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                if (proxyState.d().contains("city")) {
                    return;
                }
                Realm realm = (Realm) proxyState.a();
                City obj = value;
                if (value != null && !RealmObject.isManaged(value)) {
                    // Unmanaged cities are copied in before linking, as for province.
                    obj = (City) realm.a((City) value);
                }

                Row row = proxyState.b();
                if (obj == null) {
                    row.o(columnInfo.cityIndex);
                } else {
                    proxyState.a((RealmModel) obj);
                    row.b().b(columnInfo.cityIndex, row.c(), ((RealmObjectProxy) obj).r_().b().c(), true);
                }
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().o(columnInfo.cityIndex);
            return;
        }
        proxyState.a((RealmModel) value);
        proxyState.b().b(columnInfo.cityIndex, ((RealmObjectProxy) value).r_().b().c());
    }

    @Override
    @SuppressWarnings("cast")
    public Field realmGet$field() {
        proxyState.a().e();
        // Same rule as the province getter: an empty link gives null, else a Field for the linked
        // row.
        if (proxyState.b().a(columnInfo.fieldIndex)) {
            return null;
        }
        return (Field) proxyState.a().a(Field.class, proxyState.b().n(columnInfo.fieldIndex), false, Collections.<String>emptyList());
    }

    /**
     * The same rules as realmSet$province, on the field column.
     */
    @Override
    public void realmSet$field(Field value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                if (proxyState.d().contains("field")) {
                    return;
                }
                Realm realm = (Realm) proxyState.a();
                Field obj = value;
                if (value != null && !RealmObject.isManaged(value)) {
                    // Unmanaged fields are copied in before linking, as for province.
                    obj = (Field) realm.a((Field) value);
                }

                Row row = proxyState.b();
                if (obj == null) {
                    row.o(columnInfo.fieldIndex);
                } else {
                    proxyState.a((RealmModel) obj);
                    row.b().b(columnInfo.fieldIndex, row.c(), ((RealmObjectProxy) obj).r_().b().c(), true);
                }
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().o(columnInfo.fieldIndex);
            return;
        }
        proxyState.a((RealmModel) value);
        proxyState.b().b(columnInfo.fieldIndex, ((RealmObjectProxy) value).r_().b().c());
    }

    @Override
    public RealmList<JobPosition> realmGet$jobPositions() {
        proxyState.a().e();
        // use the cached value if available
        if (jobPositionsCache != null) {
            // Every later caller gets the same list object over the same OsList, so changes
            // through one reference show in all; nothing in this class clears the cached list.
            return jobPositionsCache;
        } else {
            // The list is built on the OsList of the row's jobPositions column and bound to the
            // same realm as the proxy.
            OsList osList = proxyState.b().d(columnInfo.jobPositionsIndex);
            jobPositionsCache = new RealmList<JobPosition>(JobPosition.class, osList, proxyState.a());
            return jobPositionsCache;
        }
    }

    @Override
    public void realmSet$jobPositions(RealmList<JobPosition> value) {
        if (proxyState.f()) {
            // When f() reports true, the list is left alone if c() is false or d() names
            // "jobPositions"; otherwise it may be rebuilt and then written like the normal path.
            if (!proxyState.c() || proxyState.d().contains("jobPositions")) {
                return;
            }
            // A list for which a() reports false is rebuilt into a new list so the caller's list
            // is not changed: nulls and managed items are kept, others are copied into this Realm
            // first; for example [managed A, unmanaged B] becomes [A, copy of B].
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.a();
                RealmList<JobPosition> original = value;
                value = new RealmList<JobPosition>();
                for (JobPosition item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item));
                    }
                }
            }
        }

        // Both paths end up here: after the possible rebuild, and directly when f() reports false.
        proxyState.a().e();
        OsList links = proxyState.b().d(columnInfo.jobPositionsIndex);
        // If the new list has as many items as the stored count c(), links are overwritten slot by
        // slot; for example 3 stored and 3 given writes slots 0, 1 and 2. Any other size, such as
        // 3 stored and 2 given, clears first and adds in order.
        if (value != null && value.size() == links.c()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.a(linkedObject);
                // Each slot gets the row position of the item at the same index.
                links.b(i, ((RealmObjectProxy) linkedObject).r_().b().c());
            }
        } else {
            // The clear runs before the null check, so a null value leaves the stored list empty.
            links.b();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                proxyState.a(linkedObject);
                // After the clear, items are added in the order of the given list.
                links.b(((RealmObjectProxy) linkedObject).r_().b().c());
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The table is named "UserProfile" and declared with seven properties; their order matches
        // fieldNames and the column info.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserProfile", 7, 0);
        // "email" is the only string column given true for the first two flags, and it is the
        // column the key searches in copyOrUpdate and insert look in.
        builder.a("email", RealmFieldType.STRING, true, true, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("gender", RealmFieldType.STRING, false, false, false);
        // Each link column names the table of its target, so a Province, City or Field table must
        // exist with those names.
        builder.a("province", RealmFieldType.OBJECT, "Province");
        builder.a("city", RealmFieldType.OBJECT, "City");
        builder.a("field", RealmFieldType.OBJECT, "Field");
        builder.a("jobPositions", RealmFieldType.LIST, "JobPosition");
        return builder.a();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the object built at class load, the same one on every call.
        return expectedObjectSchemaInfo;
    }

    public static UserProfileColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Builds a new column info on each call, looking every position up again from the given
        // schema.
        return new UserProfileColumnInfo(schemaInfo);
    }

    public static String getTableName() {
        // Same literal as used in the column info lookup and the schema builder.
        return "UserProfile";
    }

    public static UserProfile copyOrUpdate(Realm realm, UserProfile object, boolean update,
                                           Map<RealmModel,RealmObjectProxy> cache) {
        // Only objects whose proxy state has a realm set count as managed here; plain entities and
        // proxies without a realm go on to be copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).r_().a() != null) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = realmObjectProxy.r_().a();
            // When the source's realm and this realm hold different c values, the copy is refused
            // with IllegalArgumentException.
            if (otherRealm.c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                    " threads cannot be copied into this Realm instance.");
            }
            // When h() of both realms is equal, the object is already in this Realm and comes back
            // unchanged, with nothing written and no cache entry added.
            if (otherRealm.h().equals(realm.h())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // A cache hit returns the managed object made earlier in the same call tree, so one source
        // object reached through several links maps to one row.
        if (cachedRealmObject != null) {
            return (UserProfile) cachedRealmObject;
        } else {
            UserProfile realmObject = null;
            boolean canUpdate = update;
            // With update set, an existing row is looked up by the key from getAddress: a null key
            // is searched with l(), any other with a(...).
            if (canUpdate) {
                Table table = realm.b(UserProfile.class);
                String primaryKeyValue = ((UserProfileRealmProxyInterface) object).getAddress();
                long pkColumnIndex = ((UserProfileColumnInfo)realm.l().c(UserProfile.class)).emailIndex;
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = table.l(pkColumnIndex);
                } else {
                    rowIndex = table.a(pkColumnIndex, primaryKeyValue);
                }
                // -1 means no row has that key, so the call falls back to copy and creates one;
                // for example a key absent from the table makes update=true behave like a plain
                // copy.
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // The shared context is filled just before the proxy is built, so that its
                        // p_() can read the realm, row and column info; f() in the finally block
                        // empties it even if building throws.
                        objectContext.a(realm, table.f(rowIndex), realm.l().c(UserProfile.class), false, Collections.<String> emptyList());
                        realmObject = new UserProfileRealmProxy();
                        // The proxy is cached before update runs, so children that point back to
                        // this object resolve to the same row rather than copying it again.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.f();
                    }
                }
            }
            // canUpdate is true only when update was asked for and a row with the key was found.
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    public static UserProfile copy(Realm realm, UserProfile newObject, boolean update,
                                   Map<RealmModel,RealmObjectProxy> cache) {
        // A cache hit returns the row already made for this source object in the same call tree.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserProfile) cachedRealmObject;
        } else {
            // The row is created with its key taken from getAddress, so the key is set once here
            // and never through a setter.
            UserProfile realmObject = realm.a(UserProfile.class, ((UserProfileRealmProxyInterface) newObject).getAddress(), false, Collections.<String>emptyList());
            // The new object is cached before any child is copied; a child linking back to
            // newObject then finds it in the cache, which stops cycles from recursing without end.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((UserProfileRealmProxyInterface) realmObject).setAddress(((UserProfileRealmProxyInterface) newObject).getMobile());
            ((UserProfileRealmProxyInterface) realmObject).setMobile(((UserProfileRealmProxyInterface) newObject).getSummary());

            // Each link follows the same rule: null empties it, a cached managed copy is reused,
            // and otherwise the child's copyOrUpdate runs with the same update flag and cache.
            Province provinceObj = ((UserProfileRealmProxyInterface) newObject).realmGet$province();
            if (provinceObj == null) {
                ((UserProfileRealmProxyInterface) realmObject).realmSet$province(null);
            } else {
                Province cacheProvince = (Province) cache.get(provinceObj);
                if (cacheProvince != null) {
                    ((UserProfileRealmProxyInterface) realmObject).realmSet$province(cacheProvince);
                } else {
                    ((UserProfileRealmProxyInterface) realmObject).realmSet$province(ProvinceRealmProxy.copyOrUpdate(realm, provinceObj, update, cache));
                }
            }

            City cityObj = ((UserProfileRealmProxyInterface) newObject).realmGet$city();
            if (cityObj == null) {
                ((UserProfileRealmProxyInterface) realmObject).realmSet$city(null);
            } else {
                City cacheCity = (City) cache.get(cityObj);
                if (cacheCity != null) {
                    ((UserProfileRealmProxyInterface) realmObject).realmSet$city(cacheCity);
                } else {
                    ((UserProfileRealmProxyInterface) realmObject).realmSet$city(CityRealmProxy.copyOrUpdate(realm, cityObj, update, cache));
                }
            }

            Field fieldObj = ((UserProfileRealmProxyInterface) newObject).realmGet$field();
            if (fieldObj == null) {
                ((UserProfileRealmProxyInterface) realmObject).realmSet$field(null);
            } else {
                Field cacheField = (Field) cache.get(fieldObj);
                if (cacheField != null) {
                    ((UserProfileRealmProxyInterface) realmObject).realmSet$field(cacheField);
                } else {
                    ((UserProfileRealmProxyInterface) realmObject).realmSet$field(FieldRealmProxy.copyOrUpdate(realm, fieldObj, update, cache));
                }
            }

            // A null source list leaves the new row's list as it is; a non-null one is cleared and
            // refilled in order.
            RealmList<JobPosition> jobPositionsList = ((UserProfileRealmProxyInterface) newObject).realmGet$jobPositions();
            if (jobPositionsList != null) {
                RealmList<JobPosition> jobPositionsRealmList = ((UserProfileRealmProxyInterface) realmObject).realmGet$jobPositions();
                jobPositionsRealmList.clear();
                // Items seen before come from the cache; for example a source list [A, A] copies A
                // once and links the same row twice.
                for (int i = 0; i < jobPositionsList.size(); i++) {
                    JobPosition jobPositionsItem = jobPositionsList.get(i);
                    JobPosition cachejobPositions = (JobPosition) cache.get(jobPositionsItem);
                    if (cachejobPositions != null) {
                        jobPositionsRealmList.add(cachejobPositions);
                    } else {
                        jobPositionsRealmList.add(JobPositionRealmProxy.copyOrUpdate(realm, jobPositionsItem, update, cache));
                    }
                }
            }

            return realmObject;
        }
    }

    public static long insert(Realm realm, UserProfile object, Map<RealmModel,Long> cache) {
        // A proxy already in this Realm is not written again; its current row position is
        // returned.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).r_().a() != null
                && ((RealmObjectProxy)object).r_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy)object).r_().b().c();
        }
        // Writes go straight to the native table through its pointer, without building proxies.
        Table table = realm.b(UserProfile.class);
        long tableNativePtr = table.getNativePtr();
        UserProfileColumnInfo columnInfo = (UserProfileColumnInfo) realm.l().c(UserProfile.class);
        long pkColumnIndex = columnInfo.emailIndex;
        String primaryKeyValue = ((UserProfileRealmProxyInterface) object).getAddress();
        long rowIndex;
        // The row is found by key, null and non-null keys being searched differently, and created
        // only when missing.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // -1 means no row has the key; a row that does exist is overwritten, so two objects with
        // the same key both end up in one row and the later one's values win.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row position is cached before links are written, so a child that points back here
        // reuses it rather than inserting again.
        cache.put(object, rowIndex);
        String realmGet$mobile = ((UserProfileRealmProxyInterface)object).getMobile();
        // A null string is stored with nativeSetNull and not as text; every column write here
        // passes a trailing false.
        if (realmGet$mobile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$mobile, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$summary = ((UserProfileRealmProxyInterface)object).getSummary();
        if (realmGet$summary != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.genderIndex, rowIndex, realmGet$summary, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.genderIndex, rowIndex, false);
        }

        Province provinceObj = ((UserProfileRealmProxyInterface)object).realmGet$province();
        if (provinceObj != null) {
            // A child already written in this call tree reuses its cached row position; otherwise
            // it is inserted first and its new position is linked.
            Long cacheProvince = cache.get(provinceObj);
            if (cacheProvince == null) {
                cacheProvince = ProvinceRealmProxy.insert(realm, provinceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.provinceIndex, rowIndex, cacheProvince, false);
        } else {
            // A null child empties the link, so an insert over an existing row also clears links
            // the object no longer has.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.provinceIndex, rowIndex);
        }

        City cityObj = ((UserProfileRealmProxyInterface)object).realmGet$city();
        if (cityObj != null) {
            Long cacheCity = cache.get(cityObj);
            if (cacheCity == null) {
                cacheCity = CityRealmProxy.insert(realm, cityObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.cityIndex, rowIndex, cacheCity, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.cityIndex, rowIndex);
        }

        Field fieldObj = ((UserProfileRealmProxyInterface)object).realmGet$field();
        if (fieldObj != null) {
            Long cacheField = cache.get(fieldObj);
            if (cacheField == null) {
                cacheField = FieldRealmProxy.insert(realm, fieldObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fieldIndex, rowIndex, cacheField, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.fieldIndex, rowIndex);
        }

        // The same size rule as realmSet$jobPositions applies. Matching sizes overwrite by position;
        // anything else, including a null list, clears the links and appends.
        OsList osJobPositionsList = new OsList(table.f(rowIndex), columnInfo.jobPositionsIndex);
        RealmList<JobPosition> jobPositionsList = ((UserProfileRealmProxyInterface) object).realmGet$jobPositions();
        if (jobPositionsList != null && jobPositionsList.size() == osJobPositionsList.c()) {
            int objectCount = jobPositionsList.size();
            for (int i = 0; i < objectCount; i++) {
                JobPosition jobPositionsItem = jobPositionsList.get(i);
                Long cacheItemIndexjobPositions = cache.get(jobPositionsItem);
                if (cacheItemIndexjobPositions == null) {
                    cacheItemIndexjobPositions = JobPositionRealmProxy.insert(realm, jobPositionsItem, cache);
                }
                osJobPositionsList.b(i, cacheItemIndexjobPositions);
            }
        } else {
            osJobPositionsList.b();
            if (jobPositionsList != null) {
                for (JobPosition jobPositionsItem : jobPositionsList) {
                    Long cacheItemIndexjobPositions = cache.get(jobPositionsItem);
                    if (cacheItemIndexjobPositions == null) {
                        cacheItemIndexjobPositions = JobPositionRealmProxy.insert(realm, jobPositionsItem, cache);
                    }
                    osJobPositionsList.b(cacheItemIndexjobPositions);
                }
            }
        }
        // The returned position is the one also stored in the cache for this object.
        return rowIndex;
    }

    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // The table, pointer, column info and key position are looked up once for the whole batch
        // and not once per object.
        Table table = realm.b(UserProfile.class);
        long tableNativePtr = table.getNativePtr();
        UserProfileColumnInfo columnInfo = (UserProfileColumnInfo) realm.l().c(UserProfile.class);
        long pkColumnIndex = columnInfo.emailIndex;
        UserProfile object = null;
        while (objects.hasNext()) {
            // Each element is cast to UserProfile, so the iterator must yield only this type.
            object = (UserProfile) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator, or was written as a child earlier, is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy)object).r_().a() != null
                        && ((RealmObjectProxy)object).r_().a().h().equals(realm.h())) {
                    // A proxy already in this Realm is only recorded with its row position; none
                    // of its columns are rewritten.
                    cache.put(object, ((RealmObjectProxy)object).r_().b().c());
                    continue;
                }
                // From here each object goes through the same steps as insert: find or create the
                // row by key, cache it, then write strings, links and the list.
                String primaryKeyValue = ((UserProfileRealmProxyInterface) object).getAddress();
                long rowIndex;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$mobile = ((UserProfileRealmProxyInterface)object).getMobile();
                if (realmGet$mobile != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$mobile, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$summary = ((UserProfileRealmProxyInterface)object).getSummary();
                if (realmGet$summary != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.genderIndex, rowIndex, realmGet$summary, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.genderIndex, rowIndex, false);
                }

                Province provinceObj = ((UserProfileRealmProxyInterface)object).realmGet$province();
                if (provinceObj != null) {
                    Long cacheProvince = cache.get(provinceObj);
                    if (cacheProvince == null) {
                        cacheProvince = ProvinceRealmProxy.insert(realm, provinceObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.provinceIndex, rowIndex, cacheProvince, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.provinceIndex, rowIndex);
                }

                City cityObj = ((UserProfileRealmProxyInterface)object).realmGet$city();
                if (cityObj != null) {
                    Long cacheCity = cache.get(cityObj);
                    if (cacheCity == null) {
                        cacheCity = CityRealmProxy.insert(realm, cityObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.cityIndex, rowIndex, cacheCity, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.cityIndex, rowIndex);
                }

                Field fieldObj = ((UserProfileRealmProxyInterface)object).realmGet$field();
                if (fieldObj != null) {
                    Long cacheField = cache.get(fieldObj);
                    if (cacheField == null) {
                        cacheField = FieldRealmProxy.insert(realm, fieldObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.fieldIndex, rowIndex, cacheField, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.fieldIndex, rowIndex);
                }

                // The list follows insert's size rule: equal counts overwrite by position,
                // anything else clears and adds in order.
                OsList osJobPositionsList = new OsList(table.f(rowIndex), columnInfo.jobPositionsIndex);
                RealmList<JobPosition> jobPositionsList = ((UserProfileRealmProxyInterface) object).realmGet$jobPositions();
                if (jobPositionsList != null && jobPositionsList.size() == osJobPositionsList.c()) {
                    int objectCount = jobPositionsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        JobPosition jobPositionsItem = jobPositionsList.get(i);
                        Long cacheItemIndexjobPositions = cache.get(jobPositionsItem);
                        if (cacheItemIndexjobPositions == null) {
                            cacheItemIndexjobPositions = JobPositionRealmProxy.insert(realm, jobPositionsItem, cache);
                        }
                        osJobPositionsList.b(i, cacheItemIndexjobPositions);
                    }
                } else {
                    osJobPositionsList.b();
                    if (jobPositionsList != null) {
                        for (JobPosition jobPositionsItem : jobPositionsList) {
                            Long cacheItemIndexjobPositions = cache.get(jobPositionsItem);
                            if (cacheItemIndexjobPositions == null) {
                                cacheItemIndexjobPositions = JobPositionRealmProxy.insert(realm, jobPositionsItem, cache);
                            }
                            osJobPositionsList.b(cacheItemIndexjobPositions);
                        }
                    }
                }
            }
        }
    }

    public static UserProfile createDetachedCopy(UserProfile realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null object, or any call deeper than maxDepth, returns null; for example maxDepth 0
        // leaves province, city and field null, since they are copied at depth 1.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records, for each managed object, the unmanaged copy made for it and the
        // shallowest depth it was copied at.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UserProfile unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new UserProfile();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is returned as is. One first made
            // deeper is filled again at this shallower depth, so more of its children fit under
            // the limit; for example an object first reached at depth 2 with maxDepth 2 and later
            // at depth 1 gets its links copied at depth 2.
            if (currentDepth >= cachedObject.a) {
                return (UserProfile) cachedObject.b;
            } else {
                unmanagedObject = (UserProfile) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        ((UserProfileRealmProxyInterface) unmanagedObject).setSummary(((UserProfileRealmProxyInterface) realmObject).getAddress());
        ((UserProfileRealmProxyInterface) unmanagedObject).setAddress(((UserProfileRealmProxyInterface) realmObject).getMobile());
        ((UserProfileRealmProxyInterface) unmanagedObject).setMobile(((UserProfileRealmProxyInterface) realmObject).getSummary());

        // Deep copy of province
        ((UserProfileRealmProxyInterface) unmanagedObject).realmSet$province(ProvinceRealmProxy.createDetachedCopy(((UserProfileRealmProxyInterface) realmObject).realmGet$province(), currentDepth + 1, maxDepth, cache));

        // Deep copy of city
        ((UserProfileRealmProxyInterface) unmanagedObject).realmSet$city(CityRealmProxy.createDetachedCopy(((UserProfileRealmProxyInterface) realmObject).realmGet$city(), currentDepth + 1, maxDepth, cache));

        // Deep copy of field
        ((UserProfileRealmProxyInterface) unmanagedObject).realmSet$field(FieldRealmProxy.createDetachedCopy(((UserProfileRealmProxyInterface) realmObject).realmGet$field(), currentDepth + 1, maxDepth, cache));

        // Deep copy of jobPositions
        if (currentDepth == maxDepth) {
            ((UserProfileRealmProxyInterface) unmanagedObject).realmSet$jobPositions(null);
        } else {
            // Below the limit a new list is attached to the copy and then filled with each item's
            // detached copy at the next depth.
            RealmList<JobPosition> managedjobPositionsList = ((UserProfileRealmProxyInterface) realmObject).realmGet$jobPositions();
            RealmList<JobPosition> unmanagedjobPositionsList = new RealmList<JobPosition>();
            ((UserProfileRealmProxyInterface) unmanagedObject).realmSet$jobPositions(unmanagedjobPositionsList);
            // List items sit one level below this object, like the single links.
            int nextDepth = currentDepth + 1;
            int size = managedjobPositionsList.size();
            for (int i = 0; i < size; i++) {
                JobPosition item = JobPositionRealmProxy.createDetachedCopy(managedjobPositionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedjobPositionsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites the columns of an existing row with newObject's values; the key is not written,
     * since the row was found by it.
     */
    static UserProfile update(Realm realm, UserProfile realmObject, UserProfile newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((UserProfileRealmProxyInterface) realmObject).setAddress(((UserProfileRealmProxyInterface) newObject).getMobile());
        ((UserProfileRealmProxyInterface) realmObject).setMobile(((UserProfileRealmProxyInterface) newObject).getSummary());

        // Links follow copy's rule, except children always go through copyOrUpdate with update
        // true, so they are updated by key too.
        Province provinceObj = ((UserProfileRealmProxyInterface) newObject).realmGet$province();
        if (provinceObj == null) {
            ((UserProfileRealmProxyInterface) realmObject).realmSet$province(null);
        } else {
            Province cacheProvince = (Province) cache.get(provinceObj);
            if (cacheProvince != null) {
                ((UserProfileRealmProxyInterface) realmObject).realmSet$province(cacheProvince);
            } else {
                ((UserProfileRealmProxyInterface) realmObject).realmSet$province(ProvinceRealmProxy.copyOrUpdate(realm, provinceObj, true, cache));
            }
        }

        City cityObj = ((UserProfileRealmProxyInterface) newObject).realmGet$city();
        if (cityObj == null) {
            ((UserProfileRealmProxyInterface) realmObject).realmSet$city(null);
        } else {
            City cacheCity = (City) cache.get(cityObj);
            if (cacheCity != null) {
                ((UserProfileRealmProxyInterface) realmObject).realmSet$city(cacheCity);
            } else {
                ((UserProfileRealmProxyInterface) realmObject).realmSet$city(CityRealmProxy.copyOrUpdate(realm, cityObj, true, cache));
            }
        }

        Field fieldObj = ((UserProfileRealmProxyInterface) newObject).realmGet$field();
        if (fieldObj == null) {
            ((UserProfileRealmProxyInterface) realmObject).realmSet$field(null);
        } else {
            Field cacheField = (Field) cache.get(fieldObj);
            if (cacheField != null) {
                ((UserProfileRealmProxyInterface) realmObject).realmSet$field(cacheField);
            } else {
                ((UserProfileRealmProxyInterface) realmObject).realmSet$field(FieldRealmProxy.copyOrUpdate(realm, fieldObj, true, cache));
            }
        }

        RealmList<JobPosition> jobPositionsList = ((UserProfileRealmProxyInterface) newObject).realmGet$jobPositions();
        RealmList<JobPosition> jobPositionsRealmList = ((UserProfileRealmProxyInterface) realmObject).realmGet$jobPositions();
        // Equal sizes replace items by position; otherwise the list is cleared and refilled, and a
        // null source list leaves it empty, while copy leaves the list alone for a null source.
        if (jobPositionsList != null && jobPositionsList.size() == jobPositionsRealmList.size()) {
            int objects = jobPositionsList.size();
            for (int i = 0; i < objects; i++) {
                JobPosition jobPositionsItem = jobPositionsList.get(i);
                JobPosition cachejobPositions = (JobPosition) cache.get(jobPositionsItem);
                if (cachejobPositions != null) {
                    jobPositionsRealmList.set(i, cachejobPositions);
                } else {
                    jobPositionsRealmList.set(i, JobPositionRealmProxy.copyOrUpdate(realm, jobPositionsItem, true, cache));
                }
            }
        } else {
            jobPositionsRealmList.clear();
            if (jobPositionsList != null) {
                for (int i = 0; i < jobPositionsList.size(); i++) {
                    JobPosition jobPositionsItem = jobPositionsList.get(i);
                    JobPosition cachejobPositions = (JobPosition) cache.get(jobPositionsItem);
                    if (cachejobPositions != null) {
                        jobPositionsRealmList.add(cachejobPositions);
                    } else {
                        jobPositionsRealmList.add(JobPositionRealmProxy.copyOrUpdate(realm, jobPositionsItem, true, cache));
                    }
                }
            }
        }
        // Returns the managed object it was given, now holding newObject's values.
        return realmObject;
    }

    @Override
    public String toString() {
        // A proxy that RealmObject.isValid rejects is shown as "Invalid object" and no column is
        // read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserProfile = proxy[");
        stringBuilder.append("{email:");
        stringBuilder.append(getAddress() != null ? getAddress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getMobile() != null ? getMobile() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gender:");
        stringBuilder.append(getSummary() != null ? getSummary() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{province:");
        // Links show only the target type or "null", never the target's values; for example a
        // missing city shows as "{city:null}".
        stringBuilder.append(realmGet$province() != null ? "Province" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city:");
        stringBuilder.append(realmGet$city() != null ? "City" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{field:");
        stringBuilder.append(realmGet$field() != null ? "Field" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{jobPositions:");
        // The list shows only its size, for example "{jobPositions:RealmList<JobPosition>[2]}" for
        // two items.
        stringBuilder.append("RealmList<JobPosition>[").append(realmGet$jobPositions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> r_() {
        // Returns null until p_() has run; copyOrUpdate, insert and insertList check r_().a() to
        // decide whether an object is already managed.
        return proxyState;
    }
}
