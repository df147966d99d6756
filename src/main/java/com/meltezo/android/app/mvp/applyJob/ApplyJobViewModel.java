package com.meltezo.android.app.mvp.applyJob;

import android.view.View;

import androidx.lifecycle.ViewModel;

import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.exceptions.UserNotFoundException;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCvFileCollection;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserFile;
import com.meltezo.android.app.mvp.advertisement2.JobApiService;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import common.core.app.shared.model.ErrorEvent;
import common.core.app.shared.model.Resource;

import i.a.j_2;
import i.a.r.a;
import i.a.s.d_2;
import i.a.s.e_2;
import i.a.y.b_2;

/**
 * Loads CV files and the current user, and sends applications. Loading is published as View
 * visibility constants, errors as ErrorEvent, and the model through uiModelSubject.
 */
public class ApplyJobViewModel extends ViewModel {
    private final JobApiService jobRepository;
    private a disposables = new a();
    private final b_2<ApplyJobUiModel> uiModelSubject;
    /**
     * Must be set through setUiModel before loadData, updateCvFileCollection or
     * updateSelectedFile, since all three read it.
     */
    private ApplyJobUiModel uiModel;
    private final b_2<Integer> loadingSubject;
    private final b_2<ErrorEvent<BaseException>> errorSubject;
    /**
     * Runs after each successful load or application.
     */
    private Runnable onSuccessAction;

    public ApplyJobViewModel(JobApiService jobApiService, UserService userApiService) {
        this.jobRepository = jobApiService;
        uiModelSubject = b_2.f();
        loadingSubject = b_2.f();
        errorSubject = b_2.f();
    }

    private void runSuccessAction() {
        // Read once into a local, so the null check and the run see the same value.
        Runnable successAction = onSuccessAction;
        if (successAction != null) {
            successAction.run();
        }
    }

    ApplyJobUiModel getUiModel() {
        return uiModel;
    }

    public void setUiModel(ApplyJobUiModel uiModel) {
        this.uiModel = uiModel;
    }

    j_2<Integer> observeLoading() {
        return loadingSubject.b(i.a.x.b_2.b());
    }

    /**
     * Each emitted model is wrapped as a success and stored back as the current model.
     */
    j_2<Resource<ApplyJobUiModel>> observeUiModel() {
        return uiModelSubject
                .c((e_2<ApplyJobUiModel, Resource<ApplyJobUiModel>>) Resource::success)
                .b((d_2<Resource<ApplyJobUiModel>>) model -> {
                    // Only a result that is neither loading nor an error, and has data, replaces
                    // the current model.
                    if (!model.isLoading() && !model.isError() && model.getData() != null) {
                        uiModel = model.getData();
                    }
                })
                .b(i.a.x.b_2.b());
    }

    void loadData() {
        disposables.c(
                jobRepository
                        .getMyCvFiles()
                        .a(UserService.getCurrentUser().load(), (fileCollectionResponse, personalInfoResponse) -> {
                            // A file list error is reported ahead of any user error.
                            if (fileCollectionResponse.isError()) {
                                return Resource.error(fileCollectionResponse.getError());
                            }

                            if (personalInfoResponse.isError()) {
                                // a missing user still yields data, without replacing the kept model
                                if (personalInfoResponse.getError() instanceof UserNotFoundException) {
                                    return Resource.success(new ApplyJobUiModel(
                                            uiModel.getJobWork(),
                                            uiModel.getAdvertisement(),
                                            fileCollectionResponse.getData(),
                                            personalInfoResponse.getData()
                                    ));
                                } else {
                                    return Resource.error(personalInfoResponse.getError());
                                }
                            }

                            // The selected file is not carried over, so a successful reload clears
                            // the selection.
                            uiModel = new ApplyJobUiModel(
                                    uiModel.getJobWork(),
                                    uiModel.getAdvertisement(),
                                    fileCollectionResponse.getData(),
                                    personalInfoResponse.getData()
                            );

                            return Resource.success(uiModel);
                        })
                        .d(Resource.loading())
                        .a(result -> {
                            if (result.isLoading()) {
                                // The activity maps VISIBLE to status 1 and GONE to status 2.
                                loadingSubject.b(View.VISIBLE);
                                errorSubject.b(ErrorEvent.empty());
                            } else if (result.isError()) {
                                loadingSubject.b(View.GONE);
                                errorSubject.b(ErrorEvent.error(result.getError()));
                            } else {
                                loadingSubject.b(View.GONE);
                                errorSubject.b(ErrorEvent.empty());
                                // Emits the stored field. On the user-not-found path this is still
                                // the earlier model, not the one built there.
                                uiModelSubject.b(uiModel);
                                runSuccessAction();
                            }
                        }, error -> {
                            n.a.a.b(error);
                            loadingSubject.b(View.GONE);
                            errorSubject.b(ErrorEvent.error(new UnknownException(error.getMessage())));
                        })
        );
    }

    j_2<ErrorEvent<BaseException>> observeErrors() {
        return errorSubject.b(i.a.x.b_2.b());
    }

    void setOnSuccessAction(Runnable onSuccessAction) {
        this.onSuccessAction = onSuccessAction;
    }

    public void updateCvFileCollection(UserCvFileCollection userCvFileCollection) {
        uiModel.setUserCvFileCollection(userCvFileCollection);
    }

    public void updateSelectedFile(UserFile userFile) {
        uiModel.setSelectedUserCvFile(userFile);
    }

    /**
     * Reports loading and errors the same way loadData does. On success it re-emits the current
     * model unchanged and runs the success action.
     */
    public void applyForJob(int advertisementId, int jobWorkId, String fileId, String motivationLetter) {
        disposables.c(
                jobRepository.applyForJob(advertisementId , jobWorkId, fileId , motivationLetter )
                        .d(Resource.loading())
                        .a(result -> {
                            if (result.isLoading()) {
                                loadingSubject.b(View.VISIBLE);
                                errorSubject.b(ErrorEvent.empty());
                            } else if (result.isError()) {
                                loadingSubject.b(View.GONE);
                                errorSubject.b(ErrorEvent.error(result.getError()));
                            } else {
                                loadingSubject.b(View.GONE);
                                errorSubject.b(ErrorEvent.empty());
                                uiModelSubject.b(uiModel);
                                runSuccessAction();
                            }
                        }, error -> {
                            n.a.a.b(error);
                            loadingSubject.b(View.GONE);
                            errorSubject.b(ErrorEvent.error(new UnknownException(error.getMessage())));
                        })
        );
    }
}
