/*
 * Lets the user edit employment details: a status and a region picked from spinners, plus a
 * desired salary. The details are saved through EmploymentInfoPresenter, and the saved parameters
 * go back to the calling fragment as an activity result. onPostCreate takes a Parceler-wrapped
 * EmploymentInfo from the intent or, after recreation, from the saved state. Each onResume
 * attaches the presenter, loads the spinner items, adds the salary formatter and refills the form
 * from that data. The view methods hand form values to the presenter and take back its errors,
 * step changes and save result, while delayed UI work runs on the shared TaskScheduler, which
 * onPause cancels.
 */
package com.meltezo.android.app.mvp.panel.employmentInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.adapter.EnumSpinnerAdapter;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.base.DelayedTask;
import com.meltezo.android.app.di.AppModule;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyBottomNavigationBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.data.EmploymentOptions;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.NegativeNumberException;
import com.meltezo.android.app.exceptions.SalaryNumberFormatException;
import com.meltezo.android.app.exceptions.SalaryNumberTooBigException;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentInfoParam;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentRegion;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentStatus;
import com.meltezo.android.app.mvp.panel.employmentInfo.EmploymentInfoContract.EmploymentInfoView;
import com.meltezo.android.app.util.AppLogger;
import com.meltezo.android.app.util.TaskScheduler;
import com.meltezo.android.app.util.UiUtils;
import com.tordeno.android.dialog.MessageDialog;
import com.tordeno.font.FontLoader;

import org.apache.commons.lang3.StringUtils;
import org.parceler.Parcels;

public class EditEmploymentInfoActivity extends BaseActivity implements EmploymentInfoView {

    private final String logTag = getClass().getSimpleName();
    private final String dataKey = "data";
    /**
     * Ids of the three delayed tasks scheduled below; onSaveInstanceState also checks loadTaskId
     * with isCompleted.
     */
    private final int loadTaskId = 10;
    private final int scrollTaskId = 11;
    private final int saveTaskId = 12;
    private Unbinder unbinder;
    
    /**
     * These view fields are package-visible so EditEmploymentInfoActivity_ViewBinding can assign
     * them; they are null before ButterKnife.bind and again after unbind.
     */
    ViewGroup root;
    
    MyAppBar myAppBar;
    
    NestedScrollView scrollView;
    
    AppCompatSpinner spinnerEmploymentStatus;
    
    AppCompatSpinner spinnerEmploymentAway;
    
    MyTextInputLayout inputSatisfiedSalary;
    
    MyEditText satisfiedSalary;
    
    MyBottomNavigationBar bottomNavigation;
    private EnumSpinnerAdapter statusAdapter = null;
    private EnumSpinnerAdapter awayAdapter = null;
    /**
     * Set once in onPostCreate and null when nothing was passed or restored, in which case
     * initEmploymentInfo shows the no-internet dialog; onSaveInstanceState writes the form values
     * back into it.
     */
    private EmploymentInfo employmentInfo = null;
    /**
     * Rebuilt on each onResume and dropped in onPause, so paired calls leave one watcher on the
     * salary field at a time.
     */
    private TextWatcher salaryWatcher = null;
    EmploymentInfoPresenter presenter;

