/*
 * Loads the portfolio types for the editor and reports each stage over three subjects: progress
 * visibility, an optional error and the ui model. loadPortfolioTypes first sends VISIBLE with no
 * error, then either GONE with the error, or GONE, no error, the model and the onLoaded callback.
 * The last model is cached for getUiModel, which lets the activity match a type even when it
 * missed the emission. The instance lives across configuration changes, and onCleared ends any
 * load still running.
 */
package com.meltezo.android.app.mvp.panel.portfoliosInfo.editor;

import android.view.View;

import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.mvp.advertisement2.LookupRepository;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import app.util.OptionalValue;
import app.data.Resource2;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class EditPortfolioInfoViewModel extends androidx.lifecycle.ViewModel {
    private final LookupRepository repository;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * PublishSubjects do not replay, so only observers subscribed at the moment of onNext receive
     * an event; the activity must subscribe before calling loadPortfolioTypes.
     */
    private final PublishSubject<EditPortfolioInfoUiModel> uiModelSubject;
    private final PublishSubject<Integer> progressVisibilitySubject;
    private final PublishSubject<OptionalValue<BaseException>> errorSubject;
    /**
     * Written by both the load and the observe stream; stays null until the first successful load.
     */
    private EditPortfolioInfoUiModel uiModel;
    private Runnable onLoaded;

    public EditPortfolioInfoViewModel(LookupRepository repository) {
        this.repository = repository;
        this.uiModelSubject = PublishSubject.create();
        this.progressVisibilitySubject = PublishSubject.create();
        this.errorSubject = PublishSubject.create();
    }

    private void notifyLoaded() {
        if (this.onLoaded != null) {
            this.onLoaded.run();
        }
    }

    void setOnLoaded(Runnable onLoaded) {
        this.onLoaded = onLoaded;
    }

    Observable<OptionalValue<BaseException>> observeErrors() {
        return errorSubject.subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    Observable<Integer> observeProgressVisibility() {
        return progressVisibilitySubject.subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    Observable<Resource2<EditPortfolioInfoUiModel>> observeUiModel() {
        // Each model is wrapped as a success resource, so the loading and error checks in doOnNext
        // pass and the cache is refreshed with every emitted model.
        return uiModelSubject.map(Resource2::success)
                .doOnNext(resource -> {
                    if (!resource.isLoading() && !resource.isError() && resource.getData() != null) {
                        uiModel = (EditPortfolioInfoUiModel) resource.getData();
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public EditPortfolioInfoUiModel getUiModel() {
        return uiModel;
    }

    public void loadPortfolioTypes() {
        disposables.add(repository.getPortfolioTypes()
                .zipWith(UserService.getCurrentUser().toObservable(), (typesResource, userResource) -> {
                    if (typesResource.isError()) {
                        // A type-load error skips building the model, so the cached uiModel keeps
                        // its previous value.
                        return Resource2.error(typesResource.getError());
                    }
                    uiModel = new EditPortfolioInfoUiModel(typesResource.getData());
                    return Resource2.success(uiModel);
                })
                .startWith(Resource2.loading())
                .subscribe(resource -> {
                    if (resource.isLoading()) {
                        progressVisibilitySubject.onNext(View.VISIBLE);
                        errorSubject.onNext(OptionalValue.empty());
                    } else if (resource.isError()) {
                        progressVisibilitySubject.onNext(View.GONE);
                        errorSubject.onNext(OptionalValue.of(resource.getError()));
                    } else {
                        progressVisibilitySubject.onNext(View.GONE);
                        errorSubject.onNext(OptionalValue.empty());
                        // The cached model is emitted before onLoaded runs, so the spinner is
                        // filled before the callback.
                        uiModelSubject.onNext(uiModel);
                        notifyLoaded();
                    }
                }, e -> {
                    timber.log.Timber.e(e);
                    progressVisibilitySubject.onNext(View.GONE);
                    errorSubject.onNext(OptionalValue.of(new UnknownException(e.getMessage())));
                }));
    }

    @Override
    protected void onCleared() {
        // dispose ends any load still running; the view model is not used again after this.
        disposables.dispose();
        super.onCleared();
    }


}
