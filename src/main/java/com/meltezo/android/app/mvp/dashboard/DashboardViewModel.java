/*
 * Turns dashboard intents into a stream of ViewState for the view. Intents pushed through
 * bindIntents enter a subject, are filtered so that init happens once, and are mapped to actions,
 * with a retry repeating the last action. Each init or refresh action loads the profile and the
 * position groups together into a DashboardModel wrapped in an InitResult. Results fold into the
 * previous ViewState, equal states are dropped, and the latest state is replayed to each
 * subscriber. The chain is built and connected during construction, so it is already running
 * before any view subscribes.
 */
package com.meltezo.android.app.mvp.dashboard;

import androidx.lifecycle.ViewModel;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.AdvertisementCategoryType;
import com.meltezo.android.app.exceptions.RetryException;
import com.meltezo.android.app.mvp.ModelLayer.ResourceOrText;
import com.meltezo.android.app.mvp.ModelLayer.entity.Category;
import com.meltezo.android.app.mvp.ModelLayer.entity.Field;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobFieldSelection;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPositionGroup;
import com.meltezo.android.app.mvp.ModelLayer.entity.Province;
import com.meltezo.android.app.mvp.ModelLayer.entity.Region;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserProfile2;
import com.meltezo.android.app.mvp.advertisement2.LookupRepository;
import com.meltezo.android.app.util.LocaleManager;
import com.google.android.gms.common.util.CollectionUtils;

