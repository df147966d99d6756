package app.di.module;

import com.meltezo.android.app.mvp.advertisement2.UserService;

import g.b.b_2;
import g.b.c_2;

public final class SettingsFactory implements b_2<UserService> {
    private final SettingsModule module;

    public SettingsFactory(SettingsModule module) {
        this.module = module;
    }

    @Override
    public UserService get() {
        // This goes through the static method, which calls the module every time, so no
        // UserService is reused.
        return provideSettings(module);
    }

    public static SettingsFactory create(SettingsModule module) {
        return new SettingsFactory(module);
    }

    public static UserService provideSettings(SettingsModule instance) {
        return provideNonNullSettings(instance);
    }

    public static UserService provideNonNullSettings(SettingsModule instance) {
        // The result is checked through c_2.a with the non-null message first.
        UserService settings = instance.provideSettings();
        c_2.a(settings, "Cannot return null from a non-@Nullable @Provides method");
        return settings;
    }
}
