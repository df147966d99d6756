/*
 * Provides UserService from SettingsModule. Both get and the static provideSettings go through
 * provideNonNullSettings, which calls the module and fails with the standard non-null message if
 * the module returns null.
 */
package app.di.module;

import com.meltezo.android.app.mvp.advertisement2.UserService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsFactory implements Factory<UserService> {
    private final SettingsModule module;

    public SettingsFactory(SettingsModule module) {
        this.module = module;
    }

    @Override
    public UserService get() {
        return provideSettings(module);
    }

    public static SettingsFactory create(SettingsModule module) {
        return new SettingsFactory(module);
    }

    public static UserService provideSettings(SettingsModule instance) {
        return provideNonNullSettings(instance);
    }

    public static UserService provideNonNullSettings(SettingsModule instance) {
        // The result is checked through Preconditions.checkNotNull with the non-null message first.
        UserService settings = instance.provideSettings();
        Preconditions.checkNotNull(settings, "Cannot return null from a non-@Nullable @Provides method");
        return settings;
    }
}
