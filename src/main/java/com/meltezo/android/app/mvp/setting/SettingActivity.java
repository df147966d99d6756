/*
 * Shows and edits the user's notification and job-advert receiving settings in an intent-and-state
 * style: user actions are pushed into subjects, handed to SettingViewModel and LovViewModel in
 * onStart, and each resulting state is drawn back on the main thread. The settings stream always
 * begins with an InitIntent, and later intents come from save, retry and logout. Job-position
 * choices use a separate LOV stream whose data opens a multi-select picker; the chosen positions
 * are stored as the ChipGroup's tag, and buildSaveRequest reads them back from there.
 * Subscriptions are split between an onStart–onStop holder and an onCreate–onDestroy holder, and
 * onCreate must bind views before setupViews and bindActions run.
 */
package com.meltezo.android.app.mvp.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.base.DataGather;
import com.meltezo.android.app.base.DataStatus;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MySwitch;
import com.meltezo.android.app.component.VerticalScrollView;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.InsertAtLeast1jobPositionException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.ReachingMaxPositionCountException;
import com.meltezo.android.app.exceptions.SelectAtLeast1regionException;
import com.meltezo.android.app.exceptions.SelectingAtLeast1AdRelationException;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPositionGroup;
import com.meltezo.android.app.mvp.ModelLayer.entity.ReceiveAdvSetting;
import com.meltezo.android.app.mvp.ModelLayer.entity.ReceiveField;
import com.meltezo.android.app.mvp.ModelLayer.entity.Setting;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserResume;
import com.meltezo.android.app.mvp.dashboard.ProfileStore;
import com.meltezo.android.app.mvp.listObservable.LovMultiselect;
import com.meltezo.android.app.mvp.listObservable.LovStyle;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.ChartColors;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.TaskScheduler;
import com.meltezo.android.app.util.ValueUtils;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.firebase.iid.FirebaseInstanceId;
import com.tordeno.android.ErrorMessage;
import com.tordeno.android.dialog.MessageDialog;
import com.tordeno.androidTextView.TextView;

import androidx.core.view.ViewCompat;

