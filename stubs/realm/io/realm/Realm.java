/*
 * Keeps one RealmStore per configuration name in a static map; open creates it, or checks or
 * migrates it by schema version. Each Realm instance is a handle on that store, guarding writes
 * with the store's lock and its own transaction flag. Async transactions run on a single daemon
 * thread with their own instance.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Realm Java (io.realm.Realm), whose native library loads only on Android. An
 * in-memory object store, one per configuration name, with the members the app calls: queries
 * (where, equalTo, findAll, findAllAsync, findFirst, count), write transactions (begin/commit/
 * cancel, executeTransaction, executeTransactionAsync), copyToRealm / copyToRealmOrUpdate /
 * insertOrUpdate (a @PrimaryKey field replaces the stored object with that key; copyToRealmOrUpdate
 * needs one, as in Realm), copyFromRealm (detached deep copies), deletes, change listeners, and
 * the schema version with its migration. What one transaction writes, later queries and other
 * instances find; a write outside a transaction or on a closed instance throws, as in Realm.
 * The data lives as long as the process (its application object).
 */
public class Realm implements Closeable {
    static volatile Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "RealmAsync");
        thread.setDaemon(true);
        return thread;
    });

    final RealmConfiguration configuration;
    final RealmStore store;
    private boolean closed;
    private boolean inTransaction;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (applicationContext != app) {
            // another application object is another process: its memory starts empty
            applicationContext = app;
            defaultConfiguration = new RealmConfiguration.Builder().build();
            STORES.clear();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    /**
     * Unlike Realm, which hands back a reference-counted instance cached per thread, this stub
     * makes a new instance on every call, so each one must be closed on its own.
     */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null)
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        return new Realm(configuration, open(configuration));
    }

    /** The configuration's store, created empty at its schema version, or migrated to it. */
    private static synchronized RealmStore open(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.name);
        if (store == null) {
            store = new RealmStore();
            store.schemaVersion = configuration.schemaVersion;
            STORES.put(configuration.name, store);
        } else if (store.schemaVersion > configuration.schemaVersion) {
            throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                    + " is less than last set version " + store.schemaVersion + ".");
        } else if (store.schemaVersion < configuration.schemaVersion) {
            if (configuration.migration != null) {
                configuration.migration.migrate(new DynamicRealm(store.schema), store.schemaVersion, configuration.schemaVersion);
            } else if (configuration.deleteRealmIfMigrationNeeded) {
                store = new RealmStore();
                STORES.put(configuration.name, store);
            } else {
                throw new IllegalStateException("Migration is required due to schema version change, but no migration is provided.");
            }
            store.schemaVersion = configuration.schemaVersion;
        }
        return store;
    }

    // ---- instance state

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (closed) return;
        if (inTransaction) cancelTransaction();
        for (RealmResults<?> results : store.liveResults) if (results.realm == this) store.liveResults.remove(results);
        closed = true;
    }

    /**
     * Realm also throws when an instance is used from a thread other than the one that opened it;
     * this stub checks only that it is still open.
     */
    void checkIfValid() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    void checkIfInTransaction() {
        checkIfValid();
        if (!inTransaction)
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
    }

    // ---- transactions

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) throw new IllegalStateException("The Realm is already in a write transaction.");
        store.writeLock.lock();
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfInTransaction();
        inTransaction = false;
        store.writeLock.unlock();
        store.commit();
    }

    public void cancelTransaction() {
        checkIfInTransaction();
        store.cancel();
        inTransaction = false;
        store.writeLock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (inTransaction) cancelTransaction();
            throw e;
        }
    }

    /** Runs the transaction on a background thread, with its own instance, as Realm does. */
    public void executeTransactionAsync(final Transaction transaction) {
        checkIfValid();
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        final RealmConfiguration configuration = this.configuration;
        ASYNC.execute(() -> {
            Realm background = new Realm(configuration, open(configuration));
            try {
                background.executeTransaction(transaction);
            } finally {
                background.close();
            }
        });
    }

    // ---- reads

    public <E extends RealmModel> RealmQuery<E> where(Class<E> modelClass) {
        checkIfValid();
        return new RealmQuery<>(this, modelClass);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        if (realmObject == null || !store.isManaged(realmObject))
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        return store.detach(realmObject, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkIfValid();
        List<E> copies = new ArrayList<>();
        if (realmObjects == null) return copies;
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : realmObjects) {
            if (object == null || !store.isManaged(object))
                throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
            copies.add(store.detach(object, done));
        }
        return copies;
    }

    // ---- writes

    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfInTransaction();
        return store.store(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfInTransaction();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        if (!RealmStore.hasPrimaryKey(object.getClass()))
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        return store.store(object, true, new IdentityHashMap<>());
    }

    public void insertOrUpdate(RealmModel object) {
        checkIfInTransaction();
        store.store(object, true, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        checkIfInTransaction();
        if (objects == null) throw new IllegalArgumentException("Null objects cannot be inserted into Realm.");
        Map<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : objects) store.store(object, true, done);
    }

    public void delete(Class<? extends RealmModel> modelClass) {
        checkIfInTransaction();
        store.delete(store.table(modelClass));
    }

    public void deleteAll() {
        checkIfInTransaction();
        store.deleteAll();
    }
}
