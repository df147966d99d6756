/*
 * Maps the JobPosition model onto a storage table whose key is the int cod, with a string name and
 * a boolean checked. A proxy instance gets its column indexes c and its state d from p_, which
 * reads them from the context held in BaseRealm.f; after that, every getter and setter works on
 * the row through d. Static methods give the table's schema and column indexes. They also turn
 * unmanaged objects into managed rows found by key, write rows straight through native table
 * calls, and build unmanaged copies up to a depth limit.
 */
package io.realm;

import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;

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

public class JobPositionRealmProxy extends JobPosition implements RealmObjectProxy, JobPositionRealmProxyInterface {

    /**
     * Holds the column indexes for the three fields, looked up by name in the JobPosition schema:
     * a for cod, b for name, c for checked. Every row read and write in this class passes one of
     * these indexes.
     */
    static final class JobPositionColumnInfo extends ColumnInfo {
        long a;
        long b;
        long c;

        JobPositionColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("JobPosition");
            this.a = a("cod", objectSchemaInfo);
            this.b = a("name", objectSchemaInfo);
            this.c = a("checked", objectSchemaInfo);
        }

        /**
         * Copies all three indexes from src to dst; both must be JobPositionColumnInfo, or the
         * casts throw ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final JobPositionColumnInfo srcInfo = (JobPositionColumnInfo) src;
            final JobPositionColumnInfo dstInfo = (JobPositionColumnInfo) dst;
            dstInfo.a = srcInfo.a;
            dstInfo.b = srcInfo.b;
            dstInfo.c = srcInfo.c;
        }
    }

    /**
     * Built once by e when the class loads, then returned to every caller of b().
     */
    private static final OsObjectSchemaInfo a = e();

    private static final List<String> b;
    static {
        // Read-only list of the three field names, in the same order that e declares them.
        final List<String> fieldNames = new ArrayList<String>(3);
        fieldNames.add("cod");
        fieldNames.add("name");
        fieldNames.add("checked");
        b = Collections.unmodifiableList(fieldNames);
    }

    /**
     * c and d stay null until p_ runs, and every accessor dereferences both.
     */
    private JobPositionColumnInfo c;
    private ProxyState<JobPosition> d;

    /**
     * This body calls d.g(), so p_ must already have set d by the time it runs.
     */
    JobPositionRealmProxy() {
        this.d.g();
    }