import app.adapter.list.SelectableSpinnerAdapter;
import app.db.migration.RealmRepository;
import app.fonts.FontLoader;
import app.lov.mvp.LovIntent;
import app.lov.mvp.LovViewModel;
import app.lov.mvp.LovViewState;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key read in onCreate. 0 (the default) means the auto-send switch follows the
     * loaded setting. 2 forces the switch on, and any other nonzero value forces it off; in both
     * forced cases the title is drawn red and larger.
     */
    public static final String EXTRA_ACTION_FORCE_AUTO_SEND_CV_STATE = "forceAutoSendCvState";
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.scrollView)
    VerticalScrollView scrollView;
    @BindView(R.id.swShowNotifies)
    MySwitch swShowNotifies;
    @BindView(R.id.title_show_notifications)
    TextView titleShowNotifications;
    @BindView(R.id.spReceiveField)
    AppCompatSpinner spReceiveField;
    @BindView(R.id.swReceiveSpecials)
    MySwitch swReceiveSpecials;
    @BindView(R.id.swReceiveJobPosition)
    MySwitch swReceiveJobPosition;
    @BindView(R.id.btnAddJobPosition)
    AppCompatImageButton btnAddJobPosition;
    @BindView(R.id.tvJobPositionSuitabilityError)
    TextView tvJobPositionSuitabilityError;
    @BindView(R.id.chipGroup)
    ChipGroup chipGroup;
    @BindView(R.id.tvReceiveJobPositionError)
    TextView tvReceiveJobPositionError;
    @BindView(R.id.vgJobPositionsContainer)
    ViewGroup vgJobPositionsContainer;
    @BindView(R.id.vgJobPositionSuitability)
    ViewGroup vgJobPositionSuitability;
    @BindView(R.id.swReceiveMyCity)
    MySwitch swReceiveMyCity;
    @BindView(R.id.swAutoCvSend)
    MySwitch swAutoCvSend;
    @BindView(R.id.title_auto_cv_send)
    TextView titleAutoCvSend;
    @BindView(R.id.tvMyCityName)
    TextView tvMyCityName;
    @BindView(R.id.swReceiveMyProvince)
    MySwitch swReceiveMyProvince;
    @BindView(R.id.tvMyProvinceName)
    TextView tvMyProvinceName;
    @BindView(R.id.swReceiveMyCountry)
    MySwitch swReceiveMyCountry;
    @BindView(R.id.tvRegionsError)
    TextView tvRegionsError;
    @BindView(R.id.regionTitle)
    TextView regionTitle;
    @BindView(R.id.vgRegions)
    ViewGroup vgRegions;
    @BindView(R.id.bottomSaveToolbar)
    BottomToolbarSingleButton bottomSaveToolbar;
    @BindView(R.id.errorMessage)
    ErrorMessage errorMessage;
    @BindView(R.id.appbar)
    MyAppBar appbar;
    @BindView(R.id.btn_log_out)
    View btnLogOut;
    @BindView(R.id.txtv_version)
    TextView version;
    @BindView(R.id.root)
    ViewGroup root;
    private SettingViewModel settingViewModel;
    private LovViewModel lovViewModel;
    /**
     * Read from the "emphasiseNotification" extra, false when absent; when true, setupViews draws
     * the notifications title red at 18sp.
     */
    private boolean emphasiseNotification;
    /**
     * Holds the value of EXTRA_ACTION_FORCE_AUTO_SEND_CV_STATE. setupViews and renderSettingsState
     * both apply it, so loaded data never overrides a forced value.
     */
    private int forceAutoSendCvState;
    /**
     * Created in setupViews and stays empty until renderSettingsState gives it the user's fields.
     */
    private SelectableSpinnerAdapter<ReceiveField> receiveFieldAdapter = null;
    private Unbinder unbinder;
    /**
     * Holds the subscriptions based on the lifecycle of onStart until onStop
     */
    private final io.reactivex.disposables.CompositeDisposable stopSubscriptions = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Holds the subscriptions based on the lifecycle of onCreate until onDestroy
     */
    private final io.reactivex.disposables.CompositeDisposable destroySubscriptions = new io.reactivex.disposables.CompositeDisposable();
    /**
     * A PublishSubject delivers only to observers subscribed at the moment of onNext and buffers
     * nothing. Save, retry and logout intents sent while nothing is subscribed are therefore not
     * replayed later.
     */
    private final io.reactivex.subjects.PublishSubject<SettingIntent> actionSubject = io.reactivex.subjects.PublishSubject.create();
    /**
     * Carries the edit-button clicks into the LOV stream.
     */
    private final io.reactivex.subjects.PublishSubject<LovIntent.InitIntent> addJobPositionRelay = io.reactivex.subjects.PublishSubject.create();
    /**
     * Typed for retry intents and merged into the same LOV stream as the edit clicks.
     */
    private final io.reactivex.subjects.PublishSubject<LovIntent.RetryIntent> jobPositionSelectRelay = io.reactivex.subjects.PublishSubject.create();

    /**
     * Observable.just emits again for every subscriber, so each time the action stream is
     * subscribed it starts with a fresh InitIntent.
     */
    private Observable<SettingIntent> createInitialAction() {
        return Observable.just(SettingIntent.InitIntent.create());
    }

    private Observable<SettingIntent> createActionStream() {
        // The merge puts the initial intent first, followed by whatever actionSubject emits while
        // the stream is subscribed.
        return Observable.merge(createInitialAction(), actionSubject);
    }

    private Observable<LovIntent> createJobPositionStream() {
        return Observable.merge(addJobPositionRelay, jobPositionSelectRelay);
    }

    /**
     * Undoes showJobPositionError by hiding the message and putting back the grey border.
     */
    private void clearJobPositionError() {
        tvReceiveJobPositionError.setVisibility(View.GONE);
        vgJobPositionsContainer.setBackgroundResource(R.drawable.bg_all_transparent_rounded2dp_grey600_stroked1dp);
    }

    private void setupViews() {
        // Forces right-to-left layout on the whole screen, whatever the device locale.
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);

        // Turns off nested scrolling so the chip group does not compete with the outer scroll
        // view.
        ViewCompat.setNestedScrollingEnabled(chipGroup, false);


        Drawable notificationDrawable = androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.ic_notifications_none_black_24dp);
        btnAddJobPosition.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), R.drawable.ic_edit_24dp));

        titleShowNotifications.setCompoundDrawablesWithIntrinsicBounds(null, null, notificationDrawable, null);
        if (emphasiseNotification) {
            titleShowNotifications.setTextColor(getResources().getColor(R.color.red));
            titleShowNotifications.setTextSize(18);
        }
        // For example, a value of 2 makes the title red at 18sp and checks the switch, while a
        // value of 1 makes the title red and unchecks it. renderSettingsState repeats this rule
        // after data loads.
        if (forceAutoSendCvState != 0) {
            titleAutoCvSend.setTextColor(getResources().getColor(R.color.red));
            titleAutoCvSend.setTextSize(18);
            swAutoCvSend.setChecked(forceAutoSendCvState == 2);
        }

        // The adapter must exist before the first state arrives, because renderSettingsState calls
        // it without a null check.
        receiveFieldAdapter = new SelectableSpinnerAdapter<>(this);
        spReceiveField.setAdapter(receiveFieldAdapter);

        appbar.setHomeIcon(R.drawable.ic_arrow_right)
                .setTitle(getString(R.string.action_settings))
                .setMenuMoreVisibility(View.GONE);

    }

    /**
     * Starts the screen with no extras, so both the notification emphasis and the forced auto-send
     * state take their defaults.
     */
    public static void start(AppCompatActivity activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    private void bindActions() {
        // These subscriptions are registered once in onCreate and kept until onDestroy.
        // throttleFirst passes the first click and drops any others within 1.5 seconds. This keeps
        // a double tap from finishing twice, opening two pickers or sending two saves. The
        // isFinishing filter ignores clicks while the activity is closing.
        io.reactivex.disposables.CompositeDisposable subscriptions = destroySubscriptions;
        subscriptions.add(appbar.getHomeClicks()
                .filter(aVoid -> !isFinishing())
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> finishAfterTransitionCompat()));

        //We catch click on jobPosition Add button

        subscriptions.add(
                com.jakewharton.rxbinding3.view.RxView.clicks(btnAddJobPosition)
                        .filter(aVoid -> !isFinishing())
                        .throttleFirst(1500, TimeUnit.MILLISECONDS)
                        .subscribe(aVoid -> {
                            // renderAdvSettingState draws the resulting LOV state and opens the
                            // picker once that state carries data.
                            addJobPositionRelay.onNext(LovIntent.InitIntent.create());
                        })
        );

        //We catch click on save button
        subscriptions.add(com.jakewharton.rxbinding3.view.RxView.clicks(bottomSaveToolbar)
                .filter(aVoid -> !isFinishing())
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .map(aVoid -> {
                    // Validation runs here, inside the click stream. buildSaveRequest shows its
                    // own error before it returns a failed result.
                    return buildSaveRequest();
                })
                .filter(response -> response.getStatus() == DataStatus.SUCCESS)
                .subscribe(response -> actionSubject.onNext(SettingIntent.SaveIntent.create(response.getData()))));
    }


    //region =============================== Request Builders ===================================

    private DataGather<SettingAndAdvSetting> buildSaveRequest() {
        Setting setting;
        ReceiveAdvSetting.ReceiveAdvSettingBuilder advBuilder = ReceiveAdvSetting.builder();
        // A null selection turns field receiving off. Otherwise the field's cod must be a numeric
        // string, because Integer.valueOf parses it.
        if (spReceiveField.getSelectedItem() == null) {
            advBuilder.receiveField(false);
        } else {
            ReceiveField selectedField = (ReceiveField) spReceiveField.getSelectedItem();
            advBuilder.receiveField(true);
            advBuilder.receivedFieldId(Integer.valueOf(selectedField.getCod()));
        }
        advBuilder.receiveSpecials(swReceiveSpecials.isChecked());
        advBuilder.receiveJobPosition(swReceiveJobPosition.isChecked());
        advBuilder.receiveMyCity(swReceiveMyCity.isChecked());
        advBuilder.autoSendCv(swAutoCvSend.isChecked());
        advBuilder.receiveMyProvince(swReceiveMyProvince.isChecked());
        advBuilder.receiveMyCountry(swReceiveMyCountry.isChecked());

        // The tag is written only by showJobPositions. It counts as empty when it is not a
        // Collection (never set, or set to null) or when its size is 0. With the switch off, the
        // tag is passed on unchanged, even if it is null.
        if (swReceiveJobPosition.isChecked() && (!(chipGroup.getTag() instanceof Collection) || ((Collection) chipGroup.getTag()).size() == 0)) {
            showError(new InsertAtLeast1jobPositionException());
            return DataGather.failed();
        } else {
            //noinspection unchecked
            advBuilder.jobPositions((Collection<JobPosition>) chipGroup.getTag());

        }

        // For example, with city, province and country all off, SelectAtLeast1regionException
        // highlights the regions block and nothing is saved.
        boolean atLeast1Region = swReceiveMyCity.isChecked()
                || swReceiveMyProvince.isChecked()
                || swReceiveMyCountry.isChecked();
        if (!atLeast1Region) {
            showError(new SelectAtLeast1regionException());
            return DataGather.failed();
        }

        setting = new Setting();
        // The single switch drives both the private and the public notification flags: 1 when on,
        // 0 when off.
        setting.setShowPrivateNotifications(swShowNotifies.isChecked() ? 1 : 0);
        setting.setShowPublicNotifications(swShowNotifies.isChecked() ? 1 : 0);
        return DataGather.success(new SettingAndAdvSetting(setting, advBuilder.build()));
    }

    //endregion =========================== Request Builders ===================================

    @Override
    public void onBackPressed() {
        // Back uses the same transition-aware finish as the app bar's home button.
        finishAfterTransitionCompat();
    }

    @Override
    public void onClick(View v) {
        // Asks for confirmation first. Cancel does nothing. Confirming sends a LogoutIntent, and a
        // later state with isLoggedOut set calls handleLogout.
        if (v.getId() == R.id.btn_log_out) {
            DialogHelper.showCustomDialog(this, true,
                    getString(R.string.doYouWantToLogOut),
                    getString(R.string.cancel), () -> {
                    }, null,
                    getString(R.string.yes_log_out), () ->
                            actionSubject.onNext(SettingIntent.LogoutIntent.create()), R.color.red700);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the extras are read before setupViews uses them, and ButterKnife binds
        // the fields before any view is touched. ViewModelProviders gives back the same ViewModel
        // instances for this activity across configuration changes.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        AnalyticsLogger.logScreenStart(this, "SettingActivity");
        emphasiseNotification = getIntent().getBooleanExtra("emphasiseNotification", false);
        forceAutoSendCvState = getIntent().getIntExtra(EXTRA_ACTION_FORCE_AUTO_SEND_CV_STATE, 0);
        unbinder = ButterKnife.bind(this);

        setupViews();

        settingViewModel = androidx.lifecycle.ViewModelProviders.of(this).get(SettingViewModel.class);
        lovViewModel = androidx.lifecycle.ViewModelProviders.of(this).get(LovViewModel.class);

        bindActions();
    }

    @Override
    protected void onDestroy() {
        // Clicks are disposed before the views are unbound, so no click callback can reach a
        // released view.
        destroySubscriptions.clear();
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard for the focused view before the screen leaves the foreground.
        AppUtils.hideKeyboard(this, getCurrentFocus());
        TaskScheduler.cancelAll();
        super.onPause();
    }

    @Override
    protected void onStart() {
        // Runs only in debuggable builds. It logs whether the auth token and the FCM token exist,
        // never their values.
        if (AppUtils.isDebuggable(this)) {
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnFailureListener(timber.log.Timber::e)
                    .addOnSuccessListener(instanceIdResult -> {
                        String fcmToken = instanceIdResult.getToken();
                        timber.log.Timber.i("onResume: auth token set = %s , fcm token set = %s ", RealmRepository.getPersonalInfo().getAuthToken() != null, fcmToken != null);
                    });

        }
        super.onStart();

        //region =============================== Bindings ===================================

        stopSubscriptions.add(settingViewModel.getStates()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::renderSettingsState));
        //We pass actions to the ViewModel which will be
        //processed and return a new state.
        settingViewModel.bindIntents(createActionStream());
        //attach to advSetting
        stopSubscriptions.add(lovViewModel.states()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::renderAdvSettingState));
        lovViewModel.feedIntents(createJobPositionStream());
        //endregion =========================== Bindings ===================================
    }

    @Override
    protected void onStop() {
        // clear disposes the current subscriptions but leaves the CompositeDisposable usable, so
        // the next onStart can add to it again.
        stopSubscriptions.clear();
        super.onStop();
    }

    public void handleLogout() {
        // Shows a logged-out toast and finishes with a transition. An exception here is only
        // logged.
        try {
            DialogHelper.showToast(R.string.loged_out);

            androidx.core.app.ActivityCompat.finishAfterTransition(getActivity());
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    public void handleSaveSuccess() {
        try {
            // Calls invalidate on the ProfileStore singleton and ends the analytics screen started
            // in onCreate. It then shows a confirmation toast and closes the screen. An exception
            // here is only logged.
            ProfileStore.getInstance().invalidate();
            AnalyticsLogger.logScreenEnd(this, "SettingActivity");
            DialogHelper.showToast(R.string.setting_saved);
            androidx.core.app.ActivityCompat.finishAfterTransition(getActivity());
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    private void showJobPositions(List<JobPosition> positions) {
        // The tag is what buildSaveRequest reads, and each call replaces it. Passing null clears
        // every chip and stores a null tag.
        chipGroup.removeAllViewsInLayout();
        chipGroup.setTag(positions);
        if (positions != null) {
            for (JobPosition position : positions) {
                // Chips are disabled and have no close icon, so they only display the choice;
                // changes go through the picker.
                Chip chip = new Chip(getContext());
                chip.setText(position.getName());
                chip.setTypeface(FontLoader.getRegular(getContext()));
                chip.setChipBackgroundColorResource(R.color.grey200);
                chip.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.text_colors_dark));
                chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                chip.setCloseIconVisible(false);
                chip.setEnabled(false);
                chipGroup.addView(chip);
            }
        }
    }

    public static void startWithCvState(AppCompatActivity activity, int forceCvState) {
        // For example, startWithCvState(activity, 2) opens the screen with auto-send forced on and
        // its title highlighted.
        Intent intent = new Intent(activity, SettingActivity.class);
        intent.putExtra(EXTRA_ACTION_FORCE_AUTO_SEND_CV_STATE, forceCvState);
        activity.startActivity(intent);
    }

    //region =============================== Rendering ===================================

    @Override
    public void dismissDialogs() {
        // Runs only while the activity is visible and not finishing. It shows the full-screen
        // error panel as type 3 with a retry button that sends a RetryIntent. renderSettingsState
        // calls it for network errors during initialization.
        if (!isFinishing() && isVisible()) {
            errorMessage.setVisibility(View.VISIBLE);
            errorMessage.setType(3);
            errorMessage.setButtonVisibility(View.VISIBLE);
            errorMessage.setButtonText(getString(R.string.retry));
            errorMessage.setOnClickListenerForButton(view -> {
                actionSubject.onNext(SettingIntent.RetryIntent.create());
            });
        }
    }

    private void showJobPositionError(BaseException e) {
        // Shows the exception's full message under the job-position list and gives the container a
        // red border.
        tvReceiveJobPositionError.setVisibility(View.VISIBLE);
        tvReceiveJobPositionError.setText(e.getFullMessage());
        vgJobPositionsContainer.setBackgroundResource(R.drawable.bg_all_transparent_rounded2dp_red_stroked1dp);
    }

    private void renderAdvSettingState(LovViewState lovViewState) {
        // While the LOV loads, the edit button shows a spinning progress drawable instead of its
        // icon. Otherwise the edit icon is put back.
        if (lovViewState.isInitializing()) {
            androidx.swiperefreshlayout.widget.CircularProgressDrawable progressDrawable = new androidx.swiperefreshlayout.widget.CircularProgressDrawable(getContext());
            progressDrawable.setColorSchemeColors(ChartColors.palette);
            progressDrawable.setStyle(1);
            btnAddJobPosition.setImageDrawable(progressDrawable);
        } else {
            btnAddJobPosition.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_edit_24dp));
        }
        if (lovViewState.getError() != null) {
            DialogHelper.showErrorDialog(this, lovViewState.getError().getMessageText());
        }
        // Any state that carries data opens the picker. The already-checked positions come from
        // the same LOV state, not from the chip group's tag.
        if (lovViewState.getData() != null) {
            showJobPositionPicker(lovViewState.getData(), lovViewState.getJobPositions());
        }
    }

    public void renderSettingsState(ViewState viewState) {
        // The whole render sits inside a try, so an exception while drawing is logged and never
        // leaves the subscriber.
        try {
            loading.setVisibility(viewState.isInitializing() ? View.VISIBLE : View.GONE);

            // Both init-error branches return early, so no control is filled from data. A network
            // failure gets the retry panel; any other error shows its text in the error panel.
            if (viewState.getInitError() instanceof NetworkException) {
                dismissDialogs();
                return;
            }
            if (viewState.getInitError() != null) {
                errorMessage.setMessage(viewState.getInitError().getMessageText());
                errorMessage.setVisibility(View.VISIBLE);
                return;
            }
            if (viewState.getError() instanceof NetworkException) {
                DialogHelper.showNoInternetDialog(this);
            } else if (viewState.getError() != null) {
                DialogHelper.showErrorDialog(this, viewState.getError().getMessageText());
            }
            // Controls stay disabled while a save is in progress. A saved or logged-out state ends
            // the screen before any data is drawn.
            setControlsEnabled(!viewState.isSaving());
            bottomSaveToolbar.setLoadingVisibility(viewState.isSaving() ? View.VISIBLE : View.GONE);
            if (viewState.isSaved()) {
                handleSaveSuccess();
                return;
            }
            if (viewState.isLoggedOut()) {
                handleLogout();
                return;
            }

            SettingModel model = viewState.getData();
            if (model != null) {
                UserResume resume = model.getResume();
                // The city name is formatted through description_wraper_1p. The text is set empty
                // when the resume, its personal info or its city is null; the province below
                // follows the same rule.
                if (resume != null && resume.getPersonalInfo() != null && resume.getPersonalInfo().getCity() != null) {
                    tvMyCityName.setText(String.format(getString(R.string.description_wraper_1p), resume.getPersonalInfo().getCity().getDes()));
                } else {
                    tvMyCityName.setText("");
                }
                if (resume != null && resume.getPersonalInfo() != null && resume.getPersonalInfo().getProvince() != null) {
                    tvMyProvinceName.setText(String.format(getString(R.string.description_wraper_1p), resume.getPersonalInfo().getProvince().getDes()));
                } else {
                    tvMyProvinceName.setText("");
                }
                // The adapter shows "none of above" as position 0, which is why each real field
                // sits one index higher in the spinner.
                receiveFieldAdapter.setEmptyTextRes(R.string.none_of_above);
                receiveFieldAdapter.setHintEnabled(false);
                receiveFieldAdapter.setItems(model.getReceiveAdvSetting().getMyFields());
                // For example, if getReceivedFieldId() is 7 and the field at list index 2 has cod
                // "7", the spinner selects 3 and the loop stops. With no match, the selection
                // stays as it is. When isReceiveField is true, getReceivedFieldId() must not be
                // null, because toString is called on it.
                if (model.getReceiveAdvSetting().isReceiveField() && model.getReceiveAdvSetting().getMyFields().size() > 0) {
                    for (int index = 0; index < model.getReceiveAdvSetting().getMyFields().size(); index++) {

                        if (model.getReceiveAdvSetting().getMyFields().get(index).getCod().
                                equals(model.getReceiveAdvSetting().getReceivedFieldId().toString())) {
                            // position 0 of the spinner is the "none of above" item
                            spReceiveField.setSelection(index + 1);
                            break;
                        }
                    }

                }
                swReceiveSpecials.setChecked(model.getReceiveAdvSetting().isReceiveSpecials());

                // Both branches go through showJobPositions, which also refreshes the tag that
                // buildSaveRequest later checks.
                if (model.getReceiveAdvSetting().getJobPositions() == null) {

                    showJobPositions(null);

                } else {

                    showJobPositions((List<JobPosition>) model.getReceiveAdvSetting().getJobPositions());

                }
                swReceiveJobPosition.setChecked(model.getReceiveAdvSetting().isReceiveJobPosition());

                // Flags the error as soon as data loads if job-position receiving is on but the
                // stored list is null or empty.
                if (model.getReceiveAdvSetting().isReceiveJobPosition() && CollectionUtils.isEmpty(model.getReceiveAdvSetting().getJobPositions())) {
                    showJobPositionError(new InsertAtLeast1jobPositionException());
                } else {
                    clearJobPositionError();
                }
                swReceiveMyCity.setChecked(model.getReceiveAdvSetting().isReceiveMyCity());

                // The same forcing rule as setupViews, applied again so the loaded value cannot
                // override it.
                if (forceAutoSendCvState == 0) {
                    swAutoCvSend.setChecked(model.getReceiveAdvSetting().isAutoSendCv());
                } else {
                    swAutoCvSend.setChecked(forceAutoSendCvState == 2);
                }
                swReceiveMyProvince.setChecked(model.getReceiveAdvSetting().isReceiveMyProvince());
                swReceiveMyCountry.setChecked(model.getReceiveAdvSetting().isReceiveMyCountry());

                // Only the private notification flag is read, and the switch is on when it equals
                // 1. If reading it throws, the switch falls back to checked.
                try {
                    if (model.getSetting() != null)
                        swShowNotifies.setChecked(model.getSetting().getShowPrivateNotifications() == 1);
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                    try {

                        swShowNotifies.setChecked(true);
                    } catch (Exception e1) {
                        timber.log.Timber.e(e1);
                    }
                }

            }
            // The version label is built from a fixed string literal, not from the installed
            // package.
            version.setText(String.format(getString(R.string.version1p), "5.4.3"));

            if (!viewState.isInitializing())
                loading.setVisibility(View.GONE);
            if (viewState.getInitError() == null) {
                errorMessage.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    @Override
    public void showMessage(String text) {
        // Runs only while the activity is visible and not finishing. It builds a right-to-left,
        // non-cancelable error dialog whose only button is the negative "got it" button.
        if (!isFinishing() && isVisible()) {
            MessageDialog.Builder dialog = MessageDialog.builder();
            dialog.setCancelable(false);
            dialog.setShowTitle(true);
            dialog.setShowIcon(false);
            dialog.setTitle(R.string.error);
            dialog.setPositiveButtonVisible(false);
            dialog.setTypeface(FontLoader.getRegular(this));
            dialog.setMessage(text);
            dialog.setNegativeButtonText(R.string.i_got_it);
            dialog.setRtl(true);
            dialog.build().show(this);

        }
    }

    /**
     * The add button is changed only while it is visible. Everything else, including save and
     * logout, follows the given flag. Any exception is logged.
     */
    private void setControlsEnabled(boolean enabled) {
        try {
            swShowNotifies.setEnabled(enabled);
            if (btnAddJobPosition.getVisibility() == View.VISIBLE)
                btnAddJobPosition.setEnabled(enabled);
            spReceiveField.setEnabled(enabled);
            swReceiveSpecials.setEnabled(enabled);
            swReceiveJobPosition.setEnabled(enabled);
            swReceiveMyCity.setEnabled(enabled);
            swAutoCvSend.setEnabled(enabled);
            swReceiveMyProvince.setEnabled(enabled);
            swReceiveMyCountry.setEnabled(enabled);
            bottomSaveToolbar.setEnabled(enabled);
            btnLogOut.setEnabled(enabled);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    @Override
    public void showError(BaseException e) {
        clearJobPositionError();
        tvJobPositionSuitabilityError.setVisibility(View.GONE);
        vgJobPositionSuitability.setBackgroundResource(android.R.color.transparent);
        tvRegionsError.setVisibility(View.GONE);
        vgRegions.setBackgroundResource(android.R.color.transparent);
        if (e instanceof InsertAtLeast1jobPositionException
                || e instanceof ReachingMaxPositionCountException) {

            showJobPositionError(e);
        } else if (e instanceof SelectingAtLeast1AdRelationException) {
            tvJobPositionSuitabilityError.setVisibility(View.VISIBLE);
            tvJobPositionSuitabilityError.setText(e.getFullMessage());
            vgJobPositionSuitability.setBackgroundResource(R.drawable.bg_all_transparent_rounded2dp_red_stroked1dp);
        } else if (e instanceof SelectAtLeast1regionException) {
            tvRegionsError.setVisibility(View.VISIBLE);
            tvRegionsError.setText(e.getFullMessage());
            vgRegions.setBackgroundResource(R.drawable.bg_all_transparent_rounded2dp_red_stroked1dp);
        }
        showMessage(e.getFullMessage());
    }

    private void showJobPositionPicker(List<JobPositionGroup> itemsList, List<JobPosition> checkedItems) {
        // A null list is logged as an error and then replaced by an empty list, so the picker
        // still opens.
        if (itemsList == null) {
            timber.log.Timber.e(new NullPointerException("JobPositionGroups is null ,so cannot call [LovMultiSelect]"));
        }
        if (checkedItems == null) {
            timber.log.Timber.e(new NullPointerException("selectedItems is null,so cannot call [LovMultiSelect]"));
        }

        final List<JobPositionGroup> copyOfDataItems = ValueUtils.firstNonNull(itemsList,
                new ArrayList<>(0));
        // Copies both lists into new ArrayLists, so the picker works on lists of its own.
        final ArrayList<JobPositionGroup> finalItems = new ArrayList<>(copyOfDataItems);

        final List<JobPosition> copyOfSelectedItems = ValueUtils.firstNonNull(checkedItems,
                new ArrayList<>(0));
        final ArrayList<JobPosition> finalSelectedItems = new ArrayList<>(copyOfSelectedItems);

        final androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        final Typeface typeface = FontLoader.getRegular(getContext());
        final Typeface boldTypeface = FontLoader.getBold(getContext());
        final LovStyle.Builder style = LovStyle.newBuilder();
        style.setTextColor(
                androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.colors_bottom_button_tint));
        style.setCheckedColor(
                androidx.core.content.ContextCompat.getColorStateList(getContext(), R.color.text_colors_primary));

        // The primary color is used for the hint; white is used for the stroke, background and
        // ripple.
        ColorStateList bg = ColorStateList.valueOf(androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorPrimary));
        ColorStateList fg = ColorStateList.valueOf(Color.WHITE);
        style.setHintColor(bg);
        style.setStrokeColor(fg);
        style.setCornerRadius(12);
        style.setBackgroundColor(fg);
        style.setElevation(AppUtils.dpToPx(1));
        style.setRippleColor(fg);
        style.setIconPadding(1);
        // Caps the picker at 15 selected positions.
        style.setMaxSelection(15);
        LovMultiselect.show(fragmentManager,
                typeface,
                boldTypeface,
                style.build(),
                finalItems,
                finalSelectedItems,
                multiSelectItems -> {
                    // Turns each picked item's cod and des into a JobPosition, then redraws the
                    // chips. This also replaces the tag that the next save reads. The two
                    // callbacks after it do nothing.
                    final List<JobPosition> jobPositions = new ArrayList<>(multiSelectItems.size());

                    for (LovMultiselect.MultiSelectItem item : multiSelectItems) {
                        jobPositions.add(new JobPosition(item.getCod(), item.getDes()));
                    }

                    showJobPositions(jobPositions);
                },
                it -> {
                },
                it -> {
                });
    }
//endregion =========================== Rendering =========================================

    private AppCompatActivity getActivity() {
        // Lets handleLogout and handleSaveSuccess pass this activity to
        // ActivityCompat.finishAfterTransition.
        return this;
    }

    public void showMessageResource(int messageRes) {

    }

    @Override
    public ViewGroup getContainer() {
        return null;
    }

    @Override
    public Context getContext() {
        // Returns the activity itself; every getContext() call in this class resolves here.
        return this;
    }
}
