/*
 * Adds or edits one UserLanguage through a language spinner and a rating bar for its grade, and
 * can delete an existing entry. startWithLanguage passes the entry under "data" and the full list
 * under "all". startForNew passes only the list, and a null userLanguage puts the screen in add
 * mode. onCreate binds the views, and onPostCreate builds the presenter, restores data and wires
 * the views. onResume reattaches the presenter and restores the selection. The presenter reads
 * getLanguageCode, getGrade and getUserLanguages and reports back through onStateChanged,
 * showError and onSaved. onSaved returns the new LanguageInfo with RESULT_OK after a delay, and
 * onPause cancels that delay while onResume schedules it again.
 */
package com.meltezo.android.app.mvp.panel.languageInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatRatingBar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.adapter.EnumSpinnerAdapter;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.base.DelayedTask;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyBottomNavigationBar;
import com.meltezo.android.app.component.VisibleScrollbarSpinner;
import com.meltezo.android.app.data.EmploymentOptions;
import com.meltezo.android.app.di.AppModule;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.IllegalProgressException;
import com.meltezo.android.app.mvp.ModelLayer.entity.Language;
import com.meltezo.android.app.mvp.ModelLayer.entity.LanguageInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserLanguage;
import com.meltezo.android.app.util.AppLogger;
import com.meltezo.android.app.util.TaskScheduler;
import com.meltezo.android.app.util.UiUtils;
import com.tordeno.android.dialog.MessageDialog;
import com.tordeno.androidTextView.TextView;
import com.tordeno.font.FontLoader;

import java.util.List;

import org.parceler.Parcels;

/**
 * Adds, edits or deletes one of the user's languages
 */
public class EditLanguageInfo extends BaseActivity implements LanguageInfoContract.EditSkillInfoView {
    /**
     * Used as the log tag and as the tag of dialogs shown in the fragment manager.
     */
    private final String logTag = getClass().getSimpleName();

    @BindView(R.id.root) ViewGroup root;
    @BindView(R.id.appBar) MyAppBar myAppBar;
    @BindView(R.id.scroll_view) NestedScrollView scrollView;
    @BindView(R.id.spinner_language) VisibleScrollbarSpinner spinnerLanguages;
    @BindView(R.id.rb_grade) AppCompatRatingBar rbGrade;
    @BindView(R.id.ratingError) TextView ratingError;
    @BindView(R.id.bottom_nav) MyBottomNavigationBar bottomNavigationBar;

    /**
     * Created in onPostCreate, detached in onPause and attached again in onResume.
     */
    private EditSkillInfoPresenter presenter;
    /**
     * The entry being edited; null means a new entry is being added.
     */
    private UserLanguage userLanguage;
    /**
     * The full list from the caller, exposed to the presenter through getUserLanguages.
     */
    private List<UserLanguage> userLanguages;
    private Unbinder unbinder;
    /**
     * Unsaved spinner and rating values captured in onSaveInstanceState; restoreSelection applies
     * them after userLanguage, so they override the stored entry.
     */
    private UserLanguage uiLanguage = null;
    private EnumSpinnerAdapter<Language> spinnerAdapter;

    /**
     * Passed to the DelayedTask constructor in onSaved; the scheduler delay itself comes from
     * config_longAnimTime.
     */
    private final int delay = 11;
    private final String uiDataKey = "ui_data";

