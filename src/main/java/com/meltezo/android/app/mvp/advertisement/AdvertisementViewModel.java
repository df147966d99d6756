/*
 * Holds the state of one advertisement screen and exposes it to the view as Rx streams. bindModel
 * must run first: it stores the model whose post id loadAdvertisement fetches and whose id the
 * favorite toggle sends. loadAdvertisement pairs the advertisement with the current user, then
 * pushes visibility, error and model values into subjects the view subscribes to. toggleFavorite
 * adds or removes the favorite depending on the model's current flag, and reports loading, errors
 * and the new state. Every request subscription goes into one container that onCleared disposes.
 */
package com.meltezo.android.app.mvp.advertisement;

import android.view.View;

import androidx.lifecycle.ViewModel;

import app.util.EventDispatcher;
import app.util.OptionalValue;
import app.data.Resource2;

import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.exceptions.UserNotFoundException;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.advertisement2.AdvertisementBl;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.BehaviorSubject;

public class AdvertisementViewModel extends ViewModel {

    /**
     * Collects each request subscription so that onCleared can cancel all of them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private final AdvertisementBl advertisementRepository;
    /**
     * The current screen model, which stays null until bindModel runs; loadAdvertisement and
     * toggleFavorite dereference it without a check.
     */
    private AdvertisementUiModel model;
    /**
     * An optional callback run after each successful load; when it is null, nothing runs.
     */
    private Runnable refreshAction;

    /**
     * PublishSubjects deliver only the values emitted after a subscriber joins, so a view that
     * subscribes late misses earlier values.
     */
    private final PublishSubject<AdvertisementUiModel> modelSubject;
    private final PublishSubject<OptionalValue<BaseException>> errorSubject;
    private final PublishSubject<Boolean> loadingSubject;
    private final PublishSubject<Boolean> favoriteSubject;
    private final PublishSubject<Integer> visibilitySubject;
    private final PublishSubject<Integer> favoriteVisibilitySubject;
    /**
     * A BehaviorSubject replays the last title to each new subscriber, so the title set in
     * bindModel still reaches a view that subscribes afterwards.
     */
    private final BehaviorSubject<String> titleSubject;

    public AdvertisementViewModel(AdvertisementBl advertisementRepository, UserService userService) {
        this.advertisementRepository = advertisementRepository;
        modelSubject = PublishSubject.create();
        visibilitySubject = PublishSubject.create();
        errorSubject = PublishSubject.create();
        loadingSubject = PublishSubject.create();
        favoriteSubject = PublishSubject.create();
        titleSubject = BehaviorSubject.create();
        favoriteVisibilitySubject = PublishSubject.create();
    }

    private void runRefreshAction() {
        if (refreshAction != null) {
            refreshAction.run();
        }
    }

    Observable<Boolean> observeLoading() {
        return loadingSubject;
    }

