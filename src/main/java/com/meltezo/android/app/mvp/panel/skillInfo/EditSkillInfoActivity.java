/*
 * Screen that edits one user skill, or creates one when no skill is passed in, using a name field
 * and a rating bar, and hands the updated skills list back to the caller. The static starters put
 * the skill under "data" and the whole list under "all". onPostCreate reads these back from the
 * intent or from saved state, builds the presenter and wires the views, and each onResume fills
 * the fields. The presenter reads the form through the getters, locks and unlocks it through
 * setTaskState, and reports a result through showSavedSuccessfully. That method stores the result
 * and finishes with RESULT_OK after a delay. The close icon and the back key finish with
 * RESULT_CANCELED instead.
 */
package com.meltezo.android.app.mvp.panel.skillInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatRatingBar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.base.DelayedTask;
import com.meltezo.android.app.di.AppModule;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyBottomNavigationBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.IllegalProgressException;
import com.meltezo.android.app.exceptions.NullSkillNameException;
import com.meltezo.android.app.mvp.ModelLayer.entity.SkillsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserSkill;
import com.meltezo.android.app.util.AppLogger;
import com.meltezo.android.app.util.TaskScheduler;
import com.meltezo.android.app.util.UiUtils;
import com.tordeno.android.dialog.MessageDialog;
import com.tordeno.androidTextView.TextView;
import com.tordeno.font.FontLoader;

import org.parceler.Parcels;

public class EditSkillInfoActivity extends BaseActivity implements EditSkillInfoContract.EditSkillInfoView {

    /**
     * Opens the editor for an existing skill. Both objects are wrapped with Parceler. From
     * Lollipop on, the given view becomes the shared element of a scene transition named by
     * R.string.transition. The reply reaches the fragment's onActivityResult under reqCode.
     */
    public static void startEdit(Fragment fragment, SkillsInfo allSkill, UserSkill skill,
                                 View view, int reqCode) {
        Intent intent = new Intent(fragment.getActivity(), EditSkillInfoActivity.class);
        intent.putExtra("data", Parcels.wrap(skill));
        intent.putExtra("all", Parcels.wrap(allSkill));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            fragment.startActivityForResult(intent, reqCode, androidx.core.app.ActivityOptionsCompat
                    .makeSceneTransitionAnimation(fragment.getActivity(), view, fragment.getString(R.string.transition)).toBundle());
        else fragment.startActivityForResult(intent, reqCode);
    }

    /**
     * Sends no "data" extra, so skill stays null and the screen runs in create mode. In that mode
     * the delete button is hidden and setInputsEnabled never touches the name field.
     */
    public static void startCreate(Fragment fragment, SkillsInfo allSkill, View view, int reqCode) {
        Intent intent = new Intent(fragment.getActivity(), EditSkillInfoActivity.class);
        intent.putExtra("all", Parcels.wrap(allSkill));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            fragment.startActivityForResult(intent, reqCode, androidx.core.app.ActivityOptionsCompat
                    .makeSceneTransitionAnimation(fragment.getActivity(), view, fragment.getString(R.string.transition)).toBundle());
        else fragment.startActivityForResult(intent, reqCode);
    }

