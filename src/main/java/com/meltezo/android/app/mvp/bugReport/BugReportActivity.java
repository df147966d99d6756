/*
 * Runs the bug-report screen: a description field, an email field shown only when no personal info
 * is stored, a send button, and a button that opens an email app instead. onCreate binds the
 * views, configures them and attaches a presenter. Sending goes through presenter.sendReport,
 * which reads the form back via getEmail and getBugDescription and then drives the screen through
 * setFormStatus, showError and showSuccess. onResume re-attaches the presenter and rebuilds the
 * text-watch and back-throttle subscriptions that onPause clears, so those subscriptions live only
 * while the screen is resumed.
 */
package com.meltezo.android.app.mvp.bugReport;

import com.tordeno.android.dialog.MessageDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.application.MyApplication;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyMaterialButton;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.component.VerticalScrollView;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.TextTooShortException;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.StringHelper;
import com.tordeno.android.ErrorMessage;

import androidx.core.view.ViewCompat;

import app.db.migration.RealmRepository;
import app.di.module.ConfigModule;
import com.jakewharton.rxbinding3.widget.RxTextView;
import app.ui.listener.DebouncedClickListener;
import app.fonts.FontLoader;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

public class BugReportActivity extends BaseActivity implements BugReportView {


    /**
     * Filled by ButterKnife.bind in onCreate and set back to null by unbind in onDestroy, so these
     * are usable only between those two calls.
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
    MyMaterialButton btnBugEmail;

    private Unbinder unbinder;
    private BugReportPresenterImpl presenter;
    /**
     * Holds only screen-level subscriptions; onPause calls clear rather than dispose, so the same
     * container can accept new subscriptions in onResume.
     */
    private final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();


    /**
     * Despite the name, this throttles the app bar's home clicks: the first click calls
     * onBackPressed and any further clicks in the next 1500 ms are dropped, so a burst of taps
     * triggers back only once.
     */
    private void setupSendClickDebounce() {
        compositeDisposable.add(appBar.getHomeClicks().throttleFirst(1500L, TimeUnit.MILLISECONDS).subscribe(view -> onBackPressed()));
    }

