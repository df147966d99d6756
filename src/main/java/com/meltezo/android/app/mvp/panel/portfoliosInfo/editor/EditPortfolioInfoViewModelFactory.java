package com.meltezo.android.app.mvp.panel.portfoliosInfo.editor;

import com.meltezo.android.app.mvp.advertisement2.LookupRepository;

/**
 * Always returns a new EditPortfolioInfoViewModel with a new LookupRepository, whatever class is
 * requested.
 */
public class EditPortfolioInfoViewModelFactory implements androidx.lifecycle.u.b_2 {

    @Override
    public EditPortfolioInfoViewModel a(Class modelClass) {
        return new EditPortfolioInfoViewModel(new LookupRepository());
    }
}
