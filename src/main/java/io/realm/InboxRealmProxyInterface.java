/*
 * Accessor contract for the two Inbox fields, which the proxy's static helpers cast objects to
 * when reading and writing them.
 */
package io.realm;

import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;

public interface InboxRealmProxyInterface {
    public long getGroupId();
    public void setGroupId(long value);
    public RealmList<Advertisement> getAdvertisements();
    public void setAdvertisements(RealmList<Advertisement> value);
}
