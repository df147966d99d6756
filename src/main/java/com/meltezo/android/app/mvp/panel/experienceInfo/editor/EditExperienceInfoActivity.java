/*
 * Edits one work-experience entry, or creates one when no entry is passed in, and hands the
 * updated ExperiencesInfo back to the caller as an activity result. The static start methods pack
 * the entry and the list as Parcels extras. onPostCreate reads them back (or reads the saved
 * state), builds the presenter and sets up the views, and the first onResume copies the values
 * into the fields. Picked dates and occupations are kept as view tags, which the
 * EditExperienceView getters read. showSaved schedules the task that finishes the screen. Rx
 * subscriptions and scheduled tasks live from onResume to onPause.
 */
package com.meltezo.android.app.mvp.panel.experienceInfo.editor;

import com.tordeno.android.dateDialog.DateDialog;
import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.base.CodeDescriptor;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.component.VerticalScrollView;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.NullEmployerException;
import com.meltezo.android.app.exceptions.endingDate.EndDateException;
import com.meltezo.android.app.exceptions.endingDate.EnterEndingDateAfterStartingException;
import com.meltezo.android.app.exceptions.jobPosition.NullJobPositionException;
import com.meltezo.android.app.exceptions.startingDate.NullStartingDateException;
import com.meltezo.android.app.exceptions.startingDate.StartDateException;
import com.meltezo.android.app.exceptions.startingDate.StartingDateFutureException;
import com.meltezo.android.app.mvp.ModelLayer.entity.ExperiencesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.Occupation;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserExperience;
import com.meltezo.android.app.mvp.advertisement2.LookupRepository;
import com.meltezo.android.app.mvp.viewmodel.JobPositionSearch;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AnimationDurations;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.TaskScheduler;
import com.meltezo.android.app.util.ValueUtils;
import com.meltezo.android.app.util.calendar.PersianDateTime;

import com.tordeno.android.dateDialog.DateSelection;

import app.di.module.SettingsModule;

import androidx.core.view.ViewCompat;

import io.reactivex.Observable;

import app.fonts.FontLoader;

import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

public class EditExperienceInfoActivity extends BaseActivity implements EditExperienceView {

    // view tag key under which the selected PersianDateTime is stored
    private static final int DATE_TAG = Integer.MIN_VALUE;

    View btnDelete;
    MyEditText etDescription;
    MyTextInputLayout ilDescription;
    ViewGroup root;
    VerticalScrollView scrollView;
    CheckBox stillWorkingCheckbox;
    MyAppBar myAppBar;

    MyTextInputLayout ilJobPosition;
    MyEditText etJobPosition;

    MyTextInputLayout ilEmployer;
    MyEditText etEmployer;

    MyTextInputLayout ilStartingDate;
    MyEditText etStartingDate;

    MyTextInputLayout ilEndingDate;
    MyEditText etEndingDate;
    /**
     * In this class the list is only restored and saved again under "all".
     */
    private ExperiencesInfo experiencesInfo;
    /**
     * Entry being edited; it is null when the screen is opened through startWithoutExperience, and
     * null hides the delete button.
     */
    private UserExperience userExperience;
    /**
     * Snapshot of the typed values, written in onSaveInstanceState and read back from "ui_data" on
     * restore.
     */
    private UserExperience uiExperience;
    private JobPositionSearch jobPositionPicker;
    /**
     * Not kept in the saved state, so a recreated activity fills its fields once more from the
     * restored entries.
     */
    private boolean fieldsFilled;
    /**
     * Result waiting to be delivered; kept so onResume can schedule the finishing task again after
     * onPause has called TaskScheduler.cancelAll.
     */
    private ExperiencesInfo pendingResult;

    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private ExperienceInfoEditorPresenter presenter;
    private Unbinder unbinder;

    BottomToolbarSingleButton bottomNavigationBar;
    /**
     * Time of the last accepted date-field click, shared by both date pickers, so a click on
     * either field within 1500 ms of the last one is ignored.
     */
    private long lastClickTime;

