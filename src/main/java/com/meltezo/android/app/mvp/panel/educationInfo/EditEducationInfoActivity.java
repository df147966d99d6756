/*
 * Lets the user edit one education record and returns it to the calling fragment. The record
 * arrives under the "data" key, from start() or from saved state. onPostCreate builds both spinner
 * adapters, and onResume builds the presenter once, then attaches it and asks it to load on every
 * resume. The view methods here fill the form, show errors and switch between navigation steps.
 * The getters read the form back, and a successful save finishes the screen after a delay with
 * RESULT_OK. Delayed work goes through the shared TaskScheduler, which onPause empties.
 */
package com.meltezo.android.app.mvp.panel.educationInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatSpinner;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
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
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.GradeIsBelowZeroException;
import com.meltezo.android.app.exceptions.GradeIsTooLargeException;
import com.meltezo.android.app.mvp.ModelLayer.entity.EducationInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.EducationLevel;
import com.meltezo.android.app.mvp.ModelLayer.entity.Field;
import com.meltezo.android.app.mvp.ModelLayer.entity.UniversityType;
import com.meltezo.android.app.mvp.lov.field.LOVField;
import com.meltezo.android.app.util.AppLogger;
import com.meltezo.android.app.util.TaskScheduler;
import com.meltezo.android.app.util.UiUtils;
import com.tordeno.android.dialog.MessageDialog;
import com.tordeno.font.FontLoader;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.parceler.Parcels;

public class EditEducationInfoActivity extends BaseActivity implements EducationInfoContract.EducationInfoView {

    
    /**
     * These view fields are package-private and carry no annotation;
     * EditEducationInfoActivity_ViewBinding assigns them by id when ButterKnife.bind runs in
     * onCreate. Unbinding in onDestroy sets them to null, so they are only usable between those
     * two calls.
     */
    ViewGroup root;
    
    MyAppBar myAppBar;
    
    NestedScrollView scrollView;
    
    AppCompatSpinner spinnerEducationLevel;
    
    AppCompatSpinner spinnerUniversityType;
    
    MyEditText etField;
    
    MyTextInputLayout inputUniversityName;
    
    MyEditText etUniversityName;
    
    MyTextInputLayout inputGrade;
    
    EditText etGrade;
    
    MyBottomNavigationBar bottomNavigationBar;

    /**
     * Keeps the first 23 characters of the simple name, the log tag length limit on older Android
     * versions, so "EditEducationInfoActivity" becomes "EditEducationInfoActivi"; substring would
     * throw if the name were shorter than 23.
     */
    private final String tag = EditEducationInfoActivity.class.getSimpleName().substring(0, 23);
    private EducationInfoPresenter presenter;
    private Unbinder unbinder;
    private EnumSpinnerAdapter<EducationLevel> educationLevelAdapter = null;
    private EnumSpinnerAdapter<UniversityType> universityTypeAdapter = null;
    private EducationInfo educationInfo = null;
    /**
     * The same "data" literal is used in start(), in the result intent and by
     * EducationsInfoFragment, so all of them must stay in step.
     */
    private final String dataKey = "data";
    /**
     * Stays false until showEducationInfo has put the record into the widgets; onSaveInstanceState
     * reads the widgets back only after that.
     */
    private boolean formReady = false;
    /**
     * Not used as a request code here; it is passed as the id of the scroll-to-top DelayedTask in
     * showEducationInfo.
     */
    private final int requestEditField = 10;
    /**
     * Request code for the LOVField picker, matched in onActivityResult.
     */
    private final int requestSelectField = 11;
    private final int requestSelectUniversity = 11;