    Observable<Integer> observeVisibility() {
        // subscribeOn moves only the subscribe call to the io scheduler; values still arrive on
        // whichever thread calls onNext on the subject.
        return visibilitySubject.subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    Observable<String> observeTitle() {
        return titleSubject.subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    io.reactivex.Flowable<Resource2<AdvertisementUiModel>> observeModel() {
        // Each pushed model is wrapped as a success resource. With the LATEST strategy, a slow
        // consumer sees only the newest one. The doOnNext store runs once per subscriber for each
        // value, and not at all if nobody subscribes.
        return modelSubject.map(Resource2::success)
                .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                .doOnNext(resource2 -> {
                    if (!resource2.isLoading() && !resource2.isError() && resource2.getData() != null) {
                        this.model = resource2.getData();
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    void loadAdvertisement() {
        // zipWith pairs the advertisement fetch with the current user one to one, so the combiner
        // runs only when both sources have emitted their next item.
        disposables.add(
                advertisementRepository.fetchAdvertisementById(model.getAdvertisement().getPostId())
                        .zipWith(UserService.getCurrentUser().toObservable(), (Resource2<Advertisement> advertisement, Resource2<PersonalInfo> user) -> {
                            // An advertisement error wins over whatever the user lookup returned.
                            if (advertisement.isError()) {
                                return Resource2.<AdvertisementUiModel>error(advertisement.getError());
                            }

                            if (user.isError()) {
                                // without a signed-in user the advertisement is still shown
                                if (user.getError() instanceof UserNotFoundException) {
                                    // The model field is not reassigned on this path; it is stored
                                    // only when observeModel's doOnNext sees the emitted value.
                                    return Resource2.success(new AdvertisementUiModel(advertisement.getData(), null));
                                }
                                // Any user error other than a missing user fails the whole load.
                                return Resource2.<AdvertisementUiModel>error(user.getError());
                            }

                            // The field is replaced before emission so that later favorite toggles
                            // act on the freshly loaded advertisement.
                            this.model = new AdvertisementUiModel(advertisement.getData(), user.getData());
                            return Resource2.success(model);
                        })
                        .compose(Resource2.transformer())
                        .subscribe(resource2 -> {
                            // A loading resource emits VISIBLE and an empty error, clearing any
                            // error shown by an earlier attempt.
                            if (resource2.isLoading()) {
                                visibilitySubject.onNext(View.VISIBLE);
                                errorSubject.onNext(OptionalValue.empty());
                            } else {
                                if (resource2.isError()) {
                                    visibilitySubject.onNext(View.GONE);
                                    errorSubject.onNext(OptionalValue.of(resource2.getError()));
                                } else {
                                    // On success the order is: emit GONE, clear the error, publish
                                    // the model, then run the refresh action, so the action runs
                                    // after the model is published.
                                    visibilitySubject.onNext(View.GONE);
                                    errorSubject.onNext(OptionalValue.empty());
                                    modelSubject.onNext(resource2.getData());
                                    runRefreshAction();
                                }
                            }
                        }, throwable -> {
                            // A throwable that reaches the subscriber is logged and reported as an
                            // UnknownException carrying its message.
                            timber.log.Timber.e(throwable);
                            visibilitySubject.onNext(View.GONE);
                            errorSubject.onNext(OptionalValue.of(new UnknownException(throwable.getMessage())));
                        })
        );
    }

    Observable<OptionalValue<BaseException>> observeError() {
        return errorSubject.subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    void toggleFavorite() {
        // Branches on the current flag. For example, a flag of true calls removeFavorite, and
        // after that request succeeds the flag becomes false.
        if (this.model.getAdvertisement().isFavorite()) {
            removeFavorite();
        } else {
            addFavorite();
        }
    }

    private void addFavorite() {
        io.reactivex.observers.DisposableObserver<Resource2<Boolean>> observer = new io.reactivex.observers.DisposableObserver<Resource2<Boolean>>() {
            @Override
            public void onNext(Resource2<Boolean> resource2) {
                // Loading values raise the progress flag and return at once; the remaining
                // handling is skipped once the observer has been disposed.
                if (resource2.isLoading()) {
                    loadingSubject.onNext(true);
                    return;
                }

                if (isDisposed()) return;

                loadingSubject.onNext(false);
                if (resource2.isError()) {
                    errorSubject.onNext(OptionalValue.of(resource2.getError()));
                } else {
                    // The advertisement is changed in place and set back on the model. The view
                    // then gets true, and EventDispatcher broadcasts the changed advertisement
                    // with the same code that removeFavorite uses.
                    Advertisement advertisement = model.getAdvertisement();
                    advertisement.setFavorite(true);
                    model.setAdvertisement(advertisement);
                    favoriteSubject.onNext(true);
                    EventDispatcher.dispatch(3, advertisement);
                }
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.e(e);
                // After disposal the UI is left untouched; otherwise the failure is reported as a
                // NetworkException with its message.
                if (isDisposed()) return;

                loadingSubject.onNext(false);
                errorSubject.onNext(OptionalValue.of(new NetworkException(e.getMessage())));
            }

            @Override
            public void onComplete() {

            }
        };
        // Sends the advertisement's id, not the post id used for fetching. subscribeOn starts the
        // request on the io scheduler, and the callbacks run on whatever thread the source emits
        // on.
        UserService.addJobFavorite(this.model.getAdvertisement().getId())
                .toObservable()
                .compose(Resource2.transformer())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(observer);
        // The observer is added to the container so that onCleared disposes an unfinished request.
        disposables.add(observer);
    }

    /**
     * Mirrors addFavorite, except that success sets the flag to false and emits false.
     */
    private void removeFavorite() {
        io.reactivex.observers.DisposableObserver<Resource2<Boolean>> observer = new io.reactivex.observers.DisposableObserver<Resource2<Boolean>>() {
            @Override
            public void onNext(Resource2<Boolean> resource2) {
                if (resource2.isLoading()) {
                    loadingSubject.onNext(true);
                    return;
                }

                if (isDisposed()) return;

                loadingSubject.onNext(false);
                if (resource2.isError()) {
                    errorSubject.onNext(OptionalValue.of(resource2.getError()));
                } else {
                    Advertisement advertisement = model.getAdvertisement();
                    advertisement.setFavorite(false);
                    model.setAdvertisement(advertisement);
                    favoriteSubject.onNext(false);
                    EventDispatcher.dispatch(3, advertisement);
                }
            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.e(e);
                if (isDisposed()) return;

                loadingSubject.onNext(false);
                errorSubject.onNext(OptionalValue.of(new NetworkException(e.getMessage())));
            }

            @Override
            public void onComplete() {

            }
        };
        UserService.removeJobFavorite(this.model.getAdvertisement().getId())
                .toObservable()
                .compose(Resource2.transformer())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribeWith(observer);
        disposables.add(observer);
    }

    Observable<Boolean> observeFavorite() {
        return favoriteSubject;
    }

    public void bindModel(AdvertisementUiModel model) {
        this.model = model;
        // defaultString turns a null title into an empty string, because Rx subjects reject null
        // values.
        titleSubject.onNext(org.apache.commons.lang3.StringUtils.defaultString(model.getAdvertisement().getTitle()));
    }

    @Override
    protected void onCleared() {
        // clear disposes every collected subscription and leaves the container usable.
        disposables.clear();
        super.onCleared();
    }

    void setRefreshAction(Runnable refreshAction) {
        // Replaces any earlier action, because only one action is held at a time.
        this.refreshAction = refreshAction;
    }

    public void setFavoriteVisibility(int visibility) {
        favoriteVisibilitySubject.onNext(visibility);
    }
}
