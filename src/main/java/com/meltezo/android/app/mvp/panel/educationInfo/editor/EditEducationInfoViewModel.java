package com.meltezo.android.app.mvp.panel.educationInfo.editor;

import android.view.View;

import androidx.lifecycle.ViewModel;

import com.meltezo.android.app.application.MyApplication;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.mvp.ModelLayer.entity.EducationLevel;
import com.meltezo.android.app.mvp.ModelLayer.entity.UniversityType;
import com.meltezo.android.app.mvp.ModelLayer.entity.pair.Pair;
import com.meltezo.android.app.mvp.advertisement2.LookupRepository;

import i.a.j_2;
import i.a.r.a;
import i.a.y.b_2;

import java.util.List;

import app.db.migration.RealmRepository;
import lib.common.android.core.util.Option;
import lib.common.android.core.util.Resource;

/**
 * Loads education levels and university types from the local database. Progress, errors and the
 * result are exposed as separate streams.
 */
public class EditEducationInfoViewModel extends ViewModel {
    private a disposables = new a();
    private EditEducationInfoUiModel uiModel;
    private final b_2<EditEducationInfoUiModel> uiModelSubject = b_2.f();

    private final b_2<Integer> progressVisibility = b_2.f();
    private final b_2<Option<BaseException>> errorEvent = b_2.f();

    /**
     * Called after every successful load, once the new model has been emitted.
     */
    private Runnable onLoadedCallback;

    public EditEducationInfoViewModel(LookupRepository repository) {
    }

    private void runOnLoaded() {
        if (onLoadedCallback != null)
            onLoadedCallback.run();
    }

    void setOnLoadedCallback(Runnable onLoadedCallback) {
        this.onLoadedCallback = onLoadedCallback;
    }

    j_2<Option<BaseException>> errorStream() {
        return errorEvent.b(i.a.x.b_2.b());
    }


    j_2<Integer> progressVisibilityStream() {
        return progressVisibility.b(i.a.x.b_2.b());
    }

    j_2<Resource<EditEducationInfoUiModel>> uiModelStream() {
        return uiModelSubject
                .c(Resource::success)
                .b(result -> {
                    // Only non-loading, non-error results with non-null data replace the cached
                    // uiModel; any other result keeps the previous value.
                    if (!result.isLoading() && !result.isError()
                            && result.getData() != null) {
                        uiModel = result.getData();
                    }
                }).b(i.a.x.b_2.b());
    }

    public void loadData() {
        disposables.c(
                j_2.a(() -> j_2.b(
                        j_2.a((m.a.a<Resource<List<EducationLevel>>>) emitter -> {
                            try {
                                List<EducationLevel> educationLevels = RealmRepository
                                        .getEducationLevels(MyApplication
                                                .getInstance().getApplicationContext());
                                // An empty table is reported as NetworkException rather than
                                // success, so the screen shows an error instead of empty spinners.
                                if (educationLevels
                                        .size() > 0)
                                    emitter.b(
                                            Resource.success(
                                                    educationLevels));
                                else {
                                    //data is empty
                                    n.a.a.b("DbHelper.getEducationLevels(…).size() = 0");
                                    emitter.b(Resource.error(new NetworkException()));
                                }
                            } catch (Exception e) {
                                //unknown error happened
                                n.a.a.b(e);
                                // Any exception while reading becomes UnknownException with the
                                // original message; both queries follow this rule.
                                emitter.b(Resource.error(
                                        new UnknownException(e.getMessage())));
                            }
                        }).b(i.a.x.b_2.b()),
                        j_2.a((m.a.a<Resource<List<UniversityType>>>) emitter -> {
                            try {
                                List<UniversityType> universityTypes = RealmRepository
                                        .getUniversityTypes();
                                if (universityTypes
                                        .size() > 0)
                                    emitter.b(
                                            Resource.success(
                                                    universityTypes));
                                else {
                                    //data is empty
                                    n.a.a.b("DbHelper.getUniversityTypes(…).size() = 0");
                                    emitter.b(Resource.error(new NetworkException()));
                                }
                            } catch (Exception e) {
                                //unknown error happened
                                n.a.a.b(e);
                                emitter.b(Resource.error(
                                        new UnknownException(e.getMessage())));
                            }
                        }).b(i.a.x.b_2.b()),
                        (r1, r2) -> Resource.success(
                                new Pair<>(r1, r2)))
                )
                        .c(result -> {
                            // uiModel is assigned here as a side effect, but it is emitted to
                            // uiModelSubject only on the success branch below.
                            List<EducationLevel> educationLevels = result.getData().getFirst().getData();
                            List<UniversityType> universityTypes = result.getData().getSecond().getData();
                            uiModel = new EditEducationInfoUiModel(educationLevels, universityTypes);
                            return result;
                        })
                        .d(Resource.errorMapper())
                        .b(i.a.x.b_2.b())
                        .a(i.a.q.c.a.a())
                        .a(result -> {
                            // Every state sets errorEvent: loading and success send none, which
                            // clears an earlier error.
                            if (result.isLoading()) {
                                progressVisibility.b(View.VISIBLE);
                                errorEvent.b(Option.none());
                            } else if (result.isError()) {
                                progressVisibility.b(View.GONE);
                                errorEvent.b(Option.of(result.getError()));
                            } else {
                                progressVisibility.b(View.GONE);
                                errorEvent.b(Option.none());
                                // The model is emitted before runOnLoaded, so the callback runs
                                // after uiModelSubject has the new model.
                                uiModelSubject.b(uiModel);
                                runOnLoaded();
                            }
                        }, e -> {
                            // Errors that escape the pipeline hide the progress view and surface
                            // as UnknownException with the original message.
                            n.a.a.b(e);
                            progressVisibility.b(View.GONE);
                            errorEvent.b(Option.of(
                                    new UnknownException(e.getMessage())));
                        }));
    }

}
