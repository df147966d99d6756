/*
 * Edits or deletes one language entry on the user's profile for a LanguageInfoEditorView: it reads
 * the entry and form input from the view, calls the matching UserService method on the io
 * scheduler, and passes the results back on the main thread. Each request is wrapped so a loading
 * Resource2 is emitted first, then the service result. The view then moves through form status
 * codes and either onSaved or an error path. Every observer is kept in one CompositeDisposable,
 * and detachView clears it so later results never reach a detached view.
 */
package com.meltezo.android.app.mvp.panel.languageInfo.editor;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.IllegalProgressException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.mvp.ModelLayer.entity.LanguagesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserLanguage;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import io.reactivex.schedulers.Schedulers;

import app.data.Resource2;

import org.apache.commons.lang3.StringUtils;

public class LanguageInfoPresenter extends BasePresenter<LanguageInfoEditorView> {

    private final UserService repository;
    /**
     * Holds each request's observer until detachView; clear() disposes them but leaves the
     * container usable, so a reattached view can start new requests.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public LanguageInfoPresenter(UserService repository) {
        this.repository = repository;
    }

    @Override
    public void detachView() {
        // Disposing first makes every pending observer's isDisposed() true before the view
        // reference goes away, so late emissions are dropped.
        disposables.clear();
        super.detachView();
    }

    public void deleteLanguage() {
        // When the view has no current entry, an empty UserLanguage is sent to the service instead
        // of null.
        UserLanguage language = getView().getUserLanguage() == null ? new UserLanguage() : getView().getUserLanguage();
        // form status codes: 2 = ready, 4 = loading
        io.reactivex.observers.DisposableObserver<Resource2<LanguagesInfo>> observer = new io.reactivex.observers.DisposableObserver<Resource2<LanguagesInfo>>()
        {
            @Override
            public void onNext(Resource2<LanguagesInfo> result) {
                // Returns before any getView() call when isDisposed() holds.
                if (isDisposed()) return;
                // The first item is always the loading Resource2 added by startWith, so the form
                // reaches status 4 before the service answers.
                if (result.isLoading()) {
                    getView().setFormStatus(4);
                } else if (result.isError()) {
                    getView().setFormStatus(2);
                    // A NetworkException result takes the view's dismissDialogs path instead of
                    // showError, the same call onError makes.
                    if (result.getError() instanceof NetworkException) {
                        getView().dismissDialogs();
                    } else {
                        getView().showError(result.getError());
                    }
                } else {
                    // Both delete and save report completion through onSaved with the returned
                    // LanguagesInfo.
                    getView().onSaved(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stream errors are logged even after disposal; only the view updates are skipped.
                timber.log.Timber.e(e);
                if (isDisposed()) return;
                getView().setFormStatus(2);
                getView().dismissDialogs();
            }

            @Override
            public void onComplete() {
            }
        };
        // toObservable() lets startWith put the loading item ahead of the service result in a
        // single stream.
        repository.deleteLanguage(language)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .toObservable().startWith(Resource2.loading())
                .subscribeWith(observer);
        disposables.add(observer);
    }

    /**
     * Validates the grade before the language code, so with grade 0 and a blank code only the
     * IllegalProgressException is shown. Grades 1 to 4 pass; 0, negative values and 5 or more are
     * rejected.
     */
    public void saveLanguage() {
        String language = getView().getSelectedCode();
        int grade = getView().getGrade();
        if (grade <= 0 || grade > 4){
            getView().showError(new IllegalProgressException());
            return;
        }

        // isBlank also rejects whitespace-only codes, so "  " shows the enter_language message and
        // no request is made.
        if (StringUtils.isBlank(language)) {
            getView().showMessage(getView().getContext().getString(R.string.enter_language));
            return;
        }
        // validation is done
        UserLanguage userLanguage = getView().getUserLanguage() == null ? new UserLanguage() : getView().getUserLanguage();
        userLanguage.setName(language);
        userLanguage.setGrade(grade);
        // form status codes: 2 = ready, 3 = saving
        getView().setFormStatus(3);

        io.reactivex.observers.DisposableObserver<Resource2<LanguagesInfo>> observer = new io.reactivex.observers.DisposableObserver<Resource2<LanguagesInfo>>()
        {
            @Override
            public void onNext(Resource2<LanguagesInfo> result) {
                if (isDisposed()) return;
                if (result.isLoading()) {
                    // The startWith loading item sets status 3 again, the saving state already set
                    // just above.
                    getView().setFormStatus(3);
                } else if (result.isError()) {
                    getView().setFormStatus(2);
                    if (result.getError() instanceof NetworkException) {
                        getView().dismissDialogs();
                    } else {
                        getView().showError(result.getError());
                    }
                } else {
                    getView().onSaved(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.e(e);
                if (isDisposed()) return;
                getView().setFormStatus(2);
                getView().dismissDialogs();
            }

            @Override
            public void onComplete() {
            }
        };
        // The same io-to-main-thread pipeline as deleteLanguage, with the built UserLanguage as
        // the payload.
        repository.saveLanguage(userLanguage)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .toObservable().startWith(Resource2.loading())
                .subscribeWith(observer);
        disposables.add(observer);
    }



}
