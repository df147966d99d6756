package com.meltezo.android.app.mvp.applyHrms;

import android.view.View;

import androidx.lifecycle.ViewModel;

import app.common.base.core.resource.Optional;
import app.common.base.core.resource.Resource2;

import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.exceptions.UserNotFoundException;
import com.meltezo.android.app.mvp.advertisement2.JobApiService;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import i.a.c_2;
import i.a.j_2;
import i.a.r.a;
import i.a.y.b_2;

import lombok.AccessLevel;
import lombok.Setter;

/**
 * Fetches the advertisement's job works together with the current user. It publishes loading,
 * error and ui state to the activity on separate streams.
 */
public class ApplyHrmsViewModel extends ViewModel {
    private final JobApiService repository;
    private final b_2<ApplyHrmsUiModel> uiStateSubject;
    private final b_2<Integer> loadingSubject;
    private final b_2<Optional<BaseException>> errorSubject;
    private a disposables = new a();
    private ApplyHrmsUiModel uiModel;
    @Setter(AccessLevel.PACKAGE) private Runnable onApplySuccess;

    /**
     * userService is not stored; the current user comes from the static
     * UserService.getCurrentUser.
     */
    public ApplyHrmsViewModel(JobApiService repository, UserService userService) {
        this.repository = repository;
        uiStateSubject = b_2.f();
        loadingSubject = b_2.f();
        errorSubject = b_2.f();
    }

    /**
     * The callback is set by the activity and skipped when unset.
     */
    private void runApplySuccess() {
        if (onApplySuccess != null) {
            onApplySuccess.run();
        }
    }

    /**
     * This must hold a model with an advertisement before applyForJob runs, because applyForJob
     * reads the post id from it.
     */
    public void setUiModel(ApplyHrmsUiModel uiModel) {
        this.uiModel = uiModel;
    }

    j_2<Optional<BaseException>> observeErrors() {
        return errorSubject.b(i.a.x.b_2.b());
    }

    j_2<Integer> observeLoading() {
        return loadingSubject.b(i.a.x.b_2.b());
    }

    /**
     * Each published model is wrapped as a success resource. A non-loading, non-error resource
     * with data also replaces the stored uiModel.
     */
    c_2<Resource2<ApplyHrmsUiModel>> observeUiState() {
        return uiStateSubject.c(Resource2::success)
                .a(i.a.a.LATEST)
                .b(resource -> {
                    if (!resource.isLoading() && !resource.isError()) {
                        if (resource.getData() != null)
                            uiModel = resource.getData();
                    }
        })
                .b(i.a.x.b_2.b());
    }

    /**
     * A job-works error wins over a user error. A UserNotFoundException is not treated as an
     * error: the model is built with the user resource's data. Any other user error is passed on.
     */
    void applyForJob() {
        disposables.c(
                repository.getAdJobWork(uiModel.getAdvertisement().getPostId())
                .a(UserService.getCurrentUser().b(),
                        (jobResource, userResource) -> {
                            if (jobResource.isError()) {
                                return Resource2.error(jobResource.getError());
                            } else if (userResource.isError()) {
                                if (userResource.getError() instanceof UserNotFoundException) {
                                    uiModel = new ApplyHrmsUiModel(jobResource.getData(), uiModel.getAdvertisement(), userResource.getData());
                                    return Resource2.success(uiModel);
                                } else {
                                    return Resource2.error(userResource.getError());
                                }
                            } else {
                                uiModel = new ApplyHrmsUiModel(jobResource.getData(), uiModel.getAdvertisement(), userResource.getData());
                                return Resource2.success(uiModel);
                            }
                        })
                .d(Resource2.loading())
                .a(resource -> {
                    // Loading turns the progress view on and clears any earlier error.
                    if (resource.isLoading()) {
                        loadingSubject.b(View.VISIBLE);
                        errorSubject.b(Optional.empty());
                    }
                    else if (resource.isError()) {
                        loadingSubject.b(View.GONE);
                        BaseException e = resource.getError();
                        errorSubject.b(Optional.of(e));
                    }
                    else {
                        // On success, loading is hidden and the error cleared. The new model is
                        // then published before the success callback runs.
                        loadingSubject.b(View.GONE);
                        errorSubject.b(Optional.empty());
                        uiStateSubject.b(uiModel);
                        runApplySuccess();
                    }
                }, throwable -> {
                    // A thrown error becomes an UnknownException carrying its message. Loading is
                    // hidden so the progress view does not stay on.
                    n.a.a.b(throwable);
                    loadingSubject.b(View.GONE);
                    errorSubject.b(Optional.of(new UnknownException(throwable.getMessage())));
                })
        );
    }
}
