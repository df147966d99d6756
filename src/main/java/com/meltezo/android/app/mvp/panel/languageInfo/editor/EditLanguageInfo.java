/*
 * Activity that adds a language with a grade, or changes the grade of an existing entry. It hands
 * save and delete to LanguageInfoPresenter and closes with the updated LanguagesInfo as its
 * result. Setup spans the lifecycle: onCreate binds views; onPostCreate attaches the presenter,
 * restores the entry from the intent or saved state, and builds the views and spinner; the first
 * onResume copies the entry onto them. The presenter drives the screen back through setFormStatus,
 * showError, dismissDialogs and onSaved. onPause detaches the presenter and cancels scheduled
 * tasks, which onResume restores.
 */
package com.meltezo.android.app.mvp.panel.languageInfo.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.IllegalProgressException;
import com.meltezo.android.app.mvp.ModelLayer.entity.Language;
import com.meltezo.android.app.mvp.ModelLayer.entity.LanguagesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserLanguage;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AnimationDurations;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.TaskScheduler;
import com.tordeno.androidTextView.TextView;

import androidx.core.view.ViewCompat;

import app.adapter.list.SelectableSpinnerAdapter;
import app.db.migration.RealmRepository;
import app.di.module.SettingsModule;

import org.parceler.Parcels;

import java.util.concurrent.TimeUnit;

public class EditLanguageInfo extends BaseActivity implements LanguageInfoEditorView {

    private Unbinder unbinder;

    ViewGroup root;
    MyAppBar myAppBar;
    NestedScrollView scrollView;
    AppCompatSpinner spinnerLanguages;
    AppCompatRatingBar rbGrade;
    TextView ratingError;
    BottomToolbarSingleButton bottomNavigationBar;
    View btnDelete;
    private LanguageInfoPresenter presenter;
    private SelectableSpinnerAdapter<Language> languageAdapter;

    private LanguagesInfo allLanguages;
    /**
     * The entry being edited. Null means a new entry, which unlocks the spinner and hides delete.
     */
    private UserLanguage userLanguage;
    /**
     * Spinner code and grade saved by onSaveInstanceState and restored after recreation. In
     * applyUserData they override userLanguage.
     */
    private UserLanguage uiLanguage = null;
    private boolean userDataApplied = false;
    /**
     * Null until onSaved runs. Once set, it is never cleared in this class.
     */
    private TaskScheduler.Task finishTask = null;
    /**
     * Holds the home-click subscription; it is cleared in onPause and added again by
     * subscribeDeleteClicks in onResume.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private void setupViews() {
        // The layout is forced right-to-left whatever the device locale is.
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
        myAppBar.setHomeIcon(R.drawable.ic_close_white_24dp);
        // An existing entry keeps its language locked, so only the grade can change, and only an
        // existing entry can be deleted.
        if (userLanguage == null) {
            spinnerLanguages.setEnabled(true);
            spinnerLanguages.setClickable(true);
            btnDelete.setVisibility(View.GONE);
        } else {
            spinnerLanguages.setEnabled(false);
            spinnerLanguages.setClickable(false);
            btnDelete.setVisibility(View.VISIBLE);
        }
        myAppBar.setTitle(AppUtils.getFormattedString(R.string.edit1p, R.string.languages));
        rbGrade.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            // Only toggles the inline error. A rating of 0 shows it, while any value in (0, 4],
            // such as 2.5, hides it.
            if (rating <= 0 || rating > 4) {
                ratingError.setVisibility(View.VISIBLE);
                ratingError.setText(R.string.enter_progress_between1_4_exception);
            } else {
                ratingError.setVisibility(View.GONE);
            }
        });
        bottomNavigationBar.setOnClickListener(view -> {
            presenter.saveLanguage();
        });
    }

    private void applyUserData() {
        if (userLanguage != null) {
            // indexOfCode turns the stored code into an adapter position, so the adapter must
            // already hold the languages.
            spinnerLanguages.setSelection(languageAdapter.indexOfCode(userLanguage.getCod()));
            rbGrade.setProgress(userLanguage.getGrade());
        }
        // Applied second, so values restored from saved state win over the original entry.
        if (uiLanguage != null) {
            spinnerLanguages.setSelection(languageAdapter.indexOfCode(uiLanguage.getCod()));
            rbGrade.setProgress(uiLanguage.getGrade());
        }
    }

    /**
     * Navigation-icon clicks close the editor through finishAfterTransitionCompat(). Deletion goes through
     * btnDelete instead. This is called on every onResume, matching the disposables call in
     * onPause.
     */
    private void subscribeDeleteClicks() {
        // throttleFirst drops repeat home taps within 1500 ms, so the close transition starts
        // once.
        disposables.add(myAppBar.getHomeClicks()
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(view -> {
                    finishAfterTransitionCompat();
                }));
    }

