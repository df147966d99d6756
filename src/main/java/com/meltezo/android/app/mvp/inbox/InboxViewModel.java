/*
 * Drives the inbox screen of notified ads as a one-way Rx loop. View intents enter through
 * intentSubject, are filtered and turned into actions, and each action type goes to its own
 * transformer, which does the work and emits results. viewStateReducer folds those results into
 * the ViewState that observers read from getStateStream. Loaded ads are cached in notifiedAds,
 * keyed by id in arrival order. Fetches, favorite toggles, ToggleResultObservable and
 * EventDispatcher events all update that shared cache, while pageNumber tracks the last loaded
 * page and favoriteChanged records favorite edits until a reload. State is produced from
 * construction on, and the view feeds intents by calling bindIntents.
 */
package com.meltezo.android.app.mvp.inbox;

import androidx.lifecycle.ViewModel;

import com.meltezo.android.app.base.AdvertisementCategoryType;
import com.meltezo.android.app.base.DmlType;
import com.meltezo.android.app.base.FavoriteTogglingResult;
import com.meltezo.android.app.base.Visibility;
import com.meltezo.android.app.exceptions.RetryException;
import com.meltezo.android.app.exceptions.SearchBaseException;
import com.meltezo.android.app.exceptions.SearchNotFoundMessage;
import com.meltezo.android.app.exceptions.ToggleFavoriteException;
import com.meltezo.android.app.mvp.ModelLayer.NotifiedAdsResult;
import com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity;
import com.meltezo.android.app.mvp.ModelLayer.entity.NotifiedAd;
import com.meltezo.android.app.mvp.advertisement2.AdvertisementBl;
import com.meltezo.android.app.mvp.advertisement2.UserService;
import com.meltezo.android.app.util.ObservableUtils;

import io.reactivex.Observable;