    /**
     * Builds a presenter from a new component only the first time; later calls from onResume reuse
     * it and just attach this view again.
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = DaggerBugReportComponent.builder().setModule(new ConfigModule()).build().getPresenter();
        }
        presenter.attachView(this);
    }

    private void setupViews() {

        // The whole layout is forced right-to-left; the email field below is switched back to
        // left-to-right with left gravity so addresses read normally.
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
        try {
            appBar.setHomeIcon(R.drawable.ic_arrow_right)
                    .setTitle(getString(R.string.action_bug_report));
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        // Send starts disabled; the text watcher set up in onResume enables it once the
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

        editTextEmail.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ViewCompat.setLayoutDirection(editTextEmail, ViewCompat.LAYOUT_DIRECTION_LTR);


        // The email card appears only when no personal info is stored; the email typed there is
        // what sendReport and onBugReportViaEmailClicked fall back to when no stored email exists.
        if (RealmRepository.getPersonalInfo() == null) {
            cardEmail.setVisibility(View.VISIBLE);
        } else {
            cardEmail.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the no-internet dialog rather than closing anything; both showError and the presenter
     * call it for network failures.
     */
    @Override
    public void dismissDialogs() {
        DialogHelper.showNoInternetDialog(this);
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
    public void showSuccess() {
        try {
            MessageDialog.Builder builder = MessageDialog.builder();
            builder.setCancelable(true);
            builder.setMessage(getString(R.string.bug_sent_message));
            builder.setShowTitle(false);
            builder.setTypeface(FontLoader.getRegular(getContext()));
            builder.setRtl(true);
            builder.setPositiveButtonVisible(false);
            builder.setPositiveButtonText(getString(R.string.i_got_it));
            builder.setOnNegativeClickListener(dialog -> finish());
            builder.build().show(this);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    private long lastClickTime;

    /**
     * Guards on elapsed time since boot: with a click at 10000 ms, a second at 11200 ms (gap 1200)
     * is ignored, while one at 11600 ms (gap 1600) goes through and becomes the new reference
     * time.
     */
    public void onBugReportViaEmailClicked() {
        // ignore repeated clicks within 1.5 seconds
        if (SystemClock.elapsedRealtime() - lastClickTime <= 1500L)
            return;
        lastClickTime = SystemClock.elapsedRealtime();
        // A stored personal email wins; otherwise the typed email is used, and a blank entry
        // becomes an empty string, so the mail body never shows "null".
        String to = RealmRepository.getPersonalEmail(null);
        if (to == null) {
            to = getEmail();
            if (org.apache.commons.lang3.StringUtils.isBlank((CharSequence) to))
                to = "";
        }
        // The template's placeholders {0} to {4} take, in order, the Android version, app version,
        // resolved email, device name and the always-finish-activities flag.
        String bodyFormatted = MessageFormat.format("\u0627\u0637\u0644\u0627\u0639\u0627\u062a \u06a9\u0645\u06a9\u06cc\n\u0648\u0631\u0698\u0646 \u0627\u0646\u062f\u0631\u0648\u06cc\u06cc\u062f={0}\n\u0648\u0631\u0698\u0646 \u0628\u0631\u0646\u0627\u0645\u0647={1}\n\u0627\u06cc\u0645\u06cc\u0644={2}\n\u0646\u0627\u0645 \u062f\u0633\u062a\u06af\u0627\u0647={3}\n\u0645\u062a\u0645\u0645={4}\n========================\n\n"
                , AppUtils.getAndroidVersion(), AppUtils.getVersionInfo(), to,
                AppUtils.getDeviceName(), AppUtils.isAlwaysFinishActivitiesEnabled(MyApplication.getInstance()));
        // composeEmail reports failure by returning an exception instead of throwing it; null
        // means no error was reported.
        BaseException exception = AppUtils.composeEmail(this, getString(R.string.bugEmail), getString(R.string.action_bug_report), bodyFormatted);
        if (exception != null)
            showError(exception);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bug_report);
        // Binding has to come before setupViews, which dereferences the bound fields; the Unbinder
        // is kept so onDestroy can release them.
        unbinder = ButterKnife.bind(this);
        setupViews();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        // Detached here, not on pause, so a reply that comes while the screen is covered still
        // reaches it; detaching also cancels a request still running.
        presenter.detachView();
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The screen's subscriptions are dropped on every pause; onResume rebuilds them.
        try {
            AppUtils.hideKeyboard(this, editTextBugDescription);
            compositeDisposable.clear();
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
            io.reactivex.observers.DisposableObserver<String> observer = new io.reactivex.observers.DisposableObserver<String>() {
                @Override
                public void onNext(String s) {
                    // Enables send for any non-empty text, so even a single space enables it;
                    // sendReport then rejects that as too short.
                    if (isDisposed())
                        return;
                    if (s.length() > 0) {
                        bottomToolbarSingleButton.setEnabled(true);
                    } else bottomToolbarSingleButton.setEnabled(false);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            };
            // startWith emits the current text first, so the button state is right immediately
            // after resuming with text already typed; every later edit emits again.
            RxTextView.textChanges(editTextBugDescription)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .map(CharSequence::toString)
                    .startWith(StringHelper.toStringSafe(editTextBugDescription.getText()))
                    .subscribeWith(observer);
            // Registered so that clear in onPause stops it.
            compositeDisposable.add(observer);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        setupSendClickDebounce();
    }

    public void hideErrorMessage() {
        errorMessage.setVisibility(View.GONE);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, BugReportActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void showMessage(String message) {
        DialogHelper.showErrorDialog(this, true, message);
    }

    @Override
    public void showError(BaseException exception) {
        // The inline error is reset first, so an earlier too-short message disappears when a
        // different error arrives.
        inputLayoutBugDescription.setErrorEnabled(false);
        // Too-short text is shown inline under the description field and focuses it; network
        // errors get the no-internet dialog; anything else, such as a missing email, opens an
        // error dialog with the full message.
        if (exception instanceof TextTooShortException) {
            inputLayoutBugDescription.setErrorEnabled(true);
            inputLayoutBugDescription.setError(exception.getMessageText());
            editTextBugDescription.requestFocus();
        } else if (exception instanceof NetworkException) {
            dismissDialogs();
        } else {
            showMessage(exception.getFullMessage());
        }
    }


    /**
     * Status 1 locks the form, 2 unlocks it, and 3 locks it and shows the loading indicator; the
     * presenter sends 3 while loading and 2 once it has a result. Any other value only hides the
     * error banner.
     */
    @Override
    public void setFormStatus(int status) {
        hideErrorMessage();
        switch (status) {
            case 1: {
                bottomToolbarSingleButton.setLoadingVisibility(View.GONE);
                setSendEnabled(false);
                break;
            }
            case 2: {
                bottomToolbarSingleButton.setLoadingVisibility(View.GONE);
                setSendEnabled(true);
                break;
            }
            case 3: {
                bottomToolbarSingleButton.setLoadingVisibility(View.VISIBLE);
                setSendEnabled(false);
                break;

            }
        }
    }

    /**
     * The description is locked together with the button, so the text can't change while a request
     * is loading.
     */
    private void setSendEnabled(boolean enabled) {
        bottomToolbarSingleButton.setEnabled(enabled);
        editTextBugDescription.setEnabled(enabled);
    }
}