import app.data.Resource2;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.BiFunction;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DashboardViewModel extends ViewModel {

    /**
     * The seed IdleAction from the first scan matches neither ofType branch, so it yields nothing,
     * while the idle seed of the second scan is emitted at once. replay(1) with autoConnect(0)
     * connects immediately and hands each later subscriber the latest state, so a view that
     * resubscribes sees the current state without reloading.
     */
    private Observable<ViewState> createStates() {
        return intents
                .compose(intentFilter)
                .map(this::toAction)
                .scan(DashboardAction.IdleAction.create(), actionMerger)
                .compose((ObservableTransformer<DashboardAction, Result>) actions -> actions.publish(shared -> Observable.merge(
                        shared.ofType(DashboardAction.InitAction.class).compose(profileLoader),
                        shared.ofType(DashboardAction.RefreshAction.class).compose(profileLoader)
                )))
                .scan(ViewState.createIdle(), resultReducer)
                .distinctUntilChanged()
                .replay(1)
                .autoConnect(0);
    }

    /**
     * Outlives each view binding. Because bindIntents forwards only onNext, a view source that
     * completes does not complete this subject.
     */
    private final PublishSubject<DashboardIntent> intents = PublishSubject.create();

    private Disposable intentDisposable = null;

    /**
     * Rebinding first disposes the previous source, so only one view feeds intents at a time. A
     * new view's InitIntent is then dropped by intentFilter, so rebinding does not reload.
     */
    void bindIntents(Observable<DashboardIntent> intents) {
        if (intentDisposable != null && !intentDisposable.isDisposed()) {
            intentDisposable.dispose();
        }
        intentDisposable = intents
                .subscribe(this.intents::onNext);
    }

    // Lets only the first init intent through, all other intents pass unchanged.
    private final ObservableTransformer<DashboardIntent, DashboardIntent> intentFilter =
            intents -> intents.publish(shared ->
                    Observable.merge(
                            shared.ofType(DashboardIntent.InitIntent.class).take(1L)
                            , shared.filter(intent -> !(intent instanceof DashboardIntent.InitIntent))
                    )
            );

    private DashboardAction toAction(DashboardIntent intent) {
        if (intent instanceof DashboardIntent.InitIntent) {
            return DashboardAction.InitAction.create();
        } else if (intent instanceof DashboardIntent.RetryIntent) {
            return DashboardAction.RetryAction.create();
        } else if (intent instanceof DashboardIntent.RefreshIntent) {
            return DashboardAction.RefreshAction.create();
        }
        // Any other intent type throws here, and since this is outside the loader's error
        // handling, the exception errors the whole states stream.
        throw new IllegalStateException("mis handle action for intent:" + intent);
    }

    // A retry repeats the previous action.
    private BiFunction<DashboardAction, DashboardAction, DashboardAction> actionMerger =
            (previous, current) -> {
                // scan passes its own previous output in as previous. Init, Retry, Retry therefore
                // becomes Init, Init, Init, and each retry reloads; a retry before any init
                // returns the IdleAction seed, which loads nothing.
                if (current instanceof DashboardAction.RetryAction) {
                    return previous;
                }
                return current;
            };

    /**
     * Each init or refresh action starts its own load through flatMap, so earlier loads are not
     * cancelled. If either Maybe completes empty, zip emits no model, and only the in-flight
     * result reaches the reducer.
     */
    private ObservableTransformer<DashboardAction, Result> profileLoader =
            actions -> actions.flatMap(action ->
                    Observable.zip(
                            ProfileStore.getInstance().fetchProfile().toObservable(),
                            LookupRepository.getPositionGroups().toObservable(),
                            (profileResource, groupsResource) -> {
                                // The profile is checked first, so when both sources fail, the
                                // profile's error is the one reported.
                                if (profileResource.isError()) {
                                    return Resource2.<DashboardModel>failure(profileResource.getError());
                                }
                                if (groupsResource.isError()) {
                                    return Resource2.<DashboardModel>failure(groupsResource.getError());
                                }

                                DashboardModel model = new DashboardModel();
                                model.setJobPositionGroups(groupsResource.getData());
                                List<JobPosition> jobPositions = new ArrayList<>();
                                for (JobPositionGroup group : groupsResource.getData()) {
                                    jobPositions.addAll(group.getJobPositions());
                                }
                                UserProfile2 profile = attachJobPositions(profileResource, jobPositions);
                                model.setProfile(profile);

                                // A null profile, which ProfileStore returns for a missing local
                                // profile or an unauthorized user, or a missing province leaves
                                // tags unset, auto CV send null and the default categories in
                                // place.
                                if (profile != null && profile.getProvince() != null) {
                                    model.setAutoCvSend(profileResource.getData().getAutoSendCv());
                                    Province region = profile.getProvince();
                                    // A province code that fails parseInt throws inside zip, and
                                    // the load ends as a failure carrying RetryException.
                                    int id = Integer.parseInt(region.getCod());
                                    List<Category> categories = model.getCategories();
                                    for (int i = 0; i < categories.size(); i++) {
                                        Category category = categories.get(i);
                                        // Only the id 9 slot is swapped. For province code "23" it
                                        // becomes id 23 with the generic icon and the province
                                        // name as text; code "9" keeps the Tehran icon.
                                        if (category.getId() == 9) {
                                            Category.CategoryBuilder builder = Category.builder();
                                            builder.id(id);
                                            builder.icon(id == 9 ? R.drawable.ic_top_category_tehran : R.drawable.ic_top_category_iran);
                                            builder.text(new ResourceOrText(profileResource.getData().getProvince().getName()));
                                            builder.categoryType(AdvertisementCategoryType.New(AdvertisementCategoryType.PROVINCE));
                                            categories.set(i, builder.build());
                                        }
                                    }

                                    // Regions before the match get priority 0, the match gets 1,
                                    // and the loop stops there, so later regions keep their
                                    // priority. For ids 5, 23 and 7 with id 23, that gives 0, then
                                    // 1, then unchanged.
                                    for (Region r : model.getRegions()) {
                                        if (r.getProvinceId() == id) {
                                            r.setPriority(1);
                                            break;
                                        } else {
                                            r.setPriority(0);
                                        }
                                    }

                                    Region instance = new Region(id, region.getName(), id);

                                    List<JobFieldSelection> tags = new LinkedList<>();
                                    try {
                                        if (!CollectionUtils.isEmpty(profile.getJobPositions())) {
                                            // Sorts the profile's own list in place using the
                                            // locale's collator. If sorting or tagging throws, the
                                            // error is logged and the tags built so far are kept.
                                            Collections.sort(profile.getJobPositions(), (o1, o2) ->
                                                    LocaleManager.getInstance().getCollator().compare(o1.getDes(), o2.getDes()));
                                            for (JobPosition jobPosition : profile.getJobPositions()) {
                                                tags.add(new JobFieldSelection(jobPosition, instance));
                                            }
                                        }
                                    } catch (Exception e) {
                                        timber.log.Timber.e(e);
                                    }
                                    // Field tags follow the sorted position tags, in the profile's
                                    // stored order.
                                    if (profile.getFields() != null && profile.getFields().size() > 0) {
                                        for (int i = 0; i < profile.getFields().size(); i++) {
                                            Field field = profile.getFields().get(i);
                                            tags.add(new JobFieldSelection(field, instance));
                                        }
                                    }
                                    model.setSearchTags(tags);


                                } else {
                                    model.setAutoCvSend(null);
                                }

                                return Resource2.success(model);
                            }
                    ).map(result -> {
                        // Init and refresh both report through InitResult. The load then runs on
                        // the io scheduler and delivers on the main thread, emitting in-flight
                        // first. Any error becomes a failure carrying RetryException, which ends
                        // only this load and keeps the states stream alive.
                        if (result.isError()) {
                            return Result.InitResult.failure(result.getError());
                        } else {
                            return Result.InitResult.success(result.getData());
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .startWith(Result.InitResult.inFlight())
                            .onErrorReturnItem(Result.InitResult.failure(RetryException.create()))
            );

    /**
     * Each state is built from the previous one, so fields that a result does not set carry over.
     */
    private BiFunction<ViewState, Result, ViewState> resultReducer = (previousState, result) -> {
        ViewState.ViewStateBuilder builder = previousState.toBuilder();
        if (result instanceof Result.InitResult) {
            Result.InitResult initResult = (Result.InitResult) result;
            switch (initResult.getStatus()) {
                // In-flight keeps the previous data, so a refresh shows the old content while
                // loading.
                case IN_FLIGHT:
                    builder.setIdle(false);
                    builder.setInitializing(true);
                    builder.setInitializeError(null);
                    break;
                case FAILURE:
                    builder.setIdle(false);
                    builder.setData(null);
                    builder.setInitializing(false);
                    builder.setInitializeError(initResult.getError());
                    break;
                case SUCCESS:
                    builder.setIdle(false);
                    builder.setData(initResult.getData());
                    builder.setInitializing(false);
                    builder.setInitializeError(null);
                    break;
                default:
                    throw new IllegalStateException("miss handle action result :" + result);
            }
        } else {
            // Any result type other than InitResult throws and errors the states stream.
            throw new IllegalStateException("miss handle action result :" + result);
        }


        return builder.build();
    };

    /**
     * Field initializers run in textual order, so this must stay below the subject and
     * transformers it uses; placed above them, the chain would be built from null fields.
     */
    private final Observable<ViewState> states = createStates();

    @Override
    protected void onCleared() {
        // Stops forwarding from the bound view, then drops the shared ProfileStore so the next one
        // starts with no cached profile.
        if (intentDisposable != null && !intentDisposable.isDisposed()) {
            intentDisposable.dispose();
        }
        ProfileStore.reset();
        super.onCleared();
    }

    Observable<ViewState> getStates() {
        return this.states;
    }

    // Replaces the profile's job positions with the matching entries of the full position list.
    private UserProfile2 attachJobPositions(Resource2<UserProfile2> profileData, List<JobPosition> allPositions) {
        // Example: profile codes 7 and 12, with only 12 present in the full list, leave the
        // profile holding just the full entry for 12. An empty profile list or an empty full list
        // yields an empty list.
        try {
            UserProfile2 profile = profileData.getData();
            if (profile == null) {
                return null;
            }

            RealmList<JobPosition> items = new RealmList<>();

            if (!CollectionUtils.isEmpty(profile.getJobPositions())) {
                if (!CollectionUtils.isEmpty(allPositions)) {
                    List<JobPosition> temList = new ArrayList<>();
                    for (JobPosition simple : profile.getJobPositions()) {
                        for (JobPosition s : allPositions) {
                            // The first full entry with a matching code wins; profile entries
                            // without a match are dropped.
                            if (simple.getCod() == s.getCod()) {
                                temList.add(s);
                                break;
                            }
                        }
                    }
                    items.addAll(temList);
                }
            }

            profile.setJobPositions(items);

            return profile;
        } catch (Exception e) {
            timber.log.Timber.e(e);
            // On failure the profile is returned as fetched, holding whatever list it had when the
            // exception hit.
            return profileData.getData();
        }
    }

}
