/*
 * Collects advertisement search filters (region, job position or field, gender, contract type and
 * a free-text query) into a shared ViewState, turns them into an AdvertisementListParamEntity and
 * opens the advertisement list with a title and subtitle built from them. onCreate picks the
 * theme, sets up an optional circular reveal from X/Y extras, fills the contract-type and region
 * spinners from RealmRepository and preselects a region from a city_cod extra. onStart subscribes
 * throttled click streams into one CompositeDisposable, and onStop clears it, so these
 * subscriptions live only while the screen is visible. A search click runs clearAllErrors,
 * buildSearchParams and validateSearchResult in that order, and only successful results reach the
 * launch step.
 */
package com.meltezo.android.app.mvp.search;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.AdvertisementCategoryType;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.base.DataGather;
import com.meltezo.android.app.base.DataStatus;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.EnterJobPositionOrFieldException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.province.ProvinceExceptionMarker;
import com.meltezo.android.app.exceptions.search.NullAllParamsException;
import com.meltezo.android.app.exceptions.search.SearchExceptionMarker;
import com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity;
import com.meltezo.android.app.mvp.ModelLayer.entity.ContractType;
import com.meltezo.android.app.mvp.ModelLayer.entity.Field;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;
import com.meltezo.android.app.mvp.ModelLayer.entity.GenderType;
import com.meltezo.android.app.mvp.ModelLayer.entity.Region;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserProfile2;
import com.meltezo.android.app.mvp.advertisement2.LookupRepository;
import com.meltezo.android.app.mvp.advertisementList.AdvertisementListActivity;
import com.meltezo.android.app.mvp.listObservable.LovMultiselect;
import com.meltezo.android.app.mvp.listObservable.LovStyle;
import com.meltezo.android.app.mvp.login.LoginStep1Activity;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AnimationUtils;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.TaskScheduler;
import com.tordeno.android.library.ToggleButton;
import com.tordeno.androidTextView.TextView;

import androidx.core.view.ViewCompat;

import app.adapter.list.SelectableSpinnerAdapter;
import app.db.migration.RealmRepository;
import app.fonts.FontLoader;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * Hosts the search form and supplies the BaseActivity hooks getContainer, showError,
 * dismissDialogs and getContext that the rest of the screen calls.
 */
public class SearchActivity extends BaseActivity {

    /**
     * Single mutable holder for every current selection; spinner listeners, toggle callbacks and
     * list pickers write it, and buildSearchParams reads it.
     */
    private final ViewState viewState = ViewState.builder().build();

    //Views
    @BindView(R.id.root)
    ViewGroup root;

    /**
     * Paired with root for both the entry reveal set up in onCreate and the exit reveal in
     * onBackPressed.
     */
    @BindView(R.id.inner_root)
    ViewGroup innerRoot;

    @BindView(R.id.appBar)
    MyAppBar appBar;

    @BindView(R.id.inputQueryText)
    MyEditText inputQueryText;

    /**
     * Receives the message of any ProvinceExceptionMarker error in validateSearchResult.
     */
    @BindView(R.id.inputProvince)
    MyTextInputLayout inputProvince;

    /**
     * Only one of this and inputField is visible at a time, chosen by updateSearchMode; the hidden
     * one is INVISIBLE after the first switch, so it keeps its layout space.
     */
    @BindView(R.id.input_jobPosition)
    MyTextInputLayout inputJobPosition;

    /**
     * Starts GONE in setupViews, so the job position input is the one shown before the toggle is
     * first used.
     */
    @BindView(R.id.input_field)
    MyTextInputLayout inputField;

    /**
     * Shown with show/hide during the position lookup, while the field bar below is driven by
     * setVisibility.
     */
    @BindView(R.id.jobLoadingProgressBar)
    ContentLoadingProgressBar jobLoadingProgressBar;

    @BindView(R.id.fieldLoadingProgressBar)
    ContentLoadingProgressBar fieldLoadingProgressBar;

    /**
     * Clicking it starts the job position lookup in onStart; the picked name is written back into
     * it.
     */
    @BindView(R.id.tvJobPosition)
    TextView tvJobPosition;

    @BindView(R.id.tvField)
    TextView tvField;

