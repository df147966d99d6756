/*
 * Turns user intents into a stream of view states for the applied-jobs screen. Intents pushed into
 * intentSubject are filtered, mapped to actions and merged so that a retry repeats the last
 * action. Each action is routed by type to a transformer that loads data, and the reducer folds
 * the Result objects it emits into AppliedJobsViewState. Loaded jobs are kept in appliedJobsById,
 * keyed by id, along with currentPage and needsReload; loadFirstPage replaces this cache and
 * loadNextPage adds to it. The state stream starts in the constructor, so bindIntents may be
 * called later, and more than once.
 */
package com.meltezo.android.app.mvp.appliedJobs;

import androidx.lifecycle.ViewModel;

import com.meltezo.android.app.exceptions.RetryException;
import com.meltezo.android.app.exceptions.SearchNotFoundMessage;
import com.meltezo.android.app.mvp.ModelLayer.entity.AppliedJob;
import com.meltezo.android.app.mvp.ModelLayer.entity.AppliedJobsListParamEntity;
import com.meltezo.android.app.mvp.advertisement2.JobApiService;
import com.meltezo.android.app.util.ObservableUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import app.data.Resource2;
import app.util.EventDispatcher;

import org.apache.commons.collections4.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class AppliedJobsViewModel extends ViewModel {
    /**
     * Built once in the constructor, and replays the latest state to each new subscriber.
     */
    private Observable<AppliedJobsViewState> states;
    private PublishSubject<AppliedJobsIntent> intentSubject;
    private ObservableTransformer<AppliedJobsIntent, AppliedJobsIntent> intentFilter;
    private BiFunction<AppliedJobAction, AppliedJobAction, AppliedJobAction> actionMerger;
    private Disposable disposable = null;
    private ObservableTransformer<AppliedJobAction.InitAction, Result.InitResult> initTransformer;
    private ObservableTransformer<AppliedJobAction.NextPageAction, Result.NextPageResult> nextPageTransformer;
    private ObservableTransformer<AppliedJobAction.ReloadAction, Result.ReloadResult> reloadTransformer;
    private BiFunction<AppliedJobsViewState, Result, AppliedJobsViewState> reducer;
    /**
     * Cache of every loaded job. LinkedHashMap keeps first-insertion order, so lists built from
     * values() follow the order jobs arrived, and a job seen again keeps its place but holds the
     * newer object.
     */
    private final Map<Integer, AppliedJob> appliedJobsById = new LinkedHashMap<>();
    /**
     * While this is false and the cache is non-empty, loadFirstPage serves the cache instead of
     * calling the service; each successful load sets it back to false.
     */
    private AtomicBoolean needsReload = new AtomicBoolean(false);
    /**
     * Last page loaded successfully; the next-page request asks for currentPage + 1.
     */
    private AtomicInteger currentPage = new AtomicInteger(1);

    public AppliedJobsViewModel() {
        AtomicBoolean setInitialShowLoading = new AtomicBoolean();
        // Each branch rebuilds the state from the previous one and sets every flag it owns. A
        // Result type or status not matched here falls through to the IllegalStateException below.
        // Example: InitResult.inFlight() gives initializing true and no jobs, then success(list)
        // gives the list with initializing false.
        this.reducer = (previousState, result) -> {
            AppliedJobsViewState.ViewStateBuilder vs_b = previousState.toBuilder();
            if (result instanceof Result.InitResult) {
                Result.InitResult initResult = (Result.InitResult) result;
                switch (initResult.getStatus()) {
                    case SUCCESS:
                        vs_b.setAppliedJobs(initResult.getAppliedJobs());
                        vs_b.setInitError(null);
                        vs_b.setError(null);
                        vs_b.setIdle(false);
                        vs_b.setInitializing(false);
                        vs_b.setNextPageLoading(false);
                        return vs_b.build();
                    case FAILURE:
                        // An init failure clears the list so the view can show initError, for
                        // example SearchNotFoundMessage when the first page is empty.
                        vs_b.setAppliedJobs((List<AppliedJob>) null);
                        vs_b.setInitError(initResult.getError());
                        vs_b.setError(null);
                        vs_b.setIdle(false);
                        vs_b.setInitializing(false);
                        vs_b.setNextPageLoading(false);
                        return vs_b.build();
                    case IN_FLIGHT:
                        vs_b.setAppliedJobs((List<AppliedJob>) null);
                        vs_b.setInitError(null);
                        vs_b.setError(null);
                        vs_b.setIdle(false);
                        vs_b.setInitializing(true);
                        vs_b.setNextPageLoading(false);
                        return vs_b.build();

                    default:
                        break;
                }
            } else if (result instanceof Result.ToggleFavoriteResult) {
                result = (Result.ToggleFavoriteResult) result;
                List<AppliedJob> jobs = ((Result.ToggleFavoriteResult) result).getData();
                switch (((Result.ToggleFavoriteResult) result).getStatus()) {
                    case SUCCESS:
                        vs_b.setAppliedJobs(jobs);
                        vs_b.setInitError(null);
                        vs_b.setError(null);
                        vs_b.setIdle(false);
                        vs_b.setInitializing(false);
                        vs_b.setNextPageLoading(false);
                        return vs_b.build();
                    case FAILURE:
                        vs_b.setAppliedJobs(jobs);
                        vs_b.setInitError(null);
                        vs_b.setError(((Result.ToggleFavoriteResult) result).getError());
                        vs_b.setIdle(false);
                        vs_b.setInitializing(false);
                        vs_b.setNextPageLoading(false);
                        return vs_b.build();
                    case IN_FLIGHT:
                        vs_b.setAppliedJobs(jobs);
                        vs_b.setInitError(null);
                        vs_b.setError(null);
                        vs_b.setIdle(false);
                        vs_b.setInitializing(false);
                        vs_b.setNextPageLoading(false);
                        return vs_b.build();

                    default:
                        break;
                }
            } else if (result instanceof Result.NextPageResult) {
                result = (Result.NextPageResult) result;
                List<AppliedJob> jobs = ((Result.NextPageResult) result).getAppliedJobs();
                switch (((Result.NextPageResult) result).getStatus()) {
                    case SUCCESS:
                        vs_b.setAppliedJobs(jobs);
                        vs_b.setInitError(null);
                        vs_b.setError(null);
                        vs_b.setIdle(false);
                        vs_b.setInitializing(false);
                        vs_b.setNextPageLoading(false);
                        return vs_b.build();
                    case FAILURE:
                        vs_b.setAppliedJobs((List<AppliedJob>) null);
                        vs_b.setInitError(null);
                        vs_b.setError(((Result.NextPageResult) result).getError());
                        vs_b.setIdle(false);
                        vs_b.setNextPageLoading(false);
                        vs_b.setInitializing(false);
                        return vs_b.build();
                    // While a next page loads, the list is set to null and nextPageLoading is
                    // true. The SUCCESS result then carries the whole merged list, not just the
                    // new page.
                    case IN_FLIGHT:
                        vs_b.setAppliedJobs((List<AppliedJob>) null);
                        vs_b.setInitError(null);
                        vs_b.setError(null);
                        vs_b.setIdle(false);
                        vs_b.setNextPageLoading(true);
                        vs_b.setInitializing(false);
                        return vs_b.build();

                    default:
                        break;
                }
            } else if (result instanceof Result.ReloadResult) {
                // A reload has no status: it shows the cached jobs with every flag cleared.
                vs_b.setAppliedJobs(((Result.ReloadResult) result).getAppliedJobs());
                vs_b.setInitError(null);
                vs_b.setError(null);
                vs_b.setIdle(false);
                vs_b.setInitializing(false);
                vs_b.setNextPageLoading(false);
                return vs_b.build();
            }
            throw new IllegalStateException("miss handle ViewState for result:" + result);
        };
        // Only the first InitIntent is let through; every other intent passes unchanged.
        this.intentFilter = (intents) -> {
            // publish shares one subscription to the intents between both branches, so each intent
            // reaches the take(1) branch and the filter branch once. A later InitIntent, such as
            // one sent after rebinding, is dropped.
            return intents.publish((Intents) -> {
                return Observable.merge(Intents.ofType(AppliedJobsIntent.InitIntent.class).take(1L), Intents.filter((intent) -> {
                    return !(intent instanceof AppliedJobsIntent.InitIntent);
                }));
            });
        };
        // A retry repeats the previous action.
        actionMerger = (previousAction, nextAction) -> {
            // As a scan accumulator, previousAction is the last emitted action, so successive
            // retries keep returning the same one. A retry before any other action yields the seed
            // IdleAction, which no transformer accepts.
            return nextAction instanceof AppliedJobAction.RetryAction ? previousAction : nextAction;
        };
        // Each InitAction, including one repeated by a retry, emits inFlight first, then success
        // with the jobs or failure; an empty or null list counts as a failure with
        // SearchNotFoundMessage. Loading runs on the io scheduler and results arrive on the main
        // thread. An exception from the load becomes a RetryException failure and ends only that
        // inner stream, not the whole state stream.
        this.initTransformer = (availableActions) -> {
            return availableActions.flatMap((action) -> {
                return this.loadFirstPage(action.getParam()).map((actionXappliedJobVm) -> {
                    if (actionXappliedJobVm.isError()) {
                        return Result.InitResult.failure(actionXappliedJobVm.getError());
                    } else {
                        return CollectionUtils.isEmpty(actionXappliedJobVm.getData()) ? Result.InitResult.failure(SearchNotFoundMessage.create()) : Result.InitResult.success(actionXappliedJobVm.getData());
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).startWith(Result.InitResult.inFlight()).onErrorReturnItem(Result.InitResult.failure(RetryException.create()));
            });
        };
        // concatMap queues next-page actions, so each request starts after the previous one
        // finishes and reads the updated currentPage. A retry replays the same NextPageAction, and
        // because currentPage was not advanced on failure, it asks for the same page again.
        this.nextPageTransformer = (availableActions) -> {
            return availableActions.concatMap((action) -> {
                return this.loadNextPage(action.getParam()).flatMap((actionXappliedJobVm) -> {
                    // An error resource is passed to ObservableUtils.timeoutObservable with a
                    // failure carrying the error (Visibility.SHOW) and a bare failure
                    // (Visibility.HIDE).
                    return actionXappliedJobVm.isError() ? ObservableUtils.timeoutObservable(Result.NextPageResult.failure(actionXappliedJobVm.getError()), Result.NextPageResult.failure()) : Observable.just(Result.NextPageResult.success(actionXappliedJobVm.getData()));
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).startWith(Result.NextPageResult.inFlight()).onErrorReturnItem(Result.NextPageResult.failure(RetryException.create()));
            });
        };
        // Emits the cached jobs without any request, copied into a new ArrayList so the reducer
        // never holds the map's live values view.
        this.reloadTransformer = (screenActions) -> {
            return screenActions.flatMap((action) -> {
                return Observable.just(Result.ReloadResult.of(new ArrayList<>(appliedJobsById.values())));
            });
        };
        // The subject must exist before buildStates runs, because autoConnect(0) subscribes to it
        // at once.
        this.intentSubject = PublishSubject.create();
        this.states = this.buildStates();
    }

    private Observable<AppliedJobsViewState> buildStates() {
        // scan is seeded with IdleAction, so an IdleAction is emitted first and then dropped,
        // since no ofType branch takes it. publish lets the three branches share one upstream
        // subscription. Downstream, distinctUntilChanged skips a state equal to the previous one,
        // and replay(1).autoConnect(0) connects immediately and hands the latest state to each
        // later subscriber.
        return this.intentSubject.compose(this.intentFilter).map(this::toAction).scan(AppliedJobAction.IdleAction.create(), this.actionMerger).compose((ObservableTransformer<AppliedJobAction, Result>) (acts) -> {
            return acts.publish((_actions) -> {
                return Observable.merge(_actions.ofType(AppliedJobAction.InitAction.class).compose(this.initTransformer), _actions.ofType(AppliedJobAction.NextPageAction.class).compose(this.nextPageTransformer), _actions.ofType(AppliedJobAction.ReloadAction.class).compose(this.reloadTransformer));
            });
        }).scan(AppliedJobsViewState.idleState(), this.reducer).distinctUntilChanged().replay(1).autoConnect(0);
    }

    /**
     * Returns the same shared stream on every call; a subscriber receives the last state at once.
     */
    Observable<AppliedJobsViewState> getStates() {
        return this.states;
    }

    /**
     * Any earlier intent subscription is disposed first, so only the latest source feeds
     * intentSubject; the states and the cache survive the switch.
     */
    void bindIntents(Observable<AppliedJobsIntent> intents) {
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
        this.disposable = intents.subscribe(this.intentSubject::onNext);
    }

    /**
     * Replaces the whole cache. A null or empty list leaves it empty, and for repeated ids the
     * last job wins.
     */
    private void cacheJobs(List<AppliedJob> appliedJobs) {
        appliedJobsById.clear();
        if (CollectionUtils.isNotEmpty(appliedJobs)) {
            for (AppliedJob job : appliedJobs) {
                appliedJobsById.put(job.getId(), job);
            }
        }
    }

    /**
     * Requests page currentPage + 1, passing only the page number to trackJobs. On success the
     * page is merged into the cache, currentPage is advanced and every cached job is returned.
     * Example: with currentPage 2 it asks for page 3, and after success currentPage is 3. An error
     * resource passes through unchanged, leaving currentPage where it was.
     */
    private Observable<Resource2<List<AppliedJob>>> loadNextPage(AppliedJobsListParamEntity param) {
        return Observable.just(param.withPage(currentPage.get() + 1))
                .switchMap(it -> JobApiService.trackJobs(it.getPage())).switchMap(it -> {
                    if (!it.isError()) {
                        mergeJobs(it.getData());
                        needsReload.set(false);
                        currentPage.incrementAndGet();
                        return Observable.just(Resource2.success(new ArrayList<>(appliedJobsById.values())));
                    } else {
                        return Observable.just(it);
                    }
                });
    }

    @Override
    protected void onCleared() {
        // Stops forwarding intents from the last bound source.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
        EventDispatcher.clear("AppliedJobsViewModel");
        super.onCleared();
    }

    /**
     * Maps each intent to its action. An intent type not listed here throws
     * IllegalArgumentException, which errors the state stream.
     */
    private AppliedJobAction toAction(AppliedJobsIntent intent) {
        if (intent instanceof AppliedJobsIntent.InitIntent) {
            return AppliedJobAction.InitAction.create(((AppliedJobsIntent.InitIntent) intent).getParam());
        } else if (intent instanceof AppliedJobsIntent.NextPageIntent) {
            return AppliedJobAction.NextPageAction.create(((AppliedJobsIntent.NextPageIntent) intent).getParam());
        } else if (intent instanceof AppliedJobsIntent.ToggleFavoriteIntent) {
            return AppliedJobAction.ToggleFavoriteAction.create(((AppliedJobsIntent.ToggleFavoriteIntent) intent).getAppliedJob());
        } else if (intent instanceof AppliedJobsIntent.RetryIntent) {
            return AppliedJobAction.RetryAction.create();
        }
        throw new IllegalArgumentException("miss handle action for intent:" + intent);
    }

    /**
     * Serves the cache without a request when it is non-empty and needsReload is false. Otherwise
     * it asks for page 1 and, only on success, replaces the cache and resets currentPage to 1, so
     * a failed load keeps the old pages and page count. The service's resource is returned as is.
     */
    private Observable<Resource2<List<AppliedJob>>> loadFirstPage(AppliedJobsListParamEntity param) {
        if (!needsReload.get() && !appliedJobsById.isEmpty()) {
            return Observable.just(Resource2.success(new ArrayList<>(appliedJobsById.values())));
        } else {
            return Observable.just(param.withPage(1))
                    .switchMap(it -> JobApiService.trackJobs(it.getPage()))
                    .map(it -> {
                        if (!it.isError()) {
                            cacheJobs(it.getData());
                            needsReload.set(false);
                            currentPage.set(1);
                        }
                        return it;
                    });
        }
    }

    /**
     * Adds or overwrites jobs by id without clearing, so pages that repeat a job keep one entry;
     * null or empty input changes nothing.
     */
    private void mergeJobs(List<AppliedJob> appliedJobs) {
        if (CollectionUtils.isNotEmpty(appliedJobs)) {
            for (AppliedJob job : appliedJobs) {
                appliedJobsById.put(job.getId(), job);
            }
        }
    }
}
