package com.meltezo.android.app.mvp.userFileSelector;

import android.view.View;

import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCvFileCollection;
import com.meltezo.android.app.mvp.advertisement2.JobApiService;

import f.b.a.a.i.a;
import f.b.a.a.i.d_2;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

/**
 * Keeps the last file list across uploads and deletions. Publishes progress visibility, the
 * current error and the ui model to the screen.
 */
public class UserFilesSelectorViewModel extends androidx.lifecycle.ViewModel {
    private final PublishSubject<UserFilesSelectorUiModel> uiModelSubject;
    private final PublishSubject<Integer> progressSubject;
    private final PublishSubject<d_2<BaseException>> errorSubject;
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
        if (successCallback != null) successCallback.run();
    }

    Observable<d_2<BaseException>> observeError() {
        return errorSubject.subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    Observable<Integer> observeProgress() {
        return progressSubject.subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * The ui model is cached only from a resource that fails both d() and c() and has a non-null
     * model. uploadFile treats that same case as success.
     */
    Observable<a<UserFilesSelectorUiModel>> observeUiModel() {
        return uiModelSubject.map(a::a)
                .b(entityResource -> {
                    if (!entityResource.d() && !entityResource.c()
                            && entityResource.a() != null
                            )
                        uiModel = entityResource.a();
                }).b(io.reactivex.schedulers.Schedulers.io());

    }

    UserFilesSelectorUiModel getUiModel() {
        return uiModel;
    }

    /**
     * Progress is hidden and the error cleared before the cached uiModel is re-emitted, so a
     * replayed list never appears under a stale spinner or error.
     */
    void publishCurrent() {
        disposables.add(
                Observable.defer(() -> {
                    progressSubject.onNext(View.GONE);
                    errorSubject.onNext(d_2.c());

                    uiModelSubject.onNext(uiModel);
                    return Observable.just(uiModelSubject).map(a::a);
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).c()
        );
    }

    public void setUiModel(UserFilesSelectorUiModel uiModel) {
        this.uiModel = uiModel;
    }

    void setSuccessCallback(Runnable successCallback) {
        this.successCallback = successCallback;
    }

    /**
     * On success uiModel is replaced before it is published, so getUiModel already returns the new
     * list when observers and successCallback run.
     */
    void uploadFile(String fileName, byte[] fileBytes) {
        disposables.add(
                this.repository.uploadCvFile(fileName, fileBytes)
                        .map(new Function<a<UserCvFileCollection>, a<UserFilesSelectorUiModel>>() {
                            @Override
                            public a<UserFilesSelectorUiModel> apply(a<UserCvFileCollection> listResource) {
                                // An error result keeps the previous uiModel and passes only its
                                // error forward.
                                if (listResource.c()) {
                                    return a.a(listResource.b());
                                } else {
                                    uiModel = new UserFilesSelectorUiModel(listResource.a());
                                    return a.a(uiModel);
                                }
                            }
                        }).startWith(a.e()).a(resource -> {
                            // While d() holds, progress is visible and any old error is cleared.
                            // On c() progress is hidden and the error shown. Otherwise the model
                            // is published, then successCallback runs.
                            if (resource.d()) {
                                progressSubject.onNext(View.VISIBLE);
                                errorSubject.onNext(d_2.c());
                            } else if (resource.c()) {
                                progressSubject.onNext(View.GONE);
                                errorSubject.onNext(d_2.a(resource.onNext()));
                            } else {
                                progressSubject.onNext(View.GONE);
                                errorSubject.onNext(d_2.c());
                                uiModelSubject.onNext(resource.a());
                                runSuccessCallback();
                            }
                },
                        throwable -> {
                    // Stream failures outside the resource are logged and shown as an
                    // UnknownException with the throwable's message, and progress is hidden.
                    timber.log.Timber.e(throwable);
                    progressSubject.onNext(View.GONE);
                    errorSubject.onNext(d_2.a(new UnknownException(throwable.getMessage())));
                        }

                )
        );
    }

    /**
     * Calls deleteCvFile for the named file and publishes the list it returns. Results are handled
     * exactly as in uploadFile.
     */
    void fetchFiles(String fileName) {
        disposables.add(
                this.repository.deleteCvFile(fileName)
                        .map(listResource -> {
                            if (listResource.c()) {
                                return a.a(listResource.b());
                            } else {
                                uiModel = new UserFilesSelectorUiModel(listResource.a());
                                return a.a(uiModel);
                            }
                        }).startWith(a.e()).a(resource -> {
                            if (resource.d()) {
                                progressSubject.onNext(View.VISIBLE);
                                errorSubject.onNext(d_2.c());
                            } else if (resource.c()) {
                                progressSubject.onNext(View.GONE);
                                errorSubject.onNext(d_2.a(resource.onNext()));
                            } else {
                                progressSubject.onNext(View.GONE);
                                errorSubject.onNext(d_2.c());
                                uiModelSubject.onNext(resource.a());
                                runSuccessCallback();
                            }
                        }, throwable -> {
                                    timber.log.Timber.e(throwable);
                            progressSubject.onNext(View.GONE);
                            errorSubject.onNext(d_2.a(new UnknownException(throwable.getMessage())));
                                }
                        )
        );
    }
}
