/*
 * Builds a UserFilesSelectorViewModel backed by a new JobApiService whatever class is asked for.
 */
package com.meltezo.android.app.mvp.userFileSelector;

import com.meltezo.android.app.mvp.advertisement2.JobApiService;

public class UserFilesSelectorViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {

    @Override
    public UserFilesSelectorViewModel create(Class modelClass) {

        return new UserFilesSelectorViewModel(new JobApiService());

    }

}