    /**
     * On Lollipop and later the launch uses a shared-element transition from clickedView with the
     * transition name string; earlier versions start plainly. The result reaches the fragment's
     * onActivityResult under requestCode.
     */
    public static void startWithLanguage(Fragment fragment, List<UserLanguage> allUI, UserLanguage userLanguage, View clickedView, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), EditLanguageInfo.class);
        intent.putExtra("data", Parcels.wrap(userLanguage));
        intent.putExtra("all", Parcels.wrap(allUI));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.getActivity(), clickedView,
                    fragment.getString(R.string.transition));

            fragment.startActivityForResult(intent, requestCode, options.toBundle());
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Puts no "data" extra, so userLanguage stays null and the screen opens in add mode.
     */
    public static void startForNew(Fragment fragment, List<UserLanguage> allUI, View clickedView, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), EditLanguageInfo.class);
        intent.putExtra("all", Parcels.wrap(allUI));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.getActivity(), clickedView,
                    fragment.getString(R.string.transition));

            fragment.startActivityForResult(intent, requestCode, options.toBundle());
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_info);

        //bind views
        try {
            // Fields stay null if binding fails; the error is only logged.
            unbinder = ButterKnife.bind(this);
        } catch (Exception e) {
            Log.e(logTag, "onCreate: " + e.getMessage(), e);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Runs after onCreate, so the views are already bound when setupViews uses them.
        super.onPostCreate(savedInstanceState);

        try {
            // The presenter is attached before the views that call it are wired.
            initPresenter();

            // A fresh start reads the intent. A recreation reads the bundle, which also holds
            // uiLanguage.
            if (savedInstanceState == null) {
                if (getIntent().getExtras() != null) {
                    if (getIntent().getExtras().containsKey("data"))
                        userLanguage = Parcels.unwrap(getIntent().getExtras().getParcelable("data"));

                    if (getIntent().getExtras().containsKey("all"))
                        userLanguages = Parcels.unwrap(getIntent().getExtras().getParcelable("all"));
                }
            } else {
                if (savedInstanceState.containsKey("all"))
                    userLanguages = Parcels.unwrap(savedInstanceState.getParcelable("all"));

                if (savedInstanceState.containsKey("data"))
                    userLanguage = Parcels.unwrap(savedInstanceState.getParcelable("data"));

                if (savedInstanceState.containsKey(uiDataKey))
                    uiLanguage = Parcels.unwrap(savedInstanceState.getParcelable(uiDataKey));
            }

            setupViews();
            setupSpinner();
        } catch (Exception e) {
            // Any failure is logged and the screen may be left partly set up.
            Log.e(logTag, "onViewCreated: " + e.getMessage(), e);
            AppLogger.log(logTag, "onViewCreated: " + e.getMessage());
        }
    }

    private void initPresenter() {
        // Each call builds a new component and takes its presenter, then attaches this activity;
        // onResume attaches again.
        LanguageInfoComponent languageInfoComponent = DaggerLanguageInfoComponent.builder()
                .appModule(new AppModule())
                .build();

        presenter = languageInfoComponent.getPresenter();
        presenter.attachView(this);
    }

    private void setupViews() {
        // The root is laid out right to left, while the spinner is forced left to right.
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
        ViewCompat.setLayoutDirection(spinnerLanguages, ViewCompat.LAYOUT_DIRECTION_LTR);

        myAppBar.setNavIcon(R.drawable.ic_close_white_24dp);
        myAppBar.setOnNavIconClickListener(v -> onBackPressed());

        // In add mode the spinner can be used and the delete button is hidden. In edit mode the
        // spinner is locked, so only the grade can change.
        if (userLanguage == null) {
            spinnerLanguages.setEnabled(true);
            spinnerLanguages.setClickable(true);
            spinnerLanguages.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_spinner_dark));

            bottomNavigationBar.setNegativeButtonVisibility(View.GONE);
        } else {
            spinnerLanguages.setEnabled(false);
            spinnerLanguages.setClickable(false);
            spinnerLanguages.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.disabledItemBackgroundColor));
        }

        myAppBar.setToolbarTitle(UiUtils.formatTitle(R.string.edit1p, R.string.languages));

        rbGrade.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // The listener gets a float rating. For example, 0 shows the 1–4 error message, while
            // 2.5 or 4 hides it.
            if (rating <= 0 || rating > 4) {
                ratingError.setVisibility(View.VISIBLE);
                ratingError.setText(R.string.enter_progress_between1_4_exception);
            } else {
                ratingError.setVisibility(View.GONE);
            }
        });

        bottomNavigationBar.setStepperIndicatorVisibility(View.GONE);
        // The positive button saves through the presenter, and the negative button asks before
        // deleting.
        bottomNavigationBar.setOnPositiveButtonClicked(v -> presenter.save());
        bottomNavigationBar.setOnNegativeButtonClicked(v -> showDeleteDialog());
    }

    private void setupSpinner() {
        // A hint entry is enabled; the second constructor argument is passed as true.
        spinnerAdapter = new EnumSpinnerAdapter<>(this, true);
        spinnerAdapter.setHintEnabled(true);

        spinnerLanguages.setAdapter(spinnerAdapter);
        spinnerLanguages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the spinner's chosen language into the adapter.
                spinnerAdapter.setSelectedItem((Language) spinnerLanguages.getSelectedItem());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Items are loaded after the listener is set.
        spinnerAdapter.setItems(EmploymentOptions.getLanguages(getContext()));
    }


    @Override
    public ViewGroup getRootView() {
        // Returns the bound root layout.
        return root;
    }

    @Override
    public void showError(BaseException e) {
        // Hides any earlier rating message first. An IllegalProgressException is shown inline
        // under the rating bar from its resource id, and any other error goes to a dialog.
        ratingError.setVisibility(View.GONE);
        if (e instanceof IllegalProgressException) {
            ratingError.setVisibility(View.VISIBLE);
            ratingError.setText(e.getMessageResId());
        } else {
            showErrorDialog(e.getErrorMessage());
        }
    }

    @Override
    public void showErrorDialog(String message) {
        // Not shown while the activity is finishing; failures are logged, not thrown.
        if (isFinishing())
            return;

        try {
            new MessageDialog.Builder()
                    .setCancelable(true)
                    .setType(1)
                    .setNegativeButtonVisible(false)
                    .setDismissOnClick(true)
                    .setPositiveText(getString(R.string.i_got_it))
                    .setTypeface(FontLoader.getTypeface(getContext()))
                    .setMessage(message)
                    .build()
                    .show(getSupportFragmentManager(), logTag);
        } catch (Exception e) {
            Log.e(logTag, "showErrors: " + e.getMessage(), e);
            AppLogger.log(logTag, "showErrors: " + e.getMessage());
        }
    }

    @Override
    public void onDialogDismissed() {

    }

    @Override
    public void showNoInternetError() {
        if (isFinishing())
            return;

        try {
            new MessageDialog.Builder()
                    .setCancelable(true)
                    .setType(1)
                    .setNegativeButtonVisible(false)
                    .setDismissOnClick(true)
                    .setPositiveText(getString(R.string.i_got_it))
                    .setOnPositiveClickListener(dialog -> EditLanguageInfo.this.onBackPressed())
                    .setTypeface(FontLoader.getTypeface(getContext()))
                    .setMessage(getString(R.string.no_internet_connection))
                    .build()
                    .show(getSupportFragmentManager(), logTag);
        } catch (Exception e) {
            Log.e(logTag, "showErrors: " + e.getMessage(), e);
            AppLogger.log(logTag, "showErrors: " + e.getMessage());
        }
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public Context getContext() {
        // The activity is its own context.
        return this;
    }

    @Override
    protected void onPause() {
        // Hides the keyboard before pausing. cancelAll clears every task on the shared scheduler,
        // including a pending finish, which onResume schedules again.
        UiUtils.hideKeyboard(this, getCurrentFocus());
        super.onPause();
        TaskScheduler.getInstance().cancelAll();
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
        // A delayed finish that onPause cancelled after a save or delete is scheduled again.
        if (pendingResultTask != null)
            TaskScheduler.getInstance().schedule(pendingResultTask, getResources().getInteger(android.R.integer.config_longAnimTime));

        // Runs on each resume, after the presenter is attached.
        restoreSelection();
    }

    private void restoreSelection() {
        // The stored entry is applied first, then any saved UI values. For example, an entry with
        // grade 2 that the user changed to 3 before a rotation comes back as 3. Both look up the
        // spinner position by language code.
        if (userLanguage != null) {
            spinnerLanguages.setSelection(spinnerAdapter.getPosition(userLanguage.getCod()));
            rbGrade.setProgress(userLanguage.getGrade());
        }

        if (uiLanguage != null) {
            spinnerLanguages.setSelection(spinnerAdapter.getPosition(uiLanguage.getCod()));
            rbGrade.setProgress(uiLanguage.getGrade());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bottom bar, drops the rating listener and unbinds only if binding
        // succeeded; errors are only logged.
        try {
            bottomNavigationBar.release();
            rbGrade.setOnRatingBarChangeListener(null);
            if (unbinder != null)
                unbinder.unbind();
        } catch (Exception e) {
            Log.e(logTag, "onDestroy: " + e.getMessage(), e);
        }
    }

    @Override
    public void onStateChanged(int state) {
        super.onStateChanged(state);

        // State 1 locks the fields, and 2 unlocks them and resets the bar's progress. States 3 and
        // 4 show a save or delete error, scroll to the bottom and lock the fields. Other values
        // only reach the base class.
        switch (state) {
            case 1:
                setFieldsEnabled(false);
                break;

            case 2:
                setFieldsEnabled(true);
                bottomNavigationBar.showProgress();
                bottomNavigationBar.hideProgress();
                break;

            case 3:
                bottomNavigationBar.showSaveError();
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                setFieldsEnabled(false);
                break;

            case 4:
                bottomNavigationBar.showDeleteError();
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                setFieldsEnabled(false);
                break;
        }
    }

    private void setFieldsEnabled(boolean enabled) {
        // The spinner is only toggled for a new entry. The rating bar always follows the
        // flag.
        if (userLanguage == null) {
            spinnerLanguages.setEnabled(enabled);
            spinnerLanguages.setClickable(enabled);
        }

        rbGrade.setEnabled(enabled);
    }

    private void showDeleteDialog() {
        if (getFragmentManager() != null) {
            // The negative button that opens this dialog is hidden when userLanguage is null, so
            // the message can use its description. Confirming calls presenter.delete.
            MessageDialog.builder()
                    .setType(1)
                    .setNegativeButtonVisible(true)
                    .setOnPositiveClickListener(dialog -> presenter.delete())
                    .setPositiveTextRes(R.string.yes_delete_it)
                    .setNegativeTextRes(R.string.cancel)
                    .setCancelable(true)
                    .setMessage(String.format(getString(R.string.doYouRemove1p), userLanguage.getDes()))
                    .build()
                    .showIn(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The entry and the list are stored first. If reading the spinner then throws because
        // nothing is selected, only the UI values are lost and the error is logged.
        try {
            outState.putParcelable("data", Parcels.wrap(userLanguage));
            outState.putParcelable("all", Parcels.wrap(userLanguages));

            uiLanguage = new UserLanguage();
            // The selected language code is stored with setName, and the current grade with
            // setGrade. The object is also kept in the field for this instance.
            uiLanguage.setName(getLanguageCode());
            uiLanguage.setGrade(getGrade());
            outState.putParcelable(uiDataKey, Parcels.wrap(uiLanguage));
        } catch (Exception e) {
            Log.e(logTag, "onSaveInstanceState: ", e);
        }
    }

    @Override
    public void onBackPressed() {
        // Every close through back, the nav icon or the no-internet dialog returns RESULT_CANCELED
        // with no data.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public List<UserLanguage> getUserLanguages() {
        return userLanguages;
    }

    @Override
    public String getLanguageCode() {
        // Reads the code of the selected spinner item; this throws when no item is selected.
        return ((Language) spinnerLanguages.getSelectedItem()).getCod();
    }

    @Override
    public int getGrade() {
        // Returns the rating bar's integer progress, not its float rating.
        return rbGrade.getProgress();
    }

    @Override
    public void onSaved(LanguageInfo languageInfo) {
        // getAction selects the feedback: 3 shows save success and 4 shows delete success. Both
        // paths then return the result after the delay.
        switch (getAction()) {
            case 3:
                bottomNavigationBar.showSaveSuccess();
                Toast.makeText(this, R.string.setting_saved, Toast.LENGTH_SHORT).show();
                break;

            case 4:
                bottomNavigationBar.showDeleteSuccess();
                Toast.makeText(this, R.string.deleted1Row, Toast.LENGTH_SHORT).show();
                break;
        }

        DelayedTask delayedTask = new DelayedTask(delay) {
            @Override
            public void run() {
                //finish activity
                try {
                    // On success the caller receives the LanguageInfo under "data" with RESULT_OK;
                    // if that fails, the activity still finishes with RESULT_CANCELED.
                    Intent intent = new Intent();
                    intent.putExtra("data", Parcels.wrap(languageInfo));
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    Log.e(logTag, "showSavedSuccessfully: on finish activity: " + e.getMessage(), e);
                    AppLogger.log(logTag, "showSavedSuccessfully => on finish-activity " + e.getMessage());

                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        };

        //wait for the long animation time, then finish the activity
        pendingResultTask = delayedTask;
        // Keeping the task in pendingResultTask lets onResume schedule it again if a pause cancels
        // it before it runs.
        TaskScheduler.getInstance().schedule(delayedTask, getResources().getInteger(android.R.integer.config_longAnimTime));
    }

    // The delayed finish after a save or delete, kept so onResume can schedule it again after a
    // pause.
    private DelayedTask pendingResultTask;
}
