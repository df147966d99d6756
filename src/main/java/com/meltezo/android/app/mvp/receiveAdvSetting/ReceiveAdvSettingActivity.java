/*
 * Shows and edits the user's settings for which advertisements they receive: switches for field,
 * specials, job positions and regions, plus a tag list of chosen job positions. A presenter is
 * attached after creation and on every resume, and detached on pause. It hands data back through
 * showUiData, which binds it to the views. The single uiData object is the shared state:
 * collectUiData copies switch and tag state back into it on pause and when saving instance state.
 * It is parcelled under a bundle key so a recreated screen rebinds it instead of reloading. Job
 * positions are picked in a separate multi-select screen whose result is written into uiData, and
 * validation exceptions are shown as red-bordered sections plus a dialog.
 */
package com.meltezo.android.app.mvp.receiveAdvSetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatImageButton;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.lujun.androidtagview.TagContainerLayout;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.base.DelayedTask;
import com.meltezo.android.app.di.AppModule;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MySwitch;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.InsertAtLeast1jobPositionException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.ReachingMaxPositionCountException;
import com.meltezo.android.app.exceptions.SelectAtLeast1regionException;
import com.meltezo.android.app.exceptions.SelectingAtLeast1AdRelationException;
import com.meltezo.android.app.mvp.ModelLayer.AdvSettingModule;
import com.meltezo.android.app.mvp.ModelLayer.CityRepository;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;
import com.meltezo.android.app.util.TaskScheduler;
import com.meltezo.android.app.util.UiUtils;
import com.tordeno.android.ErrorMessage;
import com.tordeno.android.dialog.AlertDialog;
import com.tordeno.android.library.androidLovMultiSelect.LovMultiSelect;
import com.tordeno.android.library.androidLovMultiSelect.Property;
import com.tordeno.androidTextView.TextView;
import com.tordeno.font.FontLoader;

import java.text.Collator;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.parceler.Parcels;

