package app.di.module;

import com.meltezo.android.app.mvp.advertisement2.AppApi;

import g.b.b_2;
import g.b.c_2;

public final class ConfigFactory implements b_2<AppApi> {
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
        // As in the other factories, the result passes through c_2.a before it is returned.
        AppApi config = instance.provideConfig();
        c_2.a(config, "Cannot return null from a non-@Nullable @Provides method");
        return config;
    }
}
