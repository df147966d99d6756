/*
 * Screen for editing one description. It receives the starting text in the "data" extra and keeps
 * it across recreation. After a save or delete, it returns the stored text to the caller in a
 * "data" extra with RESULT_OK. onCreate binds the views; onPostCreate creates and attaches the
 * presenter and fills the form; onResume reattaches it and rebinds the close icon; onPause
 * detaches it, clears subscriptions and cancels scheduled tasks. A successful request schedules a
 * delayed finish, kept in finishTask so that a pause during the delay does not lose it. The form
 * status from the presenter turns the inputs and the loading indicator on or off.
 */
package com.meltezo.android.app.mvp.panel.descriptionInfo.editor;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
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
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AnimationDurations;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.TaskScheduler;

import app.di.module.SettingsModule;

import io.reactivex.disposables.CompositeDisposable;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

import java.util.concurrent.TimeUnit;

public class EditDescriptionActivity extends BaseActivity implements DescriptionEditorView {

    /**
     * These view fields are assigned by the ButterKnife binding in onCreate and set back to null
     * by unbind in onDestroy.
     */
    ViewGroup root;
    MyAppBar myAppBar;
    NestedScrollView scrollView;
    MyTextInputLayout ilDescription;
    MyEditText etDescription;
    BottomToolbarSingleButton bottomNavigationBar;
    View btnDelete;

    /**
     * Holds only the throttled home-click subscription, which is bound in onResume and cleared in
     * onPause.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;
    private DescriptionEditorPresenter presenter;
    /**
     * The description the screen opened with, not the current text. It decides whether the delete
     * button is shown, and it is what onSaveInstanceState stores.
     */
    private String initialDescription;
    /**
     * The pending close after a successful request. It stays set so that a resumed screen can
     * schedule it again.
     */
    private TaskScheduler.Task finishTask;

    private void setupViews() {
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);

        myAppBar.setHomeIcon(R.drawable.ic_close_white_24dp);

        // When the screen opened with no text there is nothing to delete, so the button is hidden.
        if (StringUtils.isBlank(initialDescription))
            btnDelete.setVisibility(View.GONE);

        myAppBar.setTitle(AppUtils.getFormattedString(R.string.edit1p, R.string.description_info));

        // Runs after config_medium_duration. cancelAll in onPause and onDestroy stops it, and
        // isDisposed then skips the scroll.
        TaskScheduler.Task task = new TaskScheduler.Task(1) {
            @Override
            public void run() {
                if (!isDisposed()) {
                    scrollView.fullScroll(View.FOCUS_UP);
                    scrollView.scrollTo(0, 0);
                }
            }
        };
        TaskScheduler.getInstance().schedule(task, getResources().getInteger(R.integer.config_medium_duration));

