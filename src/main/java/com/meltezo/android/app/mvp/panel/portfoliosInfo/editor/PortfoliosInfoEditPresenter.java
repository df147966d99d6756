/*
 * Handles the portfolio editor's delete and save actions for an EditPortfolioInfoView, using the
 * UserService passed to the constructor. Each action first checks that the view still holds a
 * PortfoliosInfo. It then subscribes a DisposableObserver to the repository call, with a loading
 * Resource2 placed in front so the view changes status before any reply arrives. The work runs on
 * the io scheduler and repository items reach the observer on the Android main thread. An error
 * carried inside a Resource2 and an error thrown by the stream both end in status 2, but they
 * reach the view by different calls.
 */
package com.meltezo.android.app.mvp.panel.portfoliosInfo.editor;

import app.data.Resource2;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.NullValueException;
import com.meltezo.android.app.exceptions.userPortfolio.NullPortfolioTypeException;
import com.meltezo.android.app.exceptions.userPortfolio.NullPortfolioUrlException;
import com.meltezo.android.app.mvp.ModelLayer.entity.PortfolioType;
import com.meltezo.android.app.mvp.ModelLayer.entity.PortfoliosInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserPortfolio;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import org.apache.commons.lang3.StringUtils;

public class PortfoliosInfoEditPresenter extends BasePresenter<EditPortfolioInfoView> {


    private final UserService repository;

    /**
     * Holds the subscriptions of both actions. Each call adds one, so two quick taps leave two
     * requests running.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    public PortfoliosInfoEditPresenter(UserService repository) {
        this.repository = repository;
    }

    // Deletes the portfolio currently shown in the view
    public void deletePortfolio() {

        // Without a PortfoliosInfo, the view shows a message built from R.string.retry_again and
        // no request starts.
        if (getView().getPortfoliosInfo() == null) {
            getView().showMessage(new NullValueException(getView().getContext().getString(R.string.retry_again)).getFullMessage());
            return;
        }

        io.reactivex.observers.DisposableObserver<Resource2<PortfoliosInfo>> subscription = new io.reactivex.observers.DisposableObserver<Resource2<PortfoliosInfo>>() {
            @Override
            public void onNext(Resource2<PortfoliosInfo> response) {
                // Once the observer is disposed, late items are ignored, so nothing reaches the
                // view after disposal.
                if (isDisposed()) return;

                // The first item is always the loading Resource2 from startWith, so status 4 is
                // set as soon as the subscription starts.
                if (response.isLoading()) {
                    getView().setFormStatus(4);
                } else if (response.isError()) {
                    getView().setFormStatus(2);
                    // A NetworkException goes to dismissDialogs instead of showError. Any other
                    // error goes to showError for the view to place.
                    if (response.getError() instanceof NetworkException) {
                        getView().dismissDialogs();
                    } else {
                        getView().showError(response.getError());
                    }
                } else {
                    // A data item hands the returned PortfoliosInfo to the view through
                    // finishWithResult.
                    getView().finishWithResult(response.getData());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Logged before the early return, so the error is recorded whichever way isDisposed()
                // answers.
                timber.log.Timber.e(t);
                if (isDisposed()) return;
                getView().setFormStatus(2);
                getView().dismissDialogs();
            }

            @Override
            public void onComplete() {

            }
        };

        // startWith sits after observeOn, so the loading item is delivered on the calling thread
        // during subscribeWith. The repository's own items arrive on the main thread.
        repository.deletePortfolio(getView().getUserPortfolio())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .toObservable().startWith(Resource2.loading())
                .subscribeWith(subscription);

        // Added after subscribing, so the loading item has already been handled by this point.
        compositeDisposable.add(subscription);
    }

    public void savePortfolio() {

        if (getView().getPortfoliosInfo() == null) {
            getView().showMessage(new NullValueException(getView().getContext().getString(R.string.retry_again)).getFullMessage());
            return;
        }

        // The checks run in order: PortfoliosInfo, then type, then url. The first one that fails
        // shows its message or error and stops the save.
        PortfolioType type = getView().getSelectedPortfolioType();
        if (type == null) {
            getView().showError(new NullPortfolioTypeException());
            return;
        }

        String url = getView().getPortfolioUrl();
        // A blank url (StringUtils.isBlank) stops the save with a url error before anything is sent.
        if (StringUtils.isBlank(url)) {
            getView().showError(new NullPortfolioUrlException());
            return;
        }

        // A new UserPortfolio is created when the view returns none. Otherwise the returned object
        // gets the new type and url before sending, and keeps them even if the save later fails.
        UserPortfolio userPortfolio;
        if (getView().getUserPortfolio() == null) {
            userPortfolio = new UserPortfolio();
        } else {
            userPortfolio = getView().getUserPortfolio();
        }

        userPortfolio.setPortfolioType(type);
        userPortfolio.setUrl(url);

        io.reactivex.observers.DisposableObserver<Resource2<PortfoliosInfo>> subscription = new io.reactivex.observers.DisposableObserver<Resource2<PortfoliosInfo>>() {
            @Override
            public void onNext(Resource2<PortfoliosInfo> response) {
                if (isDisposed()) return;

                if (response.isLoading()) {
                    // Setting status 3 here instead of 4 is the only difference between this
                    // observer and the one in deletePortfolio.
                    getView().setFormStatus(3);
                } else if (response.isError()) {
                    getView().setFormStatus(2);
                    if (response.getError() instanceof NetworkException) {
                        getView().dismissDialogs();
                    } else {
                        getView().showError(response.getError());
                    }
                } else {
                    getView().finishWithResult(response.getData());
                }
            }

            @Override
            public void onError(Throwable t) {
                timber.log.Timber.e(t);
                if (isDisposed()) return;
                getView().setFormStatus(2);
                getView().dismissDialogs();
            }

            @Override
            public void onComplete() {

            }
        };

        // Uses the same schedulers and the same loading item in front as the delete request.
        repository.savePortfolio(userPortfolio)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .toObservable().startWith(Resource2.loading())
                .subscribeWith(subscription);

        compositeDisposable.add(subscription);
    }
}