    /**
     * Clicks drive the search pipeline subscribed in onStart.
     */
    @BindView(R.id.btnSearch)
    BottomToolbarSingleButton btnSearch;

    /**
     * Its hint switches between the field and job position wording in updateSearchMode.
     */
    @BindView(R.id.lov_description)
    TextView lovDescription;

    @BindView(R.id.cardBaseOn)
    CardView cardBaseOn;
    /**
     * Parent view that revealFromView animates whenever the search mode changes.
     */
    @BindView(R.id.vgBaseOn)
    ViewGroup vgBaseOn;

    /**
     * Position 0 selects field mode and 1 selects job position mode; a null value means neither
     * was picked, and buildSearchParams rejects that.
     */
    @BindView(R.id.searchBaseOn)
    ToggleButton toggleSearchBaseOn;

    /**
     * Position 0 maps to female, 1 to male and anything else to no gender, via selectGenderType.
     */
    @BindView(R.id.searchGender)
    ToggleButton toggleSearchGender;

    @BindView(R.id.spinnerContractType)
    AppCompatSpinner spinnerContractType;

    @BindView(R.id.province)
    AppCompatSpinner province;


    //Fields
    private SelectableSpinnerAdapter<Region> regionAdapter;

    /**
     * Filled in onStart and emptied in onStop; clear() disposes the held subscriptions but leaves
     * the container usable for the next onStart.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Sorting stays off, so contract types keep the order RealmRepository returns.
     */
    private SelectableSpinnerAdapter<ContractType> contractTypeAdapter = null;
    /**
     * Non-null only when the screen was first created with both X and Y extras; onBackPressed uses
     * that to choose the animated exit.
     */
    private AnimationUtils.RevealAnimationSetting revealSetting = null;


    //Events

    @Override
    public ViewGroup getContainer() {
        // Root layout that BaseActivity gets as the screen container.
        return root;
    }

    /**
     * With a reveal setting, the exit animation runs first and super::finish is its end callback;
     * without one the screen closes at once. The app bar's home button also routes here.
     */
    @Override
    public void onBackPressed() {
        if (revealSetting != null) {
            AnimationUtils.circularRevealExit(this, root, innerRoot, revealSetting, super::finish);
        } else {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The theme has to be applied before setContentView; the transparent variant is used only
        // for a first creation with reveal coordinates, so a recreated screen uses the plain
        // theme.
        if (savedInstanceState == null
                && getIntent().hasExtra("X")
                && getIntent().hasExtra("Y")) {
            setTheme(R.style.AppTheme_bottomNavBlack_Transparent);
        } else {
            setTheme(R.style.AppTheme_bottomNavBlack);
        }


        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);


        // The same condition as the theme choice, checked again now that views are bound so the
        // reveal can be attached to them.
        if (savedInstanceState == null
                && getIntent().hasExtra("X")
                && getIntent().hasExtra("Y")) {

            // Turns off the default window transition so the circular reveal is the only entry
            // animation.
            overridePendingTransition(0, 0);
            // The 0 defaults are never used, because both extras were checked to exist.
            final int x = getIntent().getIntExtra("X", 0);
            final int y = getIntent().getIntExtra("Y", 0);

            final int revealColor = ContextCompat.getColor(getContext(), R.color.colorAccent);
            final int backgroundColor = ContextCompat.getColor(getContext(), R.color.colorBackground);
            // The reveal starts from the tap point and goes from the accent color to the
            // background color.
            revealSetting = new AnimationUtils.RevealAnimationSetting(x, y, revealColor, backgroundColor);
            AnimationUtils.setupRevealOnLayout(root, innerRoot, revealSetting);
        }


        // Direction, app bar and toggle styling are applied before any adapter or listener is
        // attached.
        setupViews();


        contractTypeAdapter = new SelectableSpinnerAdapter<>(this, false);
        contractTypeAdapter.setSortEnabled(false);
        spinnerContractType.setAdapter(contractTypeAdapter);
        List<ContractType> contractTypes = RealmRepository.getContractTypes();


        // Contract types are read synchronously from the local Realm store, so the spinner is
        // filled before the screen first draws.
        contractTypeAdapter.setItems(contractTypes);


        btnSearch.setTitle(getString(R.string.action_search));
        lovDescription.setText(getString(R.string.select_1p_from_lov, getString(R.string.jobPosition)));
        // Every mode change passes resetData as true, so switching between job position and field
        // clears earlier picks instead of carrying them across.
        toggleSearchBaseOn.setOnCheckedChangeListener(currentPosition -> updateSearchMode(currentPosition, true));


        // The adapter's empty entry shows the all-country text, and region names are sorted.
        regionAdapter = new SelectableSpinnerAdapter<>(this, false);
        regionAdapter.setEmptyTextRes(R.string.search_all_country);
        regionAdapter.setSortEnabled(true);


        // Stores whatever item the adapter returns for the chosen position into the view state.
        province.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                viewState.setRegion(regionAdapter.getItem(position));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        province.setAdapter(regionAdapter);
        // Regions also come synchronously from Realm.
        List<Region> regions = RealmRepository.getRegions();
        regionAdapter.setItems(regions);


        // Preselects the region whose code equals the city_cod extra, with -1 meaning none. For
        // example, city_cod 21 is compared as the text "21" with each region's code, and the first
        // match is selected; the view state is set directly so it holds the region without waiting
        // for the spinner's listener.
        if (getIntent().getExtras() != null) {
            final int cityCod = getIntent().getIntExtra("city_cod", -1);
            if (cityCod != -1) {
                int count = regionAdapter.getCount();
                String cod = String.valueOf(cityCod);
                for (int i = 0; i < count; i++) {
                    final Region region = regionAdapter.getItem(i);
                    if (region != null && StringUtils.equals(region.getCod(), cod)) {
                        province.setSelection(i);
                        viewState.setRegion(regionAdapter.getItem(i));
                        break;
                    }
                }
            }
        }

    }