    /**
     * Called from onPostCreate after userExperience has been read, because the delete-button check
     * below depends on it.
     */
    private void initViews() {
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);

        myAppBar.setHomeIcon(R.drawable.ic_close_white_24dp);

        if (userExperience == null) {
            btnDelete.setVisibility(View.GONE);
        }

        myAppBar.setTitle(AppUtils.getFormattedString(R.string.edit1p, R.string.experiences_info));

        // After config_medium_duration this scrolls back to the top; the isDisposed check skips
        // the scroll if the task was disposed first.
        TaskScheduler.Task scrollTask = new TaskScheduler.Task(1) {
            @Override
            public void run() {
                if (!isDisposed()) {
                    scrollView.fullScroll(View.FOCUS_UP);
                    scrollView.scrollTo(0, 0);
                }
            }
        };
        TaskScheduler.getInstance().schedule(scrollTask, getResources().getInteger(R.integer.config_medium_duration));

        // ensurePresenter attaches this view again before each save request.
        bottomNavigationBar.setOnClickListener(v -> {
            ensurePresenter();
            presenter.save();
        });
    }

    /**
     * Runs on the first resume of this instance, so a later resume keeps the user's unsaved edits
     * and picked occupation. uiExperience is applied after userExperience, so restored typed values
     * replace the stored entry's values. Each block has its own try, so a failure in one does not
     * skip the other.
     */
    private void fillFields() {
        try {
            if (userExperience != null) {
                etJobPosition.setText(userExperience.getPosition());
                // The occupation tag is set only when the stored entry has an occupation, and its
                // name then replaces the text set above.
                if (userExperience.getOccupation() != null)
                    setJobPosition(userExperience.getOccupation());
                etEmployer.setText(userExperience.getEmployerName());
                // A null start date throws here and is caught below, so the remaining fields of
                // this block stay unfilled.
                showStartingDate(userExperience.getStartDate().getPersianDate());
                if (userExperience.getEndDate() != null) {
                    showEndingDate(userExperience.getEndDate().getPersianDate());
                    stillWorkingCheckbox.setChecked(false);
                } else {
                    // When this changes the box's state, the bound listener runs
                    // onBtnDeleteEndDateClicked, which clears the end-date text and tag.
                    stillWorkingCheckbox.setChecked(true);
                }
                etDescription.setText(userExperience.getDescription());
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        try {
            if (uiExperience != null) {
                // Only the text is restored, because onSaveInstanceState stores no occupation in
                // uiExperience; any occupation tag set above stays.
                etJobPosition.setText(uiExperience.getJobPosition());
                etEmployer.setText(uiExperience.getEmployerName());
                showStartingDate(uiExperience.getStartDate().getPersianDate());
                // Without a saved end date, the end field and the checkbox keep what the block
                // above set.
                if (uiExperience.getEndDate() != null) {
                    showEndingDate(uiExperience.getEndDate().getPersianDate());
                }
                etDescription.setText(uiExperience.getDescription());
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    /**
     * Opens the editor for an existing entry. With an anchor view on API 21+ it runs a
     * shared-element transition named by R.string.transition, otherwise a plain start; the caller
     * gets the result under requestCode.
     */
    public static void start(Activity activity, ExperiencesInfo all, UserExperience experience, View anchorView, int requestCode) {
        Intent intent = new Intent(activity, EditExperienceInfoActivity.class);
        intent.putExtra("data", Parcels.wrap(experience));
        intent.putExtra("all", Parcels.wrap(all));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && anchorView != null) {
            activity.startActivityForResult(intent, requestCode,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                            activity, anchorView, activity.getString(R.string.transition)).toBundle());
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private void showStartingDate(PersianDateTime date) {
        // The text shows the readable date, while the tag under DATE_TAG holds the object that
        // getStartingDate returns.
        this.etStartingDate.setText(date.getHumanDate());
        this.etStartingDate.setTag(DATE_TAG, date);
    }

    private void bindInputStreams() {
        // Home taps are throttled to one per 1500 ms, so a double tap cannot start two finishes.
        disposables.add(
                myAppBar.getHomeClicks()
                        .throttleFirst(1500, TimeUnit.MILLISECONDS)
                        .subscribe(ignored -> finishAfterTransitionCompat())
        );

        // Each tap on the job-position field shows the non-cancelable picker prefilled with the
        // current text, then passes search results from LookupRepository.suggestOccupations back
        // to the picker on the main thread.
        disposables.add(
                com.jakewharton.rxbinding3.view.RxView.clicks(etJobPosition)
                        .map(ignored -> {
                            jobPositionPicker.setCancelable(false);
                            return jobPositionPicker;
                        })
                        .map(change -> {
                            this.jobPositionPicker.show(getSupportFragmentManager(), etJobPosition.getText().toString());
                            return this.jobPositionPicker;
                        })
                        .switchMap(query -> Observable.just("").filter(emitted -> true))
                        .compose(jobPositionPicker.searchTransformer())
                        .switchMap(LookupRepository::suggestOccupations)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(jobPositionPicker::showResults)
        );
    }

    private void observeOccupations() {
        // Each item picked in the dialog is cast to Occupation and written into the job-position
        // field and its tag.
        disposables.add(jobPositionPicker
                .selectedItems()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(item -> setJobPosition((Occupation) item)));
    }

    private void ensurePresenter() {
        // The presenter is built once per instance, but this view is attached on every call.
        if (presenter == null) {
            EditExperiencePresenterComponent.Builder builder = EditExperiencePresenterComponent.builder();
            builder.setModule(new SettingsModule());
            presenter = builder.build().createPresenter();
        }
        presenter.attachView(this);
    }

    @Override
    public String getEmployerName() {
        // Surrounding spaces are dropped, so a field holding only spaces gives an empty string;
        // the other text getters work the same way.
        return etEmployer.getText().toString().trim();
    }

    @Override
    public UserExperience getUserExperience() {
        return userExperience;
    }

    @Override
    public ViewGroup getContainer() {
        return root;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getJobPosition() {
        return etJobPosition.getText().toString().trim();
    }

    @Override
    public String getDescription() {
        return etDescription.getText().toString().trim();
    }

    @Override
    public PersianDateTime getStartingDate() {
        // Returns the tag stored by showStartingDate, or null when no date has been picked.
        if (this.etStartingDate.getTag(DATE_TAG) instanceof PersianDateTime) {
            return (PersianDateTime) this.etStartingDate.getTag(DATE_TAG);
        } else {
            return null;
        }
    }

    @Override
    public PersianDateTime getEndingDate() {
        // Null when no date was picked, or after checking the still-working box cleared the tag.
        if (this.etEndingDate.getTag(DATE_TAG) instanceof PersianDateTime) {
            return (PersianDateTime) this.etEndingDate.getTag(DATE_TAG);
        } else {
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_CANCELED, so unsaved edits are never returned.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Requires a non-null userExperience. The confirm callback calls
     * presenter.delete().
     */
    public void onBtnDeleteClicked() {
        //noinspection ConstantConditions
        DialogHelper.showDeleteDialog(this, userExperience.getPosition(), () -> {
            presenter.delete();
        });
    }

    public void onBtnDeleteEndDateClicked(CompoundButton buttonView, boolean isChecked) {
        // Only checking clears the end date; unchecking leaves the field empty until a date is
        // picked, and picking one unchecks the box again.
        if (isChecked) {
            etEndingDate.setText("");
            etEndingDate.setTag(DATE_TAG, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_info);
        // Views are bound and the picker is created here, before onPostCreate's initViews and the
        // first onResume use them.
        unbinder = ButterKnife.bind(this);
        jobPositionPicker = JobPositionSearch.create(getString(R.string.jobPosition), true, FontLoader.getMedium(this));
    }

    @Override
    protected void onDestroy() {
        // unbind throws IllegalStateException on a second call, so the try keeps onDestroy from
        // failing.
        try {
            if (unbinder != null)
                unbinder.unbind();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        TaskScheduler.cancelAll();
        super.onDestroy();
    }

    public void onEndingDateClicked() {
        // With lastClickTime at 10000 ms, a click at 11200 ms gives 1200 ≤ 1500 and is dropped; a
        // click at 11600 ms opens the dialog and sets lastClickTime to 11600.
        if (SystemClock.elapsedRealtime() - lastClickTime <= 1500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // With no end date the dialog starts without a selection; otherwise it starts at the
        // stored year and month, with the month taken through textOrDefault and 1 as the default.
        DateSelection selectedDate = null;
        PersianDateTime initialValue = this.getEndingDate();
        if (initialValue != null) {
            selectedDate = new DateSelection();
            selectedDate.setYear(initialValue.getYear());
            selectedDate.setMonth(ValueUtils.textOrDefault(initialValue.getMonth(), 1));
        }

        DateDialog.Builder aDate = DateDialog.builder(this);
        aDate.setTypeface(FontLoader.getMedium(this));
        aDate.setSelected(selectedDate);
        aDate.setCancelable(true);
        aDate.setMode(1);
        aDate.setPositiveButton(getString(R.string.selectIt), picked -> {
            // The new date keeps only year and month, and picking it unchecks the still-working
            // box, whose listener does nothing on uncheck.
            showEndingDate(new PersianDateTime().setYear(picked.getYear()).setMonth(picked.getMonth()));
            stillWorkingCheckbox.setChecked(false);
        });
        aDate.build().show();
    }

    @Override
    protected void onPause() {
        AppUtils.hideKeyboard(this, getCurrentFocus());
        TaskScheduler.cancelAll();
        // presenter was created in onPostCreate, so it is not null here.
        presenter.detachView();
        // clear rather than dispose keeps the container usable, since onResume adds fresh
        // subscriptions each time.
        disposables.clear();

        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            // A fresh start reads the intent extras; a recreation reads the saved bundle, which
            // also holds the typed values under "ui_data".
            if (savedInstanceState == null) {
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    if (bundle.containsKey("data")) {
                        userExperience = (UserExperience) Parcels.unwrap(bundle.getParcelable("data"));
                    }
                    if (bundle.containsKey("all")) {
                        experiencesInfo = (ExperiencesInfo) Parcels.unwrap(bundle.getParcelable("all"));
                    }
                }
            } else {
                if (savedInstanceState.containsKey("all")) {
                    experiencesInfo = (ExperiencesInfo) Parcels.unwrap(savedInstanceState.getParcelable("all"));
                }
                if (savedInstanceState.containsKey("data")) {
                    userExperience = (UserExperience) Parcels.unwrap(savedInstanceState.getParcelable("data"));
                }
                if (savedInstanceState.containsKey("ui_data")) {
                    uiExperience = (UserExperience) Parcels.unwrap(savedInstanceState.getParcelable("ui_data"));
                }
            }
        } catch (Exception e) {
            // A failed unwrap is logged, and the screen opens with whatever was read before it.
            timber.log.Timber.e(e);
        }

        // The presenter and views are set up only after the data is read, because initViews hides
        // delete when userExperience is null.
        ensurePresenter();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaches the view again after onPause detached it.
        presenter.attachView(this);
        // fieldsFilled is not saved, so after recreation this block runs again and applies the
        // restored "ui_data".
        if (!fieldsFilled) {
            fillFields();
            fieldsFilled = true;
        }
        AnalyticsLogger.trackScreen(this, "EditExperienceInfoActivity");
        // Subscriptions are rebuilt on each resume because onPause clears them.
        bindInputStreams();
        observeOccupations();
        // A result that was still waiting when the activity paused is scheduled again.
        if (pendingResult != null) {
            scheduleResult(pendingResult);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // The entry and list are stored as received, and the typed values go into a separate
            // uiExperience, so restoring never alters the original entry; an unpicked date is
            // saved as null.
            outState.putParcelable("data", Parcels.wrap(userExperience));
            outState.putParcelable("all", Parcels.wrap(experiencesInfo));
            uiExperience = new UserExperience();
            uiExperience.setJobPosition(getJobPosition());
            uiExperience.setEmployerName(getEmployerName());
            uiExperience.setStartDate(getStartingDate());
            uiExperience.setEndDate(getEndingDate());
            uiExperience.setDescription(getDescription());
            outState.putParcelable("ui_data", Parcels.wrap(uiExperience));
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    public void onStartingDateClicked() {
        // This guard shares lastClickTime with onEndingDateClicked.
        if (SystemClock.elapsedRealtime() - lastClickTime <= 1500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        DateSelection selectedDate = null;
        PersianDateTime initialValue = this.getStartingDate();
        if (initialValue != null) {
            selectedDate = new DateSelection();
            selectedDate.setYear(initialValue.getYear());
            selectedDate.setMonth(ValueUtils.textOrDefault(initialValue.getMonth(), 1));
        }
        DateDialog.Builder aDate = DateDialog.builder(this);
        aDate.setTypeface(FontLoader.getMedium(this));
        aDate.setSelected(selectedDate);
        aDate.setCancelable(true);
        aDate.setMode(1);
        // Unlike the end date, picking a start date leaves the checkbox alone.
        aDate.setPositiveButton(getString(R.string.selectIt), picked -> {
            showStartingDate(new PersianDateTime().setYear(picked.getYear()).setMonth(picked.getMonth()));
        });
        aDate.build().show();
    }

    @Override
    public Occupation getSelectedOccupation() {
        // setJobPosition tags only occupations that have a code, so free-typed text yields null.
        if (etJobPosition.getTag() != null &&
                etJobPosition.getTag() instanceof Occupation) {
            return (Occupation) etJobPosition.getTag();
        } else {
            return null;
        }
    }

    @Override
    public void dismissDialogs() {
        DialogHelper.showNoInternetDialog(asAppCompatActivity(), true);
    }

    /**
     * Same as start, but without "data": userExperience stays null, so the delete button is hidden
     * and the form starts empty.
     */
    public static void startWithoutExperience(Activity activity, ExperiencesInfo experiencesInfo, View anchorView, int requestCode) {
        Intent intent = new Intent(activity, EditExperienceInfoActivity.class);
        intent.putExtra("all", Parcels.wrap(experiencesInfo));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && anchorView != null) {
            activity.startActivityForResult(intent, requestCode,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                            activity, anchorView, activity.getString(R.string.transition)).toBundle());
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private AppCompatActivity asAppCompatActivity() {
        return this;
    }

    private void setJobPosition(Occupation item) {
        try {
            // Any name is shown, but the tag keeps the occupation only when getCod() is not null;
            // otherwise any earlier tag is cleared.
            this.etJobPosition.setText(item.getName());
            if (item.getCod() == null)
                this.etJobPosition.setTag(null);
            else
                this.etJobPosition.setTag(item);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    public void showEndingDate(PersianDateTime date) {
        // Stores the date under DATE_TAG, where getEndingDate reads it back.
        this.etEndingDate.setText(date.getHumanDate());
        this.etEndingDate.setTag(DATE_TAG, date);
    }

    @Override
    public void showError(BaseException err) {
        // All four field errors are reset first, so only the field matching the current exception
        // shows one; the description field is never marked.
        this.ilJobPosition.setErrorEnabled(false);
        this.ilEmployer.setErrorEnabled(false);
        this.ilStartingDate.setErrorEnabled(false);
        this.ilEndingDate.setErrorEnabled(false);

        if (err instanceof NullJobPositionException) {
            this.ilJobPosition.setErrorEnabled(true);
            this.ilJobPosition.setError(err.getMessageText());
        } else if (err instanceof NullEmployerException) {
            this.ilEmployer.setErrorEnabled(true);
            this.ilEmployer.setError(err.getMessageText());
        } else if (err instanceof NullStartingDateException
                || err instanceof StartingDateFutureException
                || err instanceof StartDateException) {
            this.ilStartingDate.setErrorEnabled(true);
            this.ilStartingDate.setError(err.getMessageText());
        } else if (err instanceof EnterEndingDateAfterStartingException
                || err instanceof EndDateException) {
            this.ilEndingDate.setErrorEnabled(true);
            this.ilEndingDate.setError(err.getMessageText());
        }
        // The dialog appears for every error, including types not matched above.
        showMessage(err.getFullMessage());
    }

    @Override
    public void showMessage(String message) {
        DialogHelper.showErrorDialog(asAppCompatActivity(), true, message);
    }

    @Override
    public void showSaved(ExperiencesInfo experiencesInfo) {
        AnalyticsLogger.trackAction(this, EditExperienceInfoActivity.class.getSimpleName());
        // Status 3 and 4 each pick a toast and any other status shows none; the result is
        // scheduled in every case.
        switch (getFormStatus()) {
            case 3:
                DialogHelper.showToast(R.string.setting_saved);
                break;
            case 4:
                DialogHelper.showToast(R.string.deleted1Row);
                break;
        }
        scheduleResult(experiencesInfo);
    }

    /**
     * Stores the result, then after AnimationDurations.longDuration finishes with RESULT_OK and
     * the list under "all"; if building the result throws, it finishes with RESULT_CANCELED
     * instead.
     */
    private void scheduleResult(ExperiencesInfo result) {
        pendingResult = result;
        TaskScheduler.Task resultTask = new TaskScheduler.Task(11) {
            @Override
            public void run() {
                try {
                    Intent data = new Intent();
                    data.putExtra("all", Parcels.wrap(result));
                    setResult(RESULT_OK, data);
                    finish();
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        };
        TaskScheduler.getInstance().schedule(resultTask, AnimationDurations.longDuration);
    }

    /**
     * Toggles every text input together with the save and delete buttons; the checkbox is not
     * included.
     */
    private void setFieldsEnabled(boolean mode) {
        etJobPosition.setEnabled(mode);
        etEmployer.setEnabled(mode);
        etStartingDate.setEnabled(mode);
        etEndingDate.setEnabled(mode);
        etDescription.setEnabled(mode);
        bottomNavigationBar.setEnabled(mode);
        btnDelete.setEnabled(mode);
    }

    @Override
    public void setFormStatus(int status) {
        super.setFormStatus(status);

        // Status 1 locks the form; 2 hides the loader and unlocks the form; 3 and 4 both show the
        // loader, scroll to the bottom and lock the form. Other values only reach the base class.
        switch (status) {
            case 1:
                this.setFieldsEnabled(false);
                break;
            case 2:
                this.bottomNavigationBar.setLoadingVisibility(View.GONE);
                this.setFieldsEnabled(true);
                break;
            case 3:
                this.bottomNavigationBar.setLoadingVisibility(View.VISIBLE);
                this.scrollView.setSmoothScrollingEnabled(true);
                this.scrollView.fullScroll(View.FOCUS_DOWN);
                this.setFieldsEnabled(false);
                break;
            case 4:
                this.bottomNavigationBar.setLoadingVisibility(View.VISIBLE);
                this.scrollView.setSmoothScrollingEnabled(true);
                this.scrollView.fullScroll(View.FOCUS_DOWN);
                this.setFieldsEnabled(false);
                break;
        }
    }

}
