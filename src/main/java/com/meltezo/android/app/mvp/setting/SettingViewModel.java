/*
 * Turns settings-screen intents into a stream of ViewState values in an MVI loop. Intents fed in
 * through bindIntents enter a subject and are filtered so that only the first init passes. They
 * are then mapped to actions, retries are replaced by the previous action, and the actions are
 * split by type into load, save and logout pipelines. Each pipeline emits results, which the
 * reducer folds into the latest ViewState, starting from ViewState.initial(). The stream connects
 * as soon as the view model is built and replays its last state to each new subscriber, so a view
 * subscribing later gets the current state at once.
 */
package com.meltezo.android.app.mvp.setting;

import androidx.lifecycle.ViewModel;

import com.meltezo.android.app.base.Visibility;
import com.meltezo.android.app.exceptions.RetryException;
import com.meltezo.android.app.mvp.advertisement2.AppApi;
import com.meltezo.android.app.mvp.advertisement2.LookupRepository;
import com.meltezo.android.app.mvp.advertisement2.UserService;
import com.meltezo.android.app.util.ObservableUtils;

import app.data.Resource2;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

public class SettingViewModel extends ViewModel {

    /**
     * Single entry point for every intent; bindIntents forwards only onNext into it, so a bound
     * source completing does not complete this subject and the state stream keeps running.
     */
    private final PublishSubject<SettingIntent> intents =
            PublishSubject.create();
    /**
     * Holds the subscription made in bindIntents, so a later bind or onCleared can drop it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    // Only the first InitIntent passes; every other intent passes through unchanged.
    private ObservableTransformer<SettingIntent, SettingIntent> actionFilter
            = upstream -> upstream.publish(shared ->
            Observable.merge(shared.ofType(SettingIntent.InitIntent.class).take(1L),
                    shared.filter(intent -> !(intent instanceof SettingIntent.InitIntent))
                           ));

    /**
     * Each InitAction starts a fresh load. A new SettingModel gets the stored setting, then job
     * positions and the resume are zipped in, then the ad setting is fetched using both, and the
     * outcome becomes an InitResult. subscribeOn(trampoline) keeps the requests on the thread
     * delivering the action. startWith sits after observeOn, so InFlight is delivered first on the
     * subscribing thread. If any Maybe in the zips completes empty, the zip completes empty and
     * only InFlight is seen. A thrown error becomes a Failure with RetryException inside flatMap,
     * so the shared states stream is not terminated.
     */
    private ObservableTransformer<SettingAction.InitAction, SettingResult> loadTransformer =
            actions -> actions
                    .flatMap(initAction -> io.reactivex.Maybe.just(new SettingModel())
                            .map(SettingApplier.INSTANCE)
                            .zipWith(LookupRepository.getPositionGroups(),
                                    (r, positions) -> {
                                        // A failed position lookup turns the whole result into an
                                        // error; on success the value returned by withJobPositions
                                        // is what is carried on.
                                        if (positions.isError()) {
                                            return Resource2.<SettingModel>error(
                                                    positions.getError()
                                                                               );
                                        }

                                        return Resource2.success(r.withJobPositions(positions.getData())
                                                                );
                                    }
                             )
                            .zipWith(UserService.getResume(), (result, resume) -> {
                                // The resume error is checked before the earlier result's error,
                                // so when both failed, the resume error is the one reported.
                                if (resume.isError()) {
                                    return Resource2.<SettingModel>error(
                                            resume.getError()
                                                                               );
                                }
                                if (result.isError()) {
                                    return Resource2.<SettingModel>error(
                                            result.getError()
                                                                               );
                                }
                                // The model is mutated in place; the same instance later receives
                                // the ad setting too.
                                SettingModel data = result.getData();
                                data.setResume(resume.getData());
                                return Resource2.success(data);
                            })
                            .toObservable()
                            .switchMap(settingModelResource -> {
                                // Errors skip the ad-setting request and pass on unchanged, so
                                // only a fully loaded model reaches it; switchMap sees at most one
                                // item here because it follows Maybe.toObservable.
                                if (settingModelResource.isError()) {
                                    return Observable.just(Resource2.<SettingModel>error(
                                            settingModelResource.getError()
                                                                   ));
                                } else {
                                    SettingModel data = settingModelResource.getData();
                                    // This request needs both the job positions and the resume's
                                    // personal info, which is why it runs only after both zips
                                    // succeeded.
                                    return UserService.getReceiveAdvSetting(
                                                              data.getJobPositions(),
                                                              data.getResume()
                                                                     .getPersonalInfo()
                                                                           )
                                            .map(r -> {
                                                if (r.isError()) {
                                                    return Resource2.<SettingModel>error(
                                                            r.getError()
                                                                          );
                                                } else {
                                                    data.setReceiveAdvSetting(
                                                            r.getData());
                                                    return Resource2.success(data);
                                                }
                                            })
                                            .toObservable();
                                }
                            })
                            .map(settingModelResource -> {
                                // Converts the Resource2 into the InitResult status that the
                                // reducer switches on.
                                if (settingModelResource.isError()) {
                                    return SettingResult.InitResult.createFailure(
                                            settingModelResource.getError());

                                }
                                return SettingResult.InitResult.createSuccess(
                                        settingModelResource.getData()
                                                                             );
                            })
                            .subscribeOn(io.reactivex.schedulers.Schedulers.trampoline())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .startWith(SettingResult.InitResult.createInFlight())
                            .onErrorReturnItem(SettingResult.InitResult.createFailure(
                                    RetryException.create()))
                                                      );