    /**
     * Starts the editor through the fragment, so the result comes back to that fragment's
     * onActivityResult with the given request code. On Lollipop and later, with the fragment
     * attached, v is the shared element of a scene transition named by R.string.transition;
     * otherwise the editor opens with no transition.
     */
    public static void start(Fragment fragment, EducationInfo educationInfo, View v, int request) {
        Intent intent = new Intent(fragment.getActivity(), EditEducationInfoActivity.class);
        intent.putExtra("data", Parcels.wrap(educationInfo));

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP || fragment.getActivity() == null) {
            fragment.startActivityForResult(intent, request);
        } else {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.getActivity(), v, fragment.getString(R.string.transition));
            fragment.startActivityForResult(intent, request, options.toBundle());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_info);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout, and initUi uses the bound fields.
        unbinder = ButterKnife.bind(this);
        initUi();
    }

    private void initUi() {
        try {

            // The root is laid out right-to-left, while both spinners and the grade box are set
            // back to left-to-right. The grade's text direction is set too where the API level (17
            // and up) supports it.
            ViewCompat.setLayoutDirection(root, View.LAYOUT_DIRECTION_RTL);
            ViewCompat.setLayoutDirection(spinnerEducationLevel, View.LAYOUT_DIRECTION_LTR);
            ViewCompat.setLayoutDirection(spinnerUniversityType, View.LAYOUT_DIRECTION_LTR);
            ViewCompat.setLayoutDirection(inputGrade, View.LAYOUT_DIRECTION_RTL);
            ViewCompat.setLayoutDirection(etGrade, View.LAYOUT_DIRECTION_LTR);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                etGrade.setTextDirection(View.TEXT_DIRECTION_LTR);
            }

            myAppBar.setNavIcon(R.drawable.ic_close_white_24dp);
            myAppBar.setOnNavIconClickListener(view -> onBackPressed());
            myAppBar.setToolbarTitle(UiUtils.formatString(R.string.edit1p, R.string.education_information));

            bottomNavigationBar.setNegativeButtonVisibility(View.GONE);
            bottomNavigationBar.setStepperIndicatorVisibility(View.GONE);
            // presenter is only assigned in onResume; the bar can only be tapped once the activity
            // is resumed, so it is set by then.
            bottomNavigationBar.setOnPositiveButtonClicked(view -> presenter.save());

            etGrade.setGravity(Gravity.LEFT);


        } catch (Exception e) {
            // Any failure while setting up the UI is logged, and the screen carries on without the
            // steps that remain.
            Log.e(tag, "initUi: ", e);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // This runs after onCreate and before onResume, so the record and both adapters exist
        // before the presenter loads. Saved state wins over the intent extra, so edits copied in
        // onSaveInstanceState survive recreation. With neither, educationInfo stays null and the
        // no-internet dialog is shown; its button backs out with RESULT_CANCELED.
        super.onPostCreate(savedInstanceState);

        if (savedInstanceState != null) {
            educationInfo = Parcels.unwrap(savedInstanceState.getParcelable(dataKey));
        } else if (getIntent().hasExtra(dataKey)) {
            educationInfo = Parcels.unwrap(getIntent().getParcelableExtra(dataKey));
        } else {
            showInternetError();
        }

        // spinners adapter
        educationLevelAdapter = new EnumSpinnerAdapter<>(this, true);
        // Neither spinner shows an empty entry; their items arrive later through
        // setEducationLevels and setUniversityTypes.
        educationLevelAdapter.setShowEmptyItem(false);
        spinnerEducationLevel.setAdapter(educationLevelAdapter);
        universityTypeAdapter = new EnumSpinnerAdapter<>(this, false);
        universityTypeAdapter.setShowEmptyItem(false);
        spinnerUniversityType.setAdapter(universityTypeAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Built once and kept across pauses. attachView comes before loadData so the presenter has
        // this view when loading starts, and loadData runs again on every resume.
        if (presenter == null) presenter = EducationInfoComponentBuilder.builder()
                .appModule(new AppModule())
                .build().presenter();
        presenter.attachView(this);
        presenter.loadData();
        // A delayed finish that onPause cancelled after a save is scheduled again.
        if (pendingResultTask != null)
            TaskScheduler.getInstance().schedule(pendingResultTask, getResources().getInteger(android.R.integer.config_longAnimTime));
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden while the focused view is still current, before the activity
        // pauses.
        UiUtils.hideKeyboard(this, getCurrentFocus());
        super.onPause();
        // This also drops the pending scroll-to-top and the delayed finish after a save; onResume
        // schedules that finish again.
        TaskScheduler.getInstance().cancelAll();
        // The presenter is detached on every pause and attached again in onResume.
        if (presenter != null) presenter.detachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The bar is released and the bindings cleared after super; a second unbind throws
            // IllegalStateException, and the catch would only log it.
            bottomNavigationBar.release();
            unbinder.unbind();
        } catch (Exception e) {
            Log.e(tag, "onDestroy: ", e);
        }
    }

    @Override
    public ViewGroup getRootView() {
        return root;
    }

    @Override
    public void showException(BaseException e) {
        // The grade error is cleared first, so any later exception, even one of another kind,
        // removes an old grade message.
        inputGrade.setErrorEnabled(false);
        if (e instanceof GradeIsTooLargeException || e instanceof GradeIsBelowZeroException) {
            // Both grade range errors show on the grade input. Below zero adds a second line,
            // giving "<short message>\n[<grade_can_leave_empty text>]"; too large shows the short
            // message alone.
            inputGrade.setErrorEnabled(true);
            if(e instanceof GradeIsBelowZeroException) {
                StringBuilder builder = new StringBuilder(e.getShortMessage());
                builder.append("\n").append("[").append(getString(R.string.grade_can_leave_empty)).append("]");
                inputGrade.setError(builder.toString());
            }
            else inputGrade.setError(e.getShortMessage());
        } else {
            // Every other exception becomes a dialog with its user message.
            showError(e.getUserMessage());
        }
    }

    @Override
    public void showError(String errorMessage) {
        // Nothing is shown while the activity is finishing. A failure to show the dialog is logged
        // both to Log and to AppLogger.
        if (!EditEducationInfoActivity.this.isFinishing()) {
            try {
                new MessageDialog.Builder()
                        .setCancelable(true)
                        .setType(1)
                        .setShowTitle(false)
                        .setRtl(true)
                        .setPositiveText(getString(R.string.i_got_it))
                        .setTypeface(FontLoader.getTypeface(getContext()))
                        .setMessage(errorMessage)
                        .build()
                        .show(getSupportFragmentManager(), tag);
            } catch (Exception e) {
                Log.e(tag, "showErrors: " + e.getMessage(), e);
                AppLogger.log(tag, "showErrors: " + e.getMessage());
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showInternetError() {
        // This differs from showError only in its fixed no-internet message and in its positive
        // button, which calls onBackPressed and so closes with RESULT_CANCELED.
        if (!EditEducationInfoActivity.this.isFinishing()) {
            try {
                new MessageDialog.Builder()
                        .setCancelable(true)
                        .setType(1)
                        .setShowTitle(false)
                        .setRtl(true)
                        .setPositiveText(getString(R.string.i_got_it))
                        .setOnPositiveClickListener(dialog -> onBackPressed())
                        .setTypeface(FontLoader.getTypeface(getContext()))
                        .setMessage(getString(R.string.no_internet_connection))
                        .build()
                        .show(getSupportFragmentManager(), tag);
            } catch (Exception e) {
                Log.e(tag, "showErrors: " + e.getMessage(), e);
                AppLogger.log(tag, "showErrors: " + e.getMessage());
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
    public EducationInfo getEducationInfo() {
        return educationInfo;
    }

    @Override
    public EnumSpinnerAdapter<EducationLevel> getEducationLevelAdapter() {
        return educationLevelAdapter;
    }

    @Override
    public void setEducationLevels(List<EducationLevel> list) {
        // The adapter must already exist, so this relies on onPostCreate having run.
        educationLevelAdapter.setItems(list);
    }

    @Override
    public EnumSpinnerAdapter<UniversityType> getUniversityTypeAdapter() {
        return universityTypeAdapter;
    }

    @Override
    public void setUniversityTypes(List<UniversityType> list) {
        universityTypeAdapter.setItems(list);
    }

    @Override
    public void showEducationInfo(EducationInfo info) {
        // Spinner positions come from each adapter's getPosition, so the adapters need their items
        // before this runs.
        spinnerEducationLevel.setSelection(educationLevelAdapter.getPosition(info.getEducationLevel()));
        spinnerUniversityType.setSelection(universityTypeAdapter.getPosition(info.getUniversityType()));



        // A record without a field clears the box instead of leaving old text.
        if (info.getField() != null) etField.setText(info.getField().getDes());
        else etField.setText("");


        //university name
        etUniversityName.setText(info.getUniversityName());

        // The grade is written with Locale.US and two decimals, so 17.5 becomes "17.50", which the
        // US parser in getGrade reads back as 17.5. A null grade leaves the box empty.
        if(info.getGrade() == null) etGrade.setText("");
        else etGrade.setText(String.format(Locale.US, "%.2f", info.getGrade()));


        formReady = true;

        // scroll back to the top once the form is filled
        DelayedTask task = new DelayedTask(requestEditField) {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, 0);
            }
        };
        TaskScheduler.getInstance().schedule(task, 100);


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Until showEducationInfo has filled the form, the record is saved as it arrived, without
        // reading the widgets.
        if (formReady) {
            educationInfo.setEducationLevel(getEducationLevel());
            educationInfo.setUniversityType(getUniversityType());
            educationInfo.setUniversityName(getUniversityName());
            educationInfo.setField(getField());

            educationInfo.setGrade(getGrade());
        }
        outState.putParcelable(dataKey, Parcels.wrap(educationInfo));
    }

    @Override
    public Float getGrade() {
        Float grade = null;
        try {
            String s = etGrade.getText().toString();
            if(StringUtils.isNotEmpty(s)){
                grade = NumberFormat.getInstance(Locale.US).parse(s).floatValue();
            }
        } catch (Exception e) {
            Log.e(tag, "getGrade: ", e);
        }
        return grade;
    }

    @Override
    public Field getField() {
        return educationInfo.getField();
    }

    @Override
    public String getUniversityMajor() {
        return "";
    }

    @Override
    public String getUniversityName() {
        return etUniversityName.getText().toString();
    }

    @Override
    public EducationLevel getEducationLevel() {
        // This is null when the spinner has no selection; the cast expects the adapter to hold
        // only EducationLevel items.
        return (EducationLevel) spinnerEducationLevel.getSelectedItem();
    }

    @Override
    public UniversityType getUniversityType() {
        return (UniversityType) spinnerUniversityType.getSelectedItem();
    }

    @Override
    public void onBackPressed() {
        // The nav icon and the no-internet dialog also call this, so every way out except a save
        // returns RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick
    public void onFieldClicked() {
        // The binding class wires this to etField's click. The picked field comes back in
        // onActivityResult under requestSelectField.
        LOVField.start(this, requestSelectField);
    }

    @Override
    public void showSavedSuccessfully(EducationInfo educationInfo) {
        // Shows success on the bar and a toast, then finishes after config_longAnimTime
        // milliseconds. The result intent carries the saved record under "data", which
        // EducationsInfoFragment unwraps. If building the result throws, the activity still
        // finishes, but with RESULT_CANCELED.
        bottomNavigationBar.showSuccess();
        Toast.makeText(this, R.string.setting_saved, Toast.LENGTH_SHORT).show();
        DelayedTask task = new DelayedTask(requestSelectUniversity) {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    intent.putExtra(dataKey, Parcels.wrap(educationInfo));
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e){
                    Log.e(tag, "showSavedSuccessfully: on finish activity: "+e.getMessage(), e);
                    AppLogger.log(tag, "showSavedSuccessfully => on finish-activity "+e.getMessage());
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        };

        // Kept so that if onPause cancels the task before it runs, onResume can schedule it again.
        pendingResultTask = task;
        TaskScheduler.getInstance().schedule(task,
                getResources().getInteger(android.R.integer.config_longAnimTime));

    }

    // The delayed finish after a save, kept so onResume can schedule it again after a pause.
    private DelayedTask pendingResultTask;

    @Override
    public void onNavigationStep(int step) {
        // Step 2 enables the form again and hides the progress. Step 1 disables the form and then
        // falls through into step 3's branch, which shows the progress, scrolls to the bottom and
        // disables the form. Any other value does nothing.
        switch (step) {
            case 2:
                setFormEnabled(true);
                bottomNavigationBar.hideProgress();
                break;
            case 1:
                setFormEnabled(false);
            case 3:
                bottomNavigationBar.showProgress();
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                setFormEnabled(false);
                break;

        }
    }

    private void setFormEnabled(boolean enabled) {
        try {
            spinnerEducationLevel.setEnabled(enabled);
            spinnerUniversityType.setEnabled(enabled);
            etUniversityName.setEnabled(enabled);
            // etField has its clickability switched, not its enabled state, because its click is
            // what opens the field picker.
            etField.setClickable(enabled);
            etGrade.setEnabled(enabled);
        } catch (Exception e) {
            Log.e(tag, "setFormEnabled: ", e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the field picker's request code is handled. On RESULT_OK the picked Field, wrapped
        // under "data", updates both the visible text and the record that getField returns; a
        // cancelled pick leaves both unchanged.
        switch (requestCode) {
            case requestSelectField:
                if (resultCode == RESULT_OK) {
                    Field field = Parcels.unwrap(data.getParcelableExtra(dataKey));
                    etField.setText(field.getDes());
                    educationInfo.setField(field);
                }
                break;
        }
    }
}
