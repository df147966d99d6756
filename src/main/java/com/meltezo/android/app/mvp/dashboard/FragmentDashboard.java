/*
 * Runs the dashboard screen by feeding intent streams into two view models and drawing the states
 * they send back. onCreate obtains DashboardViewModel and LovViewModel. onCreateView binds the
 * views. onActivityCreated builds the category and region adapters. onStart subscribes to both
 * state streams, binds the intent streams and wires the click handlers, and onStop clears those
 * subscriptions again. Dashboard states fill the categories, regions, search tags and auto-send
 * switch. Job-position states drive a multi-select picker whose saved result triggers a fresh
 * dashboard load. Category, region and search-tag taps build an AdvertisementListParamEntity and
 * open the advertisement list.
 */
package com.meltezo.android.app.mvp.dashboard;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.application.MyApplication;
import com.meltezo.android.app.base.AdvertisementCategoryType;
import com.meltezo.android.app.base.BaseFragment;
import com.meltezo.android.app.component.CustomTypefaceSpan;
import com.meltezo.android.app.component.DividerItemDecoration;
import com.meltezo.android.app.component.EndSpacingDecoration;
import com.meltezo.android.app.component.MyMaterialButton;
import com.meltezo.android.app.component.MySwitch;
import com.meltezo.android.app.component.StartSpacingDecoration;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.RetryException;
import com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobFieldSelection;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPositionGroup;
import com.meltezo.android.app.mvp.ModelLayer.entity.Region;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserProfile2;
import com.meltezo.android.app.mvp.advertisementList.AdvertisementListActivity;
import com.meltezo.android.app.mvp.listObservable.LovMultiselect;
import com.meltezo.android.app.mvp.listObservable.LovStyle;
import com.meltezo.android.app.mvp.panel.personalInfo.editor.PersonalInfoActivity;
import com.meltezo.android.app.mvp.setting.SettingActivity;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AppPreferences;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.ChartColors;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.TaskScheduler;
import com.meltezo.android.app.util.ValueUtils;
import com.tordeno.androidTextView.TextView;

import androidx.core.view.ViewCompat;