    /**
     * The runtime class name, used as the log tag and as the tag for the dialog fragments.
     */
    private final String logTag = this.getClass().getSimpleName();
    private Unbinder unbinder;
    /**
     * Ids passed to DelayedTask for the finish task and the initial scroll task.
     */
    private final int saveTaskId = 11;
    private final int scrollTaskId = 1;
    /**
     * Bundle key for the values typed into the form. They are saved apart from the stored skill so
     * that both survive recreation.
     */
    private final String uiDataKey = "ui_data";
    @BindView(R.id.il_skill)
    MyTextInputLayout ilSkill;
    @BindView(R.id.rb_grade)
    AppCompatRatingBar rbGrade;
    @BindView(R.id.bottom_nav)
    MyBottomNavigationBar bottomNavigationBar;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.appBar)
    MyAppBar myAppBar;
    @BindView(R.id.et_skill)
    MyEditText etSkill;
    @BindView(R.id.ratingError)
    TextView ratingError;
    private EditSkillInfoPresenter presenter;
    /**
     * skill is the entry being edited and is null when creating. uiSkill holds unsaved input
     * restored after recreation. savedResult stays null until the presenter reports a successful
     * save or delete.
     */
    private UserSkill skill;
    private UserSkill uiSkill;
    private SkillsInfo skillsInfo;
    private SkillsInfo savedResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_info);
        // A binding error is logged rather than thrown, so onCreate still completes.
        try {
            unbinder = ButterKnife.bind(this);
        } catch (Exception e) {
            Log.e(logTag, "onCreate: " + e.getMessage(), e);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            // A new presenter is built on each onPostCreate and attached at once. onResume
            // attaches it again and onPause detaches it, so it only talks to a visible screen.
            presenter = SkillInfoComponent.builder().appModule(new AppModule()).build().getPresenter();
            presenter.attachView(this);
            // On first launch the data comes from the intent extras. After recreation only the
            // saved bundle is read, including the half-typed input, so the extras are ignored
            // then.
            if (savedInstanceState == null) {
                if (getIntent().getExtras() != null) {
                    if (getIntent().getExtras().containsKey("data"))
                        skill = Parcels.unwrap(getIntent().getExtras().getParcelable("data"));
                    if (getIntent().getExtras().containsKey("all"))
                        skillsInfo = Parcels.unwrap(getIntent().getExtras().getParcelable("all"));
                }
            } else {
                if (savedInstanceState.containsKey("all"))
                    skillsInfo = Parcels.unwrap(savedInstanceState.getParcelable("all"));
                if (savedInstanceState.containsKey("data"))
                    skill = Parcels.unwrap(savedInstanceState.getParcelable("data"));
                if (savedInstanceState.containsKey(uiDataKey))
                    uiSkill = Parcels.unwrap(savedInstanceState.getParcelable(uiDataKey));
            }
            // Runs after the fields are read because it tests skill to choose between create and
            // edit mode.
            setupViews();
        } catch (Exception e) {
            Log.e(logTag, "onViewCreated: " + e.getMessage(), e);
            AppLogger.log(logTag, "onViewCreated: " + e.getMessage());
        }
    }

    /**
     * Called from every onResume, which comes after setupViews. Both fields stay empty when
     * neither skill nor uiSkill is set, as in create mode on first launch.
     */
    private void populateFields() {
        if (skill != null) {
            etSkill.setText(skill.getDes());
            rbGrade.setProgress(skill.getProficiency());
        }
        // values typed before a configuration change win over the stored ones
        if (uiSkill != null) {
            etSkill.setText(uiSkill.getDes());
            rbGrade.setProgress(uiSkill.getProficiency());
        }
    }

    private void setupViews() {
        // Forces a right-to-left layout for the whole screen whatever the device locale is.
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
        etSkill.setTypeface(FontLoader.getTypeface(getContext()));
        myAppBar.setNavIcon(R.drawable.ic_close_white_24dp);
        myAppBar.setOnNavIconClickListener(view -> onBackPressed());
        // Create mode hides the delete button. An existing skill whose description equals the
        // icdl_des string gets its name field disabled and greyed, so only its rating can change.
        if (skill == null) bottomNavigationBar.setNegativeButtonVisibility(View.GONE);
        else if (skill.getDes().contentEquals(getString(com.meltezo.android.app.R.string.icdl_des))) {
            ilSkill.setEnabled(false);
            ilSkill.setBackgroundResource(R.color.disabledItemBackgroundColor);
        }
        myAppBar.setToolbarTitle(UiUtils.formatString(R.string.edit1p, R.string.skills));
        // Live check of the rating: a value in (0, 4] hides the error, so 2.5 hides it while 0
        // shows it. It only shows text and does not stop the save button.
        rbGrade.setOnRatingBarChangeListener((ratingBar, v, b) -> {
            if (v <= 0 || v > 4) {
                ratingError.setVisibility(View.VISIBLE);
                ratingError.setText(R.string.enter_progress_between1_4_exception);
            } else
                ratingError.setVisibility(View.GONE);

        });
        etSkill.requestFocus();
        // The scroll to the top waits for the platform's long animation duration after focus is
        // requested. It checks isCancelled because onPause and onDestroy cancel all scheduled
        // tasks.
        DelayedTask task = new DelayedTask(scrollTaskId) {
            @Override
            public void run() {
                if (!isCancelled()) {
                    scrollView.fullScroll(View.FOCUS_UP);
                    scrollView.scrollTo(0, 0);
                }
            }
        };
        TaskScheduler.getInstance().schedule(task, getResources().getInteger(android.R.integer.config_longAnimTime));
        bottomNavigationBar.setStepperIndicatorVisibility(View.GONE);
        // Save and delete are both handed to the presenter; delete asks for confirmation first.
        bottomNavigationBar.setOnPositiveButtonClicked(view -> presenter.save());
        bottomNavigationBar.setOnNegativeButtonClicked(view -> confirmDelete());
    }

    @Override
    public ViewGroup getRootLayout() {
        return root;
    }

    /**
     * Both field errors are cleared first so that only the latest one shows. A missing name marks
     * the text input, a bad rating uses the text under the bar, and any other error opens a dialog
     * with the full message.
     */
    @Override
    public void showError(BaseException exception) {
        ilSkill.setErrorEnabled(false);
        ratingError.setVisibility(View.GONE);
        if (exception instanceof NullSkillNameException) {
            ilSkill.setErrorEnabled(true);
            ilSkill.setError(exception.getShortMessage());
        } else if (exception instanceof IllegalProgressException) {
            ratingError.setVisibility(View.VISIBLE);
            ratingError.setText(exception.getShortMessage());
        } else {
            showErrors(exception.getFullMessage());
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showInternetError() {
        // Skipped once the activity is finishing. The dialog's only button closes the screen
        // through onBackPressed, so the caller gets RESULT_CANCELED.
        if (!isFinishing()) try {
            new MessageDialog.Builder()
                    .setRtl(true)
                    .setType(1)
                    .setCancelable(false)
                    .setSingleButton(true)
                    .setPositiveText(getString(R.string.i_got_it))
                    .setOnPositiveClickListener(dialog -> onBackPressed())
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
    public void showErrors(String message) {
        // The same dialog as the internet error but with no click listener, so the screen stays
        // open after it is dismissed.
        if (!isFinishing()) try {
            new MessageDialog.Builder()
                    .setRtl(true)
                    .setType(1)
                    .setCancelable(false)
                    .setSingleButton(true)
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
    public void hideLoading() {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public SkillsInfo getSkillsInfo() {
        return skillsInfo;
    }

    /**
     * This getter and getProficiency return the live widget values, not the skill object, so they
     * reflect unsaved edits.
     */
    @Override
    public String getSkillName() {
        return etSkill.getText().toString();
    }

    @Override
    public int getProficiency() {
        return rbGrade.getProgress();
    }

    /**
     * The close icon, the internet-error dialog and the back key all end here. RESULT_CANCELED
     * leaves the list screen's data unchanged, because it only handles RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onPause() {
        UiUtils.hideKeyboard(this, getCurrentFocus());
        super.onPause();
        // Cancelling every scheduled task drops any pending scroll or finish while the screen is
        // paused, and the presenter stops sending updates.
        TaskScheduler.getInstance().cancelAll();
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
        populateFields();
        // If a save or delete succeeded but its delayed finish was cancelled by onPause, the
        // finish is scheduled again here.
        if (savedResult != null) scheduleFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            bottomNavigationBar.release();
            // The rating listener is cleared and the bar released before unbind nulls the view
            // fields. cancelAll then makes sure no delayed task runs against the destroyed views.
            rbGrade.setOnRatingBarChangeListener(null);
            if (unbinder != null)
                unbinder.unbind();
        } catch (Exception e) {
            Log.e(logTag, "onDestroy: " + e.getMessage(), e);
        }
        TaskScheduler.getInstance().cancelAll();
    }

    /**
     * Reached only from the delete button, which is hidden in create mode, so skill is set when
     * the message is built. Confirming calls presenter.delete.
     */
    private void confirmDelete() {
        if (getFragmentManager() == null) return;
        MessageDialog.builder()
                .setType(1)
                .setCancelable(true)
                .setOnPositiveClickListener(dialog -> presenter.delete())
                .setPositiveTextRes(R.string.yes_delete_it)
                .setNegativeTextRes(R.string.cancel)
                .setRtl(true)
                .setMessage(String.format(getString(R.string.doYouRemove1p), skill.getDes()))
                .build()
                .show(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putParcelable("data", Parcels.wrap(skill));
            outState.putParcelable("all", Parcels.wrap(skillsInfo));
            // uiSkill is also kept in the field. A later populateFields in this same instance
            // therefore restores the typed values and not the stored skill.
            uiSkill = new UserSkill();
            uiSkill.setSkill(getSkillName());
            uiSkill.setProficiency(getProficiency());
            outState.putParcelable(uiDataKey, Parcels.wrap(uiSkill));
        } catch (Exception e) {
            Log.e(logTag, "onSaveInstanceState: ", e);
        }
    }

    /**
     * In create mode, and for the locked skill, the name field is left untouched and only the
     * rating is switched.
     */
    private void setInputsEnabled(boolean enabled) {
        if (skill != null && !skill.getDes().contentEquals(getString(com.meltezo.android.app.R.string.icdl_des)))
            ilSkill.setEnabled(enabled);
        rbGrade.setEnabled(enabled);
    }

    /**
     * Follows the state set by the presenter. 1 locks the inputs. 2 unlocks them and restores both
     * buttons. 3 and 4 show loading on the positive or negative button, scroll to the bottom and
     * lock the inputs. Any other value only reaches the base class.
     */
    @Override
    public void setTaskState(int taskType) {
        super.setTaskState(taskType);
        switch (taskType) {
            case 1:
                setInputsEnabled(false);
                break;
            case 2:
                setInputsEnabled(true);
                bottomNavigationBar.resetPositiveButton();
                bottomNavigationBar.resetNegativeButton();
                break;
            case 3:
                bottomNavigationBar.showPositiveLoading();
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                setInputsEnabled(false);
                break;
            case 4:
                bottomNavigationBar.showNegativeLoading();
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                setInputsEnabled(false);
                break;
        }
    }

    @Override
    public void showSavedSuccessfully(SkillsInfo skillsInfo) {
        // The feedback depends on the current state. State 3 shows positive success and the
        // setting_saved toast, state 4 shows negative success and the deleted1Row toast, and any
        // other state shows nothing. savedResult is set before scheduling so that onResume can
        // schedule again.
        switch (getTaskState()) {
            case 3:
                bottomNavigationBar.showPositiveSuccess();
                Toast.makeText(this, R.string.setting_saved, Toast.LENGTH_SHORT).show();
                break;
            case 4:
                bottomNavigationBar.showNegativeSuccess();
                Toast.makeText(this, R.string.deleted1Row, Toast.LENGTH_SHORT).show();
                break;
        }
        savedResult = skillsInfo;
        scheduleFinish();
    }

    /**
     * After the long animation delay the activity returns savedResult under "data" with RESULT_OK.
     * If building the result or finishing throws, it falls back to RESULT_CANCELED and finishes
     * anyway.
     */
    private void scheduleFinish() {
        DelayedTask task = new DelayedTask(saveTaskId) {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    intent.putExtra("data", Parcels.wrap(savedResult));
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
        TaskScheduler.getInstance().schedule(task, getResources().getInteger(android.R.integer.config_longAnimTime));
    }

    /**
     * Returns the original skill, which is null in create mode, not the values being edited.
     */
    @Override
    public UserSkill getUserSkill() {
        return this.skill;
    }
}
