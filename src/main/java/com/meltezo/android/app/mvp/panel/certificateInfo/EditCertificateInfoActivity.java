/*
 * Edits or adds one certificate text inside a CertificatesInfo and returns the updated
 * CertificatesInfo to the caller. Callers use a start helper, which puts the certificate under
 * "data" and the whole list under "all". onPostCreate reads these back from the intent or from
 * saved state, attaches the Dagger-built CertificateInfoPresenter and sets up the views. The
 * presenter drives the screen through setFormMode, handleError and showSavedSuccessfully, and
 * showSavedSuccessfully schedules a delayed task that sets RESULT_OK with the data and finishes.
 * The presenter is detached in onPause and attached again in onResume.
 */
package com.meltezo.android.app.mvp.panel.certificateInfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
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
import com.meltezo.android.app.di.AppModule;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyBottomNavigationBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.NullCertificateException;
import com.meltezo.android.app.mvp.ModelLayer.CertificatesInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.Certificate;
import com.meltezo.android.app.util.AppLogger;
import com.meltezo.android.app.util.TaskScheduler;
import com.meltezo.android.app.util.UiUtils;
import com.tordeno.androidTextView.TextView;

import org.parceler.Parcels;

public class EditCertificateInfoActivity extends BaseActivity implements CertificateInfoContract.CertificateInfoView {
    private final String tag = getClass().getSimpleName();

    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.appBar)
    MyAppBar myAppBar;
    @BindView(R.id.bottom_nav)
    MyBottomNavigationBar bottomNavigationBar;
    @BindView(R.id.il_certificate)
    MyTextInputLayout ilCertificate;
    @BindView(R.id.et_certificate)
    MyEditText etCertificate;
    @BindView(R.id.original_certificate_title)
    TextView tvOriginalCertificate;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    private final int saveRequestCode = 11;
    private final int mode = 1;
    // Result-and-finish task scheduled after a save or delete, scheduled again on resume
    private DelayedTask pendingResultTask;

    //Objects
    private Unbinder unbinder;
    /**
     * Built in onPostCreate, so it is null before then.
     */
    private CertificateInfoPresenter presenter;

    // Data Object which is participating in all states
    private CertificatesInfo certificatesInfo;
    // Because we have multiple state which will edit a state, we need to hold selected object
    private Certificate certificate;
    // Hint: When screen Rotate, certificate will hold on savedInstanceState data, so we should hold rotated ui data in another object

    // Hold editable and dynamic data on rotate screen
    private Certificate uiCertificate;
    private final String uiDataKey = "ui_data";

    /**
     * Entry point for editing: the certificate goes under "data" and the list under "all", the
     * keys onPostCreate reads. On Lollipop and later, the given view is the shared element of a
     * scene transition named by R.string.transition.
     */
    public static void start(Fragment fragment, CertificatesInfo certificatesInfo, Certificate certificate, View view, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), EditCertificateInfoActivity.class);
        intent.putExtra("data", Parcels.wrap(certificate));
        intent.putExtra("all", Parcels.wrap(certificatesInfo));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fragment.startActivityForResult(intent, requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.getActivity(), view, fragment.getString(R.string.transition)).toBundle());
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Entry point for adding: there is no "data" extra, so certificate stays null and setupViews
     * hides the delete button and the original-text label.
     */
    public static void start(Fragment fragment, CertificatesInfo certificatesInfo, View view, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), EditCertificateInfoActivity.class);
        intent.putExtra("all", Parcels.wrap(certificatesInfo));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            fragment.startActivityForResult(intent, requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.getActivity(), view, fragment.getString(R.string.transition)).toBundle());
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_info);

        try {
            // A binding failure is logged and leaves unbinder null, which onDestroy checks before
            // unbinding.
            unbinder = ButterKnife.bind(this);
        } catch (Exception e) {
            Log.e(tag, "onCreate: " + e.getMessage(), e);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        try {
            // Runs in onPostCreate, after onCreate has bound the views, so setupViews below can
            // use them.
            presenter = DaggerCertificateInfoComponent.builder().appModule(new AppModule()).build().presenter();
            presenter.attachView(this);
            // A fresh start reads the intent; a recreation reads the saved bundle, which also
            // holds the typed text under uiDataKey.
            if (savedInstanceState == null) {
                if (getIntent().getExtras() != null) {
                    if (getIntent().getExtras().containsKey("data")) {
                        certificate = Parcels.unwrap(getIntent().getExtras().getParcelable("data"));
                    }
                    if (getIntent().getExtras().containsKey("all")) {
                        certificatesInfo = Parcels.unwrap(getIntent().getExtras().getParcelable("all"));
                    }
                }
            } else {
                if (savedInstanceState.containsKey("all")) {
                    certificatesInfo = Parcels.unwrap(savedInstanceState.getParcelable("all"));
                }
                if (savedInstanceState.containsKey("data")) {
                    certificate = Parcels.unwrap(savedInstanceState.getParcelable("data"));
                }
                if (savedInstanceState.containsKey(uiDataKey)) {
                    uiCertificate = Parcels.unwrap(savedInstanceState.getParcelable(uiDataKey));
                }
            }
            setupViews();
        } catch (Exception e) {
            Log.e(tag, "onViewCreated: " + e.getMessage(), e);
            AppLogger.log(tag, "onViewCreated: " + e.getMessage());
        }
    }

    /**
     * Runs on every onResume: the certificate's text fills both the field and the original label,
     * then any restored UI text overrides the field.
     */
    private void populateViews() {
        if (certificate != null) {
            etCertificate.setText(certificate.getDes());
            tvOriginalCertificate.setText(certificate.getDes());
        }
        if (uiCertificate != null) {
            etCertificate.setText(uiCertificate.getDes());
        }
    }

    private void setupViews() {
        // The layout direction is forced to right-to-left regardless of locale.
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);

        etCertificate.setTypeface(com.tordeno.b.a_2.c(getContext()));

        myAppBar.setNavIcon(R.drawable.ic_close_white_24dp);
        myAppBar.setOnNavIconClickListener(v -> onBackPressed());

        // Without a certificate there is nothing to delete or compare against, so the negative
        // button and the original label are hidden.
        if (certificate == null) {
            bottomNavigationBar.setNegativeButtonVisibility(View.GONE);
            tvOriginalCertificate.setVisibility(View.GONE);
        } else {
            tvOriginalCertificate.setVisibility(View.VISIBLE);
        }
        myAppBar.setToolbarTitle(UiUtils.getFormattedString(R.string.edit1p, R.string.certificate_info));

        // Focusing the field can scroll the form, so the delayed task scrolls back to the top
        // after the medium animation duration unless it was cancelled first, for example by
        // onPause.
        etCertificate.requestFocus();
        DelayedTask showFormTask = new DelayedTask(1) {
            @Override
            public void run() {
                if (!isCancelled()) {
                    scrollView.fullScroll(View.FOCUS_UP);
                    scrollView.scrollTo(0, 0);
                }
            }
        };
        TaskScheduler.getInstance().schedule(showFormTask, getResources().getInteger(R.integer.config_medium_duration));

        // Save and delete both go through the presenter; delete first asks for confirmation.
        bottomNavigationBar.setOnPositiveButtonClicked(v -> {
            presenter.save();
        });
        bottomNavigationBar.setOnNegativeButtonClicked(v -> {
            confirmDelete();
        });
    }

    @Override
    public ViewGroup getRootLayout() {
        return root;
    }

    @Override
    public void handleError(BaseException exception) {
        // The inline error is cleared first so that an earlier field error does not stay visible
        // when a different kind of error follows.
        ilCertificate.setErrorEnabled(false);
        // A missing certificate text is shown on the input layout itself; any other error goes to
        // the message dialog.
        if (exception instanceof NullCertificateException) {
            ilCertificate.setErrorEnabled(true);
            ilCertificate.setError(exception.getFieldError());
        } else {
            showErrors(exception.getMessageText());
        }
    }

    @Override
    public void showErrors(String message) {
        // Nothing is shown once the activity is finishing.
        if (isFinishing())
            return;

        try {
            new com.tordeno.android.a.a_2.a_3().b(true).a(1).a(false).d(true).b(getString(R.string.i_got_it)).a(com.tordeno.b.a_2.c(getContext()))
                    .a(message).a()
                    .show(getSupportFragmentManager(), tag);
        } catch (Exception e) {
            Log.e(tag, "showErrors: " + e.getMessage(), e);
            AppLogger.log(tag, "showErrors: " + e.getMessage());
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * Same as showErrors but with the no-connection text; the callback passed with it calls
     * onBackPressed, which cancels and closes the editor.
     */
    @Override
    public void showInternetError() {
        if (isFinishing())
            return;

        try {
            new com.tordeno.android.a.a_2.a_3().b(true).a(1).a(false).d(true).b(getString(R.string.i_got_it))
                    .a(dialog -> onBackPressed())
                    .a(com.tordeno.b.a_2.c(getContext()))
                    .a(getString(R.string.no_internet_connection)).a()
                    .show(getSupportFragmentManager(), tag);
        } catch (Exception e) {
            Log.e(tag, "showErrors: " + e.getMessage(), e);
            AppLogger.log(tag, "showErrors: " + e.getMessage());
        }
    }

    @Override
    public void hideLoading() {

    }

    /**
     * The activity serves as its own Context, which setupViews and the dialogs use.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public CertificatesInfo getCertificatesInfo() {
        return this.certificatesInfo;
    }

    @Override
    public String getCertificateText() {
        return etCertificate.getText().toString();
    }

    @Override
    public void showSavedSuccessfully(CertificatesInfo certificatesInfo) {
        // Mode 3 is the saving state and mode 4 the deleting state (see setFormMode); in any other
        // mode no message is shown, but the result is still returned.
        switch (getFormMode()) {
            case 3:
                bottomNavigationBar.showSaveSuccess();
                Toast.makeText(this, R.string.setting_saved, Toast.LENGTH_SHORT).show();
                break;

            case 4:
                bottomNavigationBar.showDeleteSuccess();
                Toast.makeText(this, R.string.deleted1Row, Toast.LENGTH_SHORT).show();
                break;
        }

        // The task wraps the activity's certificatesInfo field when it runs, not the method
        // argument; if building the result throws, it finishes with RESULT_CANCELED instead.
        DelayedTask delayedTask = new DelayedTask(saveRequestCode) {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    intent.putExtra("data", Parcels.wrap(EditCertificateInfoActivity.this.certificatesInfo));

                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception ex) {
                    Log.e(tag, "showSavedSuccessfully: on finish activity: " + ex.getMessage(), ex);
                    AppLogger.log(tag, "showSavedSuccessfully => on finish-activity " + ex.getMessage());

                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        };

        pendingResultTask = delayedTask;
        // Waits the long animation time so the success state stays visible before the screen
        // closes.
        TaskScheduler.getInstance().schedule(delayedTask, getResources().getInteger(android.R.integer.config_longAnimTime));
    }

    @Override
    public void onBackPressed() {
        // Back always reports a cancel, so unsaved edits are discarded and the caller keeps its
        // previous data.
        setResult(RESULT_CANCELED);
        finish();
    }

    @SuppressLint("VisibleForTests")
    @Override
    protected void onPause() {
        UiUtils.hideKeyboard(this, getCurrentFocus());

        super.onPause();

        // Cancels every task on TaskScheduler, including a pending result-and-finish from
        // showSavedSuccessfully, which onResume schedules again. The view is detached until
        // onResume attaches it again.
        TaskScheduler.getInstance().cancelAll();
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
        populateViews();
        if (pendingResultTask != null) {
            TaskScheduler.getInstance().schedule(pendingResultTask, getResources().getInteger(android.R.integer.config_longAnimTime));
        }
    }

    @Override
    protected void onDestroy() {
        // Views are released and unbound, then scheduled tasks are cancelled so none of them runs
        // against the nulled view fields.
        super.onDestroy();

        try {
            bottomNavigationBar.release();

            if (unbinder != null)
                unbinder.unbind();
        } catch (Exception e) {
            Log.e(tag, "onDestroy: " + e.getMessage(), e);
        }
        TaskScheduler.getInstance().cancelAll();
    }

    private void confirmDelete() {
        // The confirmation text reads certificate.getDes(); this method is reachable only from the
        // negative button, which setupViews hides when certificate is null.
        if (getFragmentManager() == null) {
            return;
        }

        com.tordeno.android.a.a_2
                .a()
                .a(1)
                .a(true)
                .a(dialog -> presenter.delete())
                .e(R.string.yes_delete_it)
                .f(R.string.cancel)
                .b(true)
                .a(String.format(getString(R.string.doYouRemove1p), certificate.getDes()))
                .a()
                .a(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys match those onPostCreate restores; the field's current text is stored in a new
        // uiCertificate under uiDataKey.
        try {
            outState.putParcelable("data", Parcels.wrap(certificate));
            outState.putParcelable("all", Parcels.wrap(certificatesInfo));

            uiCertificate = new Certificate();
            uiCertificate.setName(getCertificateText());

            outState.putParcelable(uiDataKey, Parcels.wrap(uiCertificate));
        } catch (Exception e) {
            Log.e(tag, "onSaveInstanceState: ", e);
        }
    }

    /**
     * Only an existing certificate's input gets locked; when adding, the field stays enabled in
     * every mode.
     */
    private void setInputEnabled(boolean isEnabled) {
        if (certificate != null)
            ilCertificate.setEnabled(isEnabled);
    }

    @Override
    public void setFormMode(int id) {
        super.setFormMode(id);

        // Mode 1 locks input and mode 2 unlocks it and resets the buttons; modes 3 and 4 show
        // saving or deleting, scroll the form to its bottom and lock input.
        switch (id) {
            case 1:
                setInputEnabled(false);
                break;

            case 2:
                setInputEnabled(true);
                bottomNavigationBar.resetButtons();
                break;

            case 3:
                bottomNavigationBar.showSaving();
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                setInputEnabled(false);
                break;

            case 4:
                bottomNavigationBar.showDeleting();
                scrollView.setSmoothScrollingEnabled(true);
                scrollView.fullScroll(View.FOCUS_DOWN);
                setInputEnabled(false);
                break;

            default:
                break;
        }
    }

    @Override
    public Certificate getCertificate() {
        return this.certificate;
    }
}
