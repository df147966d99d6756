/*
 * Saves or clears the résumé description through UserService and reports progress to the view.
 * Both actions go through submitDescription, which keeps one subscription per request in a
 * CompositeDisposable that detachView empties. Status 3 marks a request in flight, 2 re-enables
 * the form, and a success passes the stored text to onDescriptionSaved.
 */
package com.meltezo.android.app.mvp.panel.descriptionInfo.editor;

import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import app.data.Resource2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import org.apache.commons.lang3.StringUtils;
import timber.log.Timber;

public class DescriptionEditorPresenter extends BasePresenter<DescriptionEditorView> {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final UserService repository;

    public DescriptionEditorPresenter(UserService repository) {
        this.repository = repository;
    }

    public void saveDescription() {
        String description = getView().getDescription();

        // isEmpty, not isBlank, decides whether to trim here. Whitespace-only input is therefore
        // trimmed to an empty string, the same value deleteDescription sends.
        if (!StringUtils.isEmpty(description)) {
            description = description.trim();
        }

        submitDescription(description);
    }

    public void deleteDescription() {
        // Deletion is a save of the empty string, so it also reports status 3 while loading.
        submitDescription("");
    }

    private void submitDescription(String description) {
        // The loading item from startWith is emitted as soon as the stream is subscribed, before
        // the io-scheduled call returns.
        disposables.add(repository.saveResumeDescription(description)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable().startWith(Resource2.loading())
                .subscribeWith(new DisposableObserver<Resource2<String>>() {
                    @Override
                    public void onNext(Resource2<String> descriptionResource) {
                        if (isDisposed()) return; //disposed
                        if (descriptionResource.isLoading()) {
                            // 3: submitting
                            getView().setFormStatus(3);
                        } else if (descriptionResource.isError()) {
                            // 2: form enabled
                            getView().setFormStatus(2);
                            // Network errors go to dismissDialogs; any other error resource
                            // reaches showError.
                            if (descriptionResource.getError() instanceof NetworkException)
                                getView().dismissDialogs();
                            else
                                getView().showError(descriptionResource.getError());
                        } else {
                            getView().onDescriptionSaved(descriptionResource.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logged before the disposed check, so failures that arrive after detach
                        // are still recorded.
                        Timber.e(e);
                        if (isDisposed()) return; //disposed
                        getView().setFormStatus(2);
                        getView().dismissDialogs();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void detachView() {
        // Clearing before detaching keeps late results away from a view that is leaving.
        disposables.clear();
        super.detachView();
    }
}
