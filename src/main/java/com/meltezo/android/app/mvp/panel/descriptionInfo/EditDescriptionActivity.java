/*
 * Full-screen editor for the description, started for a result through startForResult and
 * returning the saved text under "data". onPostCreate builds a DescriptionPresenter, attaches this
 * activity as its MessageView, and loads the text from the intent or saved state. It also sets up
 * the bottom bar: positive calls presenter.save, and negative asks for confirmation before
 * presenter.delete. The presenter reads the field through getDescriptionText, drives the UI
 * through showState, and reports completion through onSaved, which schedules the RESULT_OK finish.
 * onPause and onDestroy cancel every task on the shared TaskScheduler, so resultPending and
 * pendingData carry a completed save across a pause.
 */
package com.meltezo.android.app.mvp.panel.descriptionInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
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
import com.meltezo.android.app.module.AppModule;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyBottomNavigationBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.mvp.panel.descriptionInfo.DescriptionContract.MessageView;
import com.meltezo.android.app.util.AppLogger;
import com.meltezo.android.app.util.TaskScheduler;
import com.meltezo.android.app.util.UiUtils;
import com.tordeno.android.dialog.MessageDialog;
import com.tordeno.font.FontLoader;

import org.apache.commons.lang3.StringUtils;

public class EditDescriptionActivity extends BaseActivity implements MessageView{
    private DescriptionPresenter presenter;
    private final String logTag = getClass().getSimpleName();
    @BindView(R.id.root) ViewGroup root;
    @BindView(R.id.appBar) MyAppBar myAppBar;
    @BindView(R.id.scroll_view) NestedScrollView scrollView;
    @BindView(R.id.il_description) MyTextInputLayout ilDescription;
    @BindView(R.id.et_description) MyEditText etDescription;
    @BindView(R.id.bottom_nav) MyBottomNavigationBar bottomNavigationBar;
    private String description;
    private Unbinder unbinder;
    /**
     * saveTaskId (11) identifies the delayed finish task scheduled in onSaved.
     */
    private final int saveTaskId = 11, cancelTaskId = 1;
    /**
     * Set by onSaved before its finish task is scheduled. If a pause cancels that task, onResume
     * sees this flag and finishes with pendingData instead.
     */
    private boolean resultPending;
    private String pendingData;