    @Override
    @SuppressWarnings("cast")
    public void p_() {
        if (this.d == null) {
            final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
            this.c = (JobPositionColumnInfo) context.c();
            this.d = new ProxyState<JobPosition>(this);
            this.d.a(context.a());
            this.d.a(context.b());
            this.d.a(context.d());
            this.d.a(context.e());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$cod() {
        // The stored value is read through the row from d.b() and cast to int, after the d.a().e()
        // call that every getter makes first.
        this.d.a().e();
        return (int) this.d.b().g(this.c.a);
    }

    @Override
    public void realmSet$cod(int value) {
        // The primary key is fixed; assignments during construction are ignored.
        if (this.d.f()) {
            return;
        }
        // Outside the case above, any assignment throws RealmException after the d.a().e() call,
        // even if it repeats the current value.
        this.d.a().e();
        throw new RealmException("Primary key field 'cod' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        this.d.a().e();
        return (java.lang.String) this.d.b().l(this.c.b);
    }

    @Override
    public void realmSet$name(String value) {
        // When d.f() is true, the value reaches the row's table at index row.c() only if d.c() is
        // also true; otherwise it is dropped. A null value takes its own call in both branches.
        if (this.d.f()) {
            if (this.d.c()) {
                Row row = this.d.b();
                if (value == null) {
                    row.b().a(this.c.b, row.c(), true);
                    return;
                }
                row.b().a(this.c.b, row.c(), value, true);
            }
            return;
        }
        // Normal path: after d.a().e(), null is passed to d.b().c and any other string to d.b().a
        // for column b.
        this.d.a().e();
        if (value == null) {
            this.d.b().c(this.c.b);
        } else {
            this.d.b().a(this.c.b, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$checked() {
        this.d.a().e();
        return this.d.b().h(this.c.c);
    }

    @Override
    public void realmSet$checked(boolean value) {
        // Follows the same two paths as realmSet$name, minus the null case, since a boolean cannot
        // be null.
        if (this.d.f()) {
            if (this.d.c()) {
                Row row = this.d.b();
                row.b().a(this.c.c, row.c(), value, true);
            }
            return;
        }
        this.d.a().e();
        this.d.b().a(this.c.c, value);
    }

    /**
     * The field names and types here must match the names looked up by JobPositionColumnInfo and
     * the list b. cod is the only field flagged true in all three positions, matching its use as
     * the key column everywhere else.
     */
    private static OsObjectSchemaInfo e() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("JobPosition", 3, 0);
        builder.a("cod", RealmFieldType.INTEGER, true, true, true);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("checked", RealmFieldType.BOOLEAN, false, false, true);
        return builder.a();
    }

    public static OsObjectSchemaInfo b() {
        return a;
    }

    /**
     * Builds a fresh index holder for the given schema; the copy and insert methods instead fetch
     * the existing one through realm.l().c(JobPosition.class).
     */
    public static JobPositionColumnInfo a(OsSchemaInfo schemaInfo) {
        return new JobPositionColumnInfo(schemaInfo);
    }

    public static String c() {
        return "JobPosition";
    }

    @SuppressWarnings("cast")
    public static JobPosition a(Realm realm, JobPosition object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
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
            return (JobPosition) cachedRealmObject;
        }

        JobPositionRealmProxy realmObject = null;
        if (update) {
            Table table = realm.b(JobPosition.class);
            long pkColumnIndex = ((JobPositionColumnInfo) realm.l().c(JobPosition.class)).a;
            long rowIndex = table.a(pkColumnIndex, ((JobPositionRealmProxyInterface) object).realmGet$cod());
            if (rowIndex == -1) {
                update = false;
            } else {
                // objectContext.a fills the context that p_ reads, so it must come before the
                // constructor. The finally clause runs objectContext.f() even when construction
                // throws.
                try {
                    objectContext.a(realm, table.f(rowIndex), realm.l().c(JobPosition.class), false, Collections.<String>emptyList());
                    realmObject = new JobPositionRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            }
        }
        return update ? a(realm, realmObject, object, cache) : b(realm, object, update, cache);
    }

    /**
     * Creates a managed row keyed by the object's cod, caches it, then copies name and checked.
     * cod is not set afterwards because it is the key passed to realm.a, and its setter throws
     * unless d.f() is true.
     */
    public static JobPosition b(Realm realm, JobPosition newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (JobPosition) cachedRealmObject;
        }

        JobPosition realmObject = realm.a(JobPosition.class, Integer.valueOf(((JobPositionRealmProxyInterface) newObject).realmGet$cod()), false, Collections.emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((JobPositionRealmProxyInterface) realmObject).realmSet$name(((JobPositionRealmProxyInterface) newObject).realmGet$name());
        ((JobPositionRealmProxyInterface) realmObject).realmSet$checked(((JobPositionRealmProxyInterface) newObject).realmGet$checked());
        return realmObject;
    }

    /**
     * Writes object to a row and returns that row's index without building a proxy. A proxy
     * already in this realm (same h()) just returns its own row index. Otherwise the row with the
     * same cod is reused, or created when nativeFindFirstInt gives -1. Then name (or null) and
     * checked are overwritten, so an existing row takes the object's current values. The index is
     * cached before the field writes.
     */
    public static long a(Realm realm, JobPosition object, Map<RealmModel, Long> cache) {
        long rowIndex;
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).r_().a() != null && ((RealmObjectProxy) object).r_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).r_().b().c();
        }
        Table table = realm.b(JobPosition.class);
        long tableNativePtr = table.getNativePtr();
        JobPositionColumnInfo columnInfo = (JobPositionColumnInfo) realm.l().c(JobPosition.class);
        long pkColumnIndex = columnInfo.a;
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, Integer.valueOf(((JobPositionRealmProxyInterface) object).realmGet$cod()));
        rowIndex = rowIndex == -1 ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, Integer.valueOf(((JobPositionRealmProxyInterface) object).realmGet$cod())) : rowIndex;
        cache.put(object, rowIndex);
        String realmGet$name = ((JobPositionRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.c, rowIndex, ((JobPositionRealmProxyInterface) object).realmGet$checked(), false);
        return rowIndex;
    }

    /**
     * Loop form of the method above; the table pointer and column info are fetched once for the
     * whole batch. Objects already cached are skipped, so a duplicate in the iterator is written
     * once, and same-realm proxies only record their row index. Each element must be a JobPosition
     * or the cast throws; an empty iterator writes nothing.
     */
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long rowIndex;
        Table table = realm.b(JobPosition.class);
        long tableNativePtr = table.getNativePtr();
        JobPositionColumnInfo columnInfo = (JobPositionColumnInfo) realm.l().c(JobPosition.class);
        long pkColumnIndex = columnInfo.a;
        JobPosition object = null;
        while (objects.hasNext()) {
            object = (JobPosition) objects.next();
            if (cache.containsKey(object)) continue;
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).r_().a() != null && ((RealmObjectProxy) object).r_().a().h().equals(realm.h())) {
                cache.put(object, ((RealmObjectProxy) object).r_().b().c());
                continue;
            }
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, Integer.valueOf(((JobPositionRealmProxyInterface) object).realmGet$cod()));
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, Integer.valueOf(((JobPositionRealmProxyInterface) object).realmGet$cod()));
            }
            cache.put(object, rowIndex);
            String realmGet$name = ((JobPositionRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.c, rowIndex, ((JobPositionRealmProxyInterface) object).realmGet$checked(), false);
        }
    }

    /**
     * Makes an unmanaged copy of realmObject, stopping at maxDepth. The cache maps each source to
     * its copy and the shallowest depth it was copied at. Meeting it again at the same or a
     * greater depth returns the stored copy; meeting it at a smaller depth refills that copy and
     * lowers the depth. Example: first copied at depth 3, met again at depth 1: since 1 < 3, the
     * fields are copied again and the depth becomes 1. Null input or a depth above maxDepth gives
     * null.
     */
    public static JobPosition a(JobPosition realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        CacheData<RealmModel> cachedObject;
        JobPosition unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new JobPosition();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, (RealmModel) unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (JobPosition) cachedObject.b;
            }
            unmanagedObject = (JobPosition) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        ((JobPositionRealmProxyInterface) unmanagedObject).realmSet$cod(((JobPositionRealmProxyInterface) realmObject).realmGet$cod());
        ((JobPositionRealmProxyInterface) unmanagedObject).realmSet$name(((JobPositionRealmProxyInterface) realmObject).realmGet$name());
        ((JobPositionRealmProxyInterface) unmanagedObject).realmSet$checked(((JobPositionRealmProxyInterface) realmObject).realmGet$checked());
        return unmanagedObject;
    }

    /**
     * Overwrites only name and checked on an existing managed object; cod stays as it is because
     * the row was found by it.
     */
    static JobPosition a(Realm realm, JobPosition realmObject, JobPosition newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((JobPositionRealmProxyInterface) realmObject).realmSet$name(((JobPositionRealmProxyInterface) newObject).realmGet$name());
        ((JobPositionRealmProxyInterface) realmObject).realmSet$checked(((JobPositionRealmProxyInterface) newObject).realmGet$checked());
        return realmObject;
    }

    @Override
    public String toString() {
        // Example for a valid object with cod 5, no name and checked true: JobPosition =
        // proxy[{cod:5},{name:null},{checked:true}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("JobPosition = proxy[");
        stringBuilder.append("{cod:");
        stringBuilder.append(realmGet$cod());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{checked:");
        stringBuilder.append(realmGet$checked());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns d, which is null until p_ has run.
     */
    @Override
    public ProxyState<?> r_() {
        return this.d;
    }

}
