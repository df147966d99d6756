/*
 * Holds the list its query produced and reruns it after a commit only when it has a change
 * listener, so unlike Realm's auto-updating results, one without listeners keeps its first
 * contents.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Realm Java's io.realm.RealmResults (see Realm.java): the stored objects a query
 * found. With a change listener it is live: after each commit that touched its class it is run
 * again and its listeners are called on the registering thread's looper.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    final Realm realm;
    final Class<E> modelClass;
    private final RealmQuery<E> query;
    private volatile List<E> items;
    volatile Handler handler;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();

    RealmResults(Realm realm, RealmQuery<E> query, Class<E> modelClass, List<E> items, Handler handler) {
        this.realm = realm;
        this.query = query;
        this.modelClass = modelClass;
        this.items = items;
        this.handler = handler;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        realm.checkIfValid();
        if (Looper.myLooper() == null)
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        if (handler == null) handler = new Handler(Looper.myLooper());
        listeners.add(listener);
        if (!realm.store.liveResults.contains(this)) realm.store.liveResults.add(this);
    }

    public void removeAllChangeListeners() {
        realm.checkIfValid();
        listeners.clear();
        realm.store.liveResults.remove(this);
    }

    public boolean deleteAllFromRealm() {
        realm.checkIfInTransaction();
        if (items.isEmpty()) return false;
        realm.store.delete(new ArrayList<>(items));
        items = new ArrayList<>();
        return true;
    }

    void reloadAndNotify() {
        if (realm.isClosed()) return;
        items = query.find();
        for (RealmChangeListener<RealmResults<E>> listener : listeners) listener.onChange(this);
    }
}
