package com.meltezo.android.app.mvp.userFileSelector;

import android.view.View;

import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCvFileCollection;
import com.meltezo.android.app.mvp.advertisement2.JobApiService;

import f.b.a.a.i.a;
import f.b.a.a.i.d_2;

import i.a.j_2;
import i.a.s.e_2;
import i.a.y.b_2;

/**
 * Keeps the last file list across uploads and deletions. Publishes progress visibility, the
 * current error and the ui model to the screen.
 */
public class UserFilesSelectorViewModel extends androidx.lifecycle.t {
    private final b_2<UserFilesSelectorUiModel> uiModelSubject;
    private final b_2<Integer> progressSubject;
    private final b_2<d_2<BaseException>> errorSubject;
    private UserFilesSelectorUiModel uiModel;
    private final JobApiService repository;
    private i.a.r.a disposables = new i.a.r.a();
    private Runnable successCallback;

    public UserFilesSelectorViewModel(JobApiService jobApiService) {

        this.repository = jobApiService;

        this.uiModelSubject = b_2.f();
        this.progressSubject = b_2.f();
        this.errorSubject = b_2.f();
    }


    private void runSuccessCallback() {
        if (successCallback != null) successCallback.run();
    }

    j_2<d_2<BaseException>> observeError() {
        return errorSubject.b(i.a.x.b_2.b());
    }

    j_2<Integer> observeProgress() {
        return progressSubject.b(i.a.x.b_2.b());
    }

    /**
     * The ui model is cached only from a resource that fails both d() and c() and has a non-null
     * model. uploadFile treats that same case as success.
     */
    j_2<a<UserFilesSelectorUiModel>> observeUiModel() {
        return uiModelSubject.c(a::a)
                .b(entityResource -> {
                    if (!entityResource.d() && !entityResource.c()
                            && entityResource.a() != null
                            )
                        uiModel = entityResource.a();
                }).b(i.a.x.b_2.b());

    }

    UserFilesSelectorUiModel getUiModel() {
        return uiModel;
    }

    /**
     * Progress is hidden and the error cleared before the cached uiModel is re-emitted, so a
     * replayed list never appears under a stale spinner or error.
     */
    void publishCurrent() {
        disposables.c(
                j_2.a(() -> {
                    progressSubject.b(View.GONE);
                    errorSubject.b(d_2.c());

                    uiModelSubject.b(uiModel);
                    return j_2.e(uiModelSubject).c(a::a);
                }).b(i.a.x.b_2.b()).c()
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
        disposables.c(
                this.repository.uploadCvFile(fileName, fileBytes)
                        .c(new e_2<a<UserCvFileCollection>, a<UserFilesSelectorUiModel>>() {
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
                        }).d(a.e()).a(resource -> {
                            // While d() holds, progress is visible and any old error is cleared.
                            // On c() progress is hidden and the error shown. Otherwise the model
                            // is published, then successCallback runs.
                            if (resource.d()) {
                                progressSubject.b(View.VISIBLE);
                                errorSubject.b(d_2.c());
                            } else if (resource.c()) {
                                progressSubject.b(View.GONE);
                                errorSubject.b(d_2.a(resource.b()));
                            } else {
                                progressSubject.b(View.GONE);
                                errorSubject.b(d_2.c());
                                uiModelSubject.b(resource.a());
                                runSuccessCallback();
                            }
                },
                        throwable -> {
                    // Stream failures outside the resource are logged and shown as an
                    // UnknownException with the throwable's message, and progress is hidden.
                    n.a.a.b(throwable);
                    progressSubject.b(View.GONE);
                    errorSubject.b(d_2.a(new UnknownException(throwable.getMessage())));
                        }

                )
        );
    }

    /**
     * Calls deleteCvFile for the named file and publishes the list it returns. Results are handled
     * exactly as in uploadFile.
     */
    void fetchFiles(String fileName) {
        disposables.c(
                this.repository.deleteCvFile(fileName)
                        .c(listResource -> {
                            if (listResource.c()) {
                                return a.a(listResource.b());
                            } else {
                                uiModel = new UserFilesSelectorUiModel(listResource.a());
                                return a.a(uiModel);
                            }
                        }).d(a.e()).a(resource -> {
                            if (resource.d()) {
                                progressSubject.b(View.VISIBLE);
                                errorSubject.b(d_2.c());
                            } else if (resource.c()) {
                                progressSubject.b(View.GONE);
                                errorSubject.b(d_2.a(resource.b()));
                            } else {
                                progressSubject.b(View.GONE);
                                errorSubject.b(d_2.c());
                                uiModelSubject.b(resource.a());
                                runSuccessCallback();
                            }
                        }, throwable -> {
                                    n.a.a.b(throwable);
                            progressSubject.b(View.GONE);
                            errorSubject.b(d_2.a(new UnknownException(throwable.getMessage())));
                                }
                        )
        );
    }
}