    /**
     * Starts this activity for a result, with a shared-element transition where supported.
     */
    public static void start(Fragment fragment, EmploymentInfo data, View sharedView, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), EditEmploymentInfoActivity.class);
        // Put extra data into the bundle.
        intent.putExtra("data", Parcels.wrap(data));
        // Scene transitions need API 21 and a host activity to animate from; the shared view is
        // matched by the R.string.transition name, and otherwise the plain start is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && fragment.getActivity() != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(fragment.getActivity(),
                            sharedView,
                            fragment.getString(R.string.transition));
            // Start the activity with transition.
            fragment.startActivityForResult(intent, requestCode, options.toBundle());
        } else {
            // Just start the activity with no transition.
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employment_info);
        // Binding must come before initUi, which touches the bound views; an exception in either
        // is only logged, and the activity stays open with whatever was set up.
        try {
            unbinder = ButterKnife.bind(this);
            initUi();
        } catch (Exception ex) {
            Log.e(logTag, "onCreate: " + ex.getMessage(), ex);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            EmploymentInfo data = null;
            // A fresh launch reads the intent extras, while a recreated activity reads what
            // onSaveInstanceState wrote, which may include form values copied back from the
            // inputs.
            if (savedInstanceState == null) {
                if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(dataKey)) {
                    // Get parcelable data.
                    data = Parcels.unwrap(getIntent().getExtras().getParcelable(dataKey));
                }
            } else {
                // Get parcelable data.
                if (savedInstanceState.containsKey(dataKey)) {
                    data = Parcels.unwrap(savedInstanceState.getParcelable(dataKey));
                } else {
                    // With no saved data, employmentInfo stays null, so the later
                    // initEmploymentInfo in onResume also shows the no-internet dialog.
                    showErrorMessage(getString(R.string.reOpenPage));
                }
            }

            employmentInfo = data;
        } catch (Exception ex) {
            Log.e(logTag, "onViewCreated: " + ex.getMessage(), ex);
            AppLogger.log(logTag, "onViewCreated: " + ex.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is built once through EmploymentInfoComponent and kept across pauses; only
        // attaching and detaching follow the resume and pause cycle.
        if (presenter == null) {
            // Initialize related component if necessary.
            presenter = EmploymentInfoComponent.builder()
                    .appModule(new AppModule())
                    .build()
                    .getPresenter();
        }

        // Paired with detachView in onPause, so the view is attached only while the activity is
        // resumed.
        presenter.attachView(this);
        // A delayed finish that onPause cancelled after a save is scheduled again.
        if (pendingResultTask != null)
            TaskScheduler.getInstance().schedule(pendingResultTask, getResources().getInteger(android.R.integer.config_longAnimTime));
        // Set enums to related spinners.
        if (statusAdapter == null) {
            statusAdapter = new EnumSpinnerAdapter<EmploymentStatus>(this, true);
            spinnerEmploymentStatus.setAdapter(statusAdapter);
        }

        // Items are reloaded from EmploymentOptions on every resume, while each adapter object is
        // created only once.
        statusAdapter.setItems(EmploymentOptions.getEmploymentStatuses());
        spinnerEmploymentStatus.refreshDrawableState();
        // Only the region adapter setup is guarded, so a failure there is logged and onResume
        // still adds the salary watcher and fills the form.
        try {
            if (awayAdapter == null) {
                awayAdapter = new EnumSpinnerAdapter<EmploymentRegion>(this, true);
                spinnerEmploymentAway.setAdapter(awayAdapter);
            }

            awayAdapter.setItems(EmploymentOptions.getEmploymentRegions());
        } catch (Exception e) {
            Log.e(logTag, "employmentAwayAdapter: " + e.getMessage(), e);
            AppLogger.log(logTag, "employmentAwayAdapter: " + e.getMessage());
        }

        // Init watcher's component.
        salaryWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Reformat the salary without re-triggering this watcher.
                    satisfiedSalary.removeTextChangedListener(salaryWatcher);
                    satisfiedSalary.setText(UiUtils.formatNumber(s.toString()));
                    // After setText, the cursor is placed at the end of the new text, so typing
                    // continues after the last character even when formatting changed the text's
                    // length.
                    Selection.setSelection(satisfiedSalary.getText(), satisfiedSalary.getText().toString().length());
                    satisfiedSalary.addTextChangedListener(salaryWatcher);
                } catch (Exception e) {
                    Log.e(logTag, "onTextChanged: " + e.getMessage(), e);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // Add required component's listeners.
        satisfiedSalary.addTextChangedListener(salaryWatcher);
        // Fill required fields with passed data.
        initEmploymentInfo();
    }

    private void initUi() {
        try {
            // The screen is laid out right to left, while the spinners and the salary text run
            // left to right so codes and digits keep their order; setTextDirection needs API 17.
            ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
            ViewCompat.setLayoutDirection(spinnerEmploymentStatus, ViewCompat.LAYOUT_DIRECTION_LTR);
            ViewCompat.setLayoutDirection(spinnerEmploymentAway, ViewCompat.LAYOUT_DIRECTION_LTR);
            ViewCompat.setLayoutDirection(inputSatisfiedSalary, ViewCompat.LAYOUT_DIRECTION_RTL);
            ViewCompat.setLayoutDirection(satisfiedSalary, ViewCompat.LAYOUT_DIRECTION_LTR);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                satisfiedSalary.setTextDirection(View.TEXT_DIRECTION_LTR);
            //---android toolbar
            myAppBar.setNavIcon(R.drawable.ic_close_white_24dp);
            // The close icon cancels like the back button; the positive bottom button asks the
            // presenter to save, and the presenter exists only from the first onResume on.
            myAppBar.setOnNavIconClickListener(v -> onBackPressed());
            myAppBar.setToolbarTitle(UiUtils.formatString(R.string.edit1p, R.string.employment_info));
            // Only the positive button remains on the bottom bar; the negative button and the
            // stepper indicator are hidden.
            bottomNavigation.setNegativeButtonVisibility(View.GONE);
            bottomNavigation.setStepperIndicatorVisibility(View.GONE);
            bottomNavigation.setOnPositiveButtonClicked(v -> presenter.save());
        } catch (Exception e) {
            Log.e(logTag, "initUi: ", e);
        }
    }

    @Override
    public ViewGroup getRootView() {
        return root;
    }

    @Override
    public void onReset() {
    }

    @Override
    public void showNoInternetError() {
        if (!isFinishing()) {
            try {
                // Confirming this dialog leaves the screen through onBackPressed with
                // RESULT_CANCELED; back can dismiss the dialog, but a touch outside cannot.
                new MessageDialog.Builder()
                        .setCancelable(true)
                        .setType(1)
                        .setCanceledOnTouchOutside(false)
                        .setRtl(true)
                        .setPositiveText(getString(R.string.i_got_it))
                        .setOnPositiveClickListener(dialog -> onBackPressed())
                        .setTypeface(FontLoader.getTypeface(this))
                        .setMessage(getString(R.string.no_internet_connection)).build()
                        .show(getSupportFragmentManager(), logTag);
            } catch (Exception e) {
                Log.e(logTag, "showErrors: " + e.getMessage(), e);
                AppLogger.log(logTag, "showErrors: " + e.getMessage());
            }
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(BaseException exception) {
        // The inline error is cleared first, so an earlier salary error does not stay visible when
        // the new error goes to a dialog.
        inputSatisfiedSalary.setErrorEnabled(false);
        // The three salary exceptions show under the salary field, and any other BaseException
        // opens a dialog through showErrorMessage.
        if (exception instanceof NegativeNumberException ||
                exception instanceof SalaryNumberTooBigException ||
                exception instanceof SalaryNumberFormatException) {
            inputSatisfiedSalary.setErrorEnabled(true);
            inputSatisfiedSalary.setError(exception.getErrorMessage());
        } else {
            // Show error with alert-dialog.
            showErrorMessage(exception.getErrorMessage());
        }
    }

    @Override
    public void showErrorMessage(String message) {
        if (!isFinishing()) {
            try {
                // Same dialog as showNoInternetError, but confirming only closes it and leaves the
                // form open.
                new MessageDialog.Builder()
                        .setCancelable(true)
                        .setType(1)
                        .setCanceledOnTouchOutside(false)
                        .setRtl(true)
                        .setPositiveText(getString(R.string.i_got_it))
                        .setTypeface(FontLoader.getTypeface(this))
                        .setMessage(message).build().show(getSupportFragmentManager(), logTag);
            } catch (Exception e) {
                Log.e(logTag, "showErrors: " + e.getMessage(), e);
                AppLogger.log(logTag, "showErrors: " + e.getMessage());
            }
        }
    }

    public void initEmploymentInfo() {
        // Runs on every resume and refills the form from employmentInfo: the spinner selections
        // after the long-animation delay, and the salary text at once.
        if (employmentInfo != null) {
            // Delay filling the spinners by the long animation time.
            final DelayedTask task = new DelayedTask(loadTaskId) {
                @Override
                public void run() {
                    // The selections run in the delayed task, after onResume has given the
                    // adapters their items; the status is matched by its code through getPosition.
                    spinnerEmploymentStatus.setSelection(statusAdapter
                            .getPosition(employmentInfo.getEmploymentStatus().getCod()), true);
                    // A missing region selects the first entry; otherwise findPosition maps the
                    // region code to an index in the region adapter.
                    if (employmentInfo.getEmploymentRegion() == null) {
                        spinnerEmploymentAway.setSelection(0, true);
                    } else {
                        Log.i(logTag, "initEmploymentInfo:getEmploymentRegion().getCod() =  " +
                                employmentInfo.getEmploymentRegion().getCod());
                        int awayPosition = awayAdapter.findPosition(employmentInfo.getEmploymentRegion().getCod());
                        Log.i(logTag, "initEmploymentInfo: awayPosition = " + awayPosition);
                        spinnerEmploymentAway.setSelection(awayPosition, true);
                    }
                    // onSaveInstanceState copies the form back into employmentInfo only when the
                    // scheduler reports loadTaskId as completed.
                    markDone();
                }
            };

            // Schedule task by TaskScheduler.
            TaskScheduler.getInstance().schedule(task, getResources()
                    .getInteger(android.R.integer.config_longAnimTime));
            // Scheduled with the same delay as the spinner fill, so the scroll to the top comes
            // after the same wait.
            scrollToInput();
            // The watcher is already attached, so this text passes through UiUtils.formatNumber; a
            // null salary leaves the field empty.
            satisfiedSalary.setText(employmentInfo.getSatisfiedSalary() == null ? "" :
                    UiUtils.orDefault(String.valueOf(employmentInfo.getSatisfiedSalary()), ""));
        } else {
            AppLogger.log(logTag, "initEmploymentInfo: vEmploymentInfo is NULL");
            // Without data, the form cannot be filled, so the no-internet dialog is shown, and
            // confirming it closes the activity as cancelled.
            showNoInternetError();
        }
    }

    public void scrollToInput() {
        // Delay scrolling by the long animation time.
        final DelayedTask task = new DelayedTask(scrollTaskId) {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
                markDone();
            }
        };
        // Schedule task by TaskScheduler.
        TaskScheduler.getInstance().schedule(task, getResources()
                .getInteger(android.R.integer.config_longAnimTime));
    }

    @Override
    protected void onPause() {
        // cancelAll drops every waiting task, including the fill, scroll and result tasks;
        // onResume schedules the fill again through initEmploymentInfo and the result through
        // pendingResultTask.
        super.onPause();
        // Cancel all waiting tasks.
        TaskScheduler.getInstance().cancelAll();
        // The watcher is removed before it is nulled, so the next onResume, which adds a fresh
        // one, does not stack a second watcher on the field.
        satisfiedSalary.removeTextChangedListener(salaryWatcher);
        salaryWatcher = null;
        presenter.detachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clean resource and components.
        try {
            // release runs while the bound field still holds the bar, before unbind nulls it;
            // unbinder is null if binding failed in onCreate.
            bottomNavigation.release();
            if (unbinder != null)
                unbinder.unbind();
        } catch (Exception e) {
            Log.e(logTag, "onDestroy: " + e.getMessage(), e);
        }
    }

    /**
     * Enables or disables the form inputs.
     */
    private void setFormEnabled(boolean enabled) {
        try {
            // Both enabled and clickable are set on each input, so a disabled spinner or field
            // also ignores taps.
            spinnerEmploymentStatus.setEnabled(enabled);
            spinnerEmploymentStatus.setClickable(enabled);
            spinnerEmploymentAway.setEnabled(enabled);
            spinnerEmploymentAway.setClickable(enabled);
            satisfiedSalary.setEnabled(enabled);
            satisfiedSalary.setClickable(enabled);
        } catch (Exception e) {
            Log.e(logTag, "setFormEnabled: ", e);
        }
    }

    @Override
    public void onSaved(EmploymentInfoParam param) {
        // Change UI of loading UI to complete state.
        bottomNavigation.showComplete();
        // Show a success message.
        Toast.makeText(this, R.string.setting_saved, Toast.LENGTH_SHORT).show();
        // Delay returning the result by the long animation time.
        DelayedTask task = new DelayedTask(saveTaskId) {
            @Override
            public void run() {
                try {
                    // The result carries the saved parameters, not employmentInfo, under the same
                    // key used for input; if building the result fails, the caller gets
                    // RESULT_CANCELED and the activity still finishes.
                    Intent intent = new Intent();
                    // Put extra data into the bundle.
                    intent.putExtra(dataKey, Parcels.wrap(param));
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception ex) {
                    Log.e(logTag, "showSavedSuccessfully: on finish activity: " +
                            ex.getMessage(), ex);
                    AppLogger.log(logTag, "showSavedSuccessfully => on finish-activity " +
                            ex.getMessage());
                    // Finish activity.
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        };
        // Schedule task by TaskScheduler.
        pendingResultTask = task;
        // Keeping the task in pendingResultTask means that, if onPause cancels it before it runs,
        // onResume schedules it again and the activity still returns its result.
        TaskScheduler.getInstance().schedule(task,
                getResources().getInteger(android.R.integer.config_longAnimTime));
    }

    // The delayed finish after a save, kept so onResume can schedule it again after a pause.
    private DelayedTask pendingResultTask;

    @Override
    public void onStepChanged(int state) {
        super.onStepChanged(state);
        // Step 1 disables the inputs; step 2 enables them and shows the ready bar; step 3 shows
        // loading, scrolls to the bottom and disables the inputs; step 4 scrolls and disables
        // without loading. Any other value only reaches the base class.
        switch (state) {
            case 1:
                // Disable required inputs.
                setFormEnabled(false);
                break;
            case 2:
                // Enable required inputs.
                setFormEnabled(true);
                // Update bottom bar.
                bottomNavigation.showReady();
                break;
            case 3:
                // Show loading on bottom bar.
                bottomNavigation.showLoading();
                // Update view positions.
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                // Disable required inputs.
                setFormEnabled(false);
                break;
            case 4:
                // Update view positions.
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                // Disable required inputs.
                setFormEnabled(false);
                break;
        }
    }

    @Override
    public CharSequence getEmploymentStatusCode() {
        // An empty string means nothing is selected; otherwise the selected item is read as an
        // EmploymentStatus and its code is returned.
        return spinnerEmploymentStatus.getSelectedItem() == null ? "" :
                ((EmploymentStatus) spinnerEmploymentStatus.getSelectedItem()).getCod();
    }

    @Override
    public CharSequence getEmploymentRegionCode() {
        // Same rule for the region spinner: empty when nothing is selected, otherwise the
        // EmploymentRegion code.
        return spinnerEmploymentAway.getSelectedItem() == null ? "" :
                ((EmploymentRegion) spinnerEmploymentAway.getSelectedItem()).getCod();
    }

    @Override
    public CharSequence getSatisfiedSalaryText() {
        String salary = satisfiedSalary.getText().toString();
        // Commas are stripped so callers get plain digits, for example "1,500,000" becomes
        // "1500000".
        return salary.isEmpty() ? "" : salary.replaceAll(",", "");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Check if initialize UI task is completed.
        if (TaskScheduler.getInstance().isCompleted(loadTaskId)) {
            employmentInfo.setEmploymentStatus(new EmploymentStatus(getEmploymentStatusCode()
                    .toString()));
            employmentInfo.setEmploymentRegion(new EmploymentRegion(getEmploymentRegionCode()
                    .toString()));
            // A blank salary is stored as null; otherwise the comma-free text is parsed into a
            // Long, so "2,000" becomes 2000.
            if (StringUtils.isBlank(getSatisfiedSalaryText()))
                employmentInfo.setSatisfiedSalary(null);
            else
                employmentInfo.setSatisfiedSalary(Long.parseLong(getSatisfiedSalaryText().toString()));
        }

        // Add data to outState bundle.
        outState.putParcelable(dataKey, Parcels.wrap(employmentInfo));
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called; every exit through back, the close icon or the no-internet
        // dialog returns RESULT_CANCELED and finishes.
        setResult(RESULT_CANCELED);
        finish();
    }
}
