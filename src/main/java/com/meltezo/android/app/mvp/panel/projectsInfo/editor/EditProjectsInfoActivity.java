/*
 * Edit screen for one project entry inside a ProjectsInfo. It opens with or without an existing
 * UserProject, fills the form, lets the user pick start and end dates as a year and month, and
 * hands save and delete to a ProjectsInfoEditorPresenter built through Dagger. The
 * ProjectsInfoEditorView methods here expose the field values, move the form between status codes,
 * show errors and receive the updated ProjectsInfo. That ProjectsInfo goes back to the caller as
 * the "all" extra after a delay. Chosen dates are stored as tags on their text fields, and
 * onSaveInstanceState copies the form into a UserProject so a recreated screen still shows unsaved
 * edits.
 */
package com.meltezo.android.app.mvp.panel.projectsInfo.editor;

import app.di.module.SettingsModule;
import app.fonts.FontLoader;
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
import com.meltezo.android.app.exceptions.startingDate.NullStartingDateException;
import com.meltezo.android.app.exceptions.startingDate.StartDateException;
import com.meltezo.android.app.exceptions.startingDate.StartingDateFutureException;
import com.meltezo.android.app.exceptions.userProject.NullProjectNameException;
import com.meltezo.android.app.mvp.ModelLayer.entity.PeriodDate;
import com.meltezo.android.app.mvp.ModelLayer.entity.ProjectsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserProject;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AnimationDurations;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.TaskScheduler;
import com.meltezo.android.app.util.ValueUtils;
import com.meltezo.android.app.util.calendar.PersianDateTime;

import androidx.core.view.ViewCompat;

import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

public class EditProjectsInfoActivity extends BaseActivity implements ProjectsInfoEditorView {


    /**
     * Shared by both date fields: a tap on either one within 1500 ms of the last accepted tap is
     * ignored. For example, if the start date is accepted at 10000 ms and the end date is tapped
     * at 11000 ms, then 1000 <= 1500 and no dialog opens.
     */
    private long lastClickTime;

    /**
     * Edit mode: the existing entry is passed as "data", which keeps the delete button visible.
     * The scene transition is used only on API 21 and above when a shared view is given; otherwise
     * this is a plain startActivityForResult.
     */
    public static void start(Activity activity, ProjectsInfo projectsInfo, UserProject userProject, View view, int requestCode) {
        Intent intent = new Intent(activity, EditProjectsInfoActivity.class);
        intent.putExtra("data", Parcels.wrap(userProject));
        intent.putExtra("all", Parcels.wrap(projectsInfo));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view != null) {
            activity.startActivityForResult(intent, requestCode, androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, activity.getString(R.string.transition)).toBundle());
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Package-private so the binding class can assign them and clear them. They are null after
     * unbind runs in onDestroy.
     */
    ViewGroup root;
    MyAppBar myAppBar;
    VerticalScrollView scrollView;
    MyTextInputLayout ilProjectName;
    MyEditText etProjectName;
    MyTextInputLayout ilProjectUrl;
    MyEditText etProjectUrl;
    MyTextInputLayout ilStartingDate;
    MyEditText etStartingDate;
    MyTextInputLayout ilEndingDate;
    MyEditText etEndingDate;
    MyTextInputLayout ilDescription;
    MyEditText etDescription;
    CheckBox stillWorkingCheckbox;
    BottomToolbarSingleButton bottomNavigationBar;
    View btnDelete;
    private Unbinder unbinder;


    private ProjectsInfo projectsInfo;
    /**
     * userProject is the entry being edited and is null for a new one. uiUserProject is the
     * unsaved form content restored after recreation.
     */
    private UserProject userProject, uiUserProject;

    private final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    private ProjectsInfoEditorPresenter presenter;


