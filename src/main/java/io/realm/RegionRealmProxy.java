/*
 * Maps the Region model onto a Realm table with four columns: id as the key, then name, provinceId
 * and cityId. Instances of the class are proxies whose getters and setters go through the
 * ProxyState d and the column values held in c, and p_() fills both from the thread-local
 * BaseRealm.f context, so it has to run before any accessor. The static methods build the schema
 * and copy an unmanaged Region into a Realm, either creating a row keyed by id or updating the row
 * that already has that id. They also insert objects straight through native Table calls and make
 * detached copies back out. The copy and insert methods take a cache map keyed by the source
 * object, so an object met again reuses its earlier result.
 */
package io.realm;

import com.meltezo.android.app.mvp.ModelLayer.entity.Region;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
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

public class RegionRealmProxy extends Region
    implements RealmObjectProxy, RegionRealmProxyInterface {

  /**
   * Holds one long per Region column, each found by looking up a field name in the Region schema.
   * a, b, c and d belong to id, name, provinceId and cityId in that order, and the rest of the
   * class passes them wherever a column is expected.
   */
  static final class RegionColumnInfo extends ColumnInfo {
    long a;
    long b;
    long c;
    long d;

    RegionColumnInfo(OsSchemaInfo schemaInfo) {
      // The 4 matches the four column lookups below.
      super(4);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Region");
      this.a = a("id", objectSchemaInfo);
      this.b = a("name", objectSchemaInfo);
      this.c = a("provinceId", objectSchemaInfo);
      this.d = a("cityId", objectSchemaInfo);
    }

    @Override
    protected final void a(ColumnInfo src, ColumnInfo dst) {
      final RegionColumnInfo srcInfo = (RegionColumnInfo) src;
      final RegionColumnInfo dstInfo = (RegionColumnInfo) dst;
      dstInfo.a = srcInfo.a;
      dstInfo.b = srcInfo.b;
      dstInfo.c = srcInfo.c;
      dstInfo.d = srcInfo.d;
    }
  }

  /**
   * Field names in the same order as the schema and the column lookups, wrapped so callers cannot
   * change the list.
   */
  private static final List<String> b;
  static {
    List<String> fieldNames = new ArrayList<String>(4);
    fieldNames.add("id");
    fieldNames.add("name");
    fieldNames.add("provinceId");
    fieldNames.add("cityId");
    b = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Column values for this proxy, assigned by p_().
   */
  private RegionColumnInfo c;
  /**
   * Null until p_() runs, and every accessor dereferences it, so p_() must come first.
   */
  private ProxyState<Region> d;

  RegionRealmProxy() {
    d.g();
  }

  @Override
  public void p_() {
    if (d != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
    c = (RegionColumnInfo) context.c();
    d = new ProxyState<Region>(this);
    d.a( context.a());
    d.a( context.b());
    d.a( context.d());
    d.a( context.e());
  }

  @SuppressWarnings("cast")
  public Integer realmGet$id() {
    d.a().e();
    if (d.b().b(c.a)) {
      return null;
    }
    return (int) d.b().g(c.a);
  }

  /**
   * When d.f() is true the call returns without writing anything. Otherwise it runs d.a().e() and
   * always throws, so on this proxy id can only be given when the row is created, as b() does
   * through realm.a.
   */
  public void realmSet$id(Integer value) {
    if (d.f()) {
      // Primary Key
      return;
    }
    d.a().e();
    throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @SuppressWarnings("cast")
  public String realmGet$name() {
    d.a().e();
    return (java.lang.String) d.b().l(c.b);
  }

  /**
   * Has two paths. When d.f() is true the write is skipped unless d.c() is true, and then it goes
   * through d.b().b() at index d.b().c() with a final true flag. Otherwise d.a().e() runs first
   * and the value is written on d.b() directly. On both paths a null value takes a separate call.
   */
  public void realmSet$name(String value) {
    if (d.f()) {
      if (!d.c()) {
        return;
      }
      if (value == null) {
        d.b().b().a(c.b, d.b().c(), true);
      } else {
        d.b().b().a(c.b, d.b().c(), value, true);
      }
      return;
    }
    d.a().e();
    if (value == null) {
      d.b().c(c.b);
      return;
    }
    d.b().a(c.b, value);
  }

  /**
   * Same null check and int narrowing as realmGet$id, on column c.c.
   */
  @SuppressWarnings("cast")
  public Integer realmGet$provinceId() {
    d.a().e();
    if (d.b().b(c.c)) {
      return null;
    }
    return (int) d.b().g(c.c);
  }

  /**
   * Same two paths as realmSet$name. The Integer is unboxed with intValue() only after the null
   * check, so a null never reaches it.
   */
  public void realmSet$provinceId(Integer value) {
    if (d.f()) {
      if (!d.c()) {
        return;
      }
      if (value == null) {
        d.b().b().a(c.c, d.b().c(), true);
      } else {
        d.b().b().a(c.c, d.b().c(), value.intValue(), true);
      }
      return;
    }
    d.a().e();
    if (value == null) {
      d.b().c(c.c);
      return;
    }
    d.b().a(c.c, value.intValue());
  }

  /**
   * Same null check and int narrowing as realmGet$id, on column c.d.
   */
  @SuppressWarnings("cast")
  public Integer realmGet$cityId() {
    d.a().e();
    if (d.b().b(c.d)) {
      return null;
    }
    return (int) d.b().g(c.d);
  }

  /**
   * Mirrors realmSet$provinceId for column c.d.
   */
  public void realmSet$cityId(Integer value) {
    if (d.f()) {
      if (!d.c()) {
        return;
      }
      if (value == null) {
        d.b().b().a(c.d, d.b().c(), true);
      } else {
        d.b().b().a(c.d, d.b().c(), value.intValue(), true);
      }
      return;
    }
    d.a().e();
    if (value == null) {
      d.b().c(c.d);
      return;
    }
    d.b().a(c.d, value.intValue());
  }

  /**
   * Builds the schema under the class name Region with four properties. Only id gets true for the
   * first two flags, and all four get false for the last.
   */
  private static OsObjectSchemaInfo e() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Region", 4, 0);
    builder.a("id", RealmFieldType.INTEGER, true, true, false);
    builder.a("name", RealmFieldType.STRING, false, false, false);
    builder.a("provinceId", RealmFieldType.INTEGER, false, false, false);
    builder.a("cityId", RealmFieldType.INTEGER, false, false, false);
    return builder.a();
  }

  /**
   * Built once during class initialization and handed out by b().
   */
  private static final OsObjectSchemaInfo a = e();

  public static OsObjectSchemaInfo b() {
    return a;
  }

  public static RegionColumnInfo a(OsSchemaInfo schemaInfo) {
    return new RegionColumnInfo(schemaInfo);
  }

  /**
   * Same class name as the schema built in e() and the lookup in RegionColumnInfo.
   */
  public static String c() {
    return "Region";
  }

  /**
   * Returns a Region held by realm for object. A proxy already in a Realm with a different c is
   * rejected, and one whose Realm h() equals realm.h() is returned as is. Otherwise the cache is
   * checked first. With update set, the table is searched by id, and a matching row gets a new
   * proxy whose fields are overwritten from object. With no match, or with update false, b()
   * creates a new row.
   */
  @SuppressWarnings("cast")
  public static Region a(Realm realm, Region object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy
        && ((RealmObjectProxy)object).r_().a() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy)object).r_().a();
      // Unequal c values take the error path for Realm instances in other threads.
      if (otherRealm.c != realm.c) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                " threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.h().equals(realm.h())) {
        return object;
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
    // An object already in cache returns the proxy stored for it, so the same source copied twice
    // gives one result.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Region) cachedRealmObject;
    }

    Region realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.b(Region.class);
      long pkColumnIndex = ((RegionColumnInfo) realm.l().c(Region.class)).a;
      long rowIndex;
      Number value = ((RegionRealmProxyInterface) object).realmGet$id();
      // A null id takes a separate search with l, since a null Integer has no longValue.
      if (value == null) {
        rowIndex = table.l(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, value.longValue());
      }
      // -1 means no row with this primary key
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        // The finally runs objectContext.f() even if building the proxy throws, so the call to
        // objectContext.a is followed by f() on every path.
        try {
          objectContext.a(realm, table.f(rowIndex), realm.l().c(Region.class), false, Collections.<String> emptyList());
          realmObject = new RegionRealmProxy();
          // Cached before any fields are written, as in b().
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.f();
        }
      }
    }

    // canUpdate stays true only when a row was found, so realmObject is non-null on the update
    // path.
    return (canUpdate) ? a(realm, realmObject, object, cache)
        : b(realm, object, update, cache);
  }

  /**
   * Passes object's id to realm.a, caches the result before copying, then copies the other three
   * fields. id is not copied afterward because the proxy's realmSet$id throws.
   */
  public static Region b(Realm realm, Region newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (Region) cachedRealmObject;
    }

    Region realmObject = realm.a(Region.class, ((RegionRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
    cache.put(newObject, (RealmObjectProxy) realmObject);
    ((RegionRealmProxyInterface) realmObject).realmSet$name(((RegionRealmProxyInterface) newObject).realmGet$name());
    ((RegionRealmProxyInterface) realmObject).realmSet$provinceId(((RegionRealmProxyInterface) newObject).realmGet$provinceId());
    ((RegionRealmProxyInterface) realmObject).realmSet$cityId(((RegionRealmProxyInterface) newObject).realmGet$cityId());
    return realmObject;
  }

  /**
   * Writes object straight into the table and returns its row index. A proxy already in this Realm
   * (equal h()) just returns its current index with no writes. Otherwise the row with the same id
   * is found or created, object is cached against that index, and each column is written, with
   * nulls going through nativeSetNull.
   */
  public static long a(Realm realm, Region object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).r_().a() != null && ((RealmObjectProxy)object).r_().a().h().equals(realm.h())) {
      return ((RealmObjectProxy)object).r_().b().c();
    }
    Table table = realm.b(Region.class);
    long tableNativePtr = table.getNativePtr();
    RegionColumnInfo columnInfo = (RegionColumnInfo) realm.l().c(Region.class);
    long pkColumnIndex = columnInfo.a;
    long rowIndex;
    Number primaryKeyValue = ((RegionRealmProxyInterface) object).realmGet$id();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      // intValue() is reached only when the id is non-null.
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RegionRealmProxyInterface) object).realmGet$id().intValue());
    }
    if (rowIndex == -1L) {
      // Reached only when no row has this id, so the new row takes that id as its key.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((RegionRealmProxyInterface) object).realmGet$id());
    }
    cache.put(object, rowIndex);
    String realmGet$name = ((RegionRealmProxyInterface) object).realmGet$name();
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$name, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
    }
    Number realmGet$provinceId = ((RegionRealmProxyInterface) object).realmGet$provinceId();
    if (realmGet$provinceId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.c, rowIndex, realmGet$provinceId.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
    }
    Number realmGet$cityId = ((RegionRealmProxyInterface) object).realmGet$cityId();
    if (realmGet$cityId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.d, rowIndex, realmGet$cityId.longValue(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Batch form of the insert above, sharing one table handle and one column info. Objects already
   * in cache are skipped, so a duplicate in the iterator is written once, and proxies already in
   * this Realm only have their row index recorded. Nothing is returned; each row index is kept
   * only in cache.
   */
  public static void a(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    Table table = realm.b(Region.class);
    long tableNativePtr = table.getNativePtr();
    RegionColumnInfo columnInfo = (RegionColumnInfo) realm.l().c(Region.class);
    long pkColumnIndex = columnInfo.a;
    Region object = null;
    while (objects.hasNext()) {
      object = (Region) objects.next();
      if (cache.containsKey(object)) {
        continue;
      }
      if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).r_().a() != null && ((RealmObjectProxy)object).r_().a().h().equals(realm.h())) {
        cache.put(object, ((RealmObjectProxy)object).r_().b().c());
        continue;
      }
      long rowIndex;
      Number primaryKeyValue = ((RegionRealmProxyInterface) object).realmGet$id();
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
      } else {
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((RegionRealmProxyInterface) object).realmGet$id().intValue());
      }
      if (rowIndex == -1L) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((RegionRealmProxyInterface) object).realmGet$id());
      }
      cache.put(object, rowIndex);
      String realmGet$name = ((RegionRealmProxyInterface) object).realmGet$name();
      if (realmGet$name != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.b, rowIndex, realmGet$name, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.b, rowIndex, false);
      }
      Number realmGet$provinceId = ((RegionRealmProxyInterface) object).realmGet$provinceId();
      if (realmGet$provinceId != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.c, rowIndex, realmGet$provinceId.longValue(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.c, rowIndex, false);
      }
      Number realmGet$cityId = ((RegionRealmProxyInterface) object).realmGet$cityId();
      if (realmGet$cityId != null) {
        Table.nativeSetLong(tableNativePtr, columnInfo.d, rowIndex, realmGet$cityId.longValue(), false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
      }
    }
  }

  /**
   * Makes an unmanaged Region copy, or returns null past maxDepth or for null input. cache keeps
   * each source with its copy and the depth the copy was made at. A source met again at the same
   * or greater depth returns that copy. One met at a smaller depth reuses the copy, records the
   * smaller depth and refills it: cached at depth 2 and met at depth 1, the test 1 >= 2 fails, so
   * a becomes 1 and the fields are copied again.
   */
  public static Region a(Region realmObject, int currentDepth, int maxDepth,
      Map<RealmModel, CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    Region unmanagedObject;
    if (cachedObject == null) {
      // A plain Region rather than a proxy, so realmSet$id below uses Region's own setter and not
      // the one here that throws.
      unmanagedObject = new Region();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (Region) cachedObject.b;
      } else {
        unmanagedObject = (Region) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    }
    ((RegionRealmProxyInterface) unmanagedObject).realmSet$id(((RegionRealmProxyInterface) realmObject).realmGet$id());
    ((RegionRealmProxyInterface) unmanagedObject).realmSet$name(((RegionRealmProxyInterface) realmObject).realmGet$name());
    ((RegionRealmProxyInterface) unmanagedObject).realmSet$provinceId(((RegionRealmProxyInterface) realmObject).realmGet$provinceId());
    ((RegionRealmProxyInterface) unmanagedObject).realmSet$cityId(((RegionRealmProxyInterface) realmObject).realmGet$cityId());
    return unmanagedObject;
  }

  /**
   * Overwrites the three non-key fields of realmObject from newObject. id is left alone because
   * the row was matched by it.
   */
  static Region a(Realm realm, Region realmObject, Region newObject, Map<RealmModel, RealmObjectProxy> cache) {
    ((RegionRealmProxyInterface) realmObject).realmSet$name(((RegionRealmProxyInterface) newObject).realmGet$name());
    ((RegionRealmProxyInterface) realmObject).realmSet$provinceId(((RegionRealmProxyInterface) newObject).realmGet$provinceId());
    ((RegionRealmProxyInterface) realmObject).realmSet$cityId(((RegionRealmProxyInterface) newObject).realmGet$cityId());
    return realmObject;
  }

  @Override
  public ProxyState<?> r_() {
    return d;
  }

  /**
   * Combines the Realm h() value, the table name and the row index with the 17 and 31 scheme,
   * using the same values equals compares. The index is folded to an int by xoring its two halves:
   * 5 gives 5, and 4294967296 gives 1.
   */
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

  /**
   * True only for the same class, equal h() strings from d.a() (compared null-safely), equal table
   * names and the same row index. A plain Region never equals a proxy because getClass() differs.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    RegionRealmProxy aRegion = (RegionRealmProxy)o;

    String path = d.a().h();
    String otherPath = aRegion.d.a().h();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = d.b().b().h();
    String otherTableName = aRegion.d.b().b().h();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (d.b().c() != aRegion.d.b().c()) return false;

    return true;
  }

}