    /**
     * Only defers to the superclass; subscriptions are released earlier, in onStop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Cancels all work queued through TaskScheduler before the screen pauses.
        TaskScheduler.cancelAll();
        super.onPause();
    }


    /**
     * Each resume logs a screen view and checks again for stored personal info.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.logScreenView(this, "SearchActivity");


        // With no personal info, a dialog offers login, started as a new task, or cancel, which
        // finishes the screen; if showing the dialog throws, the error is logged and the screen
        // closes anyway.
        if (RealmRepository.getPersonalInfo() == null) {
            try {
                DialogHelper.showCustomDialog(
                        this,
                        false,
                        getString(R.string.please_login_search),
                        getString(R.string.i_want_log_in),
                        () -> LoginStep1Activity.launchNewTask(this),
                        null,
                        getString(R.string.cancel),
                        this::finish,
                        null);
            } catch (Exception e) {
                timber.log.Timber.e(e);
                finish();
            }
        }

    }

    @Override
    protected void onStart() {
        // The streams below are subscribed again on every start, because onStop clears the
        // previous ones.
        super.onStart();

        //------------------------------------- Job Position  chooser ---------------------------------//
        disposables.add(
                com.jakewharton.rxbinding3.view.RxView.clicks(tvJobPosition)
                        .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                        .map(this::clearJobPositionError)
                        .switchMap(aVoid -> LookupRepository
                                .getPositionGroups()//Getting jobItems
                                .toObservable())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(jobItemListResource -> {

                            // A click is throttled to one per 1.5 seconds, clears the position
                            // error and switchMaps to the lookup, so a newer click drops an older
                            // lookup. The resource then reports loading, error or data, and
                            // loading disables the view to block repeated taps.
                            if (jobItemListResource.isLoading()) {
                                jobLoadingProgressBar.show();
                                tvJobPosition.setEnabled(false);
                            } else if (jobItemListResource.isError()) {
                                jobLoadingProgressBar.hide();
                                tvJobPosition.setEnabled(true);
                                // Network failures go to dismissDialogs, which here shows the
                                // no-internet dialog; any other error goes through showError.
                                if (jobItemListResource.getError() instanceof NetworkException) {
                                    dismissDialogs();
                                } else {
                                    showError(jobItemListResource.getError());
                                }
                            } else if (jobItemListResource.getData() != null) {
                                jobLoadingProgressBar.hide();
                                tvJobPosition.setEnabled(true);

                                FragmentManager fragmentManager = getSupportFragmentManager();
                                Typeface regular = FontLoader.getRegular(getContext());
                                Typeface during = FontLoader.getBold(getContext());

                                LovStyle.Builder builder = LovStyle.newBuilder();
                                builder.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.colors_bottom_button_tint));
                                builder.setCheckedColor(ContextCompat.getColorStateList(getContext(), R.color.text_colors_primary));
                                builder.setHintColor(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.colorPrimary)));
                                builder.setStrokeColor(ColorStateList.valueOf(Color.WHITE));
                                builder.setCornerRadius(12);
                                builder.setBackgroundColor(ColorStateList.valueOf(Color.WHITE));
                                builder.setElevation(AppUtils.dpToPx(2));
                                builder.setRippleColor(ColorStateList.valueOf(Color.WHITE));
                                builder.setIconPadding(1);
                                builder.setIconSize(1);

                                // The picker gets a copy of the loaded items and an empty
                                // preselection; from the list it returns, only the first element
                                // is kept as the chosen job position.
                                LovMultiselect.show(
                                        fragmentManager,
                                        regular,
                                        during,
                                        builder.build(),
                                        new ArrayList((Collection) jobItemListResource.getData()),
                                        new ArrayList<>(0),
                                        list -> {
                                            viewState.setSelectedJobPosition((JobPosition) list.get(0));
                                            tvJobPosition.setText(viewState.getSelectedJobPosition().getName());
                                        }, null, null);
                            }

                        })
        );

        //--------------------------------------------------------------------------------------------//


        //------------------------------------------ Field chooser -----------------------------------//
        disposables.add(
                com.jakewharton.rxbinding3.view.RxView.clicks(tvField)
                        .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                        .map(this::clearFieldError)
                        .switchMap(aVoid -> {
                            // The field lookup already returns an Observable, so no conversion is
                            // needed, unlike the position lookup.
                            return LookupRepository
                                    .getFields("", false);
                        })
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(listResource -> {
                            // Same loading, error and data handling as the position chooser, but
                            // the progress bar is shown and hidden through visibility.
                            if (listResource.isLoading()) {
                                tvField.setEnabled(false);
                                fieldLoadingProgressBar.setVisibility(View.VISIBLE);
                            } else if (listResource.isError()) {
                                tvField.setEnabled(true);
                                fieldLoadingProgressBar.setVisibility(View.GONE);
                                if (listResource.getError() instanceof NetworkException) {
                                    dismissDialogs();
                                } else {
                                    showError(listResource.getError());
                                }

                            } else {

                                tvField.setEnabled(true);
                                fieldLoadingProgressBar.setVisibility(View.GONE);

                                // The loader lambda ignores its argument and returns the items
                                // already loaded, wrapped in Observable.just, so opening the
                                // picker makes no second request.
                                com.tordeno.android.LovModels lovSingleSelect = com.tordeno.android.LovModels.show(
                                        getSupportFragmentManager(),
                                        getString(R.string.field),
                                        selectedJobPosition -> Observable.just(new ArrayList((Collection) listResource.getData())));

                                // The chosen item is stored as a Field and its name shown in
                                // tvField.
                                lovSingleSelect.setOnItemSelectedListener((com.tordeno.android.LovModels.OnItemSelectedListener) selectedItem -> {
                                    viewState.setSelectedField((Field) selectedItem);
                                    tvField.setText(viewState.getSelectedField().getName());
                                });
                            }

                        })
        );

        //--------------------------------------------------------------------------------------------//


        //-------------------------------------------- Search button ---------------------------------//
        disposables.add(
                com.jakewharton.rxbinding3.view.RxView.clicks(btnSearch)
                        .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                        .map(this::clearAllErrors)
                        .map(this::buildSearchParams)
                        .map(this::validateSearchResult)
                        .filter(dataGather -> dataGather.getStatus() == DataStatus.SUCCESS)
                        .subscribe(dataGather -> {


                                    // The subtitle starts with the job position name, or the field
                                    // name if there is no position. Gender, contract type and the
                                    // query are then appended, each preceded by the "، " separator
                                    // when text already exists. For example, position Nurse with
                                    // contract type Full-time and query night gives Nurse،
                                    // Full-time، followed by the fixed prefix and "night" in
                                    // quotes.
                                    String subTitle = "";
                                    if (dataGather.getData().getJobPosition() != null) {
                                        subTitle = dataGather.getData().getJobPosition().getName();
                                    } else if (dataGather.getData().getField() != null) {
                                        subTitle = dataGather.getData().getField().getName();
                                    }

                                    // Analytics receive the full parameter entity before the
                                    // display text is finished.
                                    AnalyticsLogger.logSearch(this, dataGather.getData());

                                    if (dataGather.getData().getGenderType() != null) {
                                        if (!subTitle.isEmpty()) subTitle += "، ";
                                        subTitle += dataGather.getData().getGenderType().getDes();
                                    }
                                    if (dataGather.getData().getContractType() != null) {
                                        if (!subTitle.isEmpty()) subTitle += "، ";
                                        subTitle += dataGather.getData().getContractType().getDes();

                                    }

                                    // The title uses the region name, or the all-country text when
                                    // no region is set, and is formatted into the search result
                                    // string.
                                    String title = getString(R.string.search_all_country);
                                    if (dataGather.getData().getRegion() != null)
                                        title = dataGather.getData().getRegion().getName();

                                    // buildSearchParams always sets the query from trimmed input,
                                    // so here it is empty rather than null when nothing was typed.
                                    if (!dataGather.getData().getSearchQuery().isEmpty()) {
                                        if (!subTitle.isEmpty()) subTitle += "، ";
                                        subTitle += "جستجو برای ";
                                        subTitle += "\"";
                                        subTitle += dataGather.getData().getSearchQuery();
                                        subTitle += "\"";
                                    }

                                    // Opens the result list with both texts and the same entity
                                    // that was validated.
                                    AdvertisementListActivity.launchWithSubTitle(
                                            this,
                                            getString(R.string.search_result_1p, title),
                                            subTitle,
                                            dataGather.getData());

                                })
        );
        //--------------------------------------------------------------------------------------------//

        toggleSearchGender.setOnCheckedChangeListener(this::selectGenderType);//مرد زن

        // A picked position stores that contract type; losing the selection stores null.
        spinnerContractType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                viewState.setSelectedContractType((ContractType) adapterView.getItemAtPosition(pos));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                viewState.setSelectedContractType(null);
            }
        });

        // Home clicks go through onBackPressed so the reveal exit plays when it applies.
        disposables.add(
                appBar.getHomeClicks()
                        .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                        .subscribe(aVoid -> onBackPressed())
        );

    }//onStart


    /**
     * Disposes every stream added in onStart; the spinner listeners stay attached and are replaced
     * on the next start.
     */
    @Override
    protected void onStop() {
        disposables.clear();
        super.onStop();
    }


