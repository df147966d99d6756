/*
 * Supplies a new AppliedJobsViewModel on every create call, whatever class is requested, cast
 * unchecked to T.
 */
package com.meltezo.android.app.mvp.appliedJobs;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class AppliedJobsViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new AppliedJobsViewModel();
    }
}
