/*
 * Builds the advertisement view model with a new business-logic object and user service on every
 * call, ignoring the requested class.
 */
package com.meltezo.android.app.mvp.advertisement;

import androidx.lifecycle.ViewModelProvider;

import com.meltezo.android.app.mvp.advertisement2.AdvertisementBl;
import com.meltezo.android.app.mvp.advertisement2.UserService;

public class AdvertisementViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public AdvertisementViewModel create(Class modelClass) {
        return new AdvertisementViewModel(new AdvertisementBl(), new UserService());
    }
}
