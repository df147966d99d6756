/*
 * Fetches an advertisement's job works together with the current user and publishes the outcome on
 * three PublishSubjects: loading visibility, an optional error and the combined ApplyHrmsUiModel.
 * setUiModel must run before applyForJob, which reads the advertisement's post id from the stored
 * model and replaces that model on success. A PublishSubject sends a subscriber only values
 * emitted after it subscribes, so the activity sees only fetches that report after its onStart.
 * Fetch subscriptions stay in disposables until onCleared.
 */
package com.meltezo.android.app.mvp.applyHrms;

import android.view.View;

import androidx.lifecycle.ViewModel;

import app.util.OptionalValue;
import app.data.Resource2;

import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.exceptions.UserNotFoundException;
import com.meltezo.android.app.mvp.advertisement2.JobApiService;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import lombok.AccessLevel;
import lombok.Setter;

public class ApplyHrmsViewModel extends ViewModel {
    private final JobApiService repository;
    private final PublishSubject<ApplyHrmsUiModel> uiStateSubject;
    private final PublishSubject<Integer> loadingSubject;
    private final PublishSubject<OptionalValue<BaseException>> errorSubject;
    private CompositeDisposable disposables = new CompositeDisposable();
    private ApplyHrmsUiModel uiModel;
    /**
     * Package-level Lombok setter; ApplyHrmsActivity sets it to hide its error message.
     */
    @Setter(AccessLevel.PACKAGE) private Runnable onApplySuccess;

    public ApplyHrmsViewModel(JobApiService repository, UserService userService) {
        this.repository = repository;
        uiStateSubject = PublishSubject.create();
        loadingSubject = PublishSubject.create();
        errorSubject = PublishSubject.create();
    }

    /**
     * Posts the callback to the main thread because applyForJob's subscriber has no observeOn and
     * runs on whatever thread the fetch emits on.
     */
    private void runApplySuccess() {
        if (onApplySuccess != null) {
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(onApplySuccess);
        }
    }

    public void setUiModel(ApplyHrmsUiModel uiModel) {
        this.uiModel = uiModel;
    }

    Observable<OptionalValue<BaseException>> observeErrors() {
        // subscribeOn only moves the subscribe call to the io scheduler; the activity moves
        // delivery to the main thread itself.
        return errorSubject.subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    Observable<Integer> observeLoading() {
        return loadingSubject.subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Every model is wrapped as a success, and doOnNext stores non-null data back into uiModel;
     * under backpressure only the latest model is kept.
     */
    Flowable<Resource2<ApplyHrmsUiModel>> observeUiState() {
        return uiStateSubject.map(Resource2::success)
                .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                .doOnNext(resource -> {
                    if (!resource.isLoading() && !resource.isError()) {
                        if (resource.getData() != null)
                            uiModel = resource.getData();
                    }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    void applyForJob() {
        disposables.add(
                repository.getAdJobWork(uiModel.getAdvertisement().getPostId())
                .zipWith(UserService.getCurrentUser().toObservable(),
                        (jobResource, userResource) -> {
                            // A job error wins. A UserNotFoundException from the user lookup still
                            // yields success with the user resource's data, so job works show
                            // without a signed-in user. Any other user error fails the fetch.
                            if (jobResource.isError()) {
                                return Resource2.<ApplyHrmsUiModel>error(jobResource.getError());
                            } else if (userResource.isError()) {
                                if (userResource.getError() instanceof UserNotFoundException) {
                                    uiModel = new ApplyHrmsUiModel(jobResource.getData(), uiModel.getAdvertisement(), userResource.getData());
                                    return Resource2.success(uiModel);
                                } else {
                                    return Resource2.<ApplyHrmsUiModel>error(userResource.getError());
                                }
                            } else {
                                uiModel = new ApplyHrmsUiModel(jobResource.getData(), uiModel.getAdvertisement(), userResource.getData());
                                return Resource2.success(uiModel);
                            }
                        })
                .startWith(Resource2.loading())
                .subscribe(resource -> {
                    if (resource.isLoading()) {
                        loadingSubject.onNext(View.VISIBLE);
                        errorSubject.onNext(OptionalValue.empty());
                    }
                    else if (resource.isError()) {
                        loadingSubject.onNext(View.GONE);
                        BaseException e = resource.getError();
                        errorSubject.onNext(OptionalValue.of(e));
                    }
                    else {
                        loadingSubject.onNext(View.GONE);
                        errorSubject.onNext(OptionalValue.empty());
                        // Emits the field that the zip function just replaced, not the resource's
                        // own data.
                        uiStateSubject.onNext(uiModel);
                        runApplySuccess();
                    }
                }, throwable -> {
                    timber.log.Timber.e(throwable);
                    loadingSubject.onNext(View.GONE);
                    errorSubject.onNext(OptionalValue.of(new UnknownException(throwable.getMessage())));
                })
        );
    }

    @Override
    protected void onCleared() {
        // Disposes any fetch still running when the view model is discarded.
        disposables.clear();
        super.onCleared();
    }
}
