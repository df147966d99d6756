/*
 * Builds ApplyJobViewModel with new JobApiService and UserService instances whatever class is
 * asked for, so it may only be used to request ApplyJobViewModel.
 */
package com.meltezo.android.app.mvp.applyJob;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.meltezo.android.app.mvp.advertisement2.JobApiService;
import com.meltezo.android.app.mvp.advertisement2.UserService;

public class ApplyJobViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new ApplyJobViewModel(
                new JobApiService(),
                new UserService()
        );
    }
}