import app.fonts.FontLoader;
import app.lov.mvp.LovIntent;
import app.lov.mvp.LovViewModel;
import app.lov.mvp.LovViewState;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FragmentDashboard extends BaseFragment {

    /**
     * disposables holds the two state subscriptions and uiDisposables holds the click
     * subscriptions. onStop calls clear rather than dispose, which keeps both composites usable,
     * so the next onStart can add to them again.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final CompositeDisposable uiDisposables = new CompositeDisposable();
    /**
     * These view fields are package-private so FragmentDashboard_ViewBinding can assign them. They
     * are set in onCreateView and nulled by unbind in onDestroyView, so they are only valid
     * between those two calls.
     */
    GridView rvPopularGroup;
    RecyclerView rvProvince;
    FrameLayout vgSelectJobPosition;
    ViewGroup vsSearchTags;
    TextView tvSearchTagTitle;
    MyMaterialButton btnEditSearchTags;
    MySwitch swAutoCvSend;
    RecyclerView rvTags;
    View em;
    View cvAutoSendCv;
    private DashboardViewModel viewModel;
    private LovViewModel userViewModel;
    private Unbinder unbinder;
    private CategoryAdapter popularGroupAdapter;
    private RegionAdapter provinceAdapter;
    /**
     * Carries dashboard intents from the retry dialogs and the reload after a save. A
     * PublishSubject only delivers to current subscribers, so anything emitted before bindIntents
     * subscribes is lost.
     */
    private final PublishSubject<DashboardIntent> actionSubject = PublishSubject.create();
    /**
     * Carries RetryIntent from the job-position error dialog into LovViewModel.
     */
    private final PublishSubject<LovIntent.RetryIntent> dialogSubject = PublishSubject.create();
    /**
     * Receives the raw picker selection, which createJobPositionObservable turns into a
     * SaveIntent.
     */
    private final PublishSubject<List<LovMultiselect.MultiSelectItem>> positionsSubject = PublishSubject.create();
    /**
     * Receives InitIntent from the select-position and edit-tags clicks, which asks LovViewModel
     * to load the picker data.
     */
    private final PublishSubject<LovIntent.InitIntent> positionSubject = PublishSubject.create();

    public FragmentDashboard() {
    }

    /**
     * Subscribes every click stream into uiDisposables. Because onStart calls this method each
     * time, the clear in onStop prevents duplicate handlers. It reads popularGroupAdapter and
     * provinceAdapter, so onActivityCreated must already have created them.
     */
    private void bindClicks() {
        // Each view click passes only while the activity is alive and not finishing, and
        // throttleFirst keeps only the first click in any 1500 ms window.
        uiDisposables.add(com.jakewharton.rxbinding3.view.RxView.clicks(vgSelectJobPosition)
                .filter(unit -> getActivity() != null && !getActivity().isFinishing())
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {
                    AnalyticsLogger.logEvent((AppCompatActivity) getActivity(), "FragmentDashboard", "job_position", "select_multi_job_position");
                    positionSubject.onNext(LovIntent.InitIntent.create());
                }));

        uiDisposables.add(com.jakewharton.rxbinding3.view.RxView.clicks(btnEditSearchTags)
                .filter(unit -> getActivity() != null && !getActivity().isFinishing())
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> positionSubject.onNext(LovIntent.InitIntent.create())));

        // The switch state is read when the click arrives and sent as 2 when checked and 1
        // otherwise.
        uiDisposables.add(com.jakewharton.rxbinding3.view.RxView.clicks(swAutoCvSend)
                .filter(unit -> getActivity() != null && !getActivity().isFinishing())
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> SettingActivity.startWithCvState((AppCompatActivity) getActivity(), swAutoCvSend.isChecked() ? 2 : 1)));

        // Category clicks are filtered but not throttled. The try block logs failures inside the
        // lambda, because an exception escaping it would end this subscription.
        uiDisposables.add(popularGroupAdapter.getItemClicks()
                .filter(category -> getActivity() != null && !getActivity().isFinishing())
                .subscribe(category -> {
                    try {
                        AdvertisementListParamEntity paramEntity = new AdvertisementListParamEntity();
                        paramEntity.setCategoryType(category.getCategoryType());
                        // The province category needs a region: getId fills both id arguments of Region and the
                        // text is resolved against the application instance.
                        if (category.getCategoryType().getValue() == AdvertisementCategoryType.PROVINCE) {
                            paramEntity.setRegion(new Region(category.getId(), category.getText().resolve(MyApplication.getInstance()), category.getId()));
                        }
                        openAdvertisementList(paramEntity);
                    } catch (Exception e) {
                        timber.log.Timber.e(e);
                    }
                }));

        // Here the throttle runs before the activity filter, so a click dropped by the filter
        // still starts the 1500 ms window.
        uiDisposables.add(provinceAdapter.getRegionClicks()
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .filter(region -> getActivity() != null && !getActivity().isFinishing())
                .subscribe(region -> {
                    AdvertisementListParamEntity paramEntity = new AdvertisementListParamEntity();
                    // No city id opens the list as PROVINCE, a city id as CITY; both pass the
                    // region, which openAdvertisementList needs for the title.
                    if (region.getCityId() == null) {
                        paramEntity.setCategoryType(AdvertisementCategoryType.New(AdvertisementCategoryType.PROVINCE));
                        paramEntity.setRegion(region);
                    } else {
                        paramEntity.setCategoryType(AdvertisementCategoryType.New(AdvertisementCategoryType.CITY));
                        paramEntity.setRegion(region);
                    }
                    openAdvertisementList(paramEntity);
                }));
    }

    /**
     * Emits one InitIntent per subscription, so each bindIntents call in onStart starts a fresh
     * load.
     */
    private Observable<DashboardIntent> createInitialObservable() {
        return Observable.just(DashboardIntent.InitIntent.create());
    }

    private Observable<DashboardIntent> createActionObservable() {
        return Observable.merge(createInitialObservable(),
                actionSubject,
                createAutoSendObservable()
        );
    }

    private Observable<LovIntent> createPositionObservable() {
        return Observable.merge(
                positionSubject,
                dialogSubject,
                createJobPositionObservable()
        );
    }

    /**
     * Treats each selected item as a JobPosition, and the cast throws for any other type. For
     * example, two picked items become a two-element list inside one SaveIntent.
     */
    private Observable<LovIntent> createJobPositionObservable() {
        return positionsSubject.map(multiSelectItems -> {
            List<JobPosition> jobPositions = new ArrayList<>(multiSelectItems.size());
            for (LovMultiselect.MultiSelectItem multiSelectItem : multiSelectItems) {
                jobPositions.add((JobPosition) multiSelectItem);
            }
            return LovIntent.SaveIntent.create(jobPositions);
        });
    }

    /**
     * Only true values from ProfileStore's loading stream pass, and each one becomes a
     * RefreshIntent. False values are dropped.
     */
    private Observable<DashboardIntent> createAutoSendObservable() {
        return ProfileStore.getInstance()
                .observeLoading()
                .filter(enabled -> enabled)
                .map(enabled -> DashboardIntent.RefreshIntent.create());
    }

    /**
     * Called when the view is created and whenever the state shows no prompt is needed.
     * showNoJobPositionDialog makes the container visible again.
     */
    private void hideJobPositionView() {
        try {
            vgSelectJobPosition.setVisibility(View.GONE);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }


    private void hideSearchTags() {
        vsSearchTags.setVisibility(View.GONE);
    }

    public static FragmentDashboard newInstance() {

        final FragmentDashboard fragment = new FragmentDashboard();
        return fragment;
    }

    /**
     * Creates the adapters that bindClicks subscribes to. That works because onActivityCreated
     * runs before onStart.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity() != null)
            getActivity().setTitle(R.string.app_name);

        try {
            popularGroupAdapter = new CategoryAdapter(getLayoutInflater());
            rvPopularGroup.setAdapter(popularGroupAdapter);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

        provinceAdapter = new RegionAdapter(getLayoutInflater());
        // Lays the province list out vertically with 8 dp at its start and end. Nested scrolling
        // is turned off, so the list scrolls together with its parent instead of on its own.
        rvProvince.setLayoutManager(new LinearLayoutManager(getContext()));
        rvProvince.addItemDecoration(new StartSpacingDecoration(AppUtils.dpToPx(8)));
        rvProvince.addItemDecoration(new EndSpacingDecoration(AppUtils.dpToPx(8)));
        ViewCompat.setNestedScrollingEnabled(rvProvince, false);
        rvProvince.setAdapter(provinceAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewModelProviders.of(this) scopes both view models to this fragment, so they outlive
        // configuration changes while the subscriptions are redone in each onStart.
        viewModel = ViewModelProviders.of(this).get(DashboardViewModel.class);
        userViewModel = ViewModelProviders.of(this).get(LovViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Forces right-to-left layout on the whole view, whatever the device locale.
        ViewCompat.setLayoutDirection(view, ViewCompat.LAYOUT_DIRECTION_RTL);
        final int largeSpacing = AppUtils.dpToPx(16);
        final int smallSpacing = AppUtils.dpToPx(8);

        AnalyticsLogger.logScreen((AppCompatActivity) getActivity(), "FragmentDashboard");
        // The job-position container starts hidden until a dashboard state decides whether to show
        // it.
        hideJobPositionView();

        // The search tags scroll horizontally, with 16 dp before the first and after the last item
        // and 8 dp dividers between items.
        rvTags.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvTags.addItemDecoration(new StartSpacingDecoration(largeSpacing));
        rvTags.addItemDecoration(new EndSpacingDecoration(largeSpacing));
        rvTags.addItemDecoration(new DividerItemDecoration(smallSpacing, smallSpacing));

        return view;
    }

    @Override
    public void onDestroyView() {
        TaskScheduler.cancelAll();
        super.onDestroyView();
        // unbind nulls every bound view field, and a second unbind call throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentDashboard dahsboard = this;

        // Work is subscribed on the io scheduler and states are observed on the main thread, so
        // the handlers can touch views. Each state stream is subscribed before its intents are
        // bound.
        disposables.add(viewModel.getStates()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(dahsboard::handleDashboardState));

        viewModel.bindIntents(createActionObservable());

        disposables.add(userViewModel.states()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(dahsboard::handleSettingsState));

        userViewModel.feedIntents(createPositionObservable());

        bindClicks();
    }

    @Override
    public void onStop() {
        disposables.clear();
        uiDisposables.clear();
        super.onStop();
    }

    /**
     * Shows a spinner on the edit button while initializing or saving. The second block overrides
     * the first: with saving true and initializing false, the first block clears the icon and the
     * second sets the spinner. With both false, the icon ends up cleared.
     */
    private void handleSettingsState(LovViewState settings) {
        if (settings.isInitializing()) {
            androidx.swiperefreshlayout.widget.CircularProgressDrawable cpd = new androidx.swiperefreshlayout.widget.CircularProgressDrawable(getContext());
            cpd.setColorSchemeColors(ChartColors.palette);
            cpd.setStyle(1);
            btnEditSearchTags.setCompoundDrawablesWithIntrinsicBounds(cpd, null, null, null);
        } else {
            btnEditSearchTags.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        if (settings.getError() != null) {
            // The retry action sends RetryIntent through dialogSubject into LovViewModel.
            DialogHelper.showErrorDialog((AppCompatActivity) getActivity(), settings.getError().getMessageText(),
                    () -> dialogSubject.onNext(LovIntent.RetryIntent.create()));
        }

        if (settings.isSaving()) {
            androidx.swiperefreshlayout.widget.CircularProgressDrawable cpd = new androidx.swiperefreshlayout.widget.CircularProgressDrawable(getContext());
            cpd.setColorSchemeColors(ChartColors.palette);
            cpd.setStyle(1);
            btnEditSearchTags.setCompoundDrawablesWithIntrinsicBounds(cpd, null, null, null);
        } else if (!settings.isInitializing()) {
            btnEditSearchTags.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // After a save, the profile cache is invalidated and InitIntent is pushed on
        // actionSubject, so the dashboard reloads the updated positions.
        if (settings.isSaved()) {
            DialogHelper.showToast(R.string.setting_saved);
            ProfileStore.getInstance().invalidate();
            actionSubject.onNext(DashboardIntent.InitIntent.create());
        }

        if (settings.getData() != null) {
            showJobPositionPicker(settings.getData(), settings.getJobPositions());
        }
    }

    /**
     * Logs the prompt event on every call, even when the dialog is not shown.
     */
    private void showNoJobPositionDialog(String name) {
        AnalyticsLogger.logJobPositionPrompt((AppCompatActivity) getActivity());

        // The prompt needs both a first login and isFragmentResumed; the container below is made
        // visible whether or not the prompt appears.
        if (AppPreferences.isFirstLogin() && isFragmentResumed()) {

            String jobPositionWantedText = String.format(getString(R.string.no_job_position_description), name);
            DialogHelper.showCustomDialog((AppCompatActivity) getActivity(), false,
                    jobPositionWantedText,
                    getString(R.string.selectIt),
                    () -> {
                        // Choosing "select" clears the first-login flag and simulates a tap on the
                        // container. That tap goes through the filter and throttle in bindClicks
                        // and sends InitIntent. "Not now" does nothing, so the flag stays set and
                        // a later state can prompt again.
                        AppPreferences.markFirstLoginDone();
                        vgSelectJobPosition.performClick();
                    },
                    null,
                    getString(R.string.not_now),
                    () -> {

                    },
                    null);
        }

        try {
            vgSelectJobPosition.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    /**
     * Shows em while initializing. Initialize errors show a dialog with a retry action and return
     * early, which skips the data update and the final em update. Other errors show a dialog
     * without retry and rendering continues.
     */
    private void handleDashboardState(ViewState viewState) {

        if (viewState.isInitializing()) {
            em.setVisibility(View.VISIBLE);
        }

        if (viewState.getInitializeError() instanceof NetworkException) {
            DialogHelper.showNoInternetDialog((AppCompatActivity) getActivity(), () -> actionSubject.onNext(DashboardIntent.RetryIntent.create()));
            return;
        }

        if (viewState.getInitializeError() != null) {
            DialogHelper.showErrorDialog((AppCompatActivity) getActivity(), viewState.getInitializeError().getMessageText(), () -> actionSubject.onNext(DashboardIntent.RetryIntent.create()));
            return;
        }

        if (viewState.getError() instanceof NetworkException) {
            DialogHelper.showNoInternetDialog((AppCompatActivity) getActivity());
        } else if (viewState.getError() != null) {
            DialogHelper.showErrorDialog((AppCompatActivity) getActivity(), viewState.getError().getMessageText());
        }

        if (viewState.getData() != null) {

            UserProfile2 user = viewState.getData().getProfile();
            // A profile with no job positions opens the picker with the job-position groups. If a
            // province is also set, the first-login prompt below can appear as well.
            if (user != null && org.apache.commons.collections4.CollectionUtils.isEmpty(user.getJobPositions())) {
                showJobPositionPicker(viewState.getData().getJobPositionGroups(), user.getJobPositions());
            }

            popularGroupAdapter.replaceItems(viewState.getData().getCategories());

            provinceAdapter.setRegions(viewState.getData().getRegions());

            // A null auto-send flag hides the whole auto-send card rather than setting the switch.
            if (viewState.getData().getAutoCvSend() != null)
                swAutoCvSend.setChecked(viewState.getData().getAutoCvSend());
            else
                cvAutoSendCv.setVisibility(View.GONE);

            // Search tags and the job-position prompt depend on a known province. Without one,
            // both sections are hidden.
            if (user != null && user.getProvince() != null) {
                showSearchTags(viewState.getData().getSearchTags(), user.getProvince().getName());
                if (org.apache.commons.collections4.CollectionUtils.isEmpty(user.getJobPositions())) {
                    showNoJobPositionDialog(user.getName());
                } else {
                    hideJobPositionView();
                }
            } else {
                hideSearchTags();
                hideJobPositionView();
            }
        }

        // em is hidden only once initialization has finished, which pairs with the show at the
        // start of this method.
        if (!viewState.isInitializing()) {
            em.setVisibility(View.GONE);
        }
    }

    /**
     * A null list hides the section. Otherwise the title is made clickable on the province name.
     * For a five-character name the span covers indices 3 to 8, and tapping it opens
     * PersonalInfoActivity.
     */
    private void showSearchTags(List<JobFieldSelection> searchTags, String provinceName) {
        try {
            if (searchTags == null) {
                hideSearchTags();
                return;
            }

            vsSearchTags.setVisibility(View.VISIBLE);
            tvSearchTagTitle.setEnabled(true);
            tvSearchTagTitle.setClickable(true);
            tvSearchTagTitle.setTextColor(androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.text_colors_dark));

            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    AnalyticsLogger.logEvent((AppCompatActivity) getActivity(), "FragmentDashboard", "user", "edit_province");
                    PersonalInfoActivity.start(getActivity(), 12);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Removes the default link underline while keeping the rest of the link
                    // styling.
                    ds.setUnderlineText(false);
                }
            };

            String searchTagTitleWithName = String.format(getString(R.string.search_tag_title), provinceName);

            SpannableString spannable = new SpannableString(searchTagTitleWithName);
            // the clickable, styled part is the province name, starting at index 3 of the title
            int spanEndIndex = 3 + provinceName.length();

            spannable.setSpan(span, 3, spanEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new CustomTypefaceSpan(FontLoader.getBlack(getContext())), 3, spanEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // LinkMovementMethod is what routes touches to the ClickableSpan. Without it the span
            // does not react.
            tvSearchTagTitle.setMovementMethod(LinkMovementMethod.getInstance());
            tvSearchTagTitle.setText(spannable, android.widget.TextView.BufferType.SPANNABLE);

            // A new adapter is set only for a non-empty list, so an empty list leaves the previous
            // adapter in place.
            if (org.apache.commons.collections4.CollectionUtils.isNotEmpty(searchTags)) {
                AdvertisementAdapter adapter = new AdvertisementAdapter(getLayoutInflater(), view -> {
                    // Reads the search parameters and the tag selection from view tags, which the
                    // adapter must have set on each item view. The subtitle uses the job
                    // position's name, or the field's name when there is no position.
                    AdvertisementListParamEntity advertisementListParamEntity = (AdvertisementListParamEntity) view.getTag(R.id.SEARCH_PARAM_KEY);
                    JobFieldSelection selection = (JobFieldSelection) view.getTag(R.id.SEARCH_TAG_KEY);
                    AdvertisementListActivity.launchWithSubTitle(getActivity(),
                            String.format(getContext().getString(R.string.search_result_1p), selection.getRegion().getName()),
                            selection.getJobPosition() != null ? selection.getJobPosition().getName() : selection.getField().getName(),
                            advertisementListParamEntity);
                    AnalyticsLogger.logSearch(getContext(), advertisementListParamEntity);
                });
                rvTags.setAdapter(adapter);
                adapter.setItems(searchTags);
            }
        } catch (Exception ex) {
            // Any failure is logged at debug level together with the search tags.
            timber.log.Timber.d(ex, "searchTags = %s", ValueUtils.textOrDefault(searchTags, "null"));
        }
    }

    /**
     * Builds the picker style, requiring between 1 and 15 selections. It passes copies of both
     * lists and substitutes an empty list for a null or empty one. The selection goes to
     * positionsSubject, and from there LovViewModel receives a SaveIntent.
     */
    private void showJobPositionPicker(List<JobPositionGroup> jobPositionGroups, List<JobPosition> selectedPositions) {
        try {
            FragmentManager fm = getFragmentManager();
            Typeface Sans3Regular, Sans3Medium;
            Sans3Medium = FontLoader.getRegular(getContext());
            Sans3Regular = FontLoader.getBold(getContext());
            LovStyle.Builder styleBuilder = LovStyle.newBuilder();
            styleBuilder.setTextColor(androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.colors_bottom_button_tint));
            styleBuilder.setCheckedColor(androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.text_colors_primary));
            styleBuilder.setHintColor(ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorPrimary)));
            styleBuilder.setStrokeColor(ColorStateList.valueOf(Color.WHITE));
            styleBuilder.setCornerRadius(12);
            styleBuilder.setBackgroundColor(ColorStateList.valueOf(Color.WHITE));
            styleBuilder.setElevation(AppUtils.dpToPx(2));
            styleBuilder.setRippleColor(ColorStateList.valueOf(Color.WHITE));
            styleBuilder.setMinSelection(1);
            styleBuilder.setMaxSelection(15);

            LovMultiselect.show(fm, Sans3Medium, Sans3Regular, styleBuilder.build(),
                    org.apache.commons.collections4.CollectionUtils.isEmpty(jobPositionGroups) ? new ArrayList<>(0) : new ArrayList<>(jobPositionGroups),
                    org.apache.commons.collections4.CollectionUtils.isEmpty(selectedPositions) ? new ArrayList<>(0) : new ArrayList<>(selectedPositions),
                    (selectedObjects) -> {
                        try {
                            positionsSubject.onNext(ValueUtils.textOrDefault(selectedObjects, new ArrayList<>(0)));
                        } catch (Exception e) {
                            timber.log.Timber.e(e);
                            // If pushing the selection fails, the error is logged and an error
                            // dialog shows the RetryException message.
                            DialogHelper.showErrorDialog((AppCompatActivity) getActivity(), RetryException.create().getMessageText());
                        }
                    }, res -> {

                    }, res -> {

                    });
        } catch (Exception ex) {
            timber.log.Timber.e(ex);
        }
    }

    /**
     * Maps the category type to a list title. For example, BANK uses top_category_banks and SEARCH
     * uses action_search.
     */
    private void openAdvertisementList(AdvertisementListParamEntity paramEntity) {
        String title;
        switch (paramEntity.getCategoryType().getValue()) {
            case AdvertisementCategoryType.PROVINCE:
            case AdvertisementCategoryType.CITY:
                // PROVINCE and CITY take the title from the region, so callers using them must set a
                // region first; NEWS and any unknown value get an empty title.
                title = paramEntity.getRegion().getName();
                break;
            case AdvertisementCategoryType.BANK:
                title = getString(R.string.top_category_banks);
                break;
            case AdvertisementCategoryType.SPECIAL:
                title = getString(R.string.top_category_public_special);
                break;
            case AdvertisementCategoryType.TODAY:
                title = getString(R.string.top_category_important_today);
                break;
            case AdvertisementCategoryType.SEARCH:
                title = getString(R.string.action_search);
                break;
            default:
                title = "";
        }

        // Launches the list only while the fragment is attached to an activity.
        if (getActivity() != null)
            AdvertisementListActivity.launch(getActivity(), title, paramEntity);
    }
}
