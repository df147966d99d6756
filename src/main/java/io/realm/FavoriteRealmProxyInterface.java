/*
 * Accessors for the advertisement link, called by the proxy's copy and insert code.
 */
package io.realm;

import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;

public interface FavoriteRealmProxyInterface {
    public Advertisement realmGet$advertisement();
    public void realmSet$advertisement(Advertisement value);
}
