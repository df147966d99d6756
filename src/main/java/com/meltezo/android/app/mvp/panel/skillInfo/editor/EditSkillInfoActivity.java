/*
 * Screen for adding or editing one user skill, using a text field tied to a skill search dialog
 * and a rating bar. onCreate binds the views. onPostCreate builds the presenter, restores
 * userSkill, skillsInfo and any unsaved form snapshot from the intent or saved state, and then
 * sets up the views. onResume fills the fields once and subscribes the click and selection
 * streams, and onPause clears them again. Save and delete are passed to SkillInfoEditorPresenter,
 * and the EditSkillInfoView callbacks setFormStatus, showError and onSkillSaved update the form
 * and schedule a delayed finish that returns skillsInfo with RESULT_OK.
 */
package com.meltezo.android.app.mvp.panel.skillInfo.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.NestedScrollView;

import app.di.module.SettingsModule;
import app.fonts.FontLoader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.IllegalProgressException;
import com.meltezo.android.app.exceptions.NullSkillNameException;
import com.meltezo.android.app.mvp.ModelLayer.entity.Skill;
import com.meltezo.android.app.mvp.ModelLayer.entity.SkillsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserSkill;
import com.meltezo.android.app.mvp.advertisement2.LookupRepository;
import com.meltezo.android.app.mvp.viewmodel.JobPositionSearch;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AnimationDurations;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.TaskScheduler;
import com.tordeno.androidTextView.TextView;

import androidx.core.view.ViewCompat;

import io.reactivex.Observable;

import org.parceler.Parcels;

import java.util.concurrent.TimeUnit;

public class EditSkillInfoActivity extends BaseActivity implements EditSkillInfoView {

    /**
     * Holds only the view streams that bindEvents and observeSkillsInfo add. It is cleared on each
     * onPause.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.appBar)
    MyAppBar myAppBar;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.il_skill)
    MyTextInputLayout ilSkill;
    @BindView(R.id.et_skill)
    MyEditText etSkill;
    @BindView(R.id.rb_grade)
    AppCompatRatingBar rbGrade;
    @BindView(R.id.ratingError)
    TextView ratingError;
    @BindView(R.id.bottom_nav)
    BottomToolbarSingleButton bottomNavigationBar;
    @BindView(R.id.btn_delete)
    View btnDelete;
    /**
     * This is null when the screen was opened through startNew. A null value hides the delete
     * button and leaves ilSkill's enabled state untouched.
     */
    private UserSkill userSkill;
    private SkillsInfo skillsInfo;
    private Unbinder unbinder;
    /**
     * A snapshot of the typed text and rating, built in onSaveInstanceState and restored from the
     * ui_data key. populateFields applies it after userSkill, so the unsaved input wins.
     */
    private UserSkill uiUserSkill;
    /**
     * Set after the first populateFields call, so later resumes keep the current input.
     */
    private boolean fieldsPopulated;
    /**
     * Stays null until onSkillSaved. After that, onResume reschedules it, because onPause's
     * cancelAll stops it.
     */
    private TaskScheduler.Task finishTask;
    private SkillInfoEditorPresenter skillInfoPresenter;
    private JobPositionSearch titleViewModel;

    private void setUpViews() {
        // The root is forced right-to-left whatever the device locale.
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);

        etSkill.setTypeface(FontLoader.getRegular(getContext()));
        myAppBar.setHomeIcon(R.drawable.ic_close_white_24dp);

        // Delete is offered only when editing an existing skill.
        if (userSkill == null) {
            btnDelete.setVisibility(View.GONE);
        } else {
            btnDelete.setVisibility(View.VISIBLE);
            ilSkill.setEnabled(true);
        }

        myAppBar.setTitle(AppUtils.getFormattedString(R.string.edit1p, R.string.skills));

        final RatingBar.OnRatingBarChangeListener ratingBarChangeListener = (ratingBar, progress, fromUser) -> {
            // The rating must be above 0 and at most 4. A rating of 0 shows the error, and 1
            // through 4 hide it.
            if (progress <= 0 || progress > 4) {
                ratingError.setVisibility(View.VISIBLE);
                ratingError.setText(R.string.enter_progress_between1_4_exception);
            } else {
                ratingError.setVisibility(View.GONE);
            }
        };
        rbGrade.setOnRatingBarChangeListener(ratingBarChangeListener);

        // Focus goes to the skill field before the delayed scroll below resets the position.
        etSkill.requestFocus();

