/*
 * Shows a form for reporting a complaint about one job's ad: a description, a complaint type
 * picked from a spinner, and email and phone when no personal info is stored. onCreate binds the
 * views, reads the job id from the intent, sets up the views, then builds and attaches the
 * presenter. The presenter pulls field values through the view getters and pushes back form
 * states, errors and a success dialog. The send button is enabled only while the description has
 * text; a watcher that is re-created in each onResume and cleared in onPause tracks this.
 */
package com.meltezo.android.app.mvp.adComplaintReport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSpinner;

import app.adapter.list.SelectableSpinnerAdapter;
import app.db.migration.RealmRepository;
import app.di.module.ConfigModule;
import com.jakewharton.rxbinding3.widget.RxTextView;
import app.ui.listener.DebouncedClickListener;
import app.fonts.FontLoader;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.component.VerticalScrollView;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.TextTooShortException;
import com.meltezo.android.app.mvp.ModelLayer.entity.AdComplaintType;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.StringHelper;
import com.tordeno.android.ErrorMessage;
import com.tordeno.android.dialog.MessageDialog;

import androidx.core.view.ViewCompat;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AdComplaintReportActivity extends BaseActivity implements AdComplaintReportView {
    /**
     * Fields without private are filled in by ButterKnife.bind in onCreate and set back to null by
     * unbind in onDestroy.
     */
    ViewGroup root;

    VerticalScrollView scrollView;

    MyAppBar appBar;

    MyTextInputLayout inputLayoutBugDescription;
    MyEditText editTextBugDescription;

    BottomToolbarSingleButton bottomToolbarSingleButton;
    ErrorMessage errorMessage;

    View cardEmail;
    MyTextInputLayout inputEmail;
    MyEditText editTextEmail;
    MyEditText editTextPhone;
    AppCompatSpinner complaintTypeSpinner;

    /**
     * Job the complaint is about. It is 0 when the intent has no "job_id" extra, and it goes to
     * the presenter as a decimal string.
     */
    int jobId;

    private Unbinder unbinder;

    private AdComplaintReportPresenter presenter;

    /**
     * Holds only the screen's own subscriptions, the description watcher and the home-click
     * handler. clear() in onPause empties it but leaves it usable, so onResume can add to it
     * again.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private SelectableSpinnerAdapter<AdComplaintType> complaintTypeAdapter = null;




    /**
     * Callers pass the job id under the "job_id" key, which onCreate reads back.
     */
    public static void start(Context context, int jobId) {
        Intent intent = new Intent(context, AdComplaintReportActivity.class);
        intent.putExtra("job_id", jobId);
        context.startActivity(intent);
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_complaint);
        // Binding has to come before setupViews, because setupViews uses the bound fields.
        unbinder = ButterKnife.bind(this);
        jobId = getIntent().getIntExtra("job_id", 0);
        setupViews();
        // setupViews registers a click handler that calls presenter, so the presenter is created
        // here before the user can reach the button. The call in onResume then reuses it.
        initPresenter();
    }

    /**
     * A second home click within 1500 ms of the first is dropped, so finishAfterTransitionCompat
     * runs once per burst of taps.
     */
    private void subscribeToAppBarClicks() {
        subscriptions.add(
                appBar.getHomeClicks()
                        .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                        .subscribe(view -> finishAfterTransitionCompat())
        );
    }

    private void setupViews() {
        // The whole form is laid out right to left. The email and phone fields below are switched
        // back to left to right.
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);

        // If setting up the app bar fails, the error is logged and the rest of the setup still
        // runs.
        try {
            appBar
                    .setHomeIcon(R.drawable.ic_arrow_right)
                    .setTitle(getString(R.string.action_ad_bug_report));
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

        // The button starts disabled. The description watcher in onResume enables it once the
        // description is non-empty.
        bottomToolbarSingleButton.setEnabled(false);
        bottomToolbarSingleButton.setLoadingVisibility(View.GONE);
        bottomToolbarSingleButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                presenter.sendReport();
            }
        });
        bottomToolbarSingleButton.setTitle(getString(R.string.sendIt));

        // A click on either the field or its layout opens the soft keyboard for the clicked view.
        editTextBugDescription.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AppUtils.showKeyboard(v);
            }
        });
        inputLayoutBugDescription.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AppUtils.showKeyboard(v);
            }
        });

        // Email and phone are typed left to right, so inside the RTL root they are aligned left
        // and given LTR direction.
        editTextEmail.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ViewCompat.setLayoutDirection(editTextEmail, ViewCompat.LAYOUT_DIRECTION_LTR);
        editTextPhone.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ViewCompat.setLayoutDirection(editTextPhone, ViewCompat.LAYOUT_DIRECTION_LTR);
        // The contact card is shown only when no personal info is stored. In that case the
        // presenter needs both email and phone before it will send.
        if (RealmRepository.getPersonalInfo() == null)
            cardEmail.setVisibility(View.VISIBLE);
        else
            cardEmail.setVisibility(View.GONE);

        // Items come from RealmRepository. If the list is empty, nothing is selected and
        // getComplaintType returns "", which the presenter rejects as a missing reason.
        complaintTypeAdapter = new SelectableSpinnerAdapter<>(this);
        complaintTypeSpinner.setAdapter(complaintTypeAdapter);
        complaintTypeAdapter.setItems(RealmRepository.getAdComplaintTypes(AdComplaintReportActivity.this));
    }

    @Override
    public String getComplaintType() {
        if (complaintTypeSpinner.getSelectedItem() == null)
            return "";
        // The selected type's getCod value is what the presenter sends as the report's reason.
        return ((AdComplaintType) complaintTypeSpinner.getSelectedItem()).getCod();
    }

    @Override
    public String getJobId() {
        return String.valueOf(jobId);
    }

    /**
     * Shows the no-internet dialog. showError and the presenter call this for network failures.
     */
    @Override
    public void dismissDialogs() {
        DialogHelper.showNoInternetDialog(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ViewGroup getContainer() {
        return root;
    }

    @Override
    public String getEmail() {
        return editTextEmail.getText().toString();
    }

    @Override
    public String getBugDescription() {
        return editTextBugDescription.getText().toString();
    }

    @Override
    public void showSuccessDialog() {
        // The dialog can be cancelled and is laid out right to left. Its positive button finishes
        // the activity, so acknowledging a sent report closes the screen. Any failure while
        // building the dialog is only logged.
        try {
            MessageDialog.Builder dialogBuilder = MessageDialog.builder();

            dialogBuilder.setCancelable(true);
            dialogBuilder.setMessage(getString(R.string.ad_complaint_sent_message));
            dialogBuilder.setRtl(true);
            dialogBuilder.setTypeface(FontLoader.getRegular(getContext()));
            dialogBuilder.setIconType(1);

            dialogBuilder.setPositiveButtonVisible(true);
            dialogBuilder.setPositiveButtonText(getString(R.string.i_got_it));
            dialogBuilder.setOnPositiveClickListener(dialog -> {
                finish();
            });

            dialogBuilder.build().show(this);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    @Override
    public String getPhone() {
        return editTextPhone.getText().toString();
    }

    /**
     * Only the first call builds a presenter; every call attaches this view, onResume's too.
     */
    private void initPresenter() {
        if (presenter == null)
            presenter =
                    AdComplaintReportComponentImpl.builder()
                            .module(new ConfigModule())
                            .build()
                            .getPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // Detached here, not on pause, so a reply that comes while the screen is covered still
        // reaches it; detaching also cancels a request still running.
        if (presenter != null) presenter.detachView();
        // Sets every bound view field to null, so nothing may touch the views after this point.
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Drops the screen's own subscriptions while it is not visible; onResume re-adds them.
     */
    @Override
    protected void onPause() {
        try {
            AppUtils.hideKeyboard(this, editTextBugDescription);
            // Clearing here stops the description watcher and the home-click handler while the
            // screen is paused. onResume subscribes both again, so they are never registered
            // twice.
            subscriptions.clear();
            super.onPause();
        } catch (Exception e) {
            timber.log.Timber.d(e, "onPause()");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initPresenter();
        try {
            // Each emitted text sets the send button: "a" enables it and "" disables it. startWith
            // pushes the current text first, so the button is correct right after resume, before
            // any typing.
            subscriptions.add(
                    RxTextView.textChanges(editTextBugDescription)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(CharSequence::toString)
                            .startWith(StringHelper.toStringSafe(editTextBugDescription.getText()))
                            .subscribeWith(new DisposableObserver<String>() {
                                @Override
                                public void onNext(String string) {
                                    if (isDisposed())
                                        return;
                                    if (string.length() > 0)
                                        bottomToolbarSingleButton.setEnabled(true);
                                    else
                                        bottomToolbarSingleButton.setEnabled(false);
                                }

                                // Errors and completion are ignored, and the button keeps its last
                                // state.
                                @Override
                                public void onError(Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            })
            );
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }

        subscribeToAppBarClicks();
    }

    /**
     * setFormStatus calls this on every status change.
     */
    public void hideErrorMessage() {
        errorMessage.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String s) {
        DialogHelper.showErrorDialog(this, true, s);
    }

    @Override
    public void showError(BaseException e) {
        // The inline error is cleared first, so an earlier too-short message does not stay after a
        // different kind of error.
        inputLayoutBugDescription.setErrorEnabled(false);
        // A too-short text is shown inline under the description, which then takes focus. Network
        // failures get the no-internet dialog, and any other error gets an error dialog with the
        // full message.
        if (e instanceof TextTooShortException) {
            inputLayoutBugDescription.setErrorEnabled(true);
            inputLayoutBugDescription.setError(e.getMessageText());
            editTextBugDescription.requestFocus();
        } else if (e instanceof NetworkException) {
            dismissDialogs();
        } else
            showMessage(e.getFullMessage());
    }

    /**
     * Status 3 shows the loading indicator and locks the button and description. Status 2 hides
     * the indicator and unlocks them. Status 1 hides it and keeps them locked. Any other value
     * changes neither, but every value still hides the error message.
     */
    @Override
    public void setFormStatus(int status) {
        hideErrorMessage();
        switch (status) {
            case 2:
                bottomToolbarSingleButton.setLoadingVisibility(View.GONE);
                setSendingEnabled(true);
                break;
            case 3:
                bottomToolbarSingleButton.setLoadingVisibility(View.VISIBLE);
                setSendingEnabled(false);
                break;
            case 1:
                bottomToolbarSingleButton.setLoadingVisibility(View.GONE);
                setSendingEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Enables or disables the send button and the description field.
     *
     * @param enabled: is enabled
     */
    private void setSendingEnabled(boolean enabled) {
        bottomToolbarSingleButton.setEnabled(enabled);
        editTextBugDescription.setEnabled(enabled);
    }

}