    /**
     * A save counts as successful only when both the ad-preferences request and the settings
     * request succeed.
     */
    private ObservableTransformer<SettingAction.SaveAction, SettingResult> saveTransformer =
            actions -> actions
                    .flatMap(saveAction -> UserService.saveReceiveAdvSetting(
                            saveAction.getData()
                                    .getAdvSetting())
                            .zipWith(AppApi.saveSettings(saveAction.getData()
                                    .getSetting()),
                                    (baseResponseResource, baseResponseResource2) -> {

                                        // If both requests fail, only the ad-preferences error is
                                        // reported.
                                        if (baseResponseResource.isError()) {
                                            return Resource2.<Boolean>error(
                                                    baseResponseResource.getError()
                                                                                  );
                                        }
                                        if (baseResponseResource2.isError()) {
                                            return Resource2.<Boolean>error(
                                                    baseResponseResource2.getError()
                                                                                  );
                                        }
                                        return Resource2.success(true);
                                    })
                            .toObservable()
                            .switchMap(booleanResource -> {
                                // On error, both the failure and the hidden-failure result are
                                // handed to ObservableUtils.timeoutObservable, which decides how
                                // they are emitted.
                                if (booleanResource.isError()) {
                                    return ObservableUtils.timeoutObservable(
                                            SettingResult.SaveResult.createFailure(
                                                    booleanResource.getError()),
                                            SettingResult.SaveResult.createHiddenFailure(
                                                    booleanResource.getError()));
                                }
                                // The reducer marks this success as saved only when its
                                // uiNotificationStatus is SHOW.
                                return Observable.just(SettingResult.SaveResult.createSuccess());

                            })
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .startWith(SettingResult.SaveResult.createInFlight())
                            .onErrorReturnItem(SettingResult.SaveResult.createFailure(
                                    RetryException.create()))

                                                      );

    /**
     * Each LogOutAction calls AppApi.logout, and only after it completes does AppApi.clearSession
     * run; if logout errors, concatWith never subscribes the second Maybe, so the session is not
     * cleared. Every item from either Maybe maps to a success; two items give two equal
     * ViewStates, and distinctUntilChanged collapses them. A null return from clearSession makes
     * fromCallable complete empty. Errors become a Failure carrying RetryException.
     */
    private ObservableTransformer<SettingAction.LogOutAction, SettingResult> logoutTransformer =
            actions -> actions
                    .flatMap(logoutAction -> AppApi.logout()
                            .concatWith(io.reactivex.Maybe.fromCallable(() -> AppApi.clearSession()))
                            .toObservable()
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .map(aBoolean -> SettingResult.LogoutResult.createSuccess())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .onErrorReturnItem(SettingResult.LogoutResult.createFailure(
                                    RetryException.create()))
                                                      );