        // Scrolls back to the top after AnimationDurations.longDuration. The isDisposed check
        // skips the scroll once TaskScheduler.cancelAll has run in onPause or onDestroy.
        final TaskScheduler.Task task = new TaskScheduler.Task(1) {
            @Override
            public void run() {
                if (!isDisposed()) {
                    scrollView.fullScroll(View.FOCUS_UP);
                    scrollView.scrollTo(0, 0);
                }
            }
        };
        TaskScheduler.getInstance().schedule(task, AnimationDurations.longDuration);

        // Saving starts from the bottom toolbar. The rest of the save flow comes back through
        // setFormStatus, showError and onSkillSaved.
        bottomNavigationBar.setOnClickListener(v -> skillInfoPresenter.saveSkill());
    }

    @OnClick(R.id.btn_delete)
    public void onBtnDeleteClicked() {
        // The delete button is visible only when userSkill is set, so userSkill is non-null here.
        // The dialog names the linked Skill entity if there is one, or else the free text, and
        // confirming it calls deleteSkill.
        DialogHelper.showDeleteDialog(this,
                userSkill.getSkillEntity() != null ? userSkill.getSkillEntity().getName() : userSkill.getDes(),
                () -> skillInfoPresenter.deleteSkill());
    }

    private void populateFields() {
        // The stored skill fills the field first. showSkill then overwrites the text with the
        // entity name and sets the tag when the entity has a code.
        if (userSkill != null) {
            etSkill.setText(userSkill.getDes());
            if (userSkill.getSkillEntity() != null) {
                showSkill(userSkill.getSkillEntity());
            }
            rbGrade.setProgress(userSkill.getProficiency());
        }

        // Restored unsaved input replaces the text and rating. The tag set by showSkill is left as
        // it is.
        if (uiUserSkill != null) {
            etSkill.setText(uiUserSkill.getDes());
            rbGrade.setProgress(uiUserSkill.getProficiency());
        }
    }

    private void bindEvents() {
        // throttleFirst passes the first home tap and drops any others within 1.5 seconds, so
        // finishAfterTransitionCompat runs once per burst.
        disposables.add(myAppBar.getHomeClicks()
                .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                .subscribe(view -> finishAfterTransitionCompat()));

        // bindEvents and observeSkillsInfo run on every onResume. onPause calls disposables.clear()
        // before the next resume adds them again.
        disposables.add(com.jakewharton.rxbinding3.view.RxView.clicks(etSkill)
                .map(s -> {
                    // Each tap on the skill field switches the shared search helper to non-school
                    // mode before the dialog opens.
                    titleViewModel.setSchoolMode(false);
                    return titleViewModel;
                })
                .map(viewModel -> {
                    // The dialog opens seeded with the field's current text. Each tap then starts
                    // a new stream that runs through searchTransformer into suggestSkills.
                    // switchMap drops a lookup still running when a newer item arrives, so only
                    // the latest suggestions reach showResults.
                    titleViewModel.show(getSupportFragmentManager(), etSkill.getText().toString());
                    return titleViewModel;
                })
                .switchMap(viewModel -> Observable.just("").filter(str -> true))
                .compose(titleViewModel.searchTransformer())
                .switchMap(LookupRepository::suggestSkills)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(titleViewModel::showResults));
    }

    private void observeSkillsInfo() {
        // Each item picked in the search dialog is treated as a Skill and shown through showSkill,
        // which sets the field text and the tag.
        disposables.add(titleViewModel.selectedItems()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(o -> showSkill((Skill) o)));
    }

    private void injectDependencies() {
        // The presenter is built once per activity instance and reused across pause and resume.
        if (skillInfoPresenter == null) {
            DaggerSkillInfoEditorComponent.SkillInfoEditorComponentBuilder builder = DaggerSkillInfoEditorComponent.builder();
            builder.settingsModule(new SettingsModule());
            skillInfoPresenter = builder.build().createPresenter();
        }
        // onResume calls attachView again, because onPause detaches the presenter.
        skillInfoPresenter.attachView(this);
    }

    @Override
    public UserSkill getUserSkill() {
        return userSkill;
    }

    @Override
    public ViewGroup getContainer() {
        return root;
    }

    @Override
    public int getProgress() {
        return rbGrade.getProgress();
    }

    @Override
    public Skill getSelectedSkill() {
        // The tag holds a Skill only when showSkill received one with a non-null code. Otherwise
        // the input counts as free text and this returns null.
        if (etSkill.getTag() == null ||
                !(etSkill.getTag() instanceof Skill)) {
            return null;
        }

        return (Skill) etSkill.getTag();
    }

    @Override
    public void onBackPressed() {
        // Back always reports a cancel, whatever has been edited.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_info);
        unbinder = ButterKnife.bind(this);
        // The search helper is created here so that bindEvents and observeSkillsInfo can use it
        // from the first onResume.
        titleViewModel = JobPositionSearch.create(getString(R.string.skills), true,
                FontLoader.getMedium(this));
    }

    @Override
    protected void onDestroy() {
        try {
            // The rating listener is removed before unbinding clears rbGrade. The try makes sure
            // super.onDestroy still runs if any step throws.
            rbGrade.setOnRatingBarChangeListener(null);
            if (unbinder != null) {
                unbinder.unbind();
            }
            // This also stops a pending scroll or finish task from running after destruction.
            TaskScheduler.cancelAll();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        AppUtils.hideKeyboard(this, getCurrentFocus());
        // cancelAll stops pending scroll and finish tasks, but finishTask is kept so onResume can
        // schedule it again.
        TaskScheduler.cancelAll();
        skillInfoPresenter.detachView();
        disposables.clear();
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        try {
            injectDependencies();
            // A fresh start reads the data and all extras from the intent. A recreation reads them
            // from the saved bundle, along with the ui_data snapshot.
            if (savedInstanceState == null) {
                if (getIntent().getExtras() != null) {
                    if (getIntent().getExtras().containsKey("data")) {
                        userSkill = Parcels.unwrap(getIntent().getExtras().getParcelable("data"));
                    }
                    if (getIntent().getExtras().containsKey("all")) {
                        skillsInfo = Parcels.unwrap(getIntent().getExtras().getParcelable("all"));
                    }
                }
            } else {
                if (savedInstanceState.containsKey("all")) {
                    skillsInfo = Parcels.unwrap(savedInstanceState.getParcelable("all"));
                }

                if (savedInstanceState.containsKey("data")) {
                    userSkill = Parcels.unwrap(savedInstanceState.getParcelable("data"));
                }

                if (savedInstanceState.containsKey("ui_data")) {
                    uiUserSkill = Parcels.unwrap(savedInstanceState.getParcelable("ui_data"));
                }
            }

            // setUpViews sits inside the try, so a failure while restoring state is logged and the
            // screen stays open.
            setUpViews();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.logScreenView(this, "EditSkillInfoActivity");

        // This attaches again after every pause. The first resume repeats the attach already done
        // in onPostCreate.
        skillInfoPresenter.attachView(this);
        // The fields are filled on the first resume only, so a later resume keeps the user's
        // unsaved edits and picked skill.
        if (!fieldsPopulated) {
            populateFields();
            fieldsPopulated = true;
        }
        bindEvents();
        observeSkillsInfo();
        // A finish that onPause cancelled after a save or delete is scheduled again.
        if (finishTask != null) TaskScheduler.getInstance().schedule(finishTask, AnimationDurations.longDuration);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The current userSkill and skillsInfo are saved under the same keys that onPostCreate
        // reads back.
        super.onSaveInstanceState(outState);
        try {
            outState.putParcelable("data", Parcels.wrap(userSkill));
            outState.putParcelable("all", Parcels.wrap(skillsInfo));

            // Only the typed text and the rating are captured. The picked Skill tag is not part of
            // the snapshot.
            uiUserSkill = new UserSkill();
            uiUserSkill.setSkill(getSkillText());
            uiUserSkill.setProficiency(getProgress());
            outState.putParcelable("ui_data", Parcels.wrap(uiUserSkill));
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    @Override
    public String getSkillText() {
        return etSkill.getText().toString();
    }

    /**
     * Opens the editor for an existing skill. The shared-element transition is used only on API 21
     * and above with a non-null view, and the result arrives under requestCode.
     */
    public static void startEdit(Activity activity, SkillsInfo skillsInfo, UserSkill obj, View transition, int requestCode) {
        Intent intent = new Intent(activity, EditSkillInfoActivity.class);
        intent.putExtra("data", Parcels.wrap(obj));
        intent.putExtra("all", Parcels.wrap(skillsInfo));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && transition != null) {
            activity.startActivityForResult(intent, requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transition, activity
                    .getString(R.string.transition)).toBundle());
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void dismissDialogs() {
        // Once the activity is finishing, no dialog is shown.
        if (isFinishing()) {
            return;
        }

        // Shows the no-internet dialog. Its task finishes the activity, so a network failure ends
        // the screen.
        DialogHelper.showNoInternetDialog(asActivity(), new TaskScheduler.Task() {
            @Override
            public void run() {
                if (asActivity() != null) {
                    asActivity().finish();
                }
            }
        });
    }

    /**
     * With no data extra, userSkill stays null and the screen opens in add mode.
     */
    public static void startNew(Activity activity, final SkillsInfo skillsInfo, View transition, int requestCode) {
        Intent intent = new Intent(activity, EditSkillInfoActivity.class);
        intent.putExtra("all", Parcels.wrap(skillsInfo));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && transition != null) {
            activity.startActivityForResult(intent, requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, transition, activity
                    .getString(R.string.transition)).toBundle());
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    private AppCompatActivity asActivity() {
        return this;
    }

    private void showSkill(Skill skill) {
        try {
            etSkill.setText(skill.getName());
            // A skill without a code counts as free text. The tag is cleared so getSelectedSkill
            // returns null.
            if (skill.getCod() == null) {
                etSkill.setTag(null);
            } else {
                etSkill.setTag(skill);
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    @Override
    public void showError(BaseException e) {
        // Both inline errors are reset first, so only the error for this exception is shown.
        ilSkill.setErrorEnabled(false);
        ratingError.setVisibility(View.GONE);

        if (e instanceof NullSkillNameException) {
            ilSkill.setErrorEnabled(true);
            ilSkill.setError(e.getMessageText());
        } else if (e instanceof IllegalProgressException) {
            // Rating errors share the label that the rating listener uses for out-of-range values.
            ratingError.setVisibility(View.VISIBLE);
            ratingError.setText(e.getMessageText());
        } else {
            // Any other exception type is shown in an error dialog.
            showMessage(e.getFullMessage());
        }
    }

    @Override
    public void showMessage(String message) {
        if (isFinishing()) {
            return;
        }

        DialogHelper.showErrorDialog(asActivity(), true, message);
    }

    private void setFieldsEnabled(boolean status) {
        // The skill field is toggled only when editing. In add mode it keeps whatever state the
        // layout gave it.
        if (userSkill != null) {
            ilSkill.setEnabled(status);
        }
        rbGrade.setEnabled(status);
        bottomNavigationBar.setEnabled(status);
        btnDelete.setEnabled(status);
    }

    @Override
    public void setFormStatus(int formStatus) {
        super.setFormStatus(formStatus);
        // Status 1 only disables the form. Status 2 re-enables it and hides the spinner. Statuses
        // 3 and 4 show the spinner, scroll to the bottom and disable the form. Any other value
        // changes nothing here.
        switch (formStatus) {
            case 1:
                setFieldsEnabled(false);
                break;
            case 2:
                setFieldsEnabled(true);
                bottomNavigationBar.setLoadingVisibility(View.GONE);
                break;
            case 3:
                bottomNavigationBar.setLoadingVisibility(View.VISIBLE);
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                setFieldsEnabled(false);
                break;
            case 4:
                bottomNavigationBar.setLoadingVisibility(View.VISIBLE);
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                setFieldsEnabled(false);
                break;
        }
    }

    @Override
    public void onSkillSaved(SkillsInfo skillsInfo) {
        AnalyticsLogger.logSuccess(this, EditSkillInfoActivity.class.getSimpleName());

        // The toast depends on the current status: 3 gives the saved message and 4 the deleted
        // one.
        switch (getFormStatus()) {
            case 3:
                DialogHelper.showToast(R.string.setting_saved);
                break;
            case 4:
                DialogHelper.showToast(R.string.deleted1Row);
        }

        // The delayed finish returns skillsInfo under the data key with RESULT_OK. If wrapping or
        // setting the result throws, it finishes with RESULT_CANCELED instead.
        final TaskScheduler.Task task2 = new TaskScheduler.Task(11) {
            @Override
            public void run() {
                try {
                    Intent data = new Intent();
                    data.putExtra("data", Parcels.wrap(skillsInfo));
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } catch (Exception e) {
                    timber.log.Timber.e(e);
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        };
        // Keeping the task lets onResume reschedule it if a pause cancels it before it runs.
        finishTask = task2;
        TaskScheduler.getInstance().schedule(task2, AnimationDurations.longDuration);
    }
}
