/*
 * Upgrades the Realm schema when the stored version is older than the app's. Each run is first
 * logged as an analytics event with the old and new versions. The stored version is then walked
 * forward one step at a time, each if block raising it by one, so a database at an older version
 * passes through every later block in order. Only the step from version 3 changes anything: it
 * adds a new NotifiedAd class.
 */
package app.db.migration;

import com.meltezo.android.app.base.EventParams;
import com.meltezo.android.app.util.AnalyticsLogger;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class DatabaseMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Logged before any schema work, so attempts that later fail are still recorded.
        EventParams p = new EventParams();
        p.put("oldVersion", String.valueOf(oldVersion));
        p.put("newVersion", String.valueOf(newVersion));
        AnalyticsLogger.logEvent("Migration", "migrate", p);
        try {
            // DynamicRealm exposes an editable schema
            RealmSchema schema = realm.getSchema();

            // versions 1 and 2 step forward without schema changes
            if (oldVersion == 1) {
                // Example: oldVersion 1 becomes 2 here, then 3 in the next block, and then reaches
                // the NotifiedAd creation.
                oldVersion++;
            }

            if (oldVersion == 2) {
                oldVersion++;
            }

            if (oldVersion == 3) {
                // The contacts list links to the Contact class, looked up by name in this same
                // schema. newVersion is only logged, and an oldVersion below 1 or above 3 leaves
                // the schema untouched.
                schema.create("NotifiedAd")
                        .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                        .addField("title", String.class)
                        .addField("link", String.class)
                        .addField("type", String.class)
                        .addField("adType", String.class)
                        .addField("promoted", Boolean.class)
                        .addField("pubTimeStamp", Long.class)
                        .addField("notifiedTimeStamp", Long.class)
                        .addRealmListField("contacts", schema.get("Contact"))
                        .addField("website", String.class)
                        .addField("address", String.class)
                        .addField("description", String.class)
                        .addField("expired", Boolean.class)
                        .addField("hrms", Boolean.class)
                        .addField("favorite", Boolean.class)
                        .addField("jsonObject", String.class);
            }
        } catch (Exception e) {
            // Any exception from the schema calls is reported and then rethrown, so the
            // migration fails.
            AnalyticsLogger.logError("Migration", "migrate", e);
            throw new RuntimeException(e);
        }
    }
}
