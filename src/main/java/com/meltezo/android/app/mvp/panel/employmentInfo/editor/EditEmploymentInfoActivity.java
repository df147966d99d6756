/*
 * Edits employment status, region and expected salary on one screen and returns the saved value to
 * the caller. A caller launches it through start with an EmploymentInfo under the "data" extra.
 * onCreate binds the views, fills both spinners from RealmRepository and wires the salary field to
 * the undisclosed checkbox, and the first onResume builds the presenter and fills the form. The
 * bottom button calls presenter.submit, which reads the form through this activity's getters and
 * reports back through setFormStatus, showError, dismissDialogs and onSaved. onSaved finishes with
 * RESULT_OK and the saved param under "data"; back, and the dialog task in dismissDialogs, finish
 * with RESULT_CANCELED.
 */
package com.meltezo.android.app.mvp.panel.employmentInfo.editor;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.NegativeNumberException;
import com.meltezo.android.app.exceptions.SalaryNumberFormatException;
import com.meltezo.android.app.exceptions.SalaryNumberTooBigException;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentInfoParam;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentRegion;
import com.meltezo.android.app.mvp.ModelLayer.entity.EmploymentStatus;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AnimationDurations;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.TaskScheduler;
import com.meltezo.android.app.util.ValueUtils;

import app.adapter.list.SelectableSpinnerAdapter;
import app.db.migration.RealmRepository;
import app.di.module.SettingsModule;

import androidx.core.view.ViewCompat;

import org.parceler.Parcels;

import java.util.concurrent.TimeUnit;

public class EditEmploymentInfoActivity extends BaseActivity implements EmploymentInfoEditorView {


