package com.meltezo.android.app.mvp.panel.portfoliosInfo.editor;

import android.view.View;

import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.mvp.advertisement2.LookupRepository;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import app.base.arch.core.model.OptionalValue;
import app.base.arch.core.model.Resource2;

import i.a.j_2;
import i.a.s.d_2;
import i.a.s.e_2;
import i.a.y.b_2;

/**
 * Loads portfolio types and exposes three streams: the UI model, progress visibility, and an
 * optional error where empty means no error.
 */
public class EditPortfolioInfoViewModel extends androidx.lifecycle.t {
    private final LookupRepository repository;
    private i.a.r.a disposables = new i.a.r.a();
    private final b_2<EditPortfolioInfoUiModel> uiModelSubject;
    private final b_2<Integer> progressVisibilitySubject;
    private final b_2<OptionalValue<BaseException>> errorSubject;
    private EditPortfolioInfoUiModel uiModel;
    private Runnable onLoaded;

    public EditPortfolioInfoViewModel(LookupRepository repository) {
        this.repository = repository;
        this.uiModelSubject = b_2.f();
        this.progressVisibilitySubject = b_2.f();
        this.errorSubject = b_2.f();
    }

    private void notifyLoaded() {
        if (this.onLoaded != null) {
            this.onLoaded.run();
        }
    }

    void setOnLoaded(Runnable onLoaded) {
        this.onLoaded = onLoaded;
    }

    j_2<OptionalValue<BaseException>> observeErrors() {
        return errorSubject.b(i.a.x.b_2.b());
    }

    j_2<Integer> observeProgressVisibility() {
        return progressVisibilitySubject.b(i.a.x.b_2.b());
    }

    /**
     * Each model is wrapped as a success. Only a non-loading, non-error resource with data updates
     * uiModel.
     */
    j_2<Resource2<EditPortfolioInfoUiModel>> observeUiModel() {
        return uiModelSubject.c((e_2<EditPortfolioInfoUiModel, Resource2>) Resource2::success)
                .b((d_2<Resource2>) resource -> {
                    if (!resource.isLoading() && !resource.isError() && resource.getData() != null) {
                        uiModel = (EditPortfolioInfoUiModel) resource.getData();
                    }
                })
                .b(i.a.x.b_2.b());
    }

    /**
     * Null until a load succeeds; bindPortfolioData checks for that.
     */
    public EditPortfolioInfoUiModel getUiModel() {
        return uiModel;
    }

    /**
     * The user result is unused by the combiner, so only a types error turns the result into an
     * error. A loading resource shows progress and clears any earlier error.
     */
    public void loadPortfolioTypes() {
        disposables.c(repository.getPortfolioTypes()
                .a(UserService.getCurrentUser().b(), (typesResource, userResource) -> {
                    if (typesResource.isError()) {
                        return Resource2.error(typesResource.getError());
                    }
                    // Assigned before emission, so getUiModel already returns the new list when
                    // subscribers receive it.
                    uiModel = new EditPortfolioInfoUiModel(typesResource.getData());
                    return Resource2.success(uiModel);
                })
                .d(Resource2.loading())
                .a((d_2<Resource2>) resource -> {
                    if (resource.isLoading()) {
                        progressVisibilitySubject.b(Integer.valueOf(View.VISIBLE));
                        errorSubject.b(OptionalValue.empty());
                    } else if (resource.isError()) {
                        progressVisibilitySubject.b(Integer.valueOf(View.GONE));
                        errorSubject.b(OptionalValue.of(resource.getError()));
                    } else {
                        progressVisibilitySubject.b(Integer.valueOf(View.GONE));
                        errorSubject.b(OptionalValue.empty());
                        // Progress is hidden and the error cleared before the model is pushed, and
                        // onLoaded runs last.
                        uiModelSubject.b(uiModel);
                        notifyLoaded();
                    }
                }, (d_2<Throwable>) e -> {
                    // A stream failure is logged, hides progress and becomes an UnknownException
                    // carrying the message.
                    n.a.a.b(e);
                    progressVisibilitySubject.b(Integer.valueOf(View.GONE));
                    errorSubject.b(OptionalValue.of(new UnknownException(e.getMessage())));
                }));
    }


}
