/*
 * Extends RecyclerView to swap visibility with an optional empty view: while the observed adapter
 * has no items the list is hidden and the empty view is shown, and the reverse otherwise. The
 * observer is registered with whichever adapter is set and tracked in observedAdapter, so it can
 * be unregistered when the adapter changes or the view leaves the window and registered again on
 * the next attach. Only onChanged is overridden, so range notifications such as insertions reach
 * the base class's empty methods; checkEmptyState runs the same check on demand.
 */
package com.meltezo.android.app.component;

import timber.log.Timber;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    /**
     * Null after detachEmptyObserver; registerEmptyObserver creates it again when needed.
     */
    private RecyclerView.AdapterDataObserver emptyObserver;
    private View emptyView;
    /** Adapter that emptyObserver is currently registered with, or null. */
    private Adapter observedAdapter;

    {
        emptyObserver = createEmptyObserver();
    }


    public RecyclerView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

    }

    /**
     * Unregisters the observer and drops it; a later setAdapter or attach builds a new one through
     * registerEmptyObserver.
     */
    public void detachEmptyObserver() {
        if (emptyObserver != null) {
            unregisterEmptyObserver();
            emptyObserver = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        detachEmptyObserver();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Setting the same adapter again skips registration, because registering one observer
        // twice with an adapter throws IllegalStateException.
        if (adapter != getAdapter()) {
            unregisterEmptyObserver();
            if (adapter != null)
                registerEmptyObserver(adapter);
        }
        super.setAdapter(adapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Detaching unregistered the observer; register it again here if an adapter is still set.
        if (observedAdapter == null && getAdapter() != null)
            registerEmptyObserver(getAdapter());
    }

    private void registerEmptyObserver(Adapter adapter) {
        if (emptyObserver == null)
            emptyObserver = createEmptyObserver();
        adapter.registerAdapterDataObserver(emptyObserver);
        observedAdapter = adapter;
    }

    private void unregisterEmptyObserver() {
        // The null check makes this do nothing when no observer is registered, so calling it twice
        // or before any registration has no effect.
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(emptyObserver);
            observedAdapter = null;
        }
    }

    // shows the empty view instead of the list while the adapter has no items
    private RecyclerView.AdapterDataObserver createEmptyObserver() {
        return new AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (getAdapter() != null && emptyView != null) {
                    if (getAdapter().getItemCount() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        setVisibility(View.VISIBLE);
                    }
                }
            }
        };
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Runs the emptiness check at once by calling onChanged directly; nothing changes unless both
     * an adapter and an empty view are set. An observer created here is not registered with the
     * adapter, and any exception is logged.
     */
    public void checkEmptyState() {
        try {
            if (emptyObserver == null) {
                emptyObserver = new AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        if (getAdapter() != null && emptyView != null) {
                            if (getAdapter().getItemCount() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                                setVisibility(View.VISIBLE);
                            }
                        }
                    }
                };
            }
            emptyObserver.onChanged();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