public class ReceiveAdvSettingActivity extends BaseActivity implements View.OnClickListener,
        ReceiveAdvSettingContract.ReceiveAdvSettingView {

    /**
     * Used both as the log tag and as the tag of the dialog shown by showErrors.
     */
    private final String tag = getClass().getSimpleName();

    /**
     * The intent carries no extras, so the screen gets all of its data from its presenter rather
     * than from the caller.
     */
    public static void start(Activity contextActivity) {
        final Intent intent = new Intent(contextActivity, ReceiveAdvSettingActivity.class);
        contextActivity.startActivity(intent);
    }

    private Unbinder unbinder;
    private ReceiveAdvSettingPresenter presenter;
    /**
     * Matched in onActivityResult to recognise the result of the job-position multi-select screen
     * opened from onClick.
     */
    private final int jobPositionRequestCode = 100;
    /**
     * Passed to the alert dialog builders in showErrors and showErrorMessage.
     */
    private final int defaultMode = 1;
    /**
     * Null until the presenter delivers data or a saved copy is restored. While null, onResume
     * asks the presenter to load, and showErrors shows the full-screen error instead of a dialog.
     */
    private ReceiveAdvSettingUiData uiData = null;
    private final String uiDataKey = "ui_data";
    /**
     * Holds the job-position fetch subscriptions started in onClick; cleared in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.myAppBar)
    MyAppBar appbar;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.tag_group)
    TagContainerLayout tagView;
    @BindView(R.id.btn_add_job_position)
    AppCompatImageButton btnAddJobPosition;
    @BindView(R.id.progressBar)
    View loading;
    @BindView(R.id.receiveField)
    MySwitch receiveField;
    @BindView(R.id.tv_myField_name)
    TextView tvMyFieldName;
    @BindView(R.id.receiveSpecials)
    MySwitch receiveSpecials;
    @BindView(R.id.receiveJobPosition)
    MySwitch receiveJobPosition;
    @BindView(R.id.receiveMyCity)
    MySwitch receiveMyCity;
    @BindView(R.id.tv_myCity_name)
    TextView tvMyCityName;
    @BindView(R.id.receiveMyProvince)
    MySwitch receiveMyProvince;
    @BindView(R.id.tv_myProvince_name)
    TextView tvMyProvinceName;
    @BindView(R.id.receiveMyCountry)
    MySwitch receiveMyCountry;
    @BindView(R.id.receiveForeignCountries)
    MySwitch receiveForeignCountries;
    @BindView(R.id.vg_job_positions_container)
    ViewGroup vgJobPositionsContainer;
    @BindView(R.id.vg_regions)
    ViewGroup vgRegions;
    @BindView(R.id.tv_regions_error)
    TextView tvRegionsError;
    @BindView(R.id.tv_receive_jobPosition_error)
    TextView tvReceiveJobPositionError;
    @BindView(R.id.tv_jobPositionSuitability_error)
    TextView tvJobPositionSuitabilityError;
    @BindView(R.id.error_message)
    ErrorMessage errorMessage;
    @BindView(R.id.region_title)
    TextView regionTitle;
    @BindView(R.id.vg_jobPositionSuitability)
    ViewGroup vgJobPositionSuitability;
    @BindView(R.id.bottom_toolbar)
    BottomToolbarSingleButton bottomSaveToolbar;

    /**
     * holds a collator that compare text for persian
     */
    private final Collator collator = Collator.getInstance(new Locale("fa"));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound here so every bound field is usable by onPostCreate, and the unbinder is
        // kept for onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_adv_setting);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Views are configured before the presenter attaches. The saved uiData is restored before
        // onResume runs, so a recreated screen rebinds its edited state rather than fetching
        // again.
        setupViews();
        initPresenter();
        if (savedInstanceState != null && savedInstanceState.containsKey(uiDataKey)) {
            uiData = Parcels.unwrap(savedInstanceState.getParcelable(uiDataKey));
        }
    }

    /**
     * The presenter is built once per activity instance and reused. attachView is repeated on each
     * call because onPause detaches it.
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = ReceiveAdvSettingComponent
                    .builder()
                    .advSettingModule(new AdvSettingModule())
                    .appModule(new AppModule())
                    .build()
                    .presenter();
        }
        presenter.attachView(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void setupViews() {
        // Forces right-to-left layout on the whole screen regardless of the device locale.
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
        ViewCompat.setNestedScrollingEnabled(tagView, false);
        appbar.setNavIcon(R.drawable.ic_arrow_right);
        appbar.setToolbarTitle(getString(R.string.action_receive_adv_settings));
        appbar.setToolbarMenuMoreVisibility(View.GONE);
        appbar.setOnNavIconClickListener(v -> onBackPressed());
        // Saving is delegated to the presenter, which reads the current state back through the
        // view getters such as isReceiveMyCity and getSelectedJobPositions.
        bottomSaveToolbar.setOnClickListener(v -> {
            presenter.save();
        });
    }

    @Override
    protected void onPause() {
        UiUtils.hideKeyboard(this, getCurrentFocus());
        // State is collected before super.onPause and before the presenter detaches, so unsaved
        // edits survive into onResume, where bindUiData reapplies them.
        collectUiData();
        super.onPause();
        if (presenter != null) presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initPresenter();
        // With no data in memory or restored, the presenter is asked to load. Otherwise the
        // existing copy is rebound, so returning from the multi-select screen does not refetch.
        if (uiData == null) {
            presenter.loadData();
        } else {
            bindUiData();
        }
    }

    /**
     * Does nothing until uiData is set. Each name label is filled only when the whole resume chain
     * down to the field, city or province is non-null, and is cleared otherwise. The description
     * is wrapped by a formatting string resource.
     */
    private void bindUiData() {
        if (uiData != null) {
            if (uiData.getUserResume() != null
                    && uiData.getUserResume().getEducationInfo() != null
                    && uiData.getUserResume().getEducationInfo().getField() != null)
                tvMyFieldName.setText(String.format(getString(R.string.description_wraper_1p), uiData.getUserResume().getEducationInfo().getField().getDes()));
            else
                tvMyFieldName.setText("");
            if (uiData.getUserResume() != null
                    && uiData.getUserResume().getPersonalInfo() != null
                    && uiData.getUserResume().getPersonalInfo().getCity() != null)
                tvMyCityName.setText(String.format(getString(R.string.description_wraper_1p), uiData.getUserResume().getPersonalInfo().getCity().getDes()));
            else
                tvMyCityName.setText("");
            if (uiData.getUserResume() != null
                    && uiData.getUserResume().getPersonalInfo() != null
                    && uiData.getUserResume().getPersonalInfo().getProvince() != null)
                tvMyProvinceName.setText(String.format(getString(R.string.description_wraper_1p), uiData.getUserResume().getPersonalInfo().getProvince().getDes()));
            else
                tvMyProvinceName.setText("");
            receiveField.setChecked(uiData.getReceiveAdvSetting().isReceiveField());
            receiveSpecials.setChecked(uiData.getReceiveAdvSetting().isReceiveSpecials());
            // Tags are rebuilt from scratch so repeated binds, one per resume, never duplicate
            // entries.
            tagView.removeAllTags();
            if (uiData.getReceiveAdvSetting().getJobPositions() != null) {
                for (JobPosition jobPosition : uiData.getReceiveAdvSetting().getJobPositions()) {
                    tagView.addTag(jobPosition.getDes());
                }
            }
            receiveJobPosition.setChecked(uiData.getReceiveAdvSetting().isReceiveJobPosition());
            // Example: the switch is on but the list is empty or null, giving zero tags, so the
            // inline error appears immediately without waiting for a save attempt.
            if (uiData.getReceiveAdvSetting().isReceiveJobPosition() && tagView.getTags().size() == 0) {
                showJobPositionError(new InsertAtLeast1jobPositionException());
            } else {
                hideJobPositionError();
            }
            receiveMyCity.setChecked(uiData.getReceiveAdvSetting().isReceiveMyCity());
            receiveMyProvince.setChecked(uiData.getReceiveAdvSetting().isReceiveMyProvince());
            receiveMyCountry.setChecked(uiData.getReceiveAdvSetting().isReceiveMyCountry());
            receiveForeignCountries.setChecked(uiData.getReceiveAdvSetting().isReceiveForeignCountries());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The local shadows the field; collectUiData returns null before any data has loaded, in
        // which case nothing is saved and the recreated screen loads again.
        final ReceiveAdvSettingUiData uiData = this.collectUiData();
        if (uiData != null) {
            outState.putParcelable(uiDataKey, Parcels.wrap(uiData));
        }
    }

    /**
     * Overwrites the settings inside the shared uiData with the current switch and tag state and
     * returns that same object. It returns null when nothing has loaded yet.
     */
    public ReceiveAdvSettingUiData collectUiData() {
        if (uiData == null) return null;
        uiData.getReceiveAdvSetting().setReceiveField(isReceiveField());
        uiData.getReceiveAdvSetting().setReceiveSpecials(isReceiveSpecials());
        uiData.getReceiveAdvSetting().setReceiveJobPosition(isReceiveJobPosition());
        // Rebuilt from the current tags matched against the job positions already held in uiData.
        uiData.getReceiveAdvSetting().setJobPositions(getSelectedJobPositions());
        uiData.getReceiveAdvSetting().setReceiveMyCity(isReceiveMyCity());
        uiData.getReceiveAdvSetting().setReceiveMyProvince(isReceiveMyProvince());
        uiData.getReceiveAdvSetting().setReceiveMyCountry(isReceiveMyCountry());
        uiData.getReceiveAdvSetting().setReceiveForeignCountries(isReceiveForeignCountries());
        return uiData;
    }

    @Override
    protected void onDestroy() {
        // The delayed finish queued by showSaved goes through this scheduler, which is told to
        // cancel here before the activity is torn down.
        TaskScheduler.getInstance().cancelAll();
        super.onDestroy();
        // Subscriptions are dropped before the bindings are released, because after unbind every
        // bound view field is null.
        disposables.clear();
        unbinder.unbind();
    }

    @Override
    public ViewGroup getContainer() {
        return null;
    }

    @Override
    public void hideErrors() {
        errorMessage.setVisibility(View.GONE);
    }

    @Override
    public void showErrors() {
        // Skipped while the activity is finishing. Without loaded data the full-screen error view
        // is shown. Once data is displayed, a dismissable no-connection dialog keeps the form
        // visible instead. Any exception while showing either is only logged.
        if (!isFinishing()) {
            try {
                if (uiData == null) {
                    errorMessage.setErrorType(3);
                    errorMessage.setVisibility(View.VISIBLE);
                } else {
                    new AlertDialog.Builder()
                            .setCancelable(true)
                            .setMode(defaultMode)
                            .setCanceledOnTouchOutside(false)
                            .setRtl(true)
                            .setPositiveText(getString(R.string.i_got_it))
                            .setTypeface(FontLoader.getDialogTypeface(getContext()))
                            .setMessage(getString(R.string.no_internet_connection))
                            .build()
                            .show(j_(), tag);
                }
            } catch (Exception ex) {
                Log.e(tag, "showErrors: " + ex.getMessage(), ex);
            }
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Only the add-job-position button is handled; its clicks reach this method through the
     * generated binding's debouncing listener.
     */
    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_job_position:
                try {
                    // Fetches job positions for an empty query string. The lambda marks as checked
                    // each fetched position whose description equals a current tag, sorts the
                    // list, and rewraps the same list as a single-item observable.
                    disposables.add(
                            CityRepository
                                    .getJobPositions("")
                                    .b(Schedulers.io())
                                    .a(Schedulers.computation())
                                    .g(jobPositions -> {
                                        //check selected job positions
                                        for (String s : tagView.getTags()) {
                                            // Every fetched position whose description matches a
                                            // tag is checked, so duplicate descriptions are all
                                            // marked.
                                            for (int i = 0; i < jobPositions.size(); i++) {
                                                if (s.equals(jobPositions.get(i).getDes()))
                                                    jobPositions.get(i).setChecked(true);
                                            }
                                        }
                                        // Checked positions come before unchecked ones, and within
                                        // each group names are ordered by the Persian collator.
                                        // Example: X checked, Y unchecked, Z checked gives X and Z
                                        // in name order, then Y.
                                        Collections.sort(jobPositions, (jobPosition, t1) -> {
                                            //check if both checked or both not checked
                                            if ((jobPosition.isChecked() && t1.isChecked()) || (!jobPosition.isChecked() && !t1.isChecked()))
                                                return collator.compare(jobPosition.getName(), t1.getName());
                                            else {
                                                if (jobPosition.isChecked())
                                                    return -1;
                                                else
                                                    return 1;
                                            }
                                        });
                                        return io.reactivex.Observable.just(jobPositions);
                                    })
                                    .a(AndroidSchedulers.mainThread())
                                    .c(new io.reactivex.observers.DisposableObserver<List<JobPosition>>() {
                                        @Override
                                        public void h_() {

                                        }

                                        @Override
                                        public void a_(List<JobPosition> jobPositions) {
                                            // Opens the multi-select screen with the sorted list,
                                            // so already chosen positions are listed first. The
                                            // result returns to onActivityResult under
                                            // jobPositionRequestCode.
                                            LovMultiSelect.startForResult(ReceiveAdvSettingActivity.this,
                                                    jobPositionRequestCode,
                                                    jobPositions,
                                                    btnAddJobPosition,
                                                    FontLoader.getListTypeface(getContext()),
                                                    Property
                                                            .newBuilder()
                                                            .setBackgroundColorRes(R.color.Color_Transparent)
                                                            .setAccentColorRes(R.color.colorPrimaryLight)
                                                            .setButtonBackgroundRes(R.drawable.bgs_raised_button_purple_rounded0dp_light_theme)
                                                            .setMode(1)
                                                            .setTextSize(15)
                                                            .build()
                                            );
                                        }

                                        @Override
                                        public void onError(Throwable th) {
                                            // Any failure of the fetch is reported as a
                                            // NetworkException, which clears the inline errors and
                                            // shows a dialog through showError.
                                            showError(new NetworkException());
                                        }
                                    })
                    );
                } catch (Exception ex) {
                    // Exceptions thrown while building the chain are only logged; no dialog is
                    // shown.
                    Log.e(tag, "Exception handled", ex);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == jobPositionRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                //get all selected job positions
                final List<JobPosition> jobPositions = Parcels.unwrap(data.getParcelableExtra("data"));
                uiData.getReceiveAdvSetting().setJobPositions(jobPositions);
            }
        }
    }

    @Override
    public void showUiData(ReceiveAdvSettingUiData uiData) {
        // Once stored, uiData is non-null, so later resumes rebind instead of calling loadData
        // again.
        this.uiData = uiData;
        bindUiData();
    }

    @Override
    public void showSaved() {
        try {
            // After the toast, the screen closes once the platform's long animation time has
            // passed. Any exception is only logged.
            Toast.makeText(this, R.string.setting_saved, Toast.LENGTH_SHORT).show();
            final DelayedTask task = new DelayedTask(1) {
                @Override
                public void run() {
                    // finishAfterTransition exists from API 21; older devices simply finish.
                    if (Build.VERSION.SDK_INT >= 21) {
                        ReceiveAdvSettingActivity.this.finishAfterTransition();
                    } else {
                        ReceiveAdvSettingActivity.this.finish();
                    }
                }
            };
            TaskScheduler.getInstance().schedule(task, getResources().getInteger(android.R.integer.config_longAnimTime));
        } catch (Exception ex) {
            Log.e(tag, "showSaved: ", ex);
        }
    }

    @Override
    public void showErrorMessage(final String message) {
        // Skipped while finishing. The dialog cannot be cancelled by back or by an outside touch,
        // so the user must press the button. Showing it is wrapped by UiUtils.runSafely.
        if (!isFinishing()) {
            UiUtils.runSafely(() -> {
                AlertDialog.newBuilder()
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setShowTitle(true)
                        .setTitleRes(R.string.error)
                        .setRtl(true)
                        .setTypeface(FontLoader.getDialogTypeface(this))
                        .setMessage(message)
                        .setPositiveTextRes(R.string.i_got_it)
                        .setMode(defaultMode)
                        .build()
                        .showIn(this);
            });
        }
    }

    private void setInputsEnabled(boolean value) {
        // The add button's enabled state is changed only while it is visible; every switch and the
        // save toolbar follow the given value.
        if (btnAddJobPosition.getVisibility() == View.VISIBLE)
            btnAddJobPosition.setEnabled(value);
        receiveField.setEnabled(value);
        receiveSpecials.setEnabled(value);
        receiveJobPosition.setEnabled(value);
        receiveMyCity.setEnabled(value);
        receiveMyProvince.setEnabled(value);
        receiveMyCountry.setEnabled(value);
        receiveForeignCountries.setEnabled(value);
        bottomSaveToolbar.setEnabled(value);
    }

    @Override
    public void setState(int state) {
        // State 1 is loading: the main spinner shows and inputs lock. State 2 is idle: inputs
        // unlock and both spinners hide. State 3 is saving: the toolbar spinner shows, the view
        // scrolls to the bottom and inputs lock. Other values change nothing.
        switch (state) {
            case 1:
                showLoading();
                setInputsEnabled(false);
                break;
            case 2:
                setInputsEnabled(true);
                bottomSaveToolbar.setLoadingVisibility(View.GONE);
                hideLoading();
                break;

            case 3:
                bottomSaveToolbar.setLoadingVisibility(View.VISIBLE);
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                setInputsEnabled(false);
                break;
        }
    }

    @Override
    public boolean isReceiveJobPositionChecked() {
        return receiveJobPosition.isChecked();
    }

    @Override
    public int getJobPositionCount() {
        // Counts the tags currently shown, not the list stored in uiData.
        return tagView.getTags().size();
    }

    @Override
    public boolean isReceiveMyCity() {
        return receiveMyCity.isChecked();
    }

    @Override
    public boolean isReceiveMyProvince() {
        return receiveMyProvince.isChecked();
    }

    @Override
    public boolean isReceiveMyCountry() {
        return receiveMyCountry.isChecked();
    }

    @Override
    public boolean isReceiveForeignCountries() {
        return receiveForeignCountries.isChecked();
    }

    @Override
    public boolean isReceiveField() {
        return receiveField.isChecked();
    }

    @Override
    public boolean isReceiveSpecials() {
        return receiveSpecials.isChecked();
    }

    @Override
    public boolean isReceiveJobPosition() {
        return receiveJobPosition.isChecked();
    }

    /**
     * For each tag in display order, adds the first job position in uiData whose description
     * equals it; tags with no match are skipped. Example: tags a, b against stored b, a, c give a,
     * b. Requires uiData and its job position list to be set.
     */
    @Override
    public Collection<JobPosition> getSelectedJobPositions() {
        Collection<JobPosition> selectedJobPositions = new LinkedList<>();
        for (String tag : tagView.getTags())
            for (JobPosition jobPosition : uiData.getReceiveAdvSetting().getJobPositions())
                if (jobPosition.getDes().equals(tag)) {
                    selectedJobPositions.add(jobPosition);
                    break;
                }
        return selectedJobPositions;
    }

    @Override
    public void showError(BaseException ex) {
        // All three inline error sections are reset first, so only the section for this exception
        // is highlighted. Exceptions of any other type highlight nothing but still get the dialog.
        hideJobPositionError();
        tvJobPositionSuitabilityError.setVisibility(View.GONE);
        vgJobPositionSuitability.setBackgroundResource(android.R.color.transparent);
        tvRegionsError.setVisibility(View.GONE);
        vgRegions.setBackgroundResource(android.R.color.transparent);
        if (ex instanceof InsertAtLeast1jobPositionException || ex instanceof ReachingMaxPositionCountException) {
            showJobPositionError(ex);
        } else if (ex instanceof SelectingAtLeast1AdRelationException) {
            tvJobPositionSuitabilityError.setVisibility(View.VISIBLE);
            tvJobPositionSuitabilityError.setText(ex.getDisplayMessage());
            vgJobPositionSuitability.setBackgroundResource(R.drawable.bg_all_transparent_rounded2dp_red_stroked1dp);
        } else if (ex instanceof SelectAtLeast1regionException) {
            tvRegionsError.setVisibility(View.VISIBLE);
            tvRegionsError.setText(ex.getDisplayMessage());
            vgRegions.setBackgroundResource(R.drawable.bg_all_transparent_rounded2dp_red_stroked1dp);
        }
        // Every call ends with the error dialog, including for the exception types already shown
        // inline.
        showErrorMessage(ex.getDisplayMessage());
    }

    /**
     * The red border and message stay until hideJobPositionError or showError clears them.
     */
    private void showJobPositionError(BaseException ex) {
        tvReceiveJobPositionError.setVisibility(View.VISIBLE);
        tvReceiveJobPositionError.setText(ex.getDisplayMessage());
        vgJobPositionsContainer.setBackgroundResource(R.drawable.bg_all_transparent_rounded2dp_red_stroked1dp);
    }

    private void hideJobPositionError() {
        tvReceiveJobPositionError.setVisibility(View.GONE);
        // Restores the grey border used when the section has no error.
        vgJobPositionsContainer.setBackgroundResource(R.drawable.bg_all_transparent_grey_rounded2dp_grey400_stroked1dp);
    }

}
