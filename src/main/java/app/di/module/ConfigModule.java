/*
 * Supplies AppApi; each call constructs a new instance, with no caching.
 */
package app.di.module;

import com.meltezo.android.app.mvp.advertisement2.AppApi;

public class ConfigModule {

    public AppApi provideConfig() {
        return new AppApi();
    }



}
