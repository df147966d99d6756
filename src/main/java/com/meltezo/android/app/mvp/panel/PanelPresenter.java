/*
 * Loads the user's resume for the panel screen and drives the view from the result. loadResume
 * runs UserService.getResume on the io scheduler, delivers on the main thread, and emits a loading
 * resource first. The observer maps each Resource2 to setFormStatus(1) while loading and 2
 * otherwise, then shows the resume or an error, or only dismisses dialogs. Each subscription goes
 * into one CompositeDisposable, which detachView clears before the base class detaches.
 */
package com.meltezo.android.app.mvp.panel;

import app.data.Resource2;

import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserResume;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class PanelPresenter extends BasePresenter<PanelView> {
    /**
     * clear, not dispose, is used on this composite, so subscriptions added after a detach are
     * still accepted and not disposed at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void detachView() {
        try {
            disposables.clear();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        } finally {
            // The finally block makes the base class detach even if clearing throws.
            super.detachView();
        }
    }

    public void loadResume() {
        // startWith puts the loading resource first, so the view shows its loading state before
        // the request completes.
        Observable<Resource2<UserResume>> resumes = UserService.getResume()
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .toObservable()
                .startWith(Resource2.loading());
        io.reactivex.observers.DisposableObserver<Resource2<UserResume>> observer = new io.reactivex.observers.DisposableObserver<Resource2<UserResume>>() {
            @Override
            public void onNext(Resource2<UserResume> resource) {
                // Skips view calls once the observer has been disposed by detachView.
                if (isDisposed())
                    return;
                if (resource.isLoading()) {
                    // loading
                    getView().setFormStatus(1);
                } else if (resource.isError()) {
                    // result = failure
                    getView().setFormStatus(2);
                    // A NetworkException only closes dialogs; any other error is passed to
                    // showError.
                    if (resource.getError() instanceof NetworkException) {
                        // not connected to internet
                        getView().dismissDialogs();
                    } else
                        getView().showError(resource.getError());
                } else {
                    getView().setFormStatus(2);
                    // An empty resume closes dialogs instead of being shown.
                    if (resource.getData().isEmpty()) {
                        getView().dismissDialogs();
                    } else
                        getView().showResume(resource.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors that end the stream itself, rather than arriving as an error Resource2,
                // set status 2 and close dialogs.
                if (isDisposed())
                    return;
                // no error message is shown to the user
                getView().setFormStatus(2);
                getView().dismissDialogs();
            }

            @Override
            public void onComplete() {
            }
        };
        resumes.subscribeWith(observer);
        // Each loadResume call adds another observer, and all of them are disposed together when
        // the view detaches.
        disposables.add((io.reactivex.disposables.Disposable) observer);
    }

}
