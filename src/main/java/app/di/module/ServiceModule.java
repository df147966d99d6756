/*
 * Builds a fresh AdvertisementBl on every provideService call.
 */
package app.di.module;

import com.meltezo.android.app.mvp.advertisement2.AdvertisementBl;

public class ServiceModule {

    public AdvertisementBl provideService() {
        return new AdvertisementBl();
    }

}
