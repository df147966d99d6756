/*
 * A screen to add or edit one course: name, start and end month, description, and a "still"
 * checkbox that clears the end date. startWithCourse opens it for editing with the delete button
 * shown; startWithCoursesInfo opens it for adding with the button hidden. onPostCreate reads the
 * extras (or the saved state), builds the presenter and sets up the views. onResume then attaches
 * the view and fills the form once. The presenter reads the form through the getters and answers
 * through setFormStatus, showError, dismissDialogs and showCoursesInfo. Picked dates live as
 * PersianDateTime objects in each date field's tag under key Integer.MIN_VALUE.
 */
package com.meltezo.android.app.mvp.panel.coursesInfo.editor;

import com.tordeno.android.dateDialog.DateDialog;
import com.tordeno.android.dateDialog.DateSelection;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.component.VerticalScrollView;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.userCourse.NullCourseNameException;
import com.meltezo.android.app.mvp.ModelLayer.entity.CoursesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.PeriodDate;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCourse;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AnimationDurations;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.TaskScheduler;
import com.meltezo.android.app.util.ValueUtils;
import com.meltezo.android.app.util.calendar.PersianDateTime;

import app.di.module.SettingsModule;
import app.fonts.FontLoader;

import androidx.core.view.ViewCompat;

import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

public class EditCourseInfoActivity extends BaseActivity implements CoursesInfoEditorView {
    /**
     * Holds only the app bar click subscription. It is cleared on every pause and refilled on
     * every resume.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * These view fields are assigned by EditCourseInfoActivity_ViewBinding when onCreate calls
     * ButterKnife.bind, and are set back to null by unbind in onDestroy.
     */
    View btnDelete;
    ViewGroup root;
    MyAppBar myAppBar;
    VerticalScrollView scrollView;
    MyTextInputLayout ilCourseName;
    MyEditText etCourseName;
    MyTextInputLayout ilStartingDate;
    MyEditText etStartingDate;
    MyTextInputLayout ilEndingDate;
    MyEditText etEndingDate;
    MyTextInputLayout ilDescription;
    MyEditText etDescription;
    CheckBox stillCheckBox;
    BottomToolbarSingleButton bottomNavigationBar;
    private CoursesInfoEditorPresenter presenter;
    /**
     * The whole course list passed in under "all"; the presenter gets it through getCoursesInfo.
     */
    private CoursesInfo courseInfo;
    /**
     * The course being edited, read from "data". It is null when adding, which hides the delete
     * button.
     */
    private UserCourse userCourse;
    /**
     * One timestamp shared by both date pickers, so a tap on either blocks the other for 1.5
     * seconds as well.
     */
    private long lastClickTime;
    private Unbinder unbinder;
    /**
     * The form as last saved under "ui_data"; populateFields applies it after userCourse, so on
     * recreation the user's edits win.
     */
    private UserCourse uiCourse;
    /**
     * Keeps populateFields to the first resume, so later resumes don't overwrite what the user has
     * typed.
     */
    private boolean fieldsPopulated;
    /**
     * Set by showCoursesInfo before the delayed finish. onResume checks it to finish the screen if
     * a pause cancelled that task.
     */
    private CoursesInfo finishedCoursesInfo;