    // A retry repeats the previous action.
    private io.reactivex.functions.BiFunction<SettingAction, SettingAction, SettingAction> intentMerger = (previousState, action) -> {

        // Example: Init followed by Retry yields Init again and reloads, even though actionFilter
        // blocks a second InitIntent. Save followed by Retry resends the same SaveAction with its
        // original data. Because the returned value becomes the new accumulator, a second Retry
        // repeats that same action. A Retry before any other action yields the IdleAction seed,
        // which no pipeline accepts.
        if (action instanceof SettingAction.RetryAction) {
            return previousState;
        } else {
            return action;
        }
    };
    /**
     * Folds each result into a copy of the previous state. Each branch sets its flags explicitly,
     * so a new result clears errors and busy flags left by earlier ones. Data survives only
     * through an Init success and is nulled by every other handled result. The Init and Save
     * branches do not touch loggedOut, so it carries over from the previous state. idle becomes
     * false after any result and is true only in the initial state.
     */
    private io.reactivex.functions.BiFunction<ViewState, SettingResult, ViewState>
            reducer =
            (previousState, result) -> {
                ViewState.ViewStateBuilder stateBuilder =
                        previousState.toBuilder();

                if (result instanceof SettingResult.InitResult) {
                    SettingResult.InitResult initResult = (SettingResult.InitResult) result;
                    switch (initResult.getStatus()) {
                        case IN_FLIGHT:

                            // A reload drops earlier data and errors, so only the loading state
                            // shows.
                            stateBuilder.data(null);
                            stateBuilder.initError(null);
                            stateBuilder.error(null);
                            stateBuilder.idle(false);
                            stateBuilder.saved(false);
                            stateBuilder.saving(false);
                            stateBuilder.initializing(true);

                            return stateBuilder.build();

                        case SUCCESS:

                            stateBuilder.data(initResult.getData());
                            stateBuilder.initError(null);
                            stateBuilder.error(null);
                            stateBuilder.idle(false);
                            stateBuilder.saved(false);
                            stateBuilder.saving(false);
                            stateBuilder.initializing(false);

                            return stateBuilder.build();

                        case FAILURE:

                            stateBuilder.data(null);
                            stateBuilder.initError(initResult.getError());
                            stateBuilder.error(null);
                            stateBuilder.idle(false);
                            stateBuilder.saved(false);
                            stateBuilder.saving(false);
                            stateBuilder.initializing(false);

                            return stateBuilder.build();
                    }
                } else if (result instanceof SettingResult.SaveResult) {
                    SettingResult.SaveResult saveResult = (SettingResult.SaveResult) result;
                    switch (saveResult.getStatus()) {
                        case IN_FLIGHT:

                            stateBuilder.data(null);
                            stateBuilder.initError(null);
                            stateBuilder.error(null);
                            stateBuilder.idle(false);
                            stateBuilder.saved(false);
                            stateBuilder.saving(true);
                            stateBuilder.initializing(false);

                            return stateBuilder.build();

                        case SUCCESS:

                            stateBuilder.data(null);
                            stateBuilder.initError(null);
                            stateBuilder.error(null);
                            stateBuilder.idle(false);
                            // A success without a SHOW notification leaves saved false, looking
                            // like a plain finished state.
                            stateBuilder.saved(saveResult.getUiNotificationStatus() == Visibility.SHOW);
                            stateBuilder.saving(false);
                            stateBuilder.initializing(false);

                            return stateBuilder.build();

                        case FAILURE:

                            stateBuilder.data(null);
                            stateBuilder.initError(null);
                            stateBuilder.error(saveResult.getError());
                            stateBuilder.idle(false);
                            stateBuilder.saved(false);
                            stateBuilder.saving(false);
                            stateBuilder.initializing(false);

                            return stateBuilder.build();
                    }
                } else if (result instanceof SettingResult.LogoutResult) {
                    SettingResult.LogoutResult saveResult = (SettingResult.LogoutResult) result;
                    switch (saveResult.getStatus()) {
                        case IN_FLIGHT:

                            stateBuilder.data(null);
                            stateBuilder.initError(null);
                            stateBuilder.error(null);
                            stateBuilder.idle(false);
                            stateBuilder.saved(false);
                            stateBuilder.loggedOut(false);
                            // Logout has no in-progress flag of its own, so saving doubles as its
                            // busy indicator.
                            stateBuilder.saving(true);
                            stateBuilder.initializing(false);

                            return stateBuilder.build();

                        case SUCCESS:

                            stateBuilder.data(null);
                            stateBuilder.initError(null);
                            stateBuilder.error(null);
                            stateBuilder.idle(false);
                            stateBuilder.saved(false);
                            stateBuilder.loggedOut(true);
                            stateBuilder.saving(false);
                            stateBuilder.initializing(false);

                            return stateBuilder.build();

                        case FAILURE:

                            stateBuilder.data(null);
                            stateBuilder.initError(null);
                            stateBuilder.error(saveResult.getError());
                            stateBuilder.idle(false);
                            stateBuilder.saved(false);
                            stateBuilder.loggedOut(false);
                            stateBuilder.saving(false);
                            stateBuilder.initializing(false);

                            return stateBuilder.build();
                    }
                }
                // Reached for an unknown result type or a status outside the three handled cases;
                // throwing inside scan ends the states stream with an error.
                throw new IllegalStateException(
                        "miss handle ViewState for result:" + result);
            };
    /**
     * Built during field initialization, which runs in source order, so the transformers, merger
     * and reducer above are already assigned; moving this field above them would pass null to
     * compose or scan and fail construction.
     */
    private Observable<ViewState> states = createStates();