    //Methods

    public static void startSearchActivity(AppCompatActivity activity) {
        // Plain launch with no X/Y extras, so no reveal. The stored resume's province code becomes
        // city_cod, which requires that code to be decimal digits for Integer.parseInt.
        Intent intent = new Intent(activity, SearchActivity.class);
        UserProfile2 resume = RealmRepository.getResume();
        if (resume != null && !resume.isEmpty()) {
            if (resume.getProvince() != null && StringUtils.isNotEmpty(resume.getProvince().getCod())) {
                intent.putExtra("city_cod", Integer.parseInt(resume.getProvince().getCod()));
            }
        }

        ContextCompat.startActivity(activity, intent, null);
    }

    /**
     * The point gives the reveal center, and the caller's own transition is turned off so only the
     * reveal animates.
     */
    public static void startSearchActivityWithReveal(AppCompatActivity activity, int cityCod, Point size) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("city_cod", cityCod);
        intent.putExtra("X", size.x);
        intent.putExtra("Y", size.y);
        ContextCompat.startActivity(activity, intent, null);
        activity.overridePendingTransition(0, 0);
    }


    /**
     * At least one of region, field or job position must be set, or NullAllParamsException is
     * returned. After that the mode toggle must have a value, so a region alone with an unset
     * toggle fails with EnterJobPositionOrFieldException. The trimmed query is saved into the view
     * state before the entity is built.
     */
    private DataGather<AdvertisementListParamEntity> buildSearchParams(Object $) {


        if (viewState.getRegion() == null
                && viewState.getSelectedField() == null
                && viewState.getSelectedJobPosition() == null) {

            return DataGather.failure(NullAllParamsException.create());
        }


        if (toggleSearchBaseOn.getValue() == null) {
            return DataGather.failure(EnterJobPositionOrFieldException.create());
        }

        viewState.setSearchQuery(inputQueryText.getText().toString().trim());


        AdvertisementListParamEntity.AdvertisementListParamEntityBuilder builder = AdvertisementListParamEntity.builder();
        // Tags the request as a search so the list screen can tell it apart from other categories.
        builder.categoryType(AdvertisementCategoryType.New(AdvertisementCategoryType.SEARCH));
        builder.region(viewState.getRegion());

        builder.jobPosition(viewState.getSelectedJobPosition());
        builder.field(viewState.getSelectedField());
        builder.genderType(viewState.getSelectedGenderType());
        builder.contractType(viewState.getSelectedContractType());
        builder.searchQuery(viewState.getSearchQuery());


        return DataGather.success(builder.build());
    }

    @Override
    public void setFormStatus(int formStatus) {

    }

    @Override
    public void showMessage(String messageText) {

    }

    /**
     * Shows the exception's full message in an error dialog.
     */
    @Override
    public void showError(BaseException e) {
        DialogHelper.showErrorDialog(this, e.getFullMessage());
    }

    /**
     * The no-internet dialog is what network errors from both choosers end up showing.
     */
    @Override
    public void dismissDialogs() {
        DialogHelper.showNoInternetDialog(this);
    }


    @Override
    public Context getContext() {
        return this;
    }


    /**
     * Forces right-to-left layout on the whole root, raises both inputs by 2dp, and styles the
     * toggle with button A in bold as the starting look.
     */
    private void setupViews() {


        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);

        appBar
                .setHomeIcon(R.drawable.ic_arrow_right)
                .setMenuMoreVisibility(View.GONE)
                .setTitle(getString(R.string.action_search));
        ViewCompat.setTranslationZ(inputJobPosition, AppUtils.dpToPx(2));
        ViewCompat.setTranslationZ(inputField, AppUtils.dpToPx(2));
        inputField.setVisibility(View.GONE);


        toggleSearchBaseOn.setTitleVisibility(View.GONE);
        toggleSearchBaseOn.setButtonATextColor(ContextCompat.getColorStateList(this, R.color.text_colors_toggle_light_on_light_theme));
        toggleSearchBaseOn.setButtonBTextColor(ContextCompat.getColorStateList(this, R.color.text_colors_toggle_light_on_light_theme));
        toggleSearchBaseOn.setBackgroundA(R.drawable.bgs_toggle_search);
        toggleSearchBaseOn.setButtonATypeface(FontLoader.getBold(this));
        toggleSearchBaseOn.setBackgroundB(R.drawable.bgs_toggle_search);


    }


    /**
     * Mode 0 shows the field input, hides the job position input and reveals from the centre of
     * button B. Mode 1 does the reverse from button A. Any other value changes nothing. The
     * visibility result is the same on every SDK; only Lollipop and above get the reveal.
     */
    private void updateSearchMode(int selected, boolean resetData) {

        switch (selected) {
            case 0: {

                if (resetData) {
                    resetSelections();
                }

                toggleSearchBaseOn.setButtonATypeface(FontLoader.getLight(this));
                toggleSearchBaseOn.setButtonBTypeface(FontLoader.getBold(this));

                lovDescription.setText(getString(R.string.select_1p_from_lov, getString(R.string.field)));

                ViewGroup parent = vgBaseOn;
                View buttonB = toggleSearchBaseOn.findViewById(R.id.toggleButtonB);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    revealFromView(parent, buttonB);
                    inputField.setVisibility(View.VISIBLE);
                    inputJobPosition.setVisibility(View.INVISIBLE);
                } else {
                    inputField.setVisibility(View.VISIBLE);
                    inputJobPosition.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case 1:

                if (resetData) {
                    resetSelections();
                }

                toggleSearchBaseOn.setButtonATypeface(FontLoader.getBold(this));
                toggleSearchBaseOn.setButtonBTypeface(FontLoader.getLight(this));

                lovDescription.setText(String.format(getString(R.string.select_1p_from_lov), getString(R.string.jobPosition)));

                ViewGroup parent2 = vgBaseOn;
                View buttonA = toggleSearchBaseOn.findViewById(R.id.toggleButtonA);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    revealFromView(parent2, buttonA);
                    inputJobPosition.setVisibility(View.VISIBLE);
                    inputField.setVisibility(View.INVISIBLE);
                } else {
                    inputJobPosition.setVisibility(View.VISIBLE);
                    inputField.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }


    /**
     * Clears job position, field, gender and contract type but leaves the region. Any exception is
     * logged rather than thrown, so a failure partway leaves the earlier steps applied.
     */
    private void resetSelections() {

        try {
            viewState.setSelectedJobPosition(null);
            viewState.setSelectedField(null);
            viewState.setSelectedGenderType(null);
            viewState.setSelectedContractType(null);
            toggleSearchGender.setValue(null);
            spinnerContractType.setSelection(0);
            tvJobPosition.setText("");
            tvField.setText("");
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

    }

    /**
     * Sends a failed result to the widget that fits its error type, with the first matching
     * instanceof check winning, and returns the input unchanged so the following filter can drop
     * failures.
     */
    private DataGather<AdvertisementListParamEntity> validateSearchResult(DataGather<AdvertisementListParamEntity> dataGather) {

        if (dataGather.getStatus() != DataStatus.SUCCESS) {

            if (dataGather.getError() instanceof ProvinceExceptionMarker) {
                inputProvince.setError(dataGather.getError().getMessageText());
            } else if (dataGather.getError() instanceof EnterJobPositionOrFieldException) {
                toggleSearchBaseOn.setErrorEnabled(true);
                toggleSearchBaseOn.setError(dataGather.getError().getFullMessage());
            } else if (dataGather.getError() instanceof SearchExceptionMarker) {
                showError(dataGather.getError());
            }

        }

        return dataGather;
    }


    /**
     * Builds a new GenderType each time, pairing the female or male code with its display text.
     */
    private void selectGenderType(int selectedGender) {


        switch (selectedGender) {
            case 0:

                viewState.setSelectedGenderType(new GenderType("female", "خانم"));
                break;

            case 1:
                viewState.setSelectedGenderType(new GenderType("male", "آقا"));
                break;

            default:
                viewState.setSelectedGenderType(null);
                break;

        }


    }


    /**
     * This helper and the two below return their argument unchanged, so they fit into a map step
     * purely for their side effect on the error state.
     */
    private Object clearJobPositionError(Object $) {
        inputJobPosition.setErrorEnabled(false);
        return $;
    }

    private Object clearFieldError(Object $) {
        inputField.setErrorEnabled(false);
        return $;
    }

    private Object clearAllErrors(Object $) {
        inputProvince.setErrorEnabled(false);
        toggleSearchBaseOn.setErrorEnabled(false);
        inputJobPosition.setErrorEnabled(false);
        inputField.setErrorEnabled(false);

        return $;
    }

    /**
     * The reveal centre is the child's centre: a child at x 100 with width 80 gives 140. The
     * radius is the parent's diagonal, so a 300 by 400 parent gives 500. The animation waits for
     * the next global layout, and the listener removes itself first, so it runs once and lasts 400
     * ms.
     */
    private void revealFromView(View parent, View childView) {
        float x = childView.getX() + ((float) childView.getWidth() / 2);
        float y = childView.getY() + ((float) childView.getHeight() / 2);
        float hypo = (float) Math.hypot(parent.getWidth(), parent.getHeight());

        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                if (parent.getViewTreeObserver().isAlive()) {
                    parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Animator animator = ViewAnimationUtils.createCircularReveal(parent, (int) x, (int) y, 0, hypo);
                        animator.setDuration(400L);
                        animator.start();
                    }
                }
            }
        });
    }

}