    /**
     * Does nothing when context is null. The data travels as a Parceler wrapper under "data", the
     * key onCreate reads. On API 21 and above, when a view is given, that view is shared in a
     * scene transition under the R.string.transition name. The caller receives the outcome in
     * onActivityResult under requestCode.
     */
    public static void start(Activity context, EmploymentInfo data, View view, int requestCode) {
        if (context == null) return;

        Intent intent = new Intent(context, EditEmploymentInfoActivity.class);
        intent.putExtra("data", Parcels.wrap(data));
        if (Build.VERSION.SDK_INT >= 21 && view != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    context, view, context.getString(R.string.transition));
            context.startActivityForResult(intent, requestCode, options.toBundle());
        } else
            context.startActivityForResult(intent, requestCode);
    }

    /**
     * These view fields are filled by the generated binding when onCreate calls ButterKnife.bind,
     * and unbind sets them back to null in onDestroy, so they hold views only between those two
     * calls.
     */
    ViewGroup root;
    MyAppBar appBar;
    NestedScrollView scrollView;
    AppCompatSpinner spinnerEmploymentStatus;
    AppCompatSpinner spinnerEmploymentAway;
    MyTextInputLayout inputSatisfiedSalary;
    MyEditText satisfiedSalary;
    CheckBox undisclosedSalaryCheckbox;
    BottomToolbarSingleButton bottomNavigation;


    private Unbinder unbinder;


    /**
     * Created lazily on the first onResume and kept for the life of this instance. It is attached
     * on each resume and detached on each pause, so it only talks to the view while the activity
     * is resumed.
     */
    EditEmploymentInfoPresenter presenter;


    /**
     * Created in onCreate; fillForm finds items in them by code, and the text getters read the
     * code of the selected item.
     */
    private SelectableSpinnerAdapter<EmploymentStatus> statusAdapter = null;
    private SelectableSpinnerAdapter<EmploymentRegion> regionAdapter = null;
    /**
     * The record being edited, read from the launch intent or, after recreation, from saved state.
     * onSaveInstanceState copies the current form into it, so the refill after recreation shows
     * what the user had entered. When it is null, fillForm calls dismissDialogs instead of filling
     * the form.
     */
    private EmploymentInfo employmentInfo = null;

    private TextWatcher salaryWatcher = null;

    /**
     * False on every new instance, including one recreated from saved state, so fillForm runs once
     * per instance on its first resume and later resumes keep what the user typed.
     */
    private boolean formFilled = false;

    /**
     * Set by onSaved so that onResume can reschedule a finish that TaskScheduler.cancelAll dropped
     * in onPause.
     */
    private TaskScheduler.Task finishTask = null;

    /**
     * Holds the app-bar click subscription; onPause clears it and onResume subscribes again.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();


    @Override
    public boolean isUndisclosedSalary() {
        return undisclosedSalaryCheckbox.isChecked();
    }

    /**
     * Strips every comma so the presenter gets bare digits: "1,250,000" becomes "1250000". Empty
     * text returns "" straight away.
     */
    @Override
    public CharSequence getSatisfiedSalaryText() {
        final String s = satisfiedSalary.getText().toString();
        if (s.isEmpty())
            return "";
        return s.replaceAll(",", "");
    }

    @Override
    public ViewGroup getContainer() {
        return root;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Reports RESULT_CANCELED and finishes; the dialog task in dismissDialogs ends the screen the
     * same way.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_employment_info);
        // Binding has to follow setContentView and come before setupViews and the adapter setup,
        // which all use the bound fields.
        unbinder = ButterKnife.bind(this);

        setupViews();


        // The adapters are always null on a new instance, so each one is created and attached
        // here, and the status list is loaded again on every create.
        if (statusAdapter == null) {
            statusAdapter = new SelectableSpinnerAdapter<>(this, false);
            spinnerEmploymentStatus.setAdapter(statusAdapter);
        }

        statusAdapter.setItems(RealmRepository.getEmploymentStatusList());
        spinnerEmploymentStatus.refreshDrawableState();

        // Region loading is guarded: on failure the error is logged and the region spinner may
        // stay empty, in which case getEmploymentRegionText returns "".
        try {
            if (regionAdapter == null) {
                regionAdapter = new SelectableSpinnerAdapter<>(this, false);
                spinnerEmploymentAway.setAdapter(regionAdapter);
            }

            regionAdapter.setItems(RealmRepository.getEmploymentRegions());

        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

        salaryWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // detached while reformatting so the new text does not trigger this watcher again
                    satisfiedSalary.removeTextChangedListener(salaryWatcher);

                    // Every change is reformatted by AppUtils.formatNumberString, and the cursor
                    // is then put after the last character so typing continues at the end.
                    satisfiedSalary.setText(AppUtils.formatNumberString(s.toString()));
                    // Any non-empty entry unchecks "undisclosed". The empty text that the checkbox
                    // listener sets leaves the box checked, so the two listeners do not undo each
                    // other.
                    if (s.length() > 0) {
                        undisclosedSalaryCheckbox.setChecked(false);
                    }
                    Selection.setSelection(satisfiedSalary.getText(), satisfiedSalary.getText().toString().length());
                    satisfiedSalary.addTextChangedListener(salaryWatcher);
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        satisfiedSalary.addTextChangedListener(salaryWatcher);

        // Checking "undisclosed" disables and empties the salary field, and unchecking enables it
        // again. Together with the watcher, this keeps a typed salary and "undisclosed" from being
        // set at the same time.
        final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                satisfiedSalary.setEnabled(!isChecked);

                if (isChecked)
                    satisfiedSalary.setText("");
            }
        };
        undisclosedSalaryCheckbox.setOnCheckedChangeListener(checkedChangeListener);


        // A fresh start reads the intent extra, and a recreation reads the copy that
        // onSaveInstanceState stored. Saved state without "data" shows the reopen-page message and
        // leaves employmentInfo null. Parceler errors are only logged.
        try {
            if (savedInstanceState == null) {
                if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("data")) {
                    employmentInfo = Parcels.unwrap(getIntent().getExtras().getParcelable("data"));
                }
            } else if (savedInstanceState.containsKey("data")) {
                employmentInfo = Parcels.unwrap(savedInstanceState.getParcelable("data"));
            } else {
                showMessage(getString(R.string.reOpenPage));
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            if (unbinder != null)
                unbinder.unbind();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        TaskScheduler.cancelAll();
        // The watcher is detached, scheduled tasks are cancelled and the presenter is
        // detached while paused. onResume attaches the watcher and the presenter again, and
        // schedules a cancelled post-save finish again.
        satisfiedSalary.removeTextChangedListener(salaryWatcher);
        presenter.detachView();
        disposables.clear();
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.logScreen(this, "EditEmploymentInfoActivity");

        // Built once per instance with a new SettingsModule; the component's DoubleCheck provider
        // supplies the presenter's UserService.
        if (presenter == null) {
            EditorComponent component = DaggerEditorComponent.builder()
                    .setModule(new SettingsModule())
                    .build();
            presenter = component.getPresenter();
        }


        presenter.attachView(this);
        satisfiedSalary.removeTextChangedListener(salaryWatcher);
        satisfiedSalary.addTextChangedListener(salaryWatcher);
        // Fills the form from employmentInfo on the first resume of this instance.
        if (!formFilled) {
            formFilled = true;
            fillForm();
        }
        // Subscribed again on each resume because onPause cleared the previous subscription.
        bindAppBarClicks();
        // A finish that onPause cancelled after a save is scheduled again.
        if (finishTask != null) TaskScheduler.getInstance().schedule(finishTask, AnimationDurations.longDuration);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the current form into employmentInfo so that fillForm restores it after
        // recreation, using the salary encoding fillForm reads: -1 for undisclosed, null for
        // blank, otherwise the digits with commas removed, so "2,000" is stored as 2000. "data" is
        // always put, wrapping null when there is no record.
        if (employmentInfo != null) {
            employmentInfo.setEmploymentStatus(new EmploymentStatus(getEmploymentStatusText().toString()));
            employmentInfo.setEmploymentRegion(new EmploymentRegion(getEmploymentRegionText().toString()));
            employmentInfo.setUndisclosedSalary(undisclosedSalaryCheckbox.isChecked());
            if (undisclosedSalaryCheckbox.isChecked())
                employmentInfo.setSatisfiedSalary(-1L);
            else if (org.apache.commons.lang3.StringUtils.isBlank(getSatisfiedSalaryText()))
                employmentInfo.setSatisfiedSalary(null);
            else
                employmentInfo.setSatisfiedSalary(Long.parseLong(getSatisfiedSalaryText().toString()));
        }
        outState.putParcelable("data", Parcels.wrap(employmentInfo));
    }

    /**
     * The status is matched with indexOfCode and the region with indexOfNormalizedCode; a missing
     * region selects the first entry. Without employmentInfo the method logs and opens the dialog
     * from dismissDialogs, whose task leaves the screen.
     */
    public void fillForm() {
        if (employmentInfo != null) {
            spinnerEmploymentStatus.setSelection(statusAdapter.indexOfCode(employmentInfo.getEmploymentStatus().getCod()));
            if (employmentInfo.getEmploymentRegion() == null) {
                spinnerEmploymentAway.setSelection(0);
            } else {
                final int i = regionAdapter.indexOfNormalizedCode(employmentInfo.getEmploymentRegion().getCod());
                spinnerEmploymentAway.setSelection(i);
            }


            scheduleScrollToTop();

            // The box is reset first. A null or 0 salary leaves the field empty with the
            // R.string.non hint; -1 checks "undisclosed", whose listener clears and disables the
            // field; any other value is set as text, which the watcher then reformats.
            undisclosedSalaryCheckbox.setChecked(false);
            if (employmentInfo.getSatisfiedSalary() == null || employmentInfo.getSatisfiedSalary() == 0) {
                satisfiedSalary.setText("");
                satisfiedSalary.setHint(R.string.non);
            } else {
                if (employmentInfo.getSatisfiedSalary() == -1) {
                    undisclosedSalaryCheckbox.setChecked(true);
                    satisfiedSalary.setEnabled(false);
                } else {
                    satisfiedSalary.setText(ValueUtils.firstNonNull(employmentInfo.getSatisfiedSalary(), "").toString());
                }
            }
        } else {
            timber.log.Timber.e("initEmploymentInfo: vEmploymentInfo is NULL");

            dismissDialogs();
        }
    }

    /**
     * Returns the code of the selected region, or "" when nothing is selected, for example when
     * region loading failed.
     */
    @Override
    public CharSequence getEmploymentRegionText() {
        if (spinnerEmploymentAway.getSelectedItem() == null) return "";
        return ((EmploymentRegion) spinnerEmploymentAway.getSelectedItem()).getCod();
    }

    /**
     * Scrolls to the top after AnimationDurations.longDuration and marks the task done once the
     * scroll has run. A pause before then cancels it through TaskScheduler.cancelAll, and nothing
     * schedules it again.
     */
    public void scheduleScrollToTop() {
        final TaskScheduler.Task t;
        t = new TaskScheduler.Task(11) {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
                markDone();
            }
        };
        TaskScheduler.getInstance().schedule(t, AnimationDurations.longDuration);
    }


    /**
     * Returns the code of the selected status, or "" when the list is empty.
     */
    @Override
    public CharSequence getEmploymentStatusText() {
        if (spinnerEmploymentStatus.getSelectedItem() == null) return "";
        return ((EmploymentStatus) spinnerEmploymentStatus.getSelectedItem()).getCod();
    }

    /**
     * Lays the screen out right-to-left but forces the salary field to left-to-right, including
     * its text direction on API 17 and above. A failure anywhere here is only logged, and onCreate
     * continues.
     */
    private void setupViews() {
        try {
            ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
            ViewCompat.setLayoutDirection(inputSatisfiedSalary, ViewCompat.LAYOUT_DIRECTION_RTL);
            ViewCompat.setLayoutDirection(satisfiedSalary, ViewCompat.LAYOUT_DIRECTION_LTR);

            if (Build.VERSION.SDK_INT >= 17)
                satisfiedSalary.setTextDirection(View.TEXT_DIRECTION_LTR);


            appBar.setHomeIcon(R.drawable.ic_close_white_24dp)
                    .setTitle(AppUtils.getFormattedString(R.string.edit1p, R.string.employment_info));

            // The button goes through presenter.submit, which reads the form back through this
            // activity's getters.
            bottomNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.submit();
                }
            });

        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    /**
     * throttleFirst passes the first home tap and drops further taps for 1.5 seconds, so a double
     * tap triggers finishAfterTransitionCompat only once.
     */
    private void bindAppBarClicks() {
        disposables.add(appBar.getHomeClicks().throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(view -> {
            finishAfterTransitionCompat();
        }));
    }

    /**
     * Opens the no-internet dialog, whose task leaves through onBackPressed with RESULT_CANCELED.
     * Nothing is shown while the activity is finishing. The presenter calls this for a
     * NetworkException and for stream errors.
     */
    @Override
    public void dismissDialogs() {
        if (isFinishing()) return;
        DialogHelper.showNoInternetDialog(this, new TaskScheduler.Task() {
            @Override
            public void run() {
                if (getActivity() != null)
                    onBackPressed();
            }
        });
    }

    @Override
    public void showError(BaseException e) {
        // The inline error is cleared first. The three salary exceptions are then shown under the
        // salary field, and any other error goes to a dialog through showMessage.
        inputSatisfiedSalary.setErrorEnabled(false);
        if (!(e instanceof NegativeNumberException) && !(e instanceof SalaryNumberTooBigException)
                && !(e instanceof SalaryNumberFormatException)) {
            showMessage(e.getFullMessage());
        } else {
            inputSatisfiedSalary.setErrorEnabled(true);
            inputSatisfiedSalary.setError(e.getFullMessage());
        }
    }

    @Override
    public void showMessage(String message) {
        if (isFinishing()) return;
        DialogHelper.showErrorDialog(this, message);
    }

    /**
     * Locks or unlocks both spinners, the salary field and the submit button; the checkbox is not
     * changed here.
     */
    private void setFormEnabled(boolean enabled) {
        try {
            spinnerEmploymentStatus.setEnabled(enabled);
            spinnerEmploymentStatus.setClickable(enabled);
            spinnerEmploymentAway.setEnabled(enabled);
            spinnerEmploymentAway.setClickable(enabled);
            satisfiedSalary.setEnabled(enabled);
            satisfiedSalary.setClickable(enabled);
            bottomNavigation.setEnabled(enabled);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    /**
     * The result is sent after AnimationDurations.longDuration. finishTask keeps the task so
     * onResume can reschedule it if onPause cancels it first. If building the result throws, the
     * screen still closes, with RESULT_CANCELED.
     */
    @Override
    public void onSaved(final EmploymentInfoParam param) {
        AnalyticsLogger.logAction(this, EditEmploymentInfoActivity.class.getSimpleName());
        DialogHelper.showToast(R.string.setting_saved);
        final TaskScheduler.Task t = new TaskScheduler.Task(12) {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    intent.putExtra("data", Parcels.wrap(param));
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        };
        finishTask = t;
        TaskScheduler.getInstance().schedule(t, AnimationDurations.longDuration);
    }

    /**
     * Codes handled here: 1 locks the form; 2 unlocks it and hides the button's progress; 3 and 4
     * scroll to the bottom, show the progress and lock the form. The presenter sends 3 when a save
     * starts or is loading, and 2 after an error. Other values reach only the base class.
     */
    @Override
    public void setFormStatus(int status) {
        super.setFormStatus(status);
        if (status == 1) {
            setFormEnabled(false);
        } else if (status == 2) {
            setFormEnabled(true);
            bottomNavigation.setLoadingVisibility(View.GONE);
        } else if (status == 3 || status == 4) {
            // scroll to the submit button and show its progress while the form is locked
            scrollView.setSmoothScrollingEnabled(true);
            scrollView.fullScroll(View.FOCUS_DOWN);
            bottomNavigation.setLoadingVisibility(View.VISIBLE);
            setFormEnabled(false);
        }
    }

    /**
     * Used as the non-null check in the dialog task built by dismissDialogs.
     */
    private AppCompatActivity getActivity() {
        return this;
    }
}