        // Save reads the current field text through getDescription and trims it in the presenter.
        bottomNavigationBar.setOnClickListener(view -> presenter.saveDescription());
    }

    /**
     * Opens the editor for a result under requestCode. On Lollipop and later, a non-null
     * sharedElement animates into the screen using the transition name string; otherwise the
     * launch has no shared-element animation.
     */
    public static void start(Activity callerActivity, String description, View sharedElement, int requestCode) {
        Intent intent = new Intent(callerActivity, EditDescriptionActivity.class);
        intent.putExtra("data", description);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && sharedElement != null) {
            callerActivity.startActivityForResult(intent, requestCode, ActivityOptionsCompat
                    .makeSceneTransitionAnimation(callerActivity, sharedElement, callerActivity.getString(R.string.transition)).toBundle());
        } else callerActivity.startActivityForResult(intent, requestCode);
    }

    private void bindNavigationClick() {
        disposables.add(myAppBar.getHomeClicks()
                .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                .subscribe(view -> finishAfterTransitionCompat()));
    }

    private void populateDescription() {
        // A missing extra leaves the field untouched; an empty string is still set.
        if (initialDescription != null) {
            etDescription.setText(initialDescription);
        }
    }

    public void onBtnDeleteClicked() {
        // The presenter is called only after the user confirms in the delete dialog.
        DialogHelper.showDeleteDialog(this, R.string.description_info, () -> presenter.deleteDescription());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description_info);

        // Binding must happen here, before onPostCreate uses the views in setupViews.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Any failure during setup is logged and swallowed, so the screen stays open even if it is
        // only partly set up.
        try {
            injectDependencies();

            // A fresh launch reads the caller's extra, and a recreation reads the value saved in
            // onSaveInstanceState, so the opening text survives rotation.
            if (savedInstanceState == null) {
                if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("data"))
                    initialDescription = getIntent().getStringExtra("data");

            } else if (savedInstanceState.containsKey("data")) {
                initialDescription = savedInstanceState.getString("data");
            }

            setupViews();

            populateDescription();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause detached the presenter, so it is attached again here. The same instance is
        // reused, not rebuilt.
        injectDependencies();
        AnalyticsLogger.logScreenView(this, "EditDescriptionActivity");
        bindNavigationClick();
        // A finish that onPause cancelled after a save or delete is scheduled again.
        if (finishTask != null) TaskScheduler.getInstance().schedule(finishTask, AnimationDurations.longDuration);
    }

    @Override
    protected void onPause() {
        AppUtils.hideKeyboard(this, getCurrentFocus());
        // Cancelling here also stops a pending finish, which onResume schedules again from
        // finishTask.
        TaskScheduler.cancelAll();
        presenter.detachView();
        disposables.clear();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        try {
            // Stores the opening text rather than the edited text.
            outState.putString("data", initialDescription);
        } catch (Exception e) {
            Timber.d(e, "old description = %s", initialDescription);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            if (unbinder != null) {
                // unbind throws if called a second time; the catch logs that instead of letting
                // onDestroy fail.
                unbinder.unbind();
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        TaskScheduler.cancelAll();
        super.onDestroy();
    }

    @Override
    public ViewGroup getContainer() {
        return root;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getDescription() {
        return etDescription.getText().toString();
    }

    @Override
    public void onBackPressed() {
        // Back returns RESULT_CANCELED and finishes directly, without the transition used by the
        // close icon.
        setResult(RESULT_CANCELED);
        finish();
    }

    //DI
    private void injectDependencies() {
        // The presenter and its component are built once per activity instance, but attachView
        // runs on every call.
        if (presenter == null) {
            DescriptionEditorComponentImpl.Builder builder = DescriptionEditorComponentImpl.builder();
            builder.setModule(new SettingsModule());
            DescriptionEditorComponent component = builder.build();
            presenter = component.getPresenter();
        }
        presenter.attachView(this);
    }

    @Override
    public void dismissDialogs() {
        // The presenter calls this for network errors; here it shows the no-internet dialog.
        DialogHelper.showNoInternetDialog(this);
    }

    @Override
    public void onDescriptionSaved(final String newDescriptionSaved) {
        AnalyticsLogger.logScreenClose(this, EditDescriptionActivity.class.getSimpleName());

        // The status still holds the value set when the request began loading. It picks the toast,
        // and any other value shows none.
        int status = getFormStatus();

        // 3: submitting, 4: deleting
        switch (status) {
            case 3:
                DialogHelper.showToast(R.string.setting_saved);
                break;
            case 4:
                DialogHelper.showToast(R.string.deleted1Row);
                break;
        }

        // Closing waits AnimationDurations.longDuration. The saved text goes back as the "data"
        // extra; if building the result fails, the caller gets RESULT_CANCELED.
        TaskScheduler.Task task = new TaskScheduler.Task(11) {
            @Override
            public void run() {
                try {
                    final Intent data = new Intent();
                    data.putExtra("data", newDescriptionSaved);
                    setResult(RESULT_OK, data);
                    finish();
                } catch (Exception e) {
                    Timber.e(e);
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        };

        finishTask = task;
        TaskScheduler.getInstance().schedule(task, AnimationDurations.longDuration);
    }

    @Override
    public void showError(BaseException exception) {
        showMessage(exception.getFullMessage());
    }

    @Override
    public void showMessage(String message) {
        // No error dialog is shown once the activity is finishing, for example during the delayed
        // close.
        if (isFinishing()) return;
        DialogHelper.showErrorDialog(asAppCompatActivity(), message);
    }

    /**
     * Covers the text field, the save button and the delete button; the input layout itself is
     * left unchanged.
     */
    private void setInputsEnabled(final boolean enabled) {
        etDescription.setEnabled(enabled);
        bottomNavigationBar.setEnabled(enabled);
        btnDelete.setEnabled(enabled);
    }

    @Override
    public void setFormStatus(int formStatus) {
        // Passed to the base class before the local switch; values outside 1 to 4 change nothing
        // here.
        super.setFormStatus(formStatus);
        // 4: deleting, 3: submitting, 2: enabled, 1: disabled
        switch (formStatus) {
            case 4:
            case 3:
                // Both busy states show the bottom bar's spinner, scroll to the bottom and lock
                // the inputs until status 2 arrives.
                bottomNavigationBar.setLoadingVisibility(View.VISIBLE);
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                setInputsEnabled(false);
                break;
            case 2:
                setInputsEnabled(true);
                bottomNavigationBar.setLoadingVisibility(View.GONE);
                break;
            case 1:
                setInputsEnabled(false);
                break;
        }
    }

    private AppCompatActivity asAppCompatActivity() {
        // Returns this typed as AppCompatActivity for DialogHelper.showErrorDialog.
        return this;
    }
}