    private void setupSpinner() {
        languageAdapter = new SelectableSpinnerAdapter<>(this, true);
        languageAdapter.setSortEnabled(true);
        spinnerLanguages.setAdapter(languageAdapter);

        spinnerLanguages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the adapter's selected item in step with the spinner selection.
                languageAdapter.setSelectedItem((Language) spinnerLanguages.getSelectedItem());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The spinner's languages come from the local Realm repository, not from the allLanguages
        // extra.
        languageAdapter.setItems(RealmRepository.getLanguages(getContext()));
    }

    private void injectDependencies() {
        // The presenter is built once per activity instance and reused. attachView runs on every
        // call because onPause detaches it.
        if (presenter == null) {
            LanguageInfoEditorComponent component = DaggerLanguageInfoEditorComponent.builder()
                    .setModule(new SettingsModule())
                    .build();
            presenter = component.getPresenter();
        }
        presenter.attachView(this);
    }

    @Override
    public String getSelectedCode() {
        // Requires a selected item: with an empty adapter, getSelectedItem returns null and this
        // call throws.
        return ((Language) spinnerLanguages.getSelectedItem()).getCod();
    }

    @Override
    public UserLanguage getUserLanguage() {
        return userLanguage;
    }

    @Override
    public ViewGroup getContainer() {
        return root;
    }

    @Override
    public int getGrade() {
        // Returns the bar's raw progress, the same unit that applyUserData writes back with
        // setProgress.
        return rbGrade.getProgress();
    }

    @Override
    public void onBackPressed() {
        // Back closes with RESULT_CANCELED and no shared-element transition, unlike the RESULT_OK
        // path in onSaved.
        setResult(RESULT_CANCELED);
        finish();
    }

