/*
 * Provides AdvertisementBl from ServiceModule in the same shape as the config factory. Both get
 * and provideService route through provideNonNull, which asks the module for a service and throws
 * on null. Each call goes back to the module, so any sharing of instances has to come from the
 * module itself.
 */
package app.di.module;

import com.meltezo.android.app.mvp.advertisement2.AdvertisementBl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<AdvertisementBl> {
    /**
     * Held for the factory's lifetime; the factory keeps no other state.
     */
    private final ServiceModule module;

    public ServiceFactory(ServiceModule module) {
        this.module = module;
    }

    @Override
    public AdvertisementBl get() {
        return provideService(module);
    }

    public static ServiceFactory create(ServiceModule module) {
        return new ServiceFactory(module);
    }

    public static AdvertisementBl provideService(ServiceModule instance) {
        return provideNonNull(instance);
    }

    public static AdvertisementBl provideNonNull(ServiceModule instance) {
        // The result goes to Preconditions.checkNotNull with the non-null message before it is returned.
        AdvertisementBl service = instance.provideService();
        Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}
