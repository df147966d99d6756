/*
 * Provides AppApi instances from ConfigModule in the Dagger factory shape. Both the instance path,
 * get, and the static path, provideConfig, end in provideNonNullConfig. That method calls the
 * module and rejects a null result, so a faulty module fails at this point.
 */
package app.di.module;

import com.meltezo.android.app.mvp.advertisement2.AppApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<AppApi> {
    /**
     * The module is held for the factory's lifetime, and every get calls it again, so nothing is
     * cached here.
     */
    private final ConfigModule module;

    public ConfigFactory(ConfigModule module) {
        this.module = module;
    }

    @Override
    public AppApi get() {
        return provideConfig(module);
    }

    public static ConfigFactory create(ConfigModule module) {
        return new ConfigFactory(module);
    }

    public static AppApi provideConfig(ConfigModule instance) {
        return provideNonNullConfig(instance);
    }

    public static AppApi provideNonNullConfig(ConfigModule instance) {
        // As in the other factories, the result passes through Preconditions.checkNotNull before it is returned.
        AppApi config = instance.provideConfig();
        Preconditions.checkNotNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }
}