    /**
     * Runs two passes, userCourse then uiCourse, each in its own try block, so a failure in the
     * first still lets the saved form be applied. Only the first pass sets the checkbox.
     */
    private void populateFields() {
        try {
            if (userCourse != null) {
                etCourseName.setText(userCourse.getName());
                if (userCourse.getStartDate() != null) {
                    setStartingDate(userCourse.getStartDate());
                }
                if (userCourse.getEndDate() != null) {
                    // The checkbox listener clears the end date only when it is checked, so
                    // unchecking first leaves the date set on the next line in place.
                    stillCheckBox.setChecked(false);
                    setEndingDate(userCourse.getEndDate());
                } else if (userCourse.getStartDate() != null) {
                    // A start date without an end date means the course is ongoing. Checking the
                    // box fires onBtnDeleteEndDateClicked, which clears an end field that is
                    // already empty here.
                    stillCheckBox.setChecked(true);
                }
                etDescription.setText(userCourse.getDescription());
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        try {
            if (uiCourse != null) {
                etCourseName.setText(uiCourse.getName());
                if (uiCourse.getStartDate() != null) {
                    setStartingDate(uiCourse.getStartDate());
                }
                if (uiCourse.getEndDate() != null) {
                    setEndingDate(uiCourse.getEndDate());
                }
                etDescription.setText(uiCourse.getDescription());
            }
        } catch (Exception e2) {
            timber.log.Timber.e(e2);
        }
    }

    /**
     * Passes the course under "data" and the list under "all". On API 21 and later, when a view is
     * given, it starts with a shared-element transition named by R.string.transition; otherwise it
     * does a plain start for result.
     */
    public static void startWithCourse(Activity activity, CoursesInfo courseInfo, UserCourse userCourse, View view, int requestCode) {
        Intent intent = new Intent(activity, EditCourseInfoActivity.class);
        intent.putExtra("data", Parcels.wrap(userCourse));
        intent.putExtra("all", Parcels.wrap(courseInfo));
        if (Build.VERSION.SDK_INT < 21 || view == null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode,
                    androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, activity.getString(R.string.transition)).toBundle());
        }
    }

    private void setStartingDate(PeriodDate periodDate) {
        showStartingDate(periodDate.getPersianDate());
    }

    /**
     * This runs on every onResume. onPause calls disposables.clear(), so each resume/pause cycle adds
     * and handles one subscription.
     */
    private void bindAppBarClicks() {
        // throttleFirst keeps the first home tap in each 1.5 second window and drops the rest, so
        // double taps don't finish the screen twice.
        disposables.add(myAppBar.getHomeClicks().throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(view -> {
            finishAfterTransitionCompat();
        }));
    }

    /**
     * Builds the presenter once and attaches the view on every call. The save button calls this
     * too, so the presenter is attached before saveCourse.
     */
    private void initPresenter() {
        if (presenter == null) {
            DaggerCourseInfoComponent.Builder builder = DaggerCourseInfoComponent.builder();
            builder.apiModule(new SettingsModule());
            presenter = builder.build().getPresenter();
        }
        presenter.attachView(this);
    }

    private void setupViews() {
        // The root is forced to right-to-left layout whatever the device locale.
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
        myAppBar.setHomeIcon(R.drawable.ic_close_white_24dp);
        if (userCourse == null) {
            btnDelete.setVisibility(View.GONE);
        }
        myAppBar.setTitle(AppUtils.getFormattedString(R.string.edit1p, R.string.course_singular));
        TaskScheduler.Task scrollTask = new TaskScheduler.Task(1) {
            @Override
            public void run() {
                if (!isDisposed()) {
                    // 33 is View.FOCUS_UP, so this and scrollTo(0, 0) bring the form back to its
                    // top once the entry delay has passed.
                    scrollView.fullScroll(33);
                    scrollView.scrollTo(0, 0);
                }
            }
        };
        // The task checks isDisposed before scrolling; TaskScheduler.cancelAll in onPause and
        // onDestroy cancels it if it is still pending.
        TaskScheduler.getInstance().schedule(scrollTask, getResources().getInteger(R.integer.config_medium_duration));
        bottomNavigationBar.setOnClickListener(view -> {
            // Attaching the view again before saveCourse means the presenter can read the form
            // even if something had detached it.
            initPresenter();
            presenter.saveCourse();
        });
    }

    @Override
    public String getName() {
        // The trimmed name is returned, so whitespace-only input reaches the presenter as an empty
        // string.
        return etCourseName.getText().toString().trim();
    }

    @Override
    public UserCourse getUserCourse() {
        return userCourse;
    }

    @Override
    public ViewGroup getContainer() {
        return root;
    }

    @Override
    public String getDescription() {
        return etDescription.getText().toString().trim();
    }

