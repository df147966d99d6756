/*
 * Holds a collection of Inbox entities; the field is package-visible so this package's parcel
 * wrapper reads and writes it directly.
 */
package com.meltezo.android.app.mvp.inbox;

import com.meltezo.android.app.mvp.ModelLayer.entity.Inbox;

import java.util.Collection;

class UiData {

    Collection<Inbox> inboxes;

    public UiData() {}

    public Collection<Inbox> getInboxes() {
        return inboxes;
    }

    /**
     * Returns this so setter calls can be chained.
     */
    public UiData setInboxes(Collection<Inbox> inboxes) {
        this.inboxes = inboxes;
        return this;
    }
}