    public void onBtnDeleteClicked() {
        // Reachable only while btnDelete is visible, which setupViews allows only for an existing
        // entry, so userLanguage is non-null here.
        DialogHelper.showDeleteDialog(this, userLanguage.getDes(), () -> {
            presenter.deleteLanguage();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_info);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before unbind nulls rbGrade. Failures are only logged, so
        // super.onDestroy still runs.
        try {
            rbGrade.setOnRatingBarChangeListener(null);
            if (unbinder != null)
                unbinder.unbind();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        AppUtils.hideKeyboard(this, getCurrentFocus());
        // Also cancels the delayed finish scheduled by onSaved, which onResume schedules again.
        TaskScheduler.cancelAll();
        presenter.detachView();
        disposables.clear();
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            injectDependencies();
            // A fresh start reads the intent extras. A recreation reads the bundle instead,
            // including the on-screen values under ui_data.
            if (savedInstanceState == null) {
                if (getIntent().getExtras() != null) {
                    if (getIntent().getExtras().containsKey("data")) {
                        userLanguage = Parcels.unwrap(getIntent().getExtras().getParcelable("data"));
                    }
                    if (getIntent().getExtras().containsKey("all")) {
                        allLanguages = Parcels.unwrap(getIntent().getExtras().getParcelable("all"));
                    }
                }
            } else {
                if (savedInstanceState.containsKey("all")) {
                    allLanguages = Parcels.unwrap(savedInstanceState.getParcelable("all"));
                }
                if (savedInstanceState.containsKey("data")) {
                    userLanguage = Parcels.unwrap(savedInstanceState.getParcelable("data"));
                }
                if (savedInstanceState.containsKey("ui_data")) {
                    uiLanguage = Parcels.unwrap(savedInstanceState.getParcelable("ui_data"));
                }
            }
            // setupViews reads userLanguage, so it must run after the restore above. Any exception
            // in this block is only logged, which can leave the screen partly set up.
            setupViews();
            setupSpinner();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.trackScreen(this, "EditLanguageInfo");
        injectDependencies();
        // Runs after setupSpinner from onPostCreate, so the adapter already has items to select by
        // code. Only the first resume applies it, so a later resume keeps the user's unsaved edits.
        if (!userDataApplied) {
            applyUserData();
            userDataApplied = true;
        }
        subscribeDeleteClicks();
        // A finish that onPause cancelled after a save or delete is scheduled again.
        if (finishTask != null) TaskScheduler.getInstance().schedule(finishTask, AnimationDurations.longDuration);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putParcelable("data", Parcels.wrap(userLanguage));
            outState.putParcelable("all", Parcels.wrap(allLanguages));
            // The current code and grade are also kept in the uiLanguage field, replacing any
            // earlier value.
            uiLanguage = new UserLanguage();
            uiLanguage.setName(getSelectedCode());
            uiLanguage.setGrade(getGrade());

            outState.putParcelable("ui_data", Parcels.wrap(uiLanguage));
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    /**
     * Opens the editor for an existing entry. The shared-element transition is used only on
     * Lollipop or later and only when transitionView is non-null.
     */
    public static void startEditor(Activity context, LanguagesInfo allLanguages, UserLanguage userLanguage, View transitionView, int requestCode) {
        Intent i = new Intent(context, EditLanguageInfo.class);
        i.putExtra("data", Parcels.wrap(userLanguage));
        i.putExtra("all", Parcels.wrap(allLanguages));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                transitionView != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(context, transitionView, context.getString(R.string.transition));

            context.startActivityForResult(i, requestCode, options.toBundle());
        } else {
            context.startActivityForResult(i, requestCode);
        }
    }

    @Override
    public void dismissDialogs() {
        // Shows the no-internet dialog. Its task backs out with RESULT_CANCELED only if the screen
        // is still visible by then.
        if (isFinishing() || getContext() == null)
            return;
        AppCompatActivity context = getActivityContext();
        DialogHelper.showNoInternetDialog(context, new TaskScheduler.Task() {
            @Override
            public void run() {
                if (context != null && isVisible())
                    onBackPressed();
            }
        });
    }

    /**
     * Omits the data extra, so userLanguage stays null and the editor opens in new-entry mode.
     */
    public static void startNewEditor(Activity context, LanguagesInfo allLanguages, View transitionView, int requestCode) {
        Intent i = new Intent(context, EditLanguageInfo.class);
        i.putExtra("all", Parcels.wrap(allLanguages));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                transitionView != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(context, transitionView, context.getString(R.string.transition));

            context.startActivityForResult(i, requestCode, options.toBundle());
        } else {
            context.startActivityForResult(i, requestCode);
        }
    }

    @Override
    public void showError(BaseException exception) {
        // The inline error is hidden first, so a stale rating message disappears when a different
        // error arrives.
        ratingError.setVisibility(View.GONE);
        // Progress errors appear under the rating bar; all other errors open an error dialog.
        if (exception instanceof IllegalProgressException) {
            ratingError.setVisibility(View.VISIBLE);
            ratingError.setText(exception.getMessageText());
        } else {
            showMessage(exception.getFullMessage());
        }
    }

    @Override
    public void showMessage(String msg) {
        if (isFinishing())
            return;
        AppCompatActivity context = getActivityContext();
        DialogHelper.showErrorDialog(context, msg);
    }

    @Override
    public void setFormStatus(int status) {
        super.setFormStatus(status);
        // 3 and 4 are the save and delete states
        switch (status) {
            case 1:
                setInputEnabled(false);
                break;
            // Status 2 re-enables input and hides the loader; the presenter sets it after an
            // error.
            case 2:
                setInputEnabled(true);
                bottomNavigationBar.setLoadingVisibility(View.GONE);
                break;
            // Save and delete share the same UI: the loader shows, the view scrolls to the bottom
            // bar, and inputs are disabled.
            case 3:
                bottomNavigationBar.setLoadingVisibility(View.VISIBLE);
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                setInputEnabled(false);
                break;
            case 4:
                bottomNavigationBar.setLoadingVisibility(View.VISIBLE);
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                setInputEnabled(false);
                break;
        }
    }

    private void setInputEnabled(boolean enabled) {
        // The spinner is toggled only for a new entry, so an existing entry's language stays
        // locked when inputs are re-enabled.
        if (userLanguage == null) {
            spinnerLanguages.setEnabled(enabled);
            spinnerLanguages.setClickable(enabled);
        }
        rbGrade.setEnabled(enabled);
        bottomNavigationBar.setEnabled(enabled);
        btnDelete.setEnabled(enabled);
    }

    @Override
    public void onSaved(LanguagesInfo languagesInfo) {
        AnalyticsLogger.trackSuccess(this, EditLanguageInfo.class.getSimpleName());
        // The form status picks the toast: 4 after a delete, 3 after a save. Any other status
        // shows no toast.
        switch (getFormStatus()) {
            case 4:
                DialogHelper.showToast(R.string.deleted1Row);
                break;
            case 3:
                DialogHelper.showToast(R.string.setting_saved);
                break;
        }
        // The result is returned after AnimationDurations.longDuration, with the updated list
        // under "all", the key the panel reads for request 40. If building the result fails,
        // RESULT_CANCELED is returned instead.
        TaskScheduler.Task task = new TaskScheduler.Task(11) {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    intent.putExtra("all", Parcels.wrap(languagesInfo));
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        };
        finishTask = task;
        TaskScheduler.getInstance().schedule(task, AnimationDurations.longDuration);
    }

    /**
     * Both context getters return this activity.
     */
    private AppCompatActivity getActivityContext() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
