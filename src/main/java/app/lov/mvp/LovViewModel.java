/*
 * Turns a stream of screen intents into a stream of view states for the job position list. Intents
 * given to feedIntents are pushed into a shared subject; states() maps each to an action, replaces
 * retries with the previous action, and sends init actions and save actions to separate
 * transformers. Each transformer emits an in-flight result before its final success or failure,
 * and the reducer folds every result into a new view state. The subject does not replay, so
 * intents pushed before states() is subscribed are lost.
 */
package app.lov.mvp;

import androidx.lifecycle.ViewModel;

import app.db.migration.RealmRepository;

import com.meltezo.android.app.base.Visibility;
import com.meltezo.android.app.exceptions.RetryException;
import com.meltezo.android.app.mvp.advertisement2.LookupRepository;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class LovViewModel extends ViewModel {

    // A retry repeats the previous action.
    private io.reactivex.functions.BiFunction<Action, Action, Action> actionMerger = (prev, next) -> {
        if (next instanceof Action.RetryAction)
            return prev;
        else return next;
    };
    /**
     * Hot bridge between the fed intents and the state pipeline.
     */
    private final io.reactivex.subjects.PublishSubject<LovIntent> intentSubject = io.reactivex.subjects.PublishSubject.create();

    private io.reactivex.disposables.Disposable intentsDisposable;

    public void feedIntents(Observable<LovIntent> intents) {
        // Only the latest intent stream feeds the subject. An error is passed on with onError,
        // which ends the subject, so it delivers no intent after that.
        if (intentsDisposable != null) intentsDisposable.dispose();
        intentsDisposable = intents.subscribe(intentSubject::onNext, intentSubject::onError);
    }

    @Override
    protected void onCleared() {
        if (intentsDisposable != null) intentsDisposable.dispose();
        super.onCleared();
    }
    /**
     * flatMap runs each save on its own, so overlapping saves are not cancelled. An error inside
     * the result becomes a failure with that error, while an exception in the stream becomes a
     * failure with a RetryException; either way the in-flight item comes first.
     */
    private io.reactivex.ObservableTransformer<Action.SaveAction, Result> saveTransformer = actions -> actions.flatMap(action -> UserService.saveReceiveAdvPositions(action.getJobPositions())
            .map(result -> {
                if (result.isError()) {
                    return Result.SaveResult.failure(result.getError());
                }
                return Result.SaveResult.success();
            }).subscribeOn(Schedulers.io())
            .toObservable()
            .startWith(Result.SaveResult.inFlight())
            .onErrorReturnItem(Result.SaveResult.failure(RetryException.create())));

    /**
     * Loading starts again for each init action: position groups are fetched on the io scheduler
     * and zipped with the stored resume. A position groups error is checked first, so it wins when
     * both fail; on success the job positions come from the resume.
     */
    private io.reactivex.ObservableTransformer<Action.InitAction, Result> initTransformer = action -> action.flatMap(action2 -> LookupRepository.getPositionGroups().subscribeOn(Schedulers.io()).toObservable().zipWith(RealmRepository.getResumeAsync().toObservable(), (positionGroupsResult, userDetailsResult) -> {
        if (positionGroupsResult.isError())
            return Result.InitResult.failure(positionGroupsResult.getError());
        if (userDetailsResult.isError())
            return Result.InitResult.failure(userDetailsResult.getError());
        return Result.InitResult.success(positionGroupsResult.getData(), userDetailsResult.getData().getJobPositions());
    }).startWith(Result.InitResult.inFlight()).onErrorReturnItem(Result.InitResult.failure(RetryException.create())));

    /**
     * Each case sets every field it controls, starting from a copy of the previous state. Init
     * cases leave the save error untouched, so an earlier save error stays in the state; save
     * cases clear data and job positions and set initializing.
     */
    private io.reactivex.functions.BiFunction<LovViewState, Result, LovViewState> stateReducer = (state, result) -> {
        final LovViewState.LovViewStateBuilder viewStateBuilder = state.toBuilder();

        if (result instanceof Result.InitResult) {
            final Result.InitResult initResult = (Result.InitResult) result;
            switch (initResult.getStatus()) {
                case IN_FLIGHT:
                    viewStateBuilder.setIdle(false);
                    viewStateBuilder.setData(null);
                    viewStateBuilder.setJobPositions(null);
                    viewStateBuilder.setInitError(null);
                    viewStateBuilder.setInitializing(true);
                    viewStateBuilder.setSaving(false);
                    viewStateBuilder.setSaved(false);
                    return viewStateBuilder.build();
                case SUCCESS:
                    viewStateBuilder.setIdle(false);
                    viewStateBuilder.setData(initResult.getJobPositionGroups());
                    viewStateBuilder.setJobPositions(initResult.getJobPositions());
                    viewStateBuilder.setInitError(null);
                    viewStateBuilder.setInitializing(false);
                    viewStateBuilder.setSaving(false);
                    viewStateBuilder.setSaved(false);
                    return viewStateBuilder.build();
                case FAILURE:
                    viewStateBuilder.setIdle(false);
                    viewStateBuilder.setData(null);
                    viewStateBuilder.setJobPositions(null);
                    viewStateBuilder.setInitError(initResult.getError());
                    viewStateBuilder.setInitializing(false);
                    viewStateBuilder.setSaving(false);
                    viewStateBuilder.setSaved(false);
                    return viewStateBuilder.build();
            }
        } else if (result instanceof Result.SaveResult) {
            final Result.SaveResult saveResult = (Result.SaveResult) result;
            switch (saveResult.getStatus()) {
                case IN_FLIGHT:
                    viewStateBuilder.setIdle(false);
                    viewStateBuilder.setData(null);
                    viewStateBuilder.setJobPositions(null);
                    viewStateBuilder.setInitError(null);
                    viewStateBuilder.setInitializing(true);
                    viewStateBuilder.setSaving(true);
                    viewStateBuilder.setSaved(false);
                    viewStateBuilder.setError(null);
                    return viewStateBuilder.build();
                case SUCCESS:
                    viewStateBuilder.setIdle(false);
                    viewStateBuilder.setData(null);
                    viewStateBuilder.setJobPositions(null);
                    viewStateBuilder.setInitError(null);
                    viewStateBuilder.setInitializing(true);
                    viewStateBuilder.setSaving(false);
                    // Both SaveResult.success and SaveResult.failure set SHOW, so saved turns true
                    // after either outcome.
                    viewStateBuilder.setSaved(saveResult.getUiNotification() == Visibility.SHOW);
                    viewStateBuilder.setError(null);
                    return viewStateBuilder.build();
                case FAILURE:
                    viewStateBuilder.setIdle(false);
                    viewStateBuilder.setData(null);
                    viewStateBuilder.setJobPositions(null);
                    viewStateBuilder.setInitError(null);
                    viewStateBuilder.setInitializing(true);
                    viewStateBuilder.setSaving(false);
                    viewStateBuilder.setSaved(saveResult.getUiNotification() == Visibility.SHOW);
                    viewStateBuilder.setError(saveResult.getError());
                    return viewStateBuilder.build();
            }

        }

        // Reached when the result is neither an init nor a save result, or when its status matches
        // none of the cases above.
        throw new IllegalStateException("miss handle viewState for result:" + result);

    };

    /**
     * The Idle seed from the first scan is dropped by both ofType filters, and publish shares one
     * upstream subscription between the two branches. The initial view state emitted as the second
     * scan's seed is removed by skip(1), and distinctUntilChanged compares states by the generated
     * equals, so a result that leaves the state the same emits nothing.
     */
    public Observable<LovViewState> states() {
        return intentSubject
                .map(intent -> this.toAction(intent))
                .scan(Action.IdleAction.create(), actionMerger)
                .compose((io.reactivex.ObservableTransformer<Action, Result>) actions -> actions.publish(shared -> Observable.merge(
                        shared.ofType(Action.InitAction.class).compose(initTransformer),
                        shared.ofType(Action.SaveAction.class).compose(saveTransformer)
                )))
                .scan(LovViewState.initial(), stateReducer)
                .skip(1L)
                .distinctUntilChanged();
    }

    /**
     * Maps each known intent type to its action; a save copies the intent's job positions
     * reference into the action.
     */
    private Action toAction(LovIntent intent) {
        if (intent instanceof LovIntent.InitIntent) {
            return Action.InitAction.create();
        } else if (intent instanceof LovIntent.SaveIntent) {
            final LovIntent.SaveIntent saveIntent = (LovIntent.SaveIntent) intent;
            return Action.SaveAction.create(saveIntent.getJobPositions());
        } else if (intent instanceof LovIntent.RetryIntent) {
            return Action.RetryAction.create();
        }
        // Any other LovIntent type is rejected here.
        throw new IllegalArgumentException("miss handle action for intent:" + intent);
    }


}
