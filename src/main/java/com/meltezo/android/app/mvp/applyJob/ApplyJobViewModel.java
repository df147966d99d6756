/*
 * Holds the screen's model and runs its two requests: loadData pairs the CV files with the current
 * user, and applyForJob sends the application. Each request emits a loading value first and then
 * one result, which the subscriber turns into loading, error and model values on three subjects.
 * These subjects do not replay, so observers see only later values. The model must be set through
 * setUiModel before loadData, which copies the job entry and advertisement from it, and the file
 * setters change that same object in place.
 */
package com.meltezo.android.app.mvp.applyJob;

import android.view.View;

import androidx.lifecycle.ViewModel;

import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.ServerException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.exceptions.UserNotFoundException;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCvFileCollection;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserFile;
import com.meltezo.android.app.mvp.advertisement2.JobApiService;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import app.util.OptionalValue;
import app.data.Resource2;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

/**
 * Loads CV files and the current user, and sends applications. Loading is published as View
 * visibility constants, errors as OptionalValue, and the model through uiModelSubject.
 */
public class ApplyJobViewModel extends ViewModel {
    private final JobApiService jobRepository;
    /**
     * Holds the request subscriptions; onCleared clears them, so requests still running are
     * dropped when the owning activity is finished for good.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private final PublishSubject<ApplyJobUiModel> uiModelSubject;
    private ApplyJobUiModel uiModel;
    private final PublishSubject<Integer> loadingSubject;
    private final PublishSubject<OptionalValue<BaseException>> errorSubject;
    /**
     * Runs after each successful load or send; the activity replaces it before sending.
     */
    private Runnable onSuccessAction;

    public ApplyJobViewModel(JobApiService jobApiService, UserService userApiService) {
        this.jobRepository = jobApiService;
        uiModelSubject = PublishSubject.create();
        loadingSubject = PublishSubject.create();
        errorSubject = PublishSubject.create();
    }

    private void runSuccessAction() {
        // Reads the field once, so the action checked for null is the one that is posted.
        Runnable successAction = onSuccessAction;
        if (successAction != null) {
            // Posted to the main thread, since the action touches views and the result may come in
            // on another thread.
            io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect(successAction);
        }
    }

    @Override
    protected void onCleared() {
        disposables.clear();
        super.onCleared();
    }

    ApplyJobUiModel getUiModel() {
        return uiModel;
    }

    public void setUiModel(ApplyJobUiModel uiModel) {
        this.uiModel = uiModel;
    }

    Observable<Integer> observeLoading() {
        // subscribeOn affects only the subscription; a subject emits on the thread that calls
        // onNext, so observers switch threads themselves.
        return loadingSubject.subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    Observable<Resource2<ApplyJobUiModel>> observeUiModel() {
        return uiModelSubject
                .map(Resource2::success)
                .doOnNext(model -> {
                    if (!model.isLoading() && !model.isError() && model.getData() != null) {
                        uiModel = model.getData();
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Needs uiModel to be set beforehand. zipWith pairs the first file response with the first
     * user response and so on, emitting only when both have arrived.
     */
    void loadData() {
        disposables.add(
                jobRepository
                        .getMyCvFiles()
                        .zipWith(UserService.getCurrentUser().toObservable(), (fileCollectionResponse, personalInfoResponse) -> {
                            // A file error takes priority over any user error.
                            if (fileCollectionResponse.isError()) {
                                return Resource2.<ApplyJobUiModel>error(fileCollectionResponse.getError());
                            }

                            if (personalInfoResponse.isError()) {
                                // a missing user still yields data, without replacing the kept model
                                if (personalInfoResponse.getError() instanceof UserNotFoundException) {
                                    return Resource2.success(new ApplyJobUiModel(
                                            uiModel.getJobWork(),
                                            uiModel.getAdvertisement(),
                                            fileCollectionResponse.getData(),
                                            personalInfoResponse.getData()
                                    ));
                                } else {
                                    return Resource2.<ApplyJobUiModel>error(personalInfoResponse.getError());
                                }
                            }

                            // Only this path replaces the kept model, and the subscriber below
                            // publishes that field, not the result's data.
                            uiModel = new ApplyJobUiModel(
                                    uiModel.getJobWork(),
                                    uiModel.getAdvertisement(),
                                    fileCollectionResponse.getData(),
                                    personalInfoResponse.getData()
                            );

                            return Resource2.success(uiModel);
                        })
                        .startWith(Resource2.loading())
                        .subscribe(result -> {
                            if (result.isLoading()) {
                                loadingSubject.onNext(View.VISIBLE);
                                errorSubject.onNext(OptionalValue.empty());
                            } else if (result.isError()) {
                                loadingSubject.onNext(View.GONE);
                                errorSubject.onNext(OptionalValue.error(result.getError()));
                            } else {
                                loadingSubject.onNext(View.GONE);
                                errorSubject.onNext(OptionalValue.empty());
                                // Publishes the field, so after the user-not-found path the
                                // earlier model is sent out again.
                                uiModelSubject.onNext(uiModel);
                                runSuccessAction();
                            }
                        }, error -> {
                            // A stream failure becomes an UnknownException with its message, and
                            // loading is turned off.
                            timber.log.Timber.e(error);
                            loadingSubject.onNext(View.GONE);
                            errorSubject.onNext(OptionalValue.error(new UnknownException(error.getMessage())));
                        })
        );
    }

    Observable<OptionalValue<BaseException>> observeErrors() {
        return errorSubject.subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    void setOnSuccessAction(Runnable onSuccessAction) {
        this.onSuccessAction = onSuccessAction;
    }

    public void updateCvFileCollection(UserCvFileCollection userCvFileCollection) {
        // These two setters change the current model in place and emit nothing; the caller must
        // rebind.
        uiModel.setUserCvFileCollection(userCvFileCollection);
    }

    public void updateSelectedFile(UserFile userFile) {
        uiModel.setSelectedUserCvFile(userFile);
    }

    /**
     * On success the current model is published again and the success action is posted.
     */
    public void applyForJob(int advertisementId, int jobWorkId, String fileId, String motivationLetter) {
        disposables.add(
                jobRepository.applyForJob(advertisementId , jobWorkId, fileId , motivationLetter )
                        .startWith(Resource2.loading())
                        .subscribe(result -> {
                            if (result.isLoading()) {
                                loadingSubject.onNext(View.VISIBLE);
                                errorSubject.onNext(OptionalValue.empty());
                            } else if (result.isError()) {
                                loadingSubject.onNext(View.GONE);
                                errorSubject.onNext(OptionalValue.error(result.getError()));
                            } else if (!Boolean.TRUE.equals(result.getData())) {
                                // The server answered but refused the application.
                                loadingSubject.onNext(View.GONE);
                                errorSubject.onNext(OptionalValue.error(ServerException.createServerException()));
                            } else {
                                loadingSubject.onNext(View.GONE);
                                errorSubject.onNext(OptionalValue.empty());
                                uiModelSubject.onNext(uiModel);
                                runSuccessAction();
                            }
                        }, error -> {
                            timber.log.Timber.e(error);
                            loadingSubject.onNext(View.GONE);
                            errorSubject.onNext(OptionalValue.error(new UnknownException(error.getMessage())));
                        })
        );
    }
}