    @Override
    public PersianDateTime getStartDate() {
        // Only the tag counts, not the visible text: this returns null until a date is picked or
        // restored.
        if (etStartingDate.getTag(Integer.MIN_VALUE) instanceof PersianDateTime) {
            return (PersianDateTime) etStartingDate.getTag(Integer.MIN_VALUE);
        }
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public CoursesInfo getCoursesInfo() {
        return courseInfo;
    }

    @Override
    public PersianDateTime getEndDate() {
        // The tag is set to null when the "still" box is checked, so this returns null for an
        // ongoing course.
        if (etEndingDate.getTag(Integer.MIN_VALUE) instanceof PersianDateTime) {
            return (PersianDateTime) etEndingDate.getTag(Integer.MIN_VALUE);
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back always returns RESULT_CANCELED with no data.
        setResult(RESULT_CANCELED);
        finish();
    }

    public void onBtnDeleteClicked() {
        // The button is hidden when userCourse is null, so this normally runs only while editing.
        // Confirming the dialog asks the presenter to delete.
        DialogHelper.showDeleteDialog(this, userCourse.getName(), () -> presenter.deleteCourse());
    }

    public void onBtnDeleteEndDateClicked(CompoundButton compoundButton, boolean checked) {
        // Only checking clears the end date. Unchecking leaves the field empty until a date is
        // picked.
        if (checked) {
            etEndingDate.setText("");
            etEndingDate.setTag(Integer.MIN_VALUE, null);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_course_info);
        // Binding follows setContentView so the views exist to look up. The presenter is created
        // later, in onPostCreate.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Detached here, not on pause, so a reply that comes while the screen is covered still
        // reaches it; detaching also cancels a request still running.
        presenter.detachView();
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        // Cancels pending tasks such as the entry scroll and the delayed finish so they don't run
        // on a destroyed screen.
        TaskScheduler.cancelAll();
        super.onDestroy();
    }

    public void onEndingDateClicked() {
        // Ignore taps that follow the previous one within 1.5 seconds
        if (SystemClock.elapsedRealtime() - lastClickTime > 1500) {
            lastClickTime = SystemClock.elapsedRealtime();
            DateSelection initialDate = null;
            // With no end date the dialog gets a null selection; otherwise it opens on the current
            // end date's year and month.
            PersianDateTime endDate = getEndDate();
            if (endDate != null) {
                initialDate = new DateSelection();
                initialDate.setYear(endDate.getYear());
                initialDate.setMonth(ValueUtils.textOrDefault(endDate.getMonth(), 1));
            }
            DateDialog.Builder dialogBuilder = DateDialog.builder(this);
            dialogBuilder.setTypeface(FontLoader.getMedium(this));
            dialogBuilder.setSelected(initialDate);
            dialogBuilder.setCancelable(true);
            dialogBuilder.setMode(1);
            dialogBuilder.setPositiveButton(getString(R.string.selectIt), selected -> {
                showEndingDate(new PersianDateTime().setYear(selected.getYear()).setMonth(selected.getMonth()));
                // A picked end date unchecks "still". Unchecking doesn't clear anything, so the
                // date just shown stays.
                stillCheckBox.setChecked(false);
            });
            dialogBuilder.build().show();
        }
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard for whichever view has focus.
        AppUtils.hideKeyboard(this, getCurrentFocus());
        // Leaving the screen during the delay in showCoursesInfo cancels the pending finish as
        // well, and onResume then finishes with the same result.
        TaskScheduler.cancelAll();
        disposables.clear();
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        try {
            // On a fresh start the course and list come from the Intent extras; after recreation
            // they come from the bundle, together with "ui_data". A failed unwrap is logged, and
            // the screen goes on with whatever was read.
            if (bundle == null) {
                if (getIntent().getExtras() != null) {
                    if (getIntent().getExtras().containsKey("data")) {
                        userCourse = (UserCourse) Parcels.unwrap(getIntent().getExtras().getParcelable("data"));
                    }
                    if (getIntent().getExtras().containsKey("all")) {
                        courseInfo = (CoursesInfo) Parcels.unwrap(getIntent().getExtras().getParcelable("all"));
                    }
                }
            } else {
                if (bundle.containsKey("all")) {
                    courseInfo = (CoursesInfo) Parcels.unwrap(bundle.getParcelable("all"));
                }
                if (bundle.containsKey("data")) {
                    userCourse = (UserCourse) Parcels.unwrap(bundle.getParcelable("data"));
                }
                if (bundle.containsKey("ui_data")) {
                    uiCourse = (UserCourse) Parcels.unwrap(bundle.getParcelable("ui_data"));
                }
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        // This must run before onResume, which calls presenter.attachView; onPostCreate precedes
        // onResume in the activity lifecycle.
        initPresenter();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reattached on every resume; detaching happens only in onDestroy.
        presenter.attachView(this);
        if (!fieldsPopulated) {
            populateFields();
            fieldsPopulated = true;
        }
        AnalyticsLogger.logScreen(this, "EditCourseInfoActivity");
        bindAppBarClicks();
        // A finish cancelled by onPause is completed here with the same RESULT_OK and "all" extra
        // the delayed task would have sent.
        if (finishedCoursesInfo != null) {
            Intent intent = new Intent();
            intent.putExtra("all", Parcels.wrap(finishedCoursesInfo));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        try {
            // These are saved again so onPostCreate's bundle branch can restore them.
            bundle.putParcelable("data", Parcels.wrap(userCourse));
            bundle.putParcelable("all", Parcels.wrap(courseInfo));
            // The form as the user left it, which populateFields applies after a recreation.
            bundle.putParcelable("ui_data", Parcels.wrap(new UserCourse().setName(getName()).setStartDate(getStartDate())
                    .setEndDate(getEndDate()).setDescription(getDescription())));
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    public void onStartingDateClicked() {
        // Ignore taps that follow the previous one within 1.5 seconds
        if (SystemClock.elapsedRealtime() - lastClickTime > 1500) {
            lastClickTime = SystemClock.elapsedRealtime();
            DateSelection initialDate = null;
            PersianDateTime startDate = getStartDate();
            if (startDate != null) {
                initialDate = new DateSelection();
                initialDate.setYear(startDate.getYear());
                initialDate.setMonth(ValueUtils.textOrDefault(startDate.getMonth(), 1));
            }
            DateDialog.Builder dialogBuilder = DateDialog.builder(this);
            dialogBuilder.setTypeface(FontLoader.getMedium(this));
            dialogBuilder.setSelected(initialDate);
            dialogBuilder.setCancelable(true);
            dialogBuilder.setMode(1);
            dialogBuilder.setPositiveButton(getString(R.string.selectIt),
                    selected -> showStartingDate(new PersianDateTime().setYear(selected.getYear()).setMonth(selected.getMonth())));
            dialogBuilder.build().show();
        }
    }

    private void showStartingDate(PersianDateTime persianDateTime) {
        // The text is for display and the tag is what getStartDate returns, so the two must be set
        // together.
        etStartingDate.setText(persianDateTime.getHumanDate());
        etStartingDate.setTag(Integer.MIN_VALUE, persianDateTime);
    }

    @Override
    public void dismissDialogs() {
        // Shows the no-internet dialog; no other dialog is closed here.
        DialogHelper.showNoInternetDialog(this, true);
    }

    public static void startWithCoursesInfo(Activity activity, CoursesInfo courseInfo, View view, int requestCode) {
        // No "data" extra is sent, so userCourse stays null and the screen opens in add mode.
        Intent intent = new Intent(activity, EditCourseInfoActivity.class);
        intent.putExtra("all", Parcels.wrap(courseInfo));
        if (Build.VERSION.SDK_INT < 21 || view == null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode,
                    androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, activity.getString(R.string.transition)).toBundle());
        }
    }

    public void setEndingDate(PeriodDate periodDate) {
        showEndingDate(periodDate.getPersianDate());
    }

    public void showEndingDate(PersianDateTime persianDateTime) {
        etEndingDate.setText(persianDateTime.getHumanDate());
        // Like showStartingDate, the human-readable text is for display and the tag holds the
        // value getEndDate returns.
        etEndingDate.setTag(Integer.MIN_VALUE, persianDateTime);
    }

    @Override
    public void showCoursesInfo(final CoursesInfo coursesInfo) {
        AnalyticsLogger.logAction(this, EditCourseInfoActivity.class.getSimpleName());
        // Stored before anything else, so a pause during the delay still lets onResume finish with
        // this list.
        finishedCoursesInfo = coursesInfo;
        // The toast depends on the status the presenter set last: 3 (saving) shows "saved", 4
        // (deleting) shows "deleted", and any other status shows none.
        int formStatus = getFormStatus();
        if (formStatus != 3) {
            if (formStatus == 4) {
                DialogHelper.showToast(R.string.deleted1Row);
            }
        } else {
            DialogHelper.showToast(R.string.setting_saved);
        }
        // Finishing waits AnimationDurations.longDuration. It then returns RESULT_OK with the
        // updated list under "all". If building the result throws, it returns RESULT_CANCELED instead.
        TaskScheduler.Task finishTask = new TaskScheduler.Task(11) {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    intent.putExtra("all", Parcels.wrap(coursesInfo));
                    EditCourseInfoActivity.this.setResult(RESULT_OK, intent);
                    EditCourseInfoActivity.this.finish();
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                    EditCourseInfoActivity.this.setResult(RESULT_CANCELED);
                    EditCourseInfoActivity.this.finish();
                }
            }
        };
        TaskScheduler.getInstance().schedule(finishTask, AnimationDurations.longDuration);
    }

    private void setFormEnabled(boolean enabled) {
        // Every input is switched, including save and delete, so no second request can start while
        // one is running.
        etCourseName.setEnabled(enabled);
        etStartingDate.setEnabled(enabled);
        etEndingDate.setEnabled(enabled);
        etDescription.setEnabled(enabled);
        bottomNavigationBar.setEnabled(enabled);
        btnDelete.setEnabled(enabled);
    }

    @Override
    public void setFormStatus(int status) {
        // 1 disables the form; 2 hides the loading indicator and enables the form; 3 and 4 both
        // show loading, scroll to the bottom (130 is View.FOCUS_DOWN) and disable the form. Any
        // other value goes only to the base class.
        super.setFormStatus(status);
        if (status != 1) {
            if (status != 2) {
                if (status != 3) {
                    if (status == 4) {
                        bottomNavigationBar.setLoadingVisibility(View.VISIBLE);
                        scrollView.setSmoothScrollingEnabled(true);
                        scrollView.fullScroll(130);
                        setFormEnabled(false);
                    }
                } else {
                    bottomNavigationBar.setLoadingVisibility(View.VISIBLE);
                    scrollView.setSmoothScrollingEnabled(true);
                    scrollView.fullScroll(130);
                    setFormEnabled(false);
                }
            } else {
                bottomNavigationBar.setLoadingVisibility(View.GONE);
                setFormEnabled(true);
            }
        } else {
            setFormEnabled(false);
        }
    }

    @Override
    public void showMessage(String str) {
        // Every message is shown in the error dialog.
        DialogHelper.showErrorDialog(this, true, str);
    }

    @Override
    public void showError(BaseException baseException) {
        // Clears the errors left on the three layouts by the previous attempt; the description
        // layout is not reset.
        ilCourseName.setErrorEnabled(false);
        ilStartingDate.setErrorEnabled(false);
        ilEndingDate.setErrorEnabled(false);
        // Only a missing course name is marked on a field; every error, that one included, is also
        // shown as a dialog.
        if (baseException instanceof NullCourseNameException) {
            ilCourseName.setErrorEnabled(true);
            ilCourseName.setError(baseException.getMessageText());
        }
        showMessage(baseException.getFullMessage());
    }
}
