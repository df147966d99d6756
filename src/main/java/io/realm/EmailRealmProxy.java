/*
 * Maps the Email entity onto a Realm table with a string column email, which the exception text
 * below names as the primary key, and a boolean column verified. EmailColumnInfo resolves both
 * column keys from the schema, and the accessors read and write the current row through those
 * keys. Static helpers build the schema, copy objects into a Realm (reusing the row with the same
 * email when update is asked for), insert them straight into the table by row index, and copy
 * managed objects back out to plain Email instances. Identity in equals and hashCode rests on the
 * realm's h(), the table's h() and the row index, not on field values.
 */
package io.realm;

import com.meltezo.android.app.mvp.ModelLayer.entity.Email;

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

@SuppressWarnings("all")
public class EmailRealmProxy extends Email
    implements RealmObjectProxy, EmailRealmProxyInterface {

    /**
     * Holds the two column keys of the Email table, a for email and b for verified, each looked up
     * by name in the Email object schema; the accessors and copy helpers index rows with these.
     */
    static final class EmailColumnInfo extends ColumnInfo {
        long a;
        long b;

        EmailColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Email");
            this.a = a("email", objectSchemaInfo);
            this.b = a("verified", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final EmailColumnInfo src = (EmailColumnInfo) rawSrc;
            final EmailColumnInfo dst = (EmailColumnInfo) rawDst;
            dst.a = src.a;
            dst.b = src.b;
        }
    }

    /**
     * Built once at class load by e() and handed out unchanged by b().
     */
    private static final OsObjectSchemaInfo a = e();
    /**
     * Field names in schema order, email then verified, fixed by the static block below as an
     * unmodifiable list.
     */
    private static final List<String> b;
    private EmailColumnInfo c;
    private ProxyState<Email> d;
    static {
        List<String> fieldNames = new ArrayList<>(2);
        fieldNames.add("email");
        fieldNames.add("verified");
        b = Collections.unmodifiableList(fieldNames);
    }

    EmailRealmProxy() {
        d.g();
    }

    @Override
    public void p_() {
        if (d != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        c = (EmailColumnInfo) context.c();
        d = new ProxyState<>(this);
        d.a(context.a());
        d.a(context.b());
        d.a(context.d());
        d.a(context.e());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$email() {
        d.a().e();
        // Reads the string stored under column key c.a in this proxy's row.
        return (java.lang.String) d.b().l(c.a);
    }

    @Override
    public void realmSet$email(String value) {
        // Outside that case every call throws after d.a().e(), so email cannot be reassigned on an
        // existing row; copies set it through realm.a(...) when the row is created instead.
        if (d.f()) {
            // The primary key is left alone while the object is under construction
            return;
        }
        d.a().e();
        throw new RealmException("Primary key field 'email' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$verified() {
        d.a().e();
        return (boolean) d.b().h(c.b);
    }

    @Override
    public void realmSet$verified(boolean value) {
        // When d.f() holds, the value is written through the row's table at row.c() only if d.c()
        // also holds, and is otherwise dropped; in the normal case it is written directly to
        // column c.b of the current row.
        if (d.f()) {
            if (d.c()) {
                Row row = d.b();
                row.b().a(c.b, row.c(), value, true);
            }
        } else {
            d.a().e();
            d.b().a(c.b, value);
        }
    }

    /**
     * Describes the two columns to the schema builder: email as STRING and verified as BOOLEAN,
     * each with its own flags.
     */
    private static OsObjectSchemaInfo e() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Email", 2, 0);
        builder.a("email", RealmFieldType.STRING, true, true, false);
        builder.a("verified", RealmFieldType.BOOLEAN, false, false, true);
        return builder.a();
    }

    public static OsObjectSchemaInfo b() {
        return a;
    }

    /**
     * Returns a fresh EmailColumnInfo on each call, resolving both column keys from the given
     * schema.
     */
    public static EmailColumnInfo a(OsSchemaInfo schemaInfo) {
        return new EmailColumnInfo(schemaInfo);
    }

    public static String c() {
        return "Email";
    }

    /**
     * Returns the managed Email for object in realm. An object whose realm has the same c and the
     * same h() is returned as is; a different c throws. With update true, the row whose email
     * equals the object's (or the first null-email row for a null email) is reused and only
     * verified is overwritten through the four-argument a; without update, or when no row matches,
     * b creates a new row.
     */
    @SuppressWarnings("cast")
    public static Email a(Realm realm, Email object, boolean update, Map<RealmModel,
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
        // The cache maps source objects to their copies, so one source met twice in the same copy
        // yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Email) cachedRealmObject;
        } else {
            Email realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.b(Email.class);
                EmailColumnInfo columnInfo = (EmailColumnInfo) realm.l().c(Email.class);
                long pkColumnIndex = columnInfo.a;
                String value = ((EmailRealmProxyInterface) object).realmGet$email();
                long rowIndex;
                if (value == null) {
                    rowIndex = table.l(pkColumnIndex);
                } else {
                    rowIndex = table.a(pkColumnIndex, value);
                }
                // A result of -1 means no matching row, so canUpdate turns false and the last line
                // hands the object to b, which creates the row.
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    // The context is filled with the found row before the proxy is constructed
                    // because p_ reads it from there; context.f() sits in finally so it runs even
                    // when construction throws.
                    try {
                        context.a(realm, table.f(rowIndex), realm.l().c(Email.class), false, Collections.<String> emptyList());
                        realmObject = new EmailRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        context.f();
                    }
                }
            }
            return (canUpdate) ? a(realm, realmObject, object, cache) : b(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the object's email, caches it against newObject, then copies
     * verified onto it.
     */
    public static Email b(Realm realm, Email newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Email) cachedRealmObject;
        } else {
            Email realmObject = realm.a(Email.class, ((EmailRealmProxyInterface) newObject).realmGet$email(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((EmailRealmProxyInterface) realmObject).realmSet$verified(((EmailRealmProxyInterface) newObject).realmGet$verified());
            return realmObject;
        }
    }

    /**
     * Inserts or overwrites one object by email and returns its row index, writing to the table
     * without building a proxy. A managed object whose realm has an equal h() returns its own row
     * index untouched. Otherwise the row with the same email is reused, or a new one is created,
     * and verified is overwritten; e.g. inserting two unmanaged Emails with the same address
     * leaves one row holding the second one's verified value.
     */
    public static long a(Realm realm, Email object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).r_().a() != null
                && ((RealmObjectProxy) object).r_().a().h().equals(realm.h())) {
            return ((RealmObjectProxy) object).r_().b().c();
        }
        Table table = realm.b(Email.class);
        long tableNativePtr = table.getNativePtr();
        EmailColumnInfo columnInfo = (EmailColumnInfo) realm.l().c(Email.class);
        long pkColumnIndex = columnInfo.a;
        String primaryKeyValue = ((EmailRealmProxyInterface)object).realmGet$email();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Recorded in the caller's cache so the bulk insert below skips this object if it appears
        // again.
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.b, rowIndex, ((EmailRealmProxyInterface)object).realmGet$verified(), false);
        return rowIndex;
    }

    /**
     * Bulk form of the insert above: objects already in cache are skipped, same-realm managed
     * objects only record their row index, and every other object is upserted by email as in the
     * single-object version.
     */
    public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.b(Email.class);
        long tableNativePtr = table.getNativePtr();
        EmailColumnInfo columnInfo = (EmailColumnInfo) realm.l().c(Email.class);
        long pkColumnIndex = columnInfo.a;
        Email object = null;
        while (objects.hasNext()) {
            object = (Email) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).r_().a() != null && ((RealmObjectProxy) object).r_().a().h().equals(realm.h())) {
                    cache.put(object, ((RealmObjectProxy) object).r_().b().c());
                    continue;
                }
                String primaryKeyValue = ((EmailRealmProxyInterface)object).realmGet$email();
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
                Table.nativeSetBoolean(tableNativePtr, columnInfo.b, rowIndex, ((EmailRealmProxyInterface)object).realmGet$verified(), false);
            }
        }
    }

    /**
     * Builds a plain Email holding realmObject's values, or null when realmObject is null or
     * currentDepth exceeds maxDepth. A source already cached at a depth no greater than
     * currentDepth returns its earlier copy unchanged; one met at a smaller depth than recorded
     * has its earlier copy refilled and its depth lowered, e.g. cached at depth 2 and met at depth
     * 1, the same instance is rewritten and stored with depth 1.
     */
    public static Email a(Email realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Email unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Email();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (Email) cachedObject.b;
            } else {
                unmanagedObject = (Email) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        ((EmailRealmProxyInterface) unmanagedObject).realmSet$email(((EmailRealmProxyInterface) realmObject).realmGet$email());
        ((EmailRealmProxyInterface) unmanagedObject).realmSet$verified(((EmailRealmProxyInterface) realmObject).realmGet$verified());
        return unmanagedObject;
    }

    /**
     * Update path of the copy method: email already matches the found row, so only verified is
     * copied onto realmObject.
     */
    static Email a(Realm realm, Email realmObject, Email newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((EmailRealmProxyInterface) realmObject).realmSet$verified(((EmailRealmProxyInterface) newObject).realmGet$verified());
        return realmObject;
    }

    @Override
    public ProxyState<?> r_() {
        return d;
    }

    @Override
    public int hashCode() {
        // Combines the realm's h(), the table's h() and the row index, the same three values
        // equals compares, so equal proxies hash alike.
        String realmName = d.a().h();
        String tableName = d.b().b().h();
        long rowIndex = d.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index into an int by XORing its high and low 32-bit halves: index 5 gives
        // 5, index 2^32 gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal when they point at the same row: equal realm h(), equal table h()
        // (two nulls count as equal) and equal row index; field values are not compared, and a
        // plain Email is never equal because the classes must match.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EmailRealmProxy aEmail = (EmailRealmProxy)o;

        String path = d.a().h();
        String otherPath = aEmail.d.a().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = d.b().b().h();
        String otherTableName = aEmail.d.b().b().h();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (d.b().c() != aEmail.d.b().c()) return false;

        return true;
    }

}
