/*
 * Builds ApplyHrmsViewModel with new JobApiService and UserService instances for any requested
 * class; the unchecked cast holds only when ApplyHrmsViewModel is asked for, as ApplyHrmsActivity
 * does.
 */
package com.meltezo.android.app.mvp.applyHrms;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.meltezo.android.app.mvp.advertisement2.JobApiService;
import com.meltezo.android.app.mvp.advertisement2.UserService;

public class ApplyHrmsViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new ApplyHrmsViewModel(new JobApiService(), new UserService());
    }
}