    /**
     * Runs once from onPostCreate and writes the model values into the fields. Each block has
     * its own try, so a failure in the first still lets the second run.
     */
    private void populateFields() {
        try {
            if (userProject != null) {
                etProjectName.setText(userProject.getName());
                etProjectUrl.setText(userProject.getUrl());
                // A stored end date means the project ended, so the still-working box is cleared.
                // A start date with no end date checks the box; if that changes its state, the
                // binding's listener also clears the end field.
                if (userProject.getStartDate() != null) {
                    setStartingDate(userProject.getStartDate());
                }
                if (userProject.getEndDate() != null) {
                    stillWorkingCheckbox.setChecked(false);
                    setEndingDate(userProject.getEndDate());
                } else if (userProject.getStartDate() != null) {
                    stillWorkingCheckbox.setChecked(true);
                }

                etDescription.setText(userProject.getDescription());
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

        try {
            // Runs second, so restored form text overrides the stored entry. It does not touch the
            // checkbox.
            if (uiUserProject != null) {
                etProjectName.setText(uiUserProject.getName());
                etProjectUrl.setText(uiUserProject.getUrl());
                if (uiUserProject.getStartDate() != null) {
                    setStartingDate(uiUserProject.getStartDate());
                }
                if (uiUserProject.getEndDate() != null) {
                    setEndingDate(uiUserProject.getEndDate());
                }
                etDescription.setText(uiUserProject.getDescription());
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }


    private void setStartingDate(PeriodDate startDate) {
        setStartingDateText(startDate.getPersianDate());
    }

    private void subscribeNavigationClick() {
        // Added on each onResume and cleared in onPause, so only one subscription exists at a
        // time. throttleFirst keeps only the first home click in each 1500 ms window.
        compositeDisposable.add(myAppBar.getHomeClicks()
                .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                .subscribe(view -> finishAfterTransitionCompat()));
    }

    /**
     * The presenter is built only once, but attachView runs on every call, so the save click and
     * onResume attach the same instance again.
     */
    private void initPresenter() {
        if (presenter == null) {
            DaggerProjectsInfoEditorComponent.Builder builder = DaggerProjectsInfoEditorComponent.builder();
            builder.setModule(new SettingsModule());
            presenter = builder.build().getPresenter();
        }

        presenter.attachView(this);
    }

    private void setupViews() {
        // The whole form is laid out right-to-left, while the url field keeps left-to-right text.
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
        myAppBar.setHomeIcon(R.drawable.ic_close_white_24dp);
        etProjectUrl.setGravityAndAlignment(3, 6);
        etProjectUrl.setTextDirection(View.TEXT_DIRECTION_LTR);
        // With no entry this is a new project, so there is nothing to delete.
        if (userProject == null) btnDelete.setVisibility(View.GONE);

        myAppBar.setTitle(AppUtils.getFormattedString(R.string.edit1p, R.string.project_singular));

        // Scroll back to the top once the enter animation is done
        TaskScheduler.Task sliderTask = new TaskScheduler.Task(1) {
            @Override
            public void run() {
                if (!isDisposed()) {
                    // scrollTo(0, 0) after fullScroll places the view exactly at the top.
                    scrollView.fullScroll(33);
                    scrollView.scrollTo(0, 0);
                }
            }
        };

        // Delayed by config_medium_duration. onPause (outside a save or delete) and onDestroy
        // cancel all scheduled tasks, so the scroll is skipped if the screen leaves first.
        TaskScheduler.getInstance().schedule(sliderTask, getResources().getInteger(R.integer.config_medium_duration));


        bottomNavigationBar.setOnClickListener(view -> {
            // initPresenter runs first so the presenter exists and holds this view when
            // saveProject is called.
            initPresenter();
            presenter.saveProject();
        });
    }

    @Override
    public String getUrl() {
        // The text getters trim whitespace, so a field holding only spaces reads as an empty
        // string.
        return etProjectUrl.getText().toString().trim();
    }

    @Override
    public String getName() {
        return etProjectName.getText().toString().trim();
    }

    @Override
    public ProjectsInfo getProjectsInfo() {
        return projectsInfo;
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
        // The date is stored as a tag under the key Integer.MIN_VALUE. A missing tag, or a value
        // that is not a PersianDateTime, returns null, which is how an unset date is reported.
        Object tag = etStartingDate.getTag(Integer.MIN_VALUE);
        if (tag instanceof PersianDateTime)
            return (PersianDateTime) etStartingDate.getTag(Integer.MIN_VALUE);
        return null;
    }

    @Override
    public PersianDateTime getEndDate() {
        Object tag = etEndingDate.getTag(Integer.MIN_VALUE);
        if (tag instanceof PersianDateTime)
            return (PersianDateTime) etEndingDate.getTag(Integer.MIN_VALUE);
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back returns RESULT_CANCELED and finishes without the exit transition, unlike the home
        // icon, which uses finishAfterTransitionCompat.
        setResult(RESULT_CANCELED);
        finish();
    }

    public void onBtnDeleteClicked() {
        // The delete button is hidden when userProject is null, so getName here reads the entry
        // being edited. deleteProject is started from the callback passed to the dialog.
        DialogHelper.showDeleteDialog(this, userProject.getName(), () -> {
            presenter.deleteProject();
        });

    }

    public void onBtnDeleteEndDateClicked(CompoundButton buttonView, boolean isChecked) {
        // Checking "still working" clears both the shown end date and its tag, so getEndDate
        // returns null. Unchecking leaves the field empty until a date is picked.
        if (isChecked) {
            etEndingDate.setText("");
            etEndingDate.setTag(Integer.MIN_VALUE, null);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_info);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Detached here, not on pause, so a reply that comes while the screen is covered still
        // reaches it; detaching also cancels a request still running.
        presenter.detachView();
        try {
            if (unbinder != null) unbinder.unbind();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

        TaskScheduler.cancelAll();
        super.onDestroy();
    }

    public void onEndingDateClicked() {
        if (SystemClock.elapsedRealtime() - lastClickTime <= 1500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        DateSelection builder = null;
        // An existing end date preselects its year and month in the dialog. With no end date,
        // setSelected receives null.
        PersianDateTime endDate = getEndDate();
        if (endDate != null) {
            builder = new DateSelection();
            builder.setYear(endDate.getYear());
            builder.setMonth(ValueUtils.textOrDefault(endDate.getMonth(), 1));
        }

        DateDialog.Builder dialogBuilder = DateDialog.builder(this);
        dialogBuilder.setTypeface(FontLoader.getMedium(this));
        dialogBuilder.setSelected(builder);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setMode(1);
        dialogBuilder.setPositiveButton(getString(R.string.selectIt), date -> {
            // Only the year and month are kept. Picking an end date unchecks the still-working
            // box, which clears nothing, because the listener acts only when the box becomes
            // checked.
            setEndingDateText(new PersianDateTime().setYear(date.getYear()).setMonth(date.getMonth()));
            stillWorkingCheckbox.setChecked(false);
        });

        dialogBuilder.build().show();
    }

    @Override
    protected void onPause() {
        AppUtils.hideKeyboard(this, getCurrentFocus());
        // A save or delete keeps its pending finishing task.
        if (getFormStatus() != 3 && getFormStatus() != 4) TaskScheduler.cancelAll();
        // Drops the home-click subscription, which onResume adds again.
        compositeDisposable.clear();
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        try {
            // A fresh start reads the launch extras. A recreation ignores them and restores from
            // the saved bundle, which also holds ui_data.
            if (savedInstanceState == null) {
                if (getIntent().getExtras() != null) {

                    if (getIntent().getExtras().containsKey("data")) {
                        userProject = Parcels.unwrap(getIntent().getExtras().getParcelable("data"));
                    }

                    if (getIntent().getExtras().containsKey("all")) {
                        projectsInfo = Parcels.unwrap(getIntent().getExtras().getParcelable("all"));
                    }
                }
            } else {
                if (savedInstanceState.containsKey("all")) {
                    projectsInfo = Parcels.unwrap(savedInstanceState.getParcelable("all"));
                }
                if (savedInstanceState.containsKey("data")) {
                    userProject = Parcels.unwrap(savedInstanceState.getParcelable("data"));
                }

                if (savedInstanceState.containsKey("ui_data")) {
                    uiUserProject = Parcels.unwrap(savedInstanceState.getParcelable("ui_data"));
                }
            }
        } catch (Exception exception) {
            timber.log.Timber.e(exception);
        }


        // setupViews and populateFields both depend on userProject, which must already be set by
        // the block above.
        initPresenter();
        setupViews();
        populateFields();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Attaches the view again on each resume; the same presenter instance built in
        // onPostCreate is reused.
        presenter.attachView(this);

        AnalyticsLogger.logScreenView(this, "EditProjectsInfoActivity");
        subscribeNavigationClick();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        try {
            outState.putParcelable("data", Parcels.wrap(userProject));
            outState.putParcelable("all", Parcels.wrap(projectsInfo));
            // The form as the user left it, which populateFields applies after a recreation.
            outState.putParcelable("ui_data", Parcels.wrap(new UserProject().setName(getName()).setUrl(getUrl())
                    .setStartDate(getStartDate()).setEndDate(getEndDate()).setDescription(getDescription())));
        } catch (Exception exception) {
            timber.log.Timber.e(exception);
        }
    }

    public void onStartingDateClicked() {
        if (SystemClock.elapsedRealtime() - lastClickTime <= 1500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();


        DateSelection builder = null;
        // Same preselection as the end date dialog, but picking a start date leaves the checkbox
        // as it is.
        PersianDateTime startDate = getStartDate();

        if (startDate != null) {
            builder = new DateSelection();
            builder.setYear(startDate.getYear());
            builder.setMonth(ValueUtils.textOrDefault(startDate.getMonth(), 1));
        }

        DateDialog.Builder dialogBuilder = DateDialog.builder(this);
        dialogBuilder.setTypeface(FontLoader.getMedium(this));
        dialogBuilder.setSelected(builder);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setMode(1);
        dialogBuilder.setPositiveButton(getString(R.string.selectIt), date -> setStartingDateText(new PersianDateTime().setYear(date.getYear()).setMonth(date.getMonth())));

        dialogBuilder.build().show();
    }


    @Override
    public UserProject getUserProject() {
        return userProject;
    }

    // The chosen date is kept as a tag on the field
    private void setStartingDateText(PersianDateTime dateTime) {
        etStartingDate.setText(dateTime.getHumanDate());
        etStartingDate.setTag(Integer.MIN_VALUE, dateTime);
    }

    @Override
    public void dismissDialogs() {
        DialogHelper.showNoInternetDialog(getAppCompatActivity(), true);
    }

    private androidx.appcompat.app.AppCompatActivity getAppCompatActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * New-entry mode: there is no "data" extra, so userProject stays null and the delete button is
     * hidden.
     */
    public static void start(Activity activity, ProjectsInfo projectsInfo, View view, int requestCode) {
        Intent intent = new Intent(activity, EditProjectsInfoActivity.class);
        intent.putExtra("all", Parcels.wrap(projectsInfo));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view != null) {
            activity.startActivityForResult(intent, requestCode, androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, activity.getString(R.string.transition)).toBundle());
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void setEndingDate(PeriodDate periodDate) {
        // Converts the stored PeriodDate to a PersianDateTime, so the field tag has the same type
        // that the date dialogs write.
        setEndingDateText(periodDate.getPersianDate());
    }

    public void setEndingDateText(PersianDateTime dateTime) {
        etEndingDate.setText(dateTime.getHumanDate());
        etEndingDate.setTag(Integer.MIN_VALUE, dateTime);
    }

    @Override
    public void showProjectsInfo(ProjectsInfo projectsInfo) {

        AnalyticsLogger.logEvent(this, EditProjectsInfoActivity.class.getSimpleName());
        // The form status is still 3 or 4 at this point. It selects the toast, and it also stops
        // onPause from cancelling the finishing task below.
        switch (getFormStatus()) {
            case 3: // saving
                DialogHelper.showToast(R.string.setting_saved);
                break;
            case 4: // deleting
                DialogHelper.showToast(R.string.deleted1Row);
                break;
        }

        // Runs after AnimationDurations.longDuration. It returns the new ProjectsInfo as "all"
        // with RESULT_OK, or RESULT_CANCELED if building the result throws.
        TaskScheduler.Task finishing = new TaskScheduler.Task(11) {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    intent.putExtra("all", Parcels.wrap(projectsInfo));

                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception ex) {
                    timber.log.Timber.e(ex);
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        };

        TaskScheduler.getInstance().schedule(finishing, AnimationDurations.longDuration);
    }

    private void setFormEnabled(boolean enabled) {
        // Covers the five text fields and both buttons; the still-working checkbox stays enabled.
        etProjectName.setEnabled(enabled);
        etProjectUrl.setEnabled(enabled);
        etStartingDate.setEnabled(enabled);
        etEndingDate.setEnabled(enabled);
        etDescription.setEnabled(enabled);


        bottomNavigationBar.setEnabled(enabled);
        btnDelete.setEnabled(enabled);
    }

    @Override
    public void setFormStatus(int formStatus) {
        // The code goes to the base class first. getFormStatus, which onPause and showProjectsInfo
        // read, is not defined here either.
        super.setFormStatus(formStatus);
        switch (formStatus) {
            case 1: // loading
                // Status 1 disables the form but leaves the loading indicator as it was.
                setFormEnabled(false);
                break;
            case 2: // showing the form
                bottomNavigationBar.setLoadingVisibility(View.GONE);
                setFormEnabled(true);
                break;
            case 3: // saving
                // Saving and deleting look the same: the indicator is shown, the view scrolls
                // fully, and every input and both buttons are disabled. Codes outside 1 to 4 only
                // reach the base class.
                bottomNavigationBar.setLoadingVisibility(View.VISIBLE);
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(130);
                setFormEnabled(false);
                break;
            case 4: // deleting
                bottomNavigationBar.setLoadingVisibility(View.VISIBLE);
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(130);
                setFormEnabled(false);
                break;
        }
    }

    @Override
    public void showMessage(String message) {

        DialogHelper.showErrorDialog(getAppCompatActivity(), true, message);
    }

    @Override
    public void showError(BaseException errorResource) {
        // All four layout errors are reset first, so an earlier error does not stay on screen. The
        // description layout is never touched.
        ilProjectName.setErrorEnabled(false);
        ilProjectUrl.setErrorEnabled(false);
        ilStartingDate.setErrorEnabled(false);
        ilEndingDate.setErrorEnabled(false);


        // Only a name error or one of the three starting-date errors is shown on a field. Every
        // error, matched or not, also opens the error dialog below.
        if (errorResource instanceof NullProjectNameException) {
            ilProjectName.setErrorEnabled(true);
            ilProjectName.setError(errorResource.getMessageText());
        } else if (errorResource instanceof NullStartingDateException ||
                errorResource instanceof StartingDateFutureException ||
                errorResource instanceof StartDateException) {
            ilStartingDate.setErrorEnabled(true);
            ilStartingDate.setError(errorResource.getMessageText());
        }

        showMessage(errorResource.getFullMessage());
    }
}
