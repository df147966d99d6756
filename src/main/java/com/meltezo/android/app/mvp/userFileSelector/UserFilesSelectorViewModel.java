/*
 * Runs CV upload and delete calls against JobApiService and turns each Resource2 result into three
 * PublishSubject streams: progress visibility, an optional error and the ui model. Each call shows
 * progress first. It then ends with either an error or a new model, followed by successCallback on
 * the main thread. The latest model is cached in uiModel, and publishCurrent emits it again. Every
 * subscription goes into one CompositeDisposable, which onCleared clears.
 */
package com.meltezo.android.app.mvp.userFileSelector;

import android.view.View;

import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCvFileCollection;
import com.meltezo.android.app.mvp.advertisement2.JobApiService;

import app.data.Resource2;
import app.util.OptionalValue;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

public class UserFilesSelectorViewModel extends androidx.lifecycle.ViewModel {
    /**
     * These PublishSubjects replay nothing, so only observers already subscribed at emission time
     * see a value; publishCurrent re-emits the cached state for late observers.
     */
    private final PublishSubject<UserFilesSelectorUiModel> uiModelSubject;
    private final PublishSubject<Integer> progressSubject;
    private final PublishSubject<OptionalValue<BaseException>> errorSubject;
    /**
     * Written by the upload and delete maps, by setUiModel and by the doOnNext in observeUiModel.
     */
    private UserFilesSelectorUiModel uiModel;
    private final JobApiService repository;
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private Runnable successCallback;

    public UserFilesSelectorViewModel(JobApiService jobApiService) {

        this.repository = jobApiService;

        this.uiModelSubject = PublishSubject.create();
        this.progressSubject = PublishSubject.create();
        this.errorSubject = PublishSubject.create();
    }


    private void runSuccessCallback() {
        // Posting through the main-thread scheduler makes the callback run on the UI thread,
        // whichever thread delivered the result.
        if (successCallback != null) io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(successCallback);
    }

    Observable<OptionalValue<BaseException>> observeError() {
        // subscribeOn on a subject only moves the subscribe step; values still arrive on whichever
        // thread calls onNext.
        return errorSubject.subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    Observable<Integer> observeProgress() {
        return progressSubject.subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * The ui model is cached only from a resource that fails both isLoading() and isError() and has a non-null
     * model. uploadFile treats that same case as success.
     */
    Observable<Resource2<UserFilesSelectorUiModel>> observeUiModel() {
        // Each subscriber gets its own map and doOnNext chain, so with two observers the cache
        // write runs once per observer for each emission.
        return uiModelSubject.map(Resource2::of)
                .doOnNext(entityResource -> {
                    if (!entityResource.isLoading() && !entityResource.isError()
                            && entityResource.getData() != null
                            )
                        uiModel = entityResource.getData();
                });

    }

    UserFilesSelectorUiModel getUiModel() {
        return uiModel;
    }

    /**
     * Emits in a fixed order: progress GONE, then an empty error, then the cached model. Observers
     * therefore clear loading and error state before the model arrives.
     */
    void publishCurrent() {
        disposables.add(
                Observable.defer(() -> {
                    progressSubject.onNext(View.GONE);
                    errorSubject.onNext(OptionalValue.empty());

                    uiModelSubject.onNext(uiModel);
                    // subscribe() takes no consumer, so this returned value is discarded; the
                    // three onNext calls above are the whole effect.
                    return Observable.just(uiModelSubject).map(Resource2::of);
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
        );
    }

    public void setUiModel(UserFilesSelectorUiModel uiModel) {
        // This only sets the cache; nothing is emitted until publishCurrent runs.
        this.uiModel = uiModel;
    }

    void setSuccessCallback(Runnable successCallback) {
        this.successCallback = successCallback;
    }

    @Override
    protected void onCleared() {
        // Disposing stops any upload or delete still running from calling into the subjects after
        // the ViewModel is cleared.
        disposables.clear();
        super.onCleared();
    }

    void uploadFile(String fileName, byte[] fileBytes) {
        // startWith(Resource2.loading()) puts a loading resource ahead of the repository result,
        // so progress shows before the network answers.
        disposables.add(
                this.repository.uploadCvFile(fileName, fileBytes)
                        .map(new Function<Resource2<UserCvFileCollection>, Resource2<UserFilesSelectorUiModel>>() {
                            @Override
                            public Resource2<UserFilesSelectorUiModel> apply(Resource2<UserCvFileCollection> listResource) {
                                if (listResource.isError()) {
                                    return Resource2.<UserFilesSelectorUiModel>of(listResource.getError());
                                } else {
                                    // Any non-error resource replaces the cache inside map,
                                    // wrapping getData() as it is, before the subscriber sees the
                                    // resource.
                                    uiModel = new UserFilesSelectorUiModel(listResource.getData());
                                    return Resource2.of(uiModel);
                                }
                            }
                        }).startWith(Resource2.loading()).subscribe(resource -> {
                            // While isLoading() holds, progress is visible and any old error is cleared.
                            // On isError() progress is hidden and the error shown. Otherwise the model
                            // is published, then successCallback runs.
                            if (resource.isLoading()) {
                                progressSubject.onNext(View.VISIBLE);
                                errorSubject.onNext(OptionalValue.empty());
                            } else if (resource.isError()) {
                                progressSubject.onNext(View.GONE);
                                errorSubject.onNext(OptionalValue.of(resource.getError()));
                            } else {
                                progressSubject.onNext(View.GONE);
                                errorSubject.onNext(OptionalValue.empty());
                                uiModelSubject.onNext(resource.getData());
                                runSuccessCallback();
                            }
                },
                        throwable -> {
                    // This branch handles a failure of the stream itself, not an error Resource2.
                    // It hides progress and reports the failure as an UnknownException built from
                    // the throwable's message.
                    timber.log.Timber.e(throwable);
                    progressSubject.onNext(View.GONE);
                    errorSubject.onNext(OptionalValue.of(new UnknownException(throwable.getMessage())));
                        }

                )
        );
    }

    /**
     * Works like uploadFile but calls deleteCvFile: loading first, then the same progress, error
     * and model emissions, with the callback after a success.
     */
    void deleteFile(String fileId) {
        disposables.add(
                this.repository.deleteCvFile(fileId)
                        .map(listResource -> {
                            if (listResource.isError()) {
                                return Resource2.<UserFilesSelectorUiModel>of(listResource.getError());
                            } else {
                                // As in uploadFile, the cache is replaced here in map by any
                                // result that is not an error.
                                uiModel = new UserFilesSelectorUiModel(listResource.getData());
                                return Resource2.of(uiModel);
                            }
                        }).startWith(Resource2.loading()).subscribe(resource -> {
                            if (resource.isLoading()) {
                                progressSubject.onNext(View.VISIBLE);
                                errorSubject.onNext(OptionalValue.empty());
                            } else if (resource.isError()) {
                                progressSubject.onNext(View.GONE);
                                errorSubject.onNext(OptionalValue.of(resource.getError()));
                            } else {
                                progressSubject.onNext(View.GONE);
                                errorSubject.onNext(OptionalValue.empty());
                                uiModelSubject.onNext(resource.getData());
                                runSuccessCallback();
                            }
                        }, throwable -> {
                                    // A failed stream hides progress and is reported as an
                                    // UnknownException, the same as in uploadFile.
                                    timber.log.Timber.e(throwable);
                            progressSubject.onNext(View.GONE);
                            errorSubject.onNext(OptionalValue.of(new UnknownException(throwable.getMessage())));
                                }
                        )
        );
    }
}
