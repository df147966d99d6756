/*
 * Loads the provinces, cities and the user's resume for the personal info editor, narrows cities
 * when a province is picked, validates and saves edits. Every outcome is pushed as a ViewState
 * into one BehaviorSubject, and the screen reads it through two filtered streams. Initial-loading
 * and partial-update states go to one stream, and every other state goes to the other. The last
 * successful full load is kept in the viewState field. loadCities depends on it, so
 * loadPersonalInfo must have succeeded before a province change is handled. All subscriptions go
 * into one CompositeDisposable that is cleared when the ViewModel is cleared.
 */
package com.meltezo.android.app.mvp.panel.personalInfo.editor;

import androidx.lifecycle.ViewModel;

import com.meltezo.android.app.base.EventParams;
import com.meltezo.android.app.exceptions.BirthYearRangeException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.exceptions.city.NullCityException;
import com.meltezo.android.app.exceptions.gender.NullGenderException;
import com.meltezo.android.app.exceptions.mobile.NullMobileException;
import com.meltezo.android.app.exceptions.name.NullNameException;
import com.meltezo.android.app.exceptions.province.NullProvinceException;
import com.meltezo.android.app.mvp.ModelLayer.entity.City;
import com.meltezo.android.app.mvp.ModelLayer.entity.Province;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserProfile;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserResume;
import com.meltezo.android.app.mvp.advertisement2.LookupRepository;
import com.meltezo.android.app.mvp.advertisement2.UserService;
import com.meltezo.android.app.util.AnalyticsLogger;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PersonalInfoViewModel extends ViewModel {


    /**
     * Last state with data that has non-null province and city lists; replaced by each partial
     * update from loadCities and read by loadCities.
     */
    private ViewState viewState;

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Replays the latest state to each new subscriber, so a recreated screen gets the current
     * state at once.
     */
    private final BehaviorSubject<ViewState> stateSubject = BehaviorSubject.create();

    /**
     * Shared by both observe methods: replay(1) with autoConnect subscribes upstream once and
     * hands the latest item to later subscribers; a stream error is turned into a single
     * unknown-error state instead of ending the screen's stream with an error.
     */
    private ObservableTransformer<ViewState, ViewState> errorTransformer() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .replay(1)
                .autoConnect()
                .onErrorResumeNext(Observable.just(ViewState.error(UnknownException.createUnknownException())));
    }

    /**
     * Passes loading, success, error, save and saved states; the ViewState factories show that
     * loading() and error() also land here, not in the loading-or-failure stream.
     */
    Observable<ViewState> observeContent() {
        return stateSubject.compose(errorTransformer())
                .filter(viewState -> !viewState.isInitialLoading() && !viewState.isPartialUpdate());
    }

    /**
     * Receives only initialLoading() and partialUpdate() states, which includes the narrowed city
     * list from loadCities.
     */
    Observable<ViewState> observeLoadingOrFailure() {
        return stateSubject.compose(errorTransformer())
                .filter(viewState -> viewState.isInitialLoading() || viewState.isPartialUpdate());
    }

    /**
     * Two zips in series: provinces with cities, then that result with the resume. Only the final
     * combined state is emitted, preceded by loading().
     */
    public void loadPersonalInfo() {

        disposables.add(LookupRepository.getProvinces().zipWith(LookupRepository.getCities(), (provincesResult, citiesResult) -> {

            // Provinces are checked first, so when both lookups fail the province error is the one
            // reported.
            if (provincesResult.isError()) {
                return ViewState.error(provincesResult.getError());
            }
            if (citiesResult.isError()) {
                return ViewState.error(citiesResult.getError());
            }

            List<Province> provinces = provincesResult.getData();
            List<City> cities = citiesResult.getData();

            return ViewState.success(new EditorData(
                    provinces,
                    cities
            ));
        }).zipWith(UserService.getResume().toObservable(), (viewState, userResumeResult) -> {

            // Here the resume error wins over an earlier lookup error.
            if (userResumeResult.isError()) {
                return ViewState.error(userResumeResult.getError());
            }

            if (viewState.isError()) {
                return ViewState.error(viewState.getError());
            }

            List<Province> provinces = viewState.getData().getProvinces();
            List<City> cities = viewState.getData().getCities();

            return ViewState.success(new EditorData(
                    provinces,
                    cities,
                    ((UserResume) userResumeResult.getData()).getPersonalInfo()
            ));
        })
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .startWith(ViewState.loading())
                .subscribe(viewState -> {
                    // Only a success state has data, so loading and error states are emitted but
                    // never stored, leaving the previous good state in place.
                    if (viewState.getData() != null
                            && viewState.getData().getCities() != null
                            && viewState.getData().getProvinces() != null) {
                        setViewState(viewState);
                    }
                    stateSubject.onNext(viewState);
                }, throwable ->
                {
                    timber.log.Timber.e(throwable);
                    stateSubject.onNext(ViewState.error(UnknownException.createUnknownException()));
                })
        );
    }

    private void setViewState(ViewState viewState) {
        this.viewState = viewState;
    }

    /**
     * Narrows the city list to the given province and emits it as a partial update. Requires a
     * stored state with personal info; otherwise it emits an unknown error and does nothing else.
     */
    void loadCities(Province province) {

        if (viewState == null || viewState.getData() == null || viewState.getData().getPersonalInfo() == null) {
            stateSubject.onNext(ViewState.error(UnknownException.createUnknownException()));
            return;
        }

        io.reactivex.observers.DisposableObserver<ViewState> disposableObserver = new io.reactivex.observers.DisposableObserver<ViewState>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ViewState viewState) {
                // Skips delivery once onCleared has disposed this observer.
                if (this.isDisposed())
                    return;
                // The partial update becomes the stored state; it shares the same EditorData
                // object, so later loadCities calls keep working on it.
                PersonalInfoViewModel.this.viewState = viewState;
                stateSubject.onNext(PersonalInfoViewModel.this.viewState);
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.e(e);
                if (this.isDisposed())
                    return;
                stateSubject.onNext(ViewState.error(UnknownException.createUnknownException()));
            }
        };

        // Captures the stored state at call time; ProvinceSetFunction writes the province into its
        // PersonalInfo in place before the cities are fetched.
        Observable.just(viewState)
                .map(new ProvinceSetFunction(province))
                .zipWith(LookupRepository.getCities(),
                        (viewState, cityResult) -> {
                            if (viewState.isError()) {
                                return viewState;
                            }

                            if (cityResult.isError())
                                return ViewState.error(cityResult.getError());

                            // keep only the cities of the selected province
                            List<City> result = new ArrayList<>();
                            // A non-numeric province code throws here, reaching onError and
                            // emitting an unknown error. For example, code "7" keeps only cities
                            // whose province code is 7, and an unmatched code leaves an empty
                            // list.
                            int provCod = Integer.parseInt(province.getCod());
                            for (City city : cityResult.getData()) {
                                if (city.getProvinceCod() == provCod) {
                                    result.add(city);
                                }
                            }
                            // Mutates the shared EditorData, so the previously stored state also
                            // now holds only the filtered cities.
                            viewState.getData().setCities(result);

                            return ViewState.partialUpdate(viewState.getData());
                        }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver);
        disposables.add((io.reactivex.disposables.Disposable) disposableObserver);
    }


    /**
     * Checks the profile field by field and emits the first failure as an error state; only a
     * fully valid profile is sent to UserService.
     */
    public void savePersonalInfo(UserProfile userProfile) {

        if (userProfile == null) {
            // Logs which of the stored state, its data and its personal info are present, to help
            // trace how a null profile was reached.
            timber.log.Timber.d(new NullPointerException(),
                    "viewState hasValue = %s ,viewState.getData() hasValue = %s ,viewState.getData().getPersonalInfo() hasValue = %s",
                    viewState != null,
                    viewState != null && viewState.getData() != null,
                    viewState != null && viewState.getData() != null && viewState.getData().getPersonalInfo() != null
            );
            stateSubject.onNext(ViewState.error(UnknownException.createUnknownException()));
            return;
        }

        EventParams eventParams = new EventParams();
        eventParams.put("params",
                userProfile.toString());
        // Logged before validation, so invalid attempts are recorded too.
        AnalyticsLogger.log("PersonalInfoViewModel", "save", eventParams);

        //validation
        if (StringUtils.isBlank(userProfile.getName())) {
            stateSubject.onNext(ViewState.error(new NullNameException()));
            return;
        }
        if (StringUtils.isBlank(userProfile.getMobile())) {
            stateSubject.onNext(ViewState.error(new NullMobileException()));
            return;
        }
        // Birth year is optional: an empty value skips these checks. A value of only spaces is
        // non-empty, passes the length check when it has four, then fails parsing.
        if (StringUtils.isNotEmpty(userProfile.getBirthYear())) {
            // birth year must have four digits and be no later than 1390
            if (userProfile.getBirthYear().length() != 4) {
                stateSubject.onNext(ViewState.error(new BirthYearRangeException()));
                return;
            }

            try {
                // Examples: "1385" passes, "1400" is rejected, "985" fails the length check, and
                // "13a5" fails parsing, all with BirthYearRangeException.
                int year = Integer.parseInt(userProfile.getBirthYear());
                if (year > 1390) {
                    stateSubject.onNext(ViewState.error(new BirthYearRangeException()));
                    return;
                }
            } catch (NumberFormatException ex) {
                stateSubject.onNext(ViewState.error(new BirthYearRangeException()));
                return;
            }
        }
        if (StringUtils.isBlank(userProfile.getGender())) {
            stateSubject.onNext(ViewState.error(new NullGenderException()));
            return;
        }
        if (StringUtils.isBlank(userProfile.getProvince())) {
            stateSubject.onNext(ViewState.error(new NullProvinceException()));
            return;
        }
        if (StringUtils.isBlank(userProfile.getCity())) {
            stateSubject.onNext(ViewState.error(new NullCityException()));
            return;
        }

        // The screen first receives saveDone(), then either the service's error or
        // personalInfoSaved with the returned PersonalInfo.
        disposables.add(UserService.savePersonalInfo(userProfile)
                .subscribeOn(Schedulers.io())
                .flatMapObservable(result -> {
                    if (result.isError())
                        return Observable.just(ViewState.error(result.getError()));
                    else
                        return Observable.just(ViewState.personalInfoSaved(result.getData()));
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .startWith(ViewState.saveDone())
                .subscribe(stateSubject::onNext, throwable -> {
                    stateSubject.onNext(ViewState.error(UnknownException.createUnknownException()));
                })
        );

    }

    @Override
    protected void onCleared() {
        // clear disposes every load, city and save subscription, so no further states are pushed
        // after the ViewModel is gone.
        disposables.clear();
        super.onCleared();
    }

}
