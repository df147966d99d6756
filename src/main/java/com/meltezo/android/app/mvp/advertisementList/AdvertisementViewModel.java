/*
 * A view model for an advertisement list that runs an intent → action → result → state loop on
 * RxJava. Intents fed in through subscribeIntents pass through a subject, a filter that keeps only
 * the first init, a mapping to actions, and a scan that turns a retry back into the previous
 * action. Per-type transformers then call the fetch and favorite services, and a reducer folds
 * their results into a ViewState that is replayed to later subscribers. The shared cache is an
 * id-keyed, insertion-ordered map: first-page loads replace it, next pages merge into it, and
 * favorite toggles and dispatcher events rewrite single entries. The page counter and the stale
 * and favorite-changed flags are shared across those same paths.
 */
package com.meltezo.android.app.mvp.advertisementList;

import androidx.lifecycle.ViewModel;

import com.meltezo.android.app.base.DmlType;
import com.meltezo.android.app.base.AdvertisementCategoryType;
import com.meltezo.android.app.base.FavoriteTogglingResult;
import com.meltezo.android.app.base.Visibility;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.RetryException;
import com.meltezo.android.app.exceptions.SearchBaseException;
import com.meltezo.android.app.exceptions.SearchNotFoundMessage;
import com.meltezo.android.app.exceptions.ToggleFavoriteException;
import com.meltezo.android.app.mvp.ModelLayer.AdvertisementsResult;
import com.meltezo.android.app.mvp.ModelLayer.NewSearchFilters;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity;
import com.meltezo.android.app.mvp.advertisement2.AdvertisementBl;
import com.meltezo.android.app.mvp.advertisement2.UserService;
import com.meltezo.android.app.util.ObservableUtils;

import app.data.Resource2;
import app.util.EventDispatcher;