    /**
     * Passes jsStr under "data". From Lollipop on, sharedElement is paired with the transition
     * name string for a scene transition; older versions start without the animation. The result
     * arrives in the fragment's onActivityResult with requestCode.
     */
    public static void startForResult(Fragment f, String jsStr, View sharedElement, int requestCode){
        Intent intent = new Intent(f.getActivity(), EditDescriptionActivity.class);
        intent.putExtra("data", jsStr);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            f.startActivityForResult(intent, requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(f.getActivity(), sharedElement, f.getString(R.string.transition)).toBundle());
        }else{
            f.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description_info);
        try{
            // A bind failure is only logged and leaves unbinder null, which onDestroy checks
            // before unbinding.
            this.unbinder = ButterKnife.bind(this);
        }catch (Exception ex){
            Log.e(logTag, "onCreate: " + ex.getMessage(), ex);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        try {
            // Built after the views are bound in onCreate. attachView is repeated in onResume
            // after each detach in onPause.
            presenter = DescriptionComponent.builder().appModule(new AppModule())
                    .build().presenter();
            presenter.attachView(this);

            // On first launch the intent extra is used. After recreation, the value written by
            // onSaveInstanceState is used instead.
            if (savedInstanceState == null) {
                if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("data")) {
                    description = getIntent().getStringExtra("data");
                }
            } else {
                if (savedInstanceState.containsKey("data")) {
                    description = savedInstanceState.getString("data");
                }
            }

            this.setupToolbar();
            this.fillDescription();
        }catch (Exception ex){
            Log.e(logTag, "onPostCreated: " + ex.getMessage(), ex);
            AppLogger.log(logTag, "onPostCreated: " + ex.getMessage());
        }
    }

    private void fillDescription(){
        // A null description leaves the field as the layout defines it.
        if(description != null){
            etDescription.setText(description);
        }
    }

    private void setupToolbar(){
        // Forces a right-to-left layout on the whole screen, whatever the device locale.
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
        myAppBar.setNavIcon(R.drawable.ic_close_white_24dp);
        myAppBar.setOnNavIconClickListener(v -> onBackPressed());
        // The delete button is hidden when StringUtils.isBlank(description) holds.
        if(StringUtils.isBlank(description)){
            bottomNavigationBar.setNegativeButtonVisibility(View.GONE);
        }
        myAppBar.setToolbarTitle(UiUtils.formatString(R.string.edit1p, R.string.description_info));

        // Scrolls back to the top after config_medium_duration milliseconds. The task does nothing
        // if it was cancelled first, for example by the cancelAll in onPause.
        DelayedTask task = new DelayedTask(1) {
            @Override
            public void run() {
                if(!isCancelled()){
                    scrollView.fullScroll(View.FOCUS_UP);
                    scrollView.scrollTo(0, 0);
                }
            }
        };
        TaskScheduler.getInstance().schedule(task, getResources().getInteger(R.integer.config_medium_duration));

        // Save reads the field through getDescriptionText, while delete goes through the
        // confirmDelete dialog first.
        bottomNavigationBar.setOnPositiveButtonClicked(v -> presenter.save());
        bottomNavigationBar.setOnNegativeButtonClicked(v -> confirmDelete());
    }

    @Override
    public ViewGroup getRootView() {
        return this.root;
    }

    @Override
    public void showException(BaseException exception) {
        // An exception is shown as its error message in the same dialog that showErrors uses.
        this.showErrors(exception.getErrorMessage());
    }

    @Override
    public void showErrors(String errors) {
        // No dialog is shown once the activity is finishing. Build or show failures are logged,
        // not thrown.
        if(!isFinishing()){
            try {
                new MessageDialog.Builder()
                        .setCancelable(true)
                        .setType(1)
                        .setNegativeButtonVisible(false)
                        .setAutoDismiss(true)
                        .setPositiveText(getString(R.string.i_got_it))
                        .setTypeface(FontLoader.getTypeface(getContext()))
                        .setMessage(errors)
                        .build()
                        .show(getSupportFragmentManager(), logTag);
            }catch (Exception ex){
                Log.e(logTag, "showErrors: " + ex.getMessage(), ex);
                AppLogger.log(logTag, "showErrors: " + ex.getMessage());
            }
        }
    }

    @Override
    public void onEmptyAction() {

    }

    @Override
    public void showInternetError() {
        if(!isFinishing()){
            try {
                new MessageDialog.Builder()
                        .setCancelable(true)
                        .setType(1)
                        .setNegativeButtonVisible(false)
                        .setAutoDismiss(true)
                        .setPositiveText(getString(R.string.i_got_it))
                        .setTypeface(FontLoader.getTypeface(getContext()))
                        .setMessage(getString(R.string.no_internet_connection))
                        .build()
                        .show(getSupportFragmentManager(), logTag);
            }catch (Exception ex){
                Log.e(logTag, "showErrors: " + ex.getMessage(), ex);
                AppLogger.log(logTag, "showErrors: " + ex.getMessage());
            }
        }
    }

    @Override
    public void onPositiveAction() {

    }

    @Override
    public Context getContext() {
        // The activity serves as its own context for the presenter and the font loader.
        return this;
    }

    @Override
    public String getDescriptionText() {
        // Returns the raw current field text, unsaved edits included; this is what the presenter
        // reads when saving.
        return etDescription.getText().toString();
    }

    @Override
    public void onSaved(final String data) {
        // getState() comes from the base class. State 3 (saving) gives saved feedback and state 4
        // (deleting) gives deleted feedback. Any other state shows neither, but the result is
        // still returned below.
        switch (getState()){
            case 3:
                bottomNavigationBar.showSaved();
                Toast.makeText(this, R.string.setting_saved, Toast.LENGTH_SHORT).show();
                break;
            case 4:
                bottomNavigationBar.showDeleted();
                Toast.makeText(this, R.string.deleted1Row, Toast.LENGTH_SHORT).show();
                break;
        }

        // The flag and data are recorded before scheduling, so if onPause cancels the task,
        // onResume can still return the same data.
        resultPending = true;
        pendingData = data;
        final DelayedTask delayedTask = new DelayedTask(saveTaskId) {
            @Override
            public void run() {
                try{
                    Intent intent = new Intent();
                    intent.putExtra("data", data);
                    // Returns data under "data", the key DescriptionFragment.onActivityResult
                    // reads, after config_longAnimTime, so the saved or deleted feedback shows
                    // first.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }catch (Exception ex){
                    Log.e(logTag, "showSavedSuccessfully: on finish activity: " + ex.getMessage(), ex);
                    AppLogger.log(logTag, "showSavedSuccessfully => on finish-activity " + ex.getMessage());
                    // If building the result fails, the caller gets RESULT_CANCELED and keeps its
                    // old description.
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            }
        };
        TaskScheduler.getInstance().schedule(delayedTask, getResources().getInteger(android.R.integer.config_longAnimTime));
    }

    @Override
    public void onBackPressed() {
        // Back and the close icon both cancel without saving, so unsaved edits are dropped.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Every pause cancels all scheduled tasks, including a pending post-save finish, and detaches
     * the presenter. onResume reattaches it and completes a post-save finish that was cancelled.
     */
    @Override
    protected void onPause() {
        // The keyboard is hidden before pausing, while the focused view is still current.
        UiUtils.hideKeyboard(this, getCurrentFocus());
        super.onPause();
        TaskScheduler.getInstance().cancelAll();
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
        if (resultPending) {
            Intent intent = new Intent();
            intent.putExtra("data", pendingData);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            // Bar release and unbinding are guarded so that a failure there does not skip the
            // scheduler cancel below.
            bottomNavigationBar.release();
            if (unbinder != null){
                unbinder.unbind();
            }
        }catch (Exception ex){
            Log.e(logTag, "onDestroy: " + ex.getMessage(), ex);
        }
        // Clears the shared scheduler, so no delayed task can touch this activity's views after
        // destroy.
        TaskScheduler.getInstance().cancelAll();
    }

    private void confirmDelete(){
        // Deletion runs only from the dialog's positive button. The message fills the
        // do-you-delete template with the description label.
        if(getFragmentManager() != null){
            MessageDialog.builder().setType(1)
                    .setNegativeButtonVisible(true)
                    .setOnPositiveClickListener(v -> presenter.delete())
                    .setPositiveTextRes(R.string.yes_delete_it)
                    .setNegativeTextRes(R.string.cancel)
                    .setCancelable(true)
                    .setMessage(String.format(getString(R.string.do_you_delete_1p), getString(R.string.description_info)))
                    .build()
                    .show(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try{
            // Saves the description as received, not the field's current text; onPostCreate reads
            // it back after recreation.
            outState.putString("data", description);
        }catch (Exception e){
            Log.e(logTag, "onSaveInstanceState: ", e);
        }
    }

    private void setEditable(boolean flag){
        // Locks or unlocks the field, so the text cannot change while a save or delete is in
        // progress.
        etDescription.setEnabled(flag);
    }

    /**
     * 1 locks the field. 2 unlocks it and returns the bar to idle. 3 (saving) and 4 (deleting)
     * both lock the field and call scrollView.fullScroll(View.FOCUS_DOWN).
     */
    @Override
    public void showState(int state) {
        // super.showState runs first, so the base class sees every state, including those this
        // switch ignores.
        super.showState(state);
        switch (state){
            case 1:
                setEditable(false);
                break;
            case 2:
                setEditable(true);
                bottomNavigationBar.showIdle();
                break;
            case 3:
                bottomNavigationBar.showSaving();
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                setEditable(false);
                break;
            case 4:
                bottomNavigationBar.showDeleting();
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                setEditable(false);
                break;
        }
    }
}
