package io.realm;

/**
 * Stand-in for Realm Java's io.realm.DynamicRealm (see Realm.java): what a migration is given,
 * here only the store's schema.
 */
public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