import app.data.Resource2;
import app.util.EventDispatcher;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class InboxViewModel extends ViewModel {

    /**
     * Subscription to the currently bound view's intents; bindIntents replaces it and onCleared
     * disposes it.
     */
    private Disposable disposable = null;
    /**
     * LinkedHashMap keeps first-insertion order, so putting an id that is already present (a
     * favorite update, or a repeat on a later page) replaces the entry in place without moving it;
     * it is package-visible because ToggleResultObservable copies its values.
     */
    final Map<Integer, NotifiedAd> notifiedAds = new LinkedHashMap<>();
    /**
     * When true, fetchFirstPage fetches page 1 again even if the cache holds ads; each successful
     * fetch sets it back to false.
     */
    private AtomicBoolean pageLoading = new AtomicBoolean(false);
    /**
     * Last page merged into the cache: a successful first-page fetch sets it to 1 and each
     * successful next-page fetch increments it, so the next request asks for pageNumber + 1 (page
     * 2 after init, then page 3).
     */
    private AtomicInteger pageNumber = new AtomicInteger(1);
    /**
     * Set when setFavorite changes a cached ad and cleared when a reload is processed; read
     * through hasFavoriteChanged.
     */
    private AtomicBoolean favoriteChanged = new AtomicBoolean();

    /**
     * Builds each next ViewState from a copy of the previous one. Every branch sets each transient
     * flag explicitly, so a flag such as nextPageLoading or addedToFavorite from an earlier result
     * never carries over; only fields a branch leaves alone, like newSearchFilters for toggle,
     * next-page and reload results, keep their old value.
     */
    private BiFunction<ViewState, Result, ViewState> viewStateReducer = (previousState, result) -> {
        ViewState.ViewStateBuilder nextState = previousState.toBuilder();

        if (result instanceof Result.InitResult) {
            Result.InitResult initResult = (Result.InitResult) result;
            switch (initResult.getStatus()) {
                case IN_FLIGHT:
                    // The list is nulled while the first page loads, so this state carries no ads
                    // alongside initializing true.
                    nextState.advertisements(null);
                    nextState.initError(null);
                    nextState.error(null);
                    nextState.idle(false);
                    nextState.initializing(true);
                    nextState.nextPageLoading(false);
                    nextState.addedToFavorite(false);
                    nextState.removeFromFavorite(false);
                    nextState.newSearchFilters(null);
                    return nextState.build();

                case FAILURE:
                    nextState.advertisements(null);
                    nextState.initError(initResult.getError());
                    nextState.error(null);
                    nextState.idle(false);
                    nextState.initializing(false);
                    nextState.nextPageLoading(false);
                    nextState.addedToFavorite(false);
                    nextState.removeFromFavorite(false);
                    // Filters carried by the error reach the view here, such as those
                    // searchTransformer puts into SearchNotFoundMessage.of when the response
                    // reports near search filters.
                    nextState.newSearchFilters(initResult.getError().getNewFilters());
                    return nextState.build();

                case SUCCESS:
                    nextState.advertisements(initResult.getAdvertisements());
                    nextState.initError(null);
                    nextState.error(null);
                    nextState.idle(false);
                    nextState.initializing(false);
                    nextState.nextPageLoading(false);
                    nextState.addedToFavorite(false);
                    nextState.removeFromFavorite(false);
                    nextState.newSearchFilters(null);
                    return nextState.build();

            }
        } else if (result instanceof Result.ToggleFavoriteResult) {
            Result.ToggleFavoriteResult toggleResult = (Result.ToggleFavoriteResult) result;
            // The in-flight, failure and success results built in toggleFavoriteTransformer each
            // carry a fresh copy of the cache, so every stage republishes the whole list with the
            // affected ad's current flags.
            List<NotifiedAd> ads = toggleResult.getData();
            switch (toggleResult.getStatus()) {
                case IN_FLIGHT:
                    nextState.advertisements(ads);
                    nextState.initError(null);
                    nextState.error(null);
                    nextState.idle(false);
                    nextState.initializing(false);
                    nextState.nextPageLoading(false);
                    nextState.addedToFavorite(false);
                    nextState.removeFromFavorite(false);
                    return nextState.build();

                case FAILURE:
                    nextState.advertisements(ads);
                    nextState.initError(null);
                    nextState.error(toggleResult.getError());
                    nextState.idle(false);
                    nextState.initializing(false);
                    nextState.nextPageLoading(false);
                    nextState.addedToFavorite(false);
                    nextState.removeFromFavorite(false);
                    return nextState.build();

                case SUCCESS:
                    nextState.advertisements(ads);
                    nextState.initError(null);
                    nextState.error(null);
                    nextState.idle(false);
                    nextState.initializing(false);
                    nextState.nextPageLoading(false);
                    // The one-off added signal is raised only when the result asks for a UI
                    // notification and the DML type value is 0; value 1 raises the removal signal
                    // below, and any other combination leaves both false.
                    nextState.addedToFavorite(
                            toggleResult.getUiNotificationStatus() == Visibility.SHOW
                                    && toggleResult.getDmlType().getValue() == 0);

                    nextState.removeFromFavorite(
                            toggleResult.getUiNotificationStatus() == Visibility.SHOW
                                    && toggleResult.getDmlType().getValue() == 1);
                    return nextState.build();
            }
        } else if (result instanceof Result.NextPageResult) {
            Result.NextPageResult nextPageResult = (Result.NextPageResult) result;
            switch (nextPageResult.getStatus()) {
                case IN_FLIGHT:
                    // The list is nulled so this state carries only the nextPageLoading flag.
                    nextState.advertisements(null);
                    nextState.initError(null);
                    nextState.error(null);
                    nextState.idle(false);
                    nextState.nextPageLoading(true);
                    nextState.initializing(false);
                    nextState.addedToFavorite(false);
                    nextState.removeFromFavorite(false);
                    return nextState.build();

                case FAILURE:
                    nextState.advertisements(null);
                    nextState.initError(null);
                    nextState.error(nextPageResult.getError());
                    nextState.idle(false);
                    nextState.nextPageLoading(false);
                    nextState.initializing(false);
                    nextState.addedToFavorite(false);
                    nextState.removeFromFavorite(false);
                    return nextState.build();

                case SUCCESS:
                    // This list is the whole cache after the new page was appended, not just the
                    // new page, because fetchNextPage wraps a copy of all cached values.
                    nextState.advertisements(nextPageResult.getAdvertisements());
                    nextState.initError(null);
                    nextState.error(null);
                    nextState.idle(false);
                    nextState.initializing(false);
                    nextState.nextPageLoading(false);
                    nextState.addedToFavorite(false);
                    nextState.removeFromFavorite(false);
                    return nextState.build();
            }

        } else if (result instanceof Result.ReloadResult) {
            // Reload has no status: it is emitted at once from the cache and replaces the list
            // with that copy.
            Result.ReloadResult reloadResult = (Result.ReloadResult) result;
            nextState.advertisements(reloadResult.getAdvertisements());
            nextState.initError(null);
            nextState.error(null);
            nextState.idle(false);
            nextState.initializing(false);
            nextState.nextPageLoading(false);
            nextState.addedToFavorite(false);
            nextState.removeFromFavorite(false);
            return nextState.build();
        }

        // Reached for an unknown result type or a status no switch matches; the exception errors
        // the scan and with it the whole state stream.
        throw new IllegalStateException("miss handle ViewState for result:" + result);
    };

    // only the first init intent passes; all other intents go through
    private ObservableTransformer<InboxIntent, InboxIntent> actionFilter = intent -> intent.publish(intentShared -> Observable.merge(
            intentShared.ofType(InboxIntent.InitIntent.class).take(1L),
            intentShared.filter(inputIntent -> !(inputIntent instanceof InboxIntent.InitIntent))
    ));

    // a retry action repeats the previous action
    private BiFunction<Action, Action, Action> resultReducer = (previousState, action) -> {
        // The previous value is the last action the scan emitted, so a retry runs it again:
        // InitAction followed by RetryAction emits InitAction once more and repeats the first-page
        // load. A retry as the very first intent yields the initial IdleAction, which no
        // transformer handles.
        if (action instanceof Action.RetryAction) {
            return previousState;
        } else {
            return action;
        }
    };

    /**
     * Classifies the first-page response. An error becomes a failure with that error, and an empty
     * ad list becomes a not-found failure that carries new filters when the data reports near
     * search filters. Anything else is a success with the ads. startWith emits in-flight first,
     * and onErrorReturnItem turns a stream error into a RetryException failure instead of ending
     * the state stream.
     */
    private ObservableTransformer<Action.InitAction, Result.InitResult> searchTransformer = inboxIntentObservable ->
            inboxIntentObservable.flatMap(inboxIntent -> {
                return fetchFirstPage().map(notifiedAdsResult -> {
                    // A non-SearchBaseException error fails this cast, and onErrorReturnItem below
                    // turns that into the retry failure.
                    if (notifiedAdsResult.isError()) return Result.InitResult.ofFailure((SearchBaseException) notifiedAdsResult.getError());
                    if (org.apache.commons.collections4.CollectionUtils.isEmpty(notifiedAdsResult.getData().getAdvertisements())) {
                        if (notifiedAdsResult.getData().getHasNearSearchFilters()) {
                            return Result.InitResult.
                                    ofFailure(SearchNotFoundMessage.of(notifiedAdsResult.getData().getNewSearchFilters()));
                        } else {
                            return Result.InitResult.ofFailure(SearchNotFoundMessage.create());
                        }
                    } else {
                        return Result.InitResult.ofSuccess(notifiedAdsResult.getData().getAdvertisements());
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .startWith(Result.InitResult.inFlight())
                        .onErrorReturnItem(Result.InitResult.ofFailure(RetryException.create()));
            });


    /**
     * concatMap builds and runs each page request only after the previous one finishes, which
     * keeps pageNumber increments in order: two quick next-page intents after init fetch page 2
     * and then page 3, provided the first succeeds.
     */
    private ObservableTransformer<Action.NextPageAction, Result.NextPageResult> favoriteListTransformer =
            inboxActionObservable -> inboxActionObservable
                    .concatMap(nextPageAction -> {
                        return fetchNextPage()
                            .flatMap(notifiedAdsResult -> {
                                if (notifiedAdsResult.isError()) {
                                    return ObservableUtils.timeoutObservable(
                                            Result.NextPageResult.ofFailure((SearchBaseException) notifiedAdsResult.getError()),
                                            Result.NextPageResult.failure());
                                } else {
                                    return Observable.just(Result.NextPageResult.ofSuccess(notifiedAdsResult.getData().getAdvertisements()));
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .startWith(Result.NextPageResult.inFlight())
                            .onErrorReturnItem(Result.NextPageResult.ofFailure(RetryException.create()));
                    });


    /**
     * The requested flag is the inverse of the favorite flag held by the action's advertisement.
     * Before the request, ToggleResultObservable marks the ad in flight and emits the list.
     * Afterwards, an error clears that mark and a success sets the favorite flag, and each result
     * carries a fresh copy of the cache. flatMap lets toggles on different ads overlap.
     */
    private ObservableTransformer<Action.ToggleFavoriteAction, Result.ToggleFavoriteResult> toggleFavoriteTransformer = inboxToggleFavoriteActionObservable ->
            inboxToggleFavoriteActionObservable
                    .flatMap(toggleFavoriteAction -> {
                        Integer postId = toggleFavoriteAction.getAdvertisement().getPostId();
                        final boolean adding = !toggleFavoriteAction.getAdvertisement().isFavorite();
                        return UserService.setJobFavorite(toggleFavoriteAction.getAdvertisement().getId(), !toggleFavoriteAction.getAdvertisement().isFavorite())
                                .flatMapObservable(result -> {
                                    if (result.isError()) {
                                        // Clearing the mark before copying the cache makes the
                                        // failure snapshot show the ad idle again with its old
                                        // favorite value.
                                        markAsRead(postId);
                                        return
                                                ObservableUtils.timeoutObservable(
                                                        Result.ToggleFavoriteResult.ofFailure(result.getError(), new ArrayList<>(notifiedAds.values())),
                                                        Result.ToggleFavoriteResult.failure());
                                    }

                                    // Insert when adding, delete otherwise; the type's value
                                    // decides the cached flag below and the added or removed
                                    // signal in the reducer.
                                    final FavoriteTogglingResult toggling;
                                    if (adding)
                                        toggling = FavoriteTogglingResult.of(toggleFavoriteAction.getAdvertisement().getId(), DmlType.insert());
                                    else
                                        toggling = FavoriteTogglingResult.of(toggleFavoriteAction.getAdvertisement().getId(), DmlType.delete());
                                    // Same test as the reducer's addedToFavorite: only value 0
                                    // counts as favorite.
                                    boolean favorite = toggling.getDmlType().getValue() == 0;
                                    setFavorite(postId, favorite);
                                    return ObservableUtils.timeoutObservable(
                                            Result.ToggleFavoriteResult.ofSuccess(toggling.getDmlType(), new ArrayList<>(notifiedAds.values())),
                                            Result.ToggleFavoriteResult.success());
                                })
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .startWith(new ToggleResultObservable(this, postId))
                                .onErrorReturn(error -> {
                                    // The error is logged, the in-flight mark is cleared, and a
                                    // ToggleFavoriteException failure with the current list
                                    // replaces the error, so one failed toggle doesn't end the
                                    // state stream.
                                    timber.log.Timber.e(error);
                                    markAsRead(postId);
                                    return Result.ToggleFavoriteResult.ofFailure(ToggleFavoriteException.createToggleFavoriteException(), new ArrayList<>(notifiedAds.values()));
                                });
                    });

    /**
     * Makes no request: it clears favoriteChanged and re-emits a copy of the cached list.
     */
    private ObservableTransformer<Action.ReloadAction, Result.ReloadResult> resetTransformer = inboxReloadActionObservable ->
            inboxReloadActionObservable.flatMap(reloadAction -> {
                        favoriteChanged.set(false);
                        return Observable.just(Result.ReloadResult.ofAdvertisements(new ArrayList<>(notifiedAds.values())));
                    }
            );


    /**
     * Long-lived entry point for intents; bindIntents forwards into it, so the state pipeline
     * outlives any single view binding.
     */
    private io.reactivex.subjects.PublishSubject<InboxIntent> intentSubject = io.reactivex.subjects.PublishSubject.create();

    /**
     * Field initializers run in declaration order, so this must stay below intentSubject and every
     * transformer it uses; placed above them, buildStateStream would see null fields.
     */
    private Observable<ViewState> stateStream = buildStateStream();


    /**
     * A NotifiedAd received under this tag updates the matching cached entry's favorite flag and
     * sets favoriteChanged, but no new state is emitted until a later result copies the cache;
     * onCleared uses the same tag.
     */
    public InboxViewModel() {
        // keeps the favorite flags in sync with changes made elsewhere
        EventDispatcher.register(3, "InboxViewModel", (data) -> {
            timber.log.Timber.d("data received by RX");
            if (data instanceof NotifiedAd) {
                NotifiedAd ad = (NotifiedAd) data;
                setFavorite(ad.getPostId(), ad.isFavorite());
            }
        });

    }


    /**
     * publish shares one upstream subscription among the four ofType branches, so each action
     * reaches only its matching transformer, and actions of other types, such as scan's initial
     * IdleAction, are dropped. replay(1).autoConnect(0) connects during construction, so intents
     * are handled before anyone observes, and a late observer first gets the latest state.
     */
    private Observable<ViewState> buildStateStream() {
        return intentSubject
                .compose(actionFilter)
                .map(inputIntent -> {
                    // An unknown intent type throws there, which errors the state stream.
                    return mapActionToIntent(inputIntent);
                })
                .scan(Action.IdleAction.create(), resultReducer)
                .compose((ObservableTransformer<Action, Result>) inboxActionObservable -> inboxActionObservable.publish(actionShared -> Observable.merge(
                        actionShared.ofType(Action.InitAction.class).compose(searchTransformer),
                        actionShared.ofType(Action.NextPageAction.class).compose(favoriteListTransformer),
                        actionShared.ofType(Action.ToggleFavoriteAction.class).compose(toggleFavoriteTransformer),
                        actionShared.ofType(Action.ReloadAction.class).compose(resetTransformer)
                )))
                .scan(ViewState.initial(), viewStateReducer)
                .distinctUntilChanged().replay(1).autoConnect(0);
    }

    // an observer will use this Observable to receive states.
    Observable<ViewState> getStateStream() {
        return stateStream;
    }

    // binds the view's intent stream, disposing any previous binding.
    void bindIntents(Observable<InboxIntent> intentsObservable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Only onNext is forwarded, so a view stream that completes doesn't complete the subject,
        // and state carries over to the next binding.
        disposable = intentsObservable.subscribe(intentSubject::onNext);
    }


    /**
     * Replaces the whole cache with the first page; null or empty input leaves it empty, so a
     * later fetchFirstPage fetches again instead of reusing it.
     */
    private void setAdvertisements(List<NotifiedAd> advertisements) {
        notifiedAds.clear();
        if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(advertisements)) {
            for (NotifiedAd ad : advertisements) {
                notifiedAds.put(ad.getId(), ad);
            }
        }
    }

    /**
     * An id already cached is overwritten in its original position, so a page of 10 ads that
     * repeats 2 cached ones grows the map by 8.
     */
    private void appendAdvertisements(List<NotifiedAd> advertisements) {
        if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(advertisements)) {
            for (NotifiedAd ad : advertisements) {
                notifiedAds.put(ad.getId(), ad);
            }
        }
    }

    /**
     * Fetches page 1 when pageLoading is set or nothing is cached; otherwise it returns a success
     * wrapping a copy of the cache, so a repeated init keeps the pages already loaded.
     */
    private Observable<Resource2<NotifiedAdsResult>> fetchFirstPage() {
        AdvertisementListParamEntity entity = new AdvertisementListParamEntity();

        if (pageLoading.get() || notifiedAds.isEmpty()) {
            return Observable.just(entity.withPage(1))
                    .switchMap(advertisementListParamEntity -> AdvertisementBl.fetchNotifiedAds(advertisementListParamEntity).toObservable())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(notifiedResource -> {
                        // Only a success replaces the cache and resets paging to 1; on error the
                        // cache and pageNumber stay as they were and the error resource passes on.
                        if (!notifiedResource.isError()) {
                            setAdvertisements(notifiedResource.getData().getAdvertisements());
                            pageLoading.set(false);
                            pageNumber.set(1);
                        }
                        return notifiedResource;
                    });
        } else {
            List<NotifiedAd> notifiedValues = new ArrayList<>(notifiedAds.values());
            return Observable.just(Resource2.of(new NotifiedAdsResult(notifiedValues)));
        }
    }

    /**
     * Requests page pageNumber + 1 with category type value 4. On success the ads are merged into
     * the cache, pageNumber advances and the emitted result wraps the whole cache. On error the
     * resource passes through and pageNumber stays put, so the next attempt asks for the same
     * page.
     */
    private Observable<Resource2<NotifiedAdsResult>> fetchNextPage() {
        AdvertisementListParamEntity entity = new AdvertisementListParamEntity();

        AdvertisementCategoryType adCategoryType = new AdvertisementCategoryType();
        adCategoryType.setValue(4);
        entity.setCategoryType(adCategoryType);

        return Observable.just(entity.withPage(pageNumber.get() + 1))
                .switchMap(advertisementListParamEntity -> AdvertisementBl.fetchNotifiedAds(advertisementListParamEntity).toObservable())
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap(notifiedResource -> {
                    if (!notifiedResource.isError()) {
                        appendAdvertisements(notifiedResource.getData().getAdvertisements());
                        pageLoading.set(false);
                        pageNumber.incrementAndGet();

                        NotifiedAdsResult result = new NotifiedAdsResult(new ArrayList<>(notifiedAds.values()));
                        return Observable.just(Resource2.of(result));
                    } else {
                        return Observable.just(notifiedResource);
                    }
                });
    }

    /**
     * True once any cached ad's favorite flag was set since the last reload.
     */
    boolean hasFavoriteChanged() {
        return favoriteChanged.get();
    }

    @Override
    protected void onCleared() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Same tag as the registration made in the constructor.
        EventDispatcher.clear("InboxViewModel");
        super.onCleared();
    }

    /**
     * Only the toggle intent carries data, its advertisement, into the action; an unknown intent
     * throws.
     */
    private Action mapActionToIntent(final InboxIntent delta) {
        if (delta instanceof InboxIntent.InitIntent)
            return Action.InitAction.create();
        else if (delta instanceof InboxIntent.NextPageIntent)
            return Action.NextPageAction.create();
        else if (delta instanceof InboxIntent.ToggleFavoriteIntent)
            return Action.ToggleFavoriteAction.of(((InboxIntent.ToggleFavoriteIntent) delta).getAdvertisement());
        else if (delta instanceof InboxIntent.RetryIntent) {
            return Action.RetryAction.create();
        } else if (delta instanceof InboxIntent.ReloadIntent) {
            return Action.ReloadAction.create();
        } else {
            throw new IllegalArgumentException("miss handle action for intent:" + delta);
        }
    }


    /**
     * Sets the favorite value and also ends the in-flight mark; an id not in the cache is ignored
     * and favoriteChanged stays as it was.
     */
    private void setFavorite(int postId, boolean favorite) {
        NotifiedAd advertisement = notifiedAds.get(postId);
        if (advertisement != null) {
            final NotifiedAd.NotifiedAdBuilder builder = advertisement.toBuilder()
                    .favorite(favorite)
                    .favoriteInFlight(false);

            final NotifiedAd updatedAd = builder.build();

            notifiedAds.put(postId, updatedAd);
            favoriteChanged.set(true);
        }
    }

    /**
     * Clears only the in-flight mark and leaves favorite unchanged; both toggle failure paths call
     * it.
     */
    private void markAsRead(int postId) {
        NotifiedAd advertisement = notifiedAds.get(postId);
        if (advertisement != null) {
            final NotifiedAd.NotifiedAdBuilder builder = advertisement.toBuilder()
                    .favoriteInFlight(false);

            final NotifiedAd updatedAd = builder.build();

            notifiedAds.put(postId, updatedAd);
        }
    }

    /**
     * Sets the in-flight mark; ToggleResultObservable calls it as a toggle starts so its emitted
     * list shows the ad pending.
     */
    void markAsNew(int postId) {
        NotifiedAd advertisement = notifiedAds.get(postId);
        if (advertisement != null) {
            final NotifiedAd.NotifiedAdBuilder builder = advertisement.toBuilder()
                    .favoriteInFlight(true);

            final NotifiedAd updatedAd = builder.build();

            notifiedAds.put(postId, updatedAd);
        }
    }


}
