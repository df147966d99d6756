/*
 * Lets ViewModelProvider create an EditEducationInfoViewModel backed by a new LookupRepository.
 */
package com.meltezo.android.app.mvp.panel.educationInfo.editor;

import androidx.lifecycle.ViewModelProvider;

import com.meltezo.android.app.mvp.advertisement2.LookupRepository;

public class EditEducationInfoViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public EditEducationInfoViewModel create(Class aClass) {
        return new EditEducationInfoViewModel(
                new LookupRepository());
    }
}
