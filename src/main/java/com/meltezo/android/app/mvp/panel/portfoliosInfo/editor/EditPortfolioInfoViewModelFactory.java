/*
 * Builds the editor's view model with a new LookupRepository, whatever class is requested.
 */
package com.meltezo.android.app.mvp.panel.portfoliosInfo.editor;

import com.meltezo.android.app.mvp.advertisement2.LookupRepository;

public class EditPortfolioInfoViewModelFactory implements androidx.lifecycle.ViewModelProvider.Factory {

    @Override
    public EditPortfolioInfoViewModel create(Class modelClass) {
        return new EditPortfolioInfoViewModel(new LookupRepository());
    }
}