import org.apache.commons.collections4.CollectionUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AdvertisementViewModel extends ViewModel {

    /**
     * The subscription to the view's intent stream. It is replaced on each subscribeIntents call
     * and disposed in onCleared.
     */
    private io.reactivex.disposables.Disposable subscription = null;

    /**
     * Holds every loaded advertisement under getId(), in first-insertion order. Putting an
     * existing key again replaces the value but keeps its position. Results that carry a list are
     * built from a fresh ArrayList copy of values().
     */
    final Map<Integer, Advertisement> advertisements = new LinkedHashMap<>();

    /**
     * When true, loadFirstPage fetches even though the map is non-empty. Each successful
     * first-page or next-page load sets it back to false.
     */
    private AtomicBoolean cacheStale = new AtomicBoolean(false);

    /**
     * The last page loaded. loadNextPage asks for this value plus one and increments it only on
     * success, and a fetched first page resets it to 1. For example, after page 1 the next
     * requests are for pages 2, then 3.
     */
    private AtomicInteger currentPage = new AtomicInteger(1);

    /**
     * Set when updateFavoriteByFlag rewrites a cached entry, cleared when a reload action is
     * processed, and read through isFavoriteChanged.
     */
    private AtomicBoolean favoriteChanged = new AtomicBoolean();
    /**
     * Builds each state from the previous one and one result. Every branch resets the transient
     * fields (errors, loading flags, favorite notices), so a flag set by one result is gone in the
     * next state. Only init results write newSearchFilters, so toggle, next-page and reload
     * results carry the previous value forward.
     */
    private io.reactivex.functions.BiFunction<ViewState, Result, ViewState> viewStateReducer = (state, result) -> {
        ViewState.Builder builder = state.toBuilder();

        if (result instanceof Result.InitResult) {
            Result.InitResult initResult = ((Result.InitResult) result);
            switch (initResult.getStatus()) {
                case IN_FLIGHT:
                    // While the first page loads, the list is set to null and initializing is
                    // true.
                    builder.advertisements((List<Advertisement>) null);
                    builder.initError(null);
                    builder.error((BaseException) null);
                    builder.refreshing(false);
                    builder.initializing(true);
                    builder.nextPageLoading(false);
                    builder.addedToFavorite(false);
                    builder.removeFromFavorite(false);
                    builder.newSearchFilters((NewSearchFilters) null);
                    return builder.build();
                case FAILURE:
                    builder.advertisements((List<Advertisement>) null);
                    builder.initError(initResult.getError());
                    builder.error((BaseException) null);
                    builder.refreshing(false);
                    builder.initializing(false);
                    builder.nextPageLoading(false);
                    builder.addedToFavorite(false);
                    builder.removeFromFavorite(false);
                    // getError() is dereferenced here, so an InitResult failure with a null error
                    // would throw inside scan and terminate the whole state stream.
                    builder.newSearchFilters(initResult.getError().getNewFilters());
                    return builder.build();
                case SUCCESS:
                    builder.advertisements(initResult.getAdvertisements());
                    builder.initError(null);
                    builder.error((BaseException) null);
                    builder.refreshing(false);
                    builder.initializing(false);
                    builder.nextPageLoading(false);
                    builder.addedToFavorite(false);
                    builder.removeFromFavorite(false);
                    builder.newSearchFilters((NewSearchFilters) null);
                    return builder.build();
            }
        } else if (result instanceof Result.ToggleFavoriteResult) {
            Result.ToggleFavoriteResult toggleResult = ((Result.ToggleFavoriteResult) result);
            List<Advertisement> list = toggleResult.getData();
            switch (toggleResult.getStatus()) {
                case IN_FLIGHT:
                    builder.advertisements(list);
                    builder.initError(null);
                    builder.error((BaseException) null);
                    builder.refreshing(false);
                    builder.initializing(false);
                    builder.nextPageLoading(false);
                    builder.addedToFavorite(false);
                    builder.removeFromFavorite(false);
                    return builder.build();
                case FAILURE:
                    builder.advertisements(list);
                    builder.initError(null);
                    builder.error(toggleResult.getError());
                    builder.refreshing(false);
                    builder.initializing(false);
                    builder.nextPageLoading(false);
                    builder.addedToFavorite(false);
                    builder.removeFromFavorite(false);
                    return builder.build();
                case SUCCESS:
                    builder.advertisements(list);
                    builder.initError(null);
                    builder.error((BaseException) null);
                    builder.refreshing(false);
                    builder.initializing(false);
                    builder.nextPageLoading(false);
                    // A visible notification with DML value 0 gives addedToFavorite true and
                    // removeFromFavorite false, and value 1 gives the reverse. A hidden
                    // notification or any other value leaves both false.
                    builder.addedToFavorite((toggleResult.getUiNotificationStatus() == Visibility.SHOW && toggleResult.getDmlType().getValue() == 0));
                    builder.removeFromFavorite((toggleResult.getUiNotificationStatus() == Visibility.SHOW && toggleResult.getDmlType().getValue() == 1));
                    return builder.build();
            }
        } else if (result instanceof Result.NextPageResult) {
            Result.NextPageResult nextPageResult = ((Result.NextPageResult) result);
            switch (nextPageResult.getStatus()) {
                case IN_FLIGHT:
                    // During a next-page load the list is set to null and nextPageLoading is true.
                    // The full list comes back with SUCCESS.
                    builder.advertisements((List<Advertisement>) null);
                    builder.initError(null);
                    builder.error((BaseException) null);
                    builder.refreshing(false);
                    builder.nextPageLoading(true);
                    builder.initializing(false);
                    builder.addedToFavorite(false);
                    builder.removeFromFavorite(false);
                    return builder.build();
                case FAILURE:
                    builder.advertisements((List<Advertisement>) null);
                    builder.initError(null);
                    builder.error(nextPageResult.getError());
                    builder.refreshing(false);
                    builder.nextPageLoading(false);
                    builder.initializing(false);
                    builder.addedToFavorite(false);
                    builder.removeFromFavorite(false);
                    return builder.build();
                case SUCCESS:
                    builder.advertisements(nextPageResult.getAdvertisements());
                    builder.initError(null);
                    builder.error((BaseException) null);
                    builder.refreshing(false);
                    builder.initializing(false);
                    builder.nextPageLoading(false);
                    builder.addedToFavorite(false);
                    builder.removeFromFavorite(false);
                    return builder.build();
            }
        } else if (result instanceof Result.ReloadResult) {
            // Reload has no status; it always shows the cached list and clears every flag.
            builder.advertisements(((Result.ReloadResult) result).getAdvertisements());
            builder.initError(null);
            builder.error((BaseException) null);
            builder.refreshing(false);
            builder.initializing(false);
            builder.nextPageLoading(false);
            builder.addedToFavorite(false);
            builder.removeFromFavorite(false);
            return builder.build();
        }

        // Reached for an unhandled result type, and also for a handled type whose status matches
        // none of its cases, because those switches fall out of the if-chain. The throw ends the
        // state stream.
        throw new IllegalStateException("miss handle ViewState for result:" + result);
    };

    // Only the first InitIntent passes; every other intent passes through.
    private ObservableTransformer<AdvertisementIntent, AdvertisementIntent> intentFilter =
            upstream -> upstream.publish(stream -> Observable.merge(
                    stream.ofType(AdvertisementIntent.InitIntent.class).take(1L),
                    stream.filter(intent -> !(intent instanceof AdvertisementIntent.InitIntent))
            ));

    // A retry repeats the previous action.
    private io.reactivex.functions.BiFunction<Action, Action, Action> resultReducer = (previous, next) -> {
        // scan hands over the last emitted action as previous. A retry returns it, so it is
        // emitted again and its transformer runs it again, and repeated retries keep re-running
        // it. A retry before any other intent returns the IdleAction seed, which no transformer
        // accepts, so nothing happens.
        if (next instanceof Action.RetryAction) {
            return previous;
        }
        return next;
    };

    /**
     * flatMap lets init loads overlap. Each load emits inFlight first, then one mapped result.
     * onErrorReturnItem turns a thrown error into a RetryException failure for that load only, so
     * the outer stream keeps running.
     */
    private ObservableTransformer<Action.InitAction, Result.InitResult> initTransformer = upstream -> upstream
            .flatMap(action -> loadFirstPage(action.getParam())
                    .map(response -> {
                        // The error branch casts getError() to SearchBaseException; any other error type
                        // here throws ClassCastException.
                        if (response.isError()) {
                            return Result.InitResult.failure((SearchBaseException) response.getError());
                        } else if (
                                CollectionUtils.isEmpty(
                                        response.getData().getAdvertisements())
                        ) {
                            // An empty list is reported as a failure, not an empty success. When
                            // near search filters exist, they travel inside the message, and the
                            // reducer copies them to newSearchFilters.
                            if (response.getData().getHasNearSearchFilters()) {
                                return Result.InitResult.failure(
                                        SearchNotFoundMessage.of(response.getData().getNewSearchFilters())
                                );
                            } else {
                                return Result.InitResult.failure(SearchNotFoundMessage.create());
                            }
                        } else {
                            return Result.InitResult.success(response.getData().getAdvertisements());
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .startWith(Result.InitResult.inFlight())
                    .onErrorReturnItem(Result.InitResult.failure(RetryException.create())));

    /**
     * concatMap runs one page request at a time, and loadNextPage reads currentPage when it is
     * called. So a second queued next-page action asks for the page after the one just loaded
     * instead of repeating it.
     */
    private ObservableTransformer<Action.NextPageAction, Result.NextPageResult> nextPageTransformer = upstream -> upstream
            .concatMap(action -> loadNextPage(action.getParam())
                    .<Result.NextPageResult>flatMap(response -> {
                        if (response.isError()) {
                            return ObservableUtils.timeoutObservable(
                                    Result.NextPageResult.failureWithError((SearchBaseException) response.getError()),
                                    Result.NextPageResult.failure());
                        } else {
                            return Observable.just(Result.NextPageResult.success(response.getData().getAdvertisements()));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .startWith(Result.NextPageResult.inFlight())
                    .onErrorReturnItem(Result.NextPageResult.failureWithError(RetryException.create())));

    /**
     * flatMap lets toggles for different advertisements run at the same time. The entry is marked
     * pending at subscription. On success it gets the new favorite flag through
     * updateFavoriteByFlag, and on failure it only has pending cleared; in both cases the result
     * carries a snapshot of the whole list.
     */
    private ObservableTransformer<Action.ToggleFavoriteAction, Result.ToggleFavoriteResult> toggleFavoriteTransformer = upstream -> upstream
            .flatMap(action -> {
                Integer postId = action.getAdvertisement().getPostId();
                // The requested new state is the inverse of the flag the intent carried. For
                // example, an ad shown as not favorite gives isFavorite true and a
                // DmlType.insert() result.
                boolean isFavorite = !action.getAdvertisement().isFavorite();
                return UserService.setJobFavorite(action.getAdvertisement().getId(), !action.getAdvertisement().isFavorite())
                        .flatMapObservable(response -> {
                            if (response.isError()) {
                                clearFavoritePending(postId);
                                return ObservableUtils.timeoutObservable(
                                        Result.ToggleFavoriteResult.failureWithError(response.getError(),
                                                new ArrayList<>(advertisements.values())),
                                        Result.ToggleFavoriteResult.failure());
                            } else {
                                FavoriteTogglingResult favoriteTogglingResult;
                                if (isFavorite) {
                                    favoriteTogglingResult =
                                            FavoriteTogglingResult.of(action.getAdvertisement().getId(), DmlType.insert());
                                } else {
                                    favoriteTogglingResult =
                                            FavoriteTogglingResult.of(action.getAdvertisement().getId(), DmlType.delete());
                                }
                                // A DML value of 0 is taken as the ad now being a favorite, and
                                // that boolean becomes the cached flag.
                                boolean inserted = favoriteTogglingResult.getDmlType().getValue() == 0;
                                updateFavoriteByFlag(postId, inserted);
                                return ObservableUtils.timeoutObservable(
                                        Result.ToggleFavoriteResult.successWithDml(
                                                favoriteTogglingResult.getDmlType(), new ArrayList<>(advertisements.values())),
                                        Result.ToggleFavoriteResult.success());
                            }
                        }).subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(subscribed -> markFavoritePending(postId))
                        .onErrorReturn(error -> {
                            timber.log.Timber.e(error);
                            clearFavoritePending(postId);
                            return Result.ToggleFavoriteResult.failureWithError(ToggleFavoriteException.createToggleFavoriteException(),
                                    new ArrayList<>(advertisements.values()));
                        });
            });

    private ObservableTransformer<Action.ReloadAction, Result.ReloadResult> reloadTransformer = upstream -> upstream
            .flatMap(action -> {
                // A reload emits the cached list without fetching, and it first clears
                // favoriteChanged, so reloading acknowledges favorite changes made through the
                // dispatcher.
                favoriteChanged.set(false);
                return Observable.just(Result.ReloadResult.of(new ArrayList<>(advertisements.values())));
            });

    /**
     * The bridge between the view's intent stream, attached via subscribeIntents, and the state
     * pipeline. It lives as long as the view model.
     */
    private io.reactivex.subjects.PublishSubject<AdvertisementIntent> intentSubject = io.reactivex.subjects.PublishSubject.create();

    /**
     * Field initializers run in declaration order, so this must stay below every transformer and
     * reducer field. Built any earlier, compose would receive null transformers and throw.
     */
    private Observable<ViewState> viewStateStream = buildStateStream();

    public AdvertisementViewModel() {
        // Advertisement events rewrite the favorite flag of the cached entry stored under the
        // event's post id, which also sets favoriteChanged. Data of any other type is ignored. The
        // string key is the one onCleared clears.
        EventDispatcher.register(3, "AdvertisementViewModel", data -> {
            timber.log.Timber.d("data received by RX");
            if (data instanceof Advertisement) {
                Advertisement advertisement = ((Advertisement) data);
                updateFavoriteByFlag(advertisement.getPostId(), advertisement.isFavorite());
            }
        });
    }

    /**
     * The first scan emits its IdleAction seed, which the ofType split drops, and the second emits
     * ViewState.idle() first. distinctUntilChanged drops a state equal to the previous one.
     * autoConnect(0) connects at construction, so intents are processed with or without
     * subscribers, and replay(1) hands the latest state to each new subscriber.
     */
    private Observable<ViewState> buildStateStream() {
        return
                intentSubject
                        .compose(intentFilter)
                        .map(intent -> mapIntent(intent))
                        .scan(Action.IdleAction.create(), resultReducer)
                        .compose((ObservableTransformer<Action, Result>) actions -> actions
                                .publish(stream -> Observable.merge(
                                        stream.ofType(Action.InitAction.class).compose(initTransformer),
                                        stream.ofType(Action.NextPageAction.class).compose(nextPageTransformer),
                                        stream.ofType(Action.ToggleFavoriteAction.class).compose(toggleFavoriteTransformer),
                                        stream.ofType(Action.ReloadAction.class).compose(reloadTransformer))))
                        .scan(ViewState.idle(), viewStateReducer)
                        .distinctUntilChanged().replay(1).autoConnect(0);
    }

    /**
     * Returns the same shared stream on every call, so subscribing again does not restart any
     * load.
     */
    Observable<ViewState> getViewState() {
        return viewStateStream;
    }

    /**
     * Disposing the earlier subscription keeps a re-attached view from feeding intents twice.
     * Because intentFilter passes only the first InitIntent ever, a re-attached view's init is
     * dropped, and the view gets the replayed latest state instead.
     */
    void subscribeIntents(Observable<AdvertisementIntent> intents) {
        if (this.subscription != null && !this.subscription.isDisposed()) {
            this.subscription.dispose();
        }
        this.subscription = intents.subscribe(intentSubject::onNext);
    }

    /**
     * Clears first, so a null or empty list leaves the map empty. With duplicate ids, the later ad
     * wins but keeps the first one's position.
     */
    private void replaceAdvertisements(List<Advertisement> advertisements) {
        this.advertisements.clear();
        if (CollectionUtils.isNotEmpty(advertisements)) {
            for (Advertisement advertisement : advertisements) {
                this.advertisements.put(advertisement.getId(), advertisement);
            }
        }
    }

    /**
     * Advertisements are rebuilt through toBuilder and put back under the same key, which keeps
     * their list position. A missing key is a no-op.
     */
    private void clearFavoritePending(int advertisementId) {
        Advertisement advertisement = this.advertisements.get(advertisementId);
        if (advertisement != null) {
            Advertisement.AdvertisementBuilder builder = advertisement.toBuilder();
            builder.favoriteInFlight(false);
            advertisement = builder.build();
            this.advertisements.put(advertisementId, advertisement);
        }
    }

    /**
     * Requests the page after currentPage; for example, currentPage 3 asks for page 4. On success
     * the new ads are merged in and the page advances, and the whole accumulated list is returned,
     * not just the new page. An error response passes through unchanged and leaves the page as it
     * was, so a retry asks for the same page.
     */
    private Observable<Resource2<AdvertisementsResult>> loadNextPage(AdvertisementListParamEntity paramEntity) {
        return Observable.just(paramEntity.withPage(currentPage.get() + 1))
                .switchMap(param -> {
                    // Categories TODAY and SEARCH use their own fetch calls; every other value uses
                    // fetchAdvertisements.
                    switch (param.getCategoryType().getValue()) {
                        case AdvertisementCategoryType.TODAY:
                            return AdvertisementBl.fetchTodayAds(param.getPage());
                        case AdvertisementCategoryType.SEARCH: {
                            return AdvertisementBl.searchAdvertisements(param).toObservable();
                        }
                        default:
                            return AdvertisementBl.fetchAdvertisements(param);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .switchMap(advertisements -> {
                    if (!advertisements.isError()) {
                        mergeAdvertisements(advertisements.getData().getAdvertisements());
                        cacheStale.set(false);
                        currentPage.incrementAndGet();
                        return Observable.just(Resource2.of
                                (new AdvertisementsResult(new ArrayList<>(this.advertisements.values()))));
                    }

                    return Observable.just(advertisements);
                });
    }

    /**
     * The counterpart of clearFavoritePending: it rebuilds the entry with favoriteInFlight true,
     * and a missing key is a no-op.
     */
    private void markFavoritePending(int advertisementId) {
        Advertisement advertisement = this.advertisements.get(advertisementId);
        if (advertisement != null) {
            Advertisement.AdvertisementBuilder builder = advertisement.toBuilder();
            builder.favoriteInFlight(true);
            advertisement = builder.build();
            this.advertisements.put(advertisementId, advertisement);
        }
    }

    /**
     * True once any cached entry's favorite flag has been rewritten, until the next reload action
     * is processed.
     */
    boolean isFavoriteChanged() {
        return this.favoriteChanged.get();
    }

    @Override
    protected void onCleared() {
        // Stops feeding intents and unregisters the dispatcher listener under the same key used in
        // the constructor.
        if (this.subscription != null && !this.subscription.isDisposed()) {
            this.subscription.dispose();
        }
        EventDispatcher.clear("AdvertisementViewModel");
        super.onCleared();
    }

    /**
     * Maps each intent class to exactly one action. An unknown class throws inside map, which
     * terminates the state stream.
     */
    private Action mapIntent(AdvertisementIntent intent) {
        if (intent instanceof AdvertisementIntent.InitIntent) {
            return Action.InitAction.of(((AdvertisementIntent.InitIntent) intent).getParam());
        }

        if (intent instanceof AdvertisementIntent.NextPageIntent) {
            return Action.NextPageAction.of(((AdvertisementIntent.NextPageIntent) intent).getParam());
        }

        if (intent instanceof AdvertisementIntent.ToggleFavoriteIntent) {
            return Action.ToggleFavoriteAction.of(((AdvertisementIntent.ToggleFavoriteIntent) intent).getAdvertisement());
        }

        if (intent instanceof AdvertisementIntent.RetryIntent) {
            return Action.RetryAction.create();
        }

        if (intent instanceof AdvertisementIntent.ReloadIntent) {
            return Action.ReloadAction.create();
        }

        throw new IllegalArgumentException("miss handle action for intent:" + intent);
    }

    /**
     * Adds new ids at the end and replaces existing ids in place. For example, map [1, 2] merged
     * with [2', 3] becomes [1, 2', 3].
     */
    private void mergeAdvertisements(List<Advertisement> advertisements) {
        if (CollectionUtils.isNotEmpty(advertisements)) {
            for (Advertisement advertisement : advertisements) {
                this.advertisements.put(advertisement.getId(), advertisement);
            }
        }
    }

    /**
     * Fetches page 1 only when the cache is stale or empty; otherwise it emits the cached list
     * with no network call. A successful fetch replaces the map and resets the page to 1, and the
     * fetched response itself is returned. For example, after scrolling to page 3, a retried init
     * with a non-empty cache returns every cached ad, and currentPage stays 3.
     */
    private Observable<Resource2<AdvertisementsResult>> loadFirstPage(AdvertisementListParamEntity paramEntity) {
        if (this.cacheStale.get() || this.advertisements.isEmpty()) {
            return Observable.just(paramEntity.withPage(1))
                    .switchMap(param -> {
                        switch (param.getCategoryType().getValue()) {
                            case AdvertisementCategoryType.TODAY:
                                return AdvertisementBl.fetchTodayAds(param.getPage());
                            case AdvertisementCategoryType.SEARCH: {
                                return AdvertisementBl.searchAdvertisements(param).toObservable();
                            }
                            default:
                                return AdvertisementBl.fetchAdvertisements(param);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(advertisements -> {
                        if (!advertisements.isError()) {
                            replaceAdvertisements(advertisements.getData().getAdvertisements());
                            this.cacheStale.set(false);
                            this.currentPage.set(1);
                        }
                        return advertisements;
                    });
        }
        return Observable.just(Resource2.of
                (new AdvertisementsResult(new ArrayList<>(this.advertisements.values()))));
    }

    /**
     * Sets the favorite flag and clears pending in one rebuild. favoriteChanged is set only when
     * an entry exists under the key.
     */
    private void updateFavoriteByFlag(int advertisementId, boolean flag) {
        Advertisement advertisement = this.advertisements.get(advertisementId);
        if (advertisement != null) {
            Advertisement.AdvertisementBuilder builder = advertisement.toBuilder();
            builder.favorite(flag);
            builder.favoriteInFlight(false);
            advertisement = builder.build();
            this.advertisements.put(advertisementId, advertisement);
            this.favoriteChanged.set(true);
        }
    }
}