    private Observable<ViewState> createStates() {
        // The seed IdleAction of the first scan is emitted downstream but matches none of the
        // ofType filters, so it starts no pipeline. publish lets the three branches share one
        // upstream subscription. distinctUntilChanged uses ViewState equality to drop repeated
        // states. replay(1).autoConnect(0) connects at once and hands each new subscriber the
        // latest state.
        return intents.compose(actionFilter)
                .map(this::toAction)
                .scan(SettingAction.IdleAction.create(), intentMerger)
                .compose((ObservableTransformer<SettingAction, SettingResult>) actions -> actions.publish(shared -> Observable.merge(
                        shared.ofType(SettingAction.InitAction.class)
                                .compose(loadTransformer),
                        shared.ofType(SettingAction.SaveAction.class)
                                .compose(saveTransformer),
                        shared.ofType(SettingAction.LogOutAction.class)
                                .compose(logoutTransformer)
                                                          )))
                .scan(ViewState.initial(), reducer)
                .distinctUntilChanged().replay(1).autoConnect(0);
    }

    @Override
    protected void onCleared() {
        // Disposes the subscription to the last bound intent source.
        disposables.clear();
        super.onCleared();
    }

    void bindIntents(Observable<SettingIntent> slices) {
        // Clearing first means only the most recently bound source feeds intents, and any earlier
        // source is disposed.
        disposables.clear();
        disposables.add(slices.subscribe(intents::onNext));
    }

    private SettingAction toAction(final SettingIntent intent) {
        // Only SaveIntent carries a payload into its action; an intent of any other type throws
        // inside map, which ends the states stream.
        if (intent instanceof SettingIntent.InitIntent) {
            return SettingAction.InitAction.create();
        } else if (intent instanceof SettingIntent.SaveIntent) {
            return SettingAction.SaveAction.create(
                    ((SettingIntent.SaveIntent) intent).getData());
        } else if (intent instanceof SettingIntent.RetryIntent) {
            return SettingAction.RetryAction.create();
        } else if (intent instanceof SettingIntent.LogoutIntent) {
            return SettingAction.LogOutAction.create();
        } else {
            throw new IllegalArgumentException("mis handle action for intent:"
                    + intent);
        }
    }

    Observable<ViewState> getStates() {
        // Always the same replayed stream, so repeated calls share one pipeline and immediately
        // see the latest state.
        return states;
    }
}
