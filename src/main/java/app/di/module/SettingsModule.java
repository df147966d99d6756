/*
 * Creates a new UserService per call, visible only within this package.
 */
package app.di.module;

import com.meltezo.android.app.mvp.advertisement2.UserService;

public class SettingsModule {

    UserService provideSettings() {
        return new UserService();
    }



}
