/*
 * Loads education levels and university types from local storage for the editor. The results are
 * published through three PublishSubjects: progress visibility, an optional error, and the
 * combined ui model. loadData reads both lists on io threads and zips them into one Resource2. On
 * the main thread it then emits progress state and either the error or the model, followed by the
 * onLoaded callback. PublishSubjects do not replay, so a stream only sees values emitted after it
 * is subscribed. Subscribe to the streams before calling loadData.
 */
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

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import app.db.migration.RealmRepository;
import app.util.OptionalValue;
import app.data.Resource2;

public class EditEducationInfoViewModel extends ViewModel {
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the last loaded model. loadData's map step sets it, and uiModelStream sets it again
     * for each model it delivers.
     */
    private EditEducationInfoUiModel uiModel;
    private final PublishSubject<EditEducationInfoUiModel> uiModelSubject = PublishSubject.create();

    private final PublishSubject<Integer> progressVisibility = PublishSubject.create();
    private final PublishSubject<OptionalValue<BaseException>> errorEvent = PublishSubject.create();

    /**
     * Optional callback, run after each successful load once the model has been emitted.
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

    @Override
    protected void onCleared() {
        // Disposes every load subscription, so a read still in progress stops delivering into the
        // subjects.
        disposables.clear();
        super.onCleared();
    }

    /**
     * subscribeOn only moves where subscribing happens. Values still arrive on the thread that
     * calls onNext, which in loadData is the main thread.
     */
    Observable<OptionalValue<BaseException>> errorStream() {
        return errorEvent.subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }


    Observable<Integer> progressVisibilityStream() {
        return progressVisibility.subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Wraps each model as a successful Resource2. doOnNext stores the model in uiModel when the
     * result is neither loading nor error and has data.
     */
    Observable<Resource2<EditEducationInfoUiModel>> uiModelStream() {
        return uiModelSubject
                .map(Resource2::success)
                .doOnNext(result -> {
                    if (!result.isLoading() && !result.isError()
                            && result.getData() != null) {
                        uiModel = result.getData();
                    }
                });
    }

    /**
     * Each call adds a new subscription; earlier ones keep running until onCleared.
     */
    public void loadData() {
        disposables.add(
                Observable.<Resource2<Pair<List<EducationLevel>, List<UniversityType>>>>defer(() -> Observable.zip(
                        Observable.create((io.reactivex.ObservableOnSubscribe<Resource2<List<EducationLevel>>>) emitter -> {
                            try {
                                List<EducationLevel> educationLevels = RealmRepository
                                        .getEducationLevels(MyApplication
                                                .getInstance().getApplicationContext());
                                // An empty level list is reported as a NetworkException error, the
                                // same way as the empty type list below.
                                if (educationLevels
                                        .size() > 0)
                                    emitter.onNext(
                                            Resource2.success(
                                                    educationLevels));
                                else {
                                    //data is empty
                                    timber.log.Timber.e("DbHelper.getEducationLevels(…).size() = 0");
                                    emitter.onNext(Resource2.error(new NetworkException()));
                                }
                            } catch (Exception e) {
                                //unknown error happened
                                timber.log.Timber.e(e);
                                // Any exception becomes an UnknownException carrying its message,
                                // delivered through onNext rather than onError.
                                emitter.onNext(Resource2.error(
                                        new UnknownException(e.getMessage())));
                            }
                        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                        Observable.create((io.reactivex.ObservableOnSubscribe<Resource2<List<UniversityType>>>) emitter -> {
                            try {
                                List<UniversityType> universityTypes = RealmRepository
                                        .getUniversityTypes();
                                if (universityTypes
                                        .size() > 0)
                                    emitter.onNext(
                                            Resource2.success(
                                                    universityTypes));
                                else {
                                    //data is empty
                                    timber.log.Timber.e("DbHelper.getUniversityTypes(…).size() = 0");
                                    emitter.onNext(Resource2.error(new NetworkException()));
                                }
                            } catch (Exception e) {
                                //unknown error happened
                                timber.log.Timber.e(e);
                                emitter.onNext(Resource2.error(
                                        new UnknownException(e.getMessage())));
                            }
                        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()),
                        (r1, r2) -> {
                            // If both lists failed, the level error is reported. On success the
                            // pair holds the two Resource2 wrappers, not bare lists.
                            if (r1.isError())
                                return Resource2.error(r1.getError());
                            if (r2.isError())
                                return Resource2.error(r2.getError());
                            return Resource2.success(
                                    new Pair<>(r1, r2));
                        })
                )
                        .map(result -> {
                            // Error results pass through unchanged and leave uiModel as it was.
                            if (result.isError())
                                return result;
                            // The checks above ensure both lists are non-empty whenever this line
                            // runs.
                            List<EducationLevel> educationLevels = result.getData().getFirst().getData();
                            List<UniversityType> universityTypes = result.getData().getSecond().getData();
                            uiModel = new EditEducationInfoUiModel(educationLevels, universityTypes);
                            return result;
                        })
                        .compose(Resource2.errorMapper())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(result -> {
                            if (result.isLoading()) {
                                progressVisibility.onNext(View.VISIBLE);
                                // Errors are wrapped in OptionalValue so that none() can clear a
                                // previously published error.
                                errorEvent.onNext(OptionalValue.none());
                            } else if (result.isError()) {
                                progressVisibility.onNext(View.GONE);
                                errorEvent.onNext(OptionalValue.of(result.getError()));
                            } else {
                                progressVisibility.onNext(View.GONE);
                                errorEvent.onNext(OptionalValue.none());
                                uiModelSubject.onNext(uiModel);
                                runOnLoaded();
                            }
                        }, e -> {
                            // A throwable here ends the subscription: it is logged, progress is
                            // hidden and an UnknownException is published, and no model is
                            // emitted.
                            timber.log.Timber.e(e);
                            progressVisibility.onNext(View.GONE);
                            errorEvent.onNext(OptionalValue.of(
                                    new UnknownException(e.getMessage())));
                        }));
    }

}
