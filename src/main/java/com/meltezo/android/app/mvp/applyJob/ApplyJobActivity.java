/*
 * Shows the job-application screen: it reads the advertisement and job entry from the launching
 * intent, seeds the ViewModel with them and the locally stored personal info, and has it load the
 * user's CV files. onStart subscribes to the ViewModel's error, loading and model streams and to
 * the file buttons, and onStop clears those subscriptions, so each visible period holds one set.
 * Choosing a file goes through UserFilesSelectorActivity, and onActivityResult writes the result
 * into the ViewModel's model and rebinds the views. Sending passes both ids, the chosen file id
 * and the typed description to applyForJob; on success a toast is shown and the screen closes.
 * Errors appear in the ErrorMessage panel, either as a network panel or as a message, both with a
 * reload button.
 */
package com.meltezo.android.app.mvp.applyJob;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.base.EventParams;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyMaterialButton;
import com.meltezo.android.app.component.VerticalScrollView;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobWork;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCvFileCollection;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserFile;
import com.meltezo.android.app.mvp.panel.PanelActivity;
import com.meltezo.android.app.mvp.userFileSelector.UserFilesSelectorActivity;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.DialogHelper;
import com.tordeno.android.ErrorMessage;
import com.tordeno.androidTextView.TextView;

import app.db.migration.RealmRepository;

import androidx.core.view.ViewCompat;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.parceler.Parcels;

public class ApplyJobActivity extends BaseActivity {
    /**
     * Time of the last accepted tap on the complete-resume button, from
     * SystemClock.elapsedRealtime, used for the 1500 ms debounce in setupViews.
     */
    private long lastClickTime;
    private Unbinder unbinder;
    private ApplyJobViewModel viewModel;
    private ApplyJobUiModel uiModel;
    /**
     * Holds only the subscriptions made in onStart and setupBackClick; onStop clears them and the
     * next onStart makes them again, so no subscription runs twice.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The view fields below are filled by ApplyJobActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate and set back to null by unbind in onDestroy, which is why the error-panel
     * methods check for null.
     */
    ViewGroup root;
    VerticalScrollView scrollView;
    MyAppBar appBar;

    ViewGroup innerLayoutOfScrollView;

    ErrorMessage errorMessage;

    TextView title;
    TextView cvQuality;

    View loading;

    MyMaterialButton completeResumeBtn;

    BottomToolbarSingleButton btmNav;
    MyMaterialButton btnChooseFile;
    MyEditText jbDescription;

    CardView selectedFileHolder;
    TextView selectedFileName;
    MyMaterialButton btnRemoveFile;

    /**
     * Request code passed to UserFilesSelectorActivity; onActivityResult handles only results that
     * carry this code.
     */
    private int fileRequestCode = 1;

    /**
     * Forces right-to-left layout, turns off nested scrolling for the inner layout, and wires the
     * complete-resume and send buttons. Any exception is only logged, so the buttons that come
     * after the failing step stay unwired.
     */
    private void setupViews() {
        try {
            ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
            ViewCompat.setNestedScrollingEnabled(innerLayoutOfScrollView, false);

            completeResumeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepts a tap only if more than 1500 ms have passed since the last accepted
                    // one. For example, a tap at 10,000 ms followed by one at 11,200 ms is ignored
                    // (1,200 is not over 1,500), while a tap at 11,600 ms is accepted and becomes
                    // the new reference.
                    if (SystemClock.elapsedRealtime() - lastClickTime > 1500) {
                        lastClickTime = SystemClock.elapsedRealtime();
                        // completeResumeBtn is bound to R.id.iv_edit, so for this listener the
                        // check passes whenever the debounce allows the tap.
                        if (v.getId() == R.id.iv_edit) {
                            PanelActivity.start(ApplyJobActivity.this);
                            AnalyticsLogger.logEvent(ApplyJobActivity.this, "ApplyJobActivity", "user", "Complete Resume");
                        }
                    }
                }
            });


            btmNav.setBgColor(R.color.colors_bottom_button_success);
            btmNav.setOnClickListener(v -> {
                String description = jbDescription.getText().toString();
                // With no file selected the id is null and the application is sent without a file.
                String cvFileId = viewModel.getUiModel().getSelectedUserCvFile() == null  ? null : viewModel.getUiModel().getSelectedUserCvFile().getId();
                // The screen thanks the user and closes only once the server accepts the application.
                viewModel.setOnSuccessAction(() -> {
                    DialogHelper.showToast(R.string.application_successful , 200);
                    finishAfterTransitionCompat();
                });
                // Both ids are read again from the intent extras, not taken from the ViewModel's
                // model.
                viewModel.applyForJob(getAdvertisementExtra().getId(), getJobWorkExtra().getId(), cvFileId, description);
            });

        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    /**
     * The back arrow is throttled to one tap per 1500 ms. The subscription goes into disposables,
     * so it is made in onStart and dropped in onStop.
     */
    private void setupBackClick() {
        disposables.add(
                appBar.getHomeClicks()
                        .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                        .subscribe(v -> {
                            onBackPressed();
                        }));
    }

    /**
     * Returns the Parceler-wrapped advertisement that start puts under "adv_data". It returns null
     * when there are no extras, the key is absent, or unwrapping throws; the exception is logged.
     */
    private Advertisement getAdvertisementExtra() {
        try {
            Advertisement advertisement = null;
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("adv_data")) {
                advertisement = Parcels.unwrap(getIntent().getParcelableExtra("adv_data"));
            }
            return advertisement;
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        return null;
    }

    /**
     * Same as getAdvertisementExtra for the job entry stored under "jobwork_data". Null here is
     * passed into the model unchecked.
     */
    private JobWork getJobWorkExtra() {
        try {
            JobWork jobWork = null;
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("jobwork_data")) {
                jobWork = Parcels.unwrap(getIntent().getParcelableExtra("jobwork_data"));
            }
            return jobWork;
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        return null;
    }

    private void setupBottomNav() {
        appBar.setHomeIcon(R.drawable.ic_arrow_right);
        btmNav.setTitle(getString(R.string.send_resume));
    }

    @Override
    public ViewGroup getContainer() {
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled results are ignored. A matching result must carry
        // "user_cv_files", which replaces the whole collection in the ViewModel's model.
        if (requestCode == fileRequestCode && resultCode == RESULT_OK) {
            UserCvFileCollection userCvFileCollection =
                    Parcels.unwrap(data.getParcelableExtra("user_cv_files"));

            viewModel.updateCvFileCollection(userCvFileCollection);

            // The selection is changed only when the result carries "user_cv_file"; otherwise the
            // earlier selection is kept.
            if (data.getExtras().containsKey("user_cv_file")) {
                UserFile userCvFile =
                        Parcels.unwrap(data.getParcelableExtra("user_cv_file"));

                viewModel.updateSelectedFile(userCvFile);
            }

            // Rebinds from the ViewModel's model, because these setters change that object in
            // place and emit nothing on the model stream.
            bindUiModel(viewModel.getUiModel());

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_apply_job);
            unbinder = ButterKnife.bind(this);
            // The factory builds the ViewModel only on the first request for this activity; after
            // a configuration change the same instance comes back with its model and
            // subscriptions.
            viewModel = ViewModelProviders.of(this, new ApplyJobViewModelFactory()).get(ApplyJobViewModel.class);
            // The error panel is hidden after each successful load. Sending sets its own action.
            viewModel.setOnSuccessAction(this::hideErrorMessage);
            setupViews();
            setupBottomNav();

            Advertisement advertisement = getAdvertisementExtra();
            JobWork jobWork = getJobWorkExtra();
            PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
            // Without an advertisement no model is set and nothing is loaded, so the ViewModel's
            // model stays null.
            if (advertisement != null) {
                viewModel.setUiModel(new ApplyJobUiModel(jobWork, advertisement, null, personalInfo));
                // The loading value that loadData emits at once goes out before onStart has
                // subscribed, and the subjects do not replay, so the screen sees only the later
                // results.
                viewModel.loadData();
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
            // Any failure during setup closes the screen instead of leaving it half built.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (unbinder != null)
                unbinder.unbind();
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Clearing before super.onStop ends the view and click subscriptions while the views still
        // exist; the ViewModel's own requests keep running.
        disposables.clear();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Logged on each start, so returning to the screen counts again.
        AnalyticsLogger.logScreen(this, "ApplyJobActivity");

        setupBackClick();

        try {
            // Present error values go to showError, and empty ones hide the panel. If the stream
            // itself fails, the failure is shown as an UnknownException.
            disposables.add(viewModel
                    .observeErrors()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(errorEvent -> {
                        if (errorEvent.isPresent())
                            showError(errorEvent.get());
                        else
                            hideErrorMessage();
                    })
                    .doOnError(error -> {
                        timber.log.Timber.e(error);
                        showError(new UnknownException(error.getMessage()));

                    })
                    .subscribe(errorEvent -> { }, error -> { }));
        } catch (Exception e) {
            timber.log.Timber.e(e);
            showError(new UnknownException());
            // An early return skips every subscription below it for this start.
            return;
        }

        try {
            disposables.add(viewModel.observeLoading().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(progressBarVisibility -> {
                        // The ViewModel sends View.VISIBLE (0) while a request runs, which maps to
                        // status 1 and shows the progress views; View.GONE maps to 2 and hides
                        // them.
                        setFormStatus(progressBarVisibility == 0 ? 1 : 2);
                    })
                    .doOnError(timber.log.Timber::e)
                    .subscribe(progressBarVisibility -> { }, error -> { }));
        } catch (Exception e) {
            timber.log.Timber.e(e);
            dismissDialogs();
            return;
        }

        try {
            disposables.add(com.jakewharton.rxbinding3.view.RxView.clicks(btnChooseFile)
                    .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ignored -> {
                        // The activity's own uiModel is filled only by the model stream, so the
                        // file picker cannot open until a load has succeeded.
                        if (uiModel == null)
                            return;
                        UserFilesSelectorActivity.launch(
                                this,
                                uiModel.getUserCvFileCollection(),
                                fileRequestCode
                        );
                    })
            );
        } catch (Exception e) {
            timber.log.Timber.e(e);
            dismissDialogs();
            return;
        }

        try {
            disposables.add(com.jakewharton.rxbinding3.view.RxView.clicks(btnRemoveFile)
                    .throttleFirst(1500L, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ignored -> {
                        // The cast makes sure the UserFile overload is the one called. Clearing
                        // the selection emits nothing, so the views are rebound by hand.
                        viewModel.updateSelectedFile((UserFile)null);
                        bindUiModel(viewModel.getUiModel());
                    })
            );
        } catch (Exception e) {
            timber.log.Timber.e(e);
            dismissDialogs();
            return;
        }

        try {

            disposables.add(
                    viewModel.observeUiModel().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnNext(result -> {
                                try {
                                    // Keeps the latest model for the file-picker button before
                                    // binding it.
                                    uiModel = result.getData();
                                    bindUiModel(result.getData());
                                } catch (Exception e) {
                                    timber.log.Timber.e(e);
                                    dismissDialogs();
                                }
                            })
                            .doOnError(timber.log.Timber::e)
                            .subscribe(result -> { }, error -> { })
            );
        } catch (Exception e) {
            timber.log.Timber.e(e);
            dismissDialogs();
        }
    }

    /**
     * Safe to call after unbind, when errorMessage is null.
     */
    public void hideErrorMessage() {
        if (errorMessage != null)
            errorMessage.setVisibility(View.GONE);
    }

    /**
     * advertisement must not be null, because its id is read for the log event before the intent is built.
     */
    public static void start(final AppCompatActivity activity, Advertisement advertisement, JobWork jobWork) {
        // The log event records the launching activity's toString and the advertisement id.
        EventParams eventParams = new EventParams();
        eventParams.put("activity", activity.toString());
        eventParams.put("job_id", String.valueOf(advertisement.getId()));
        AnalyticsLogger.logEvent("ApplyJobActivity", "start", eventParams);
        final Intent intent = new Intent(activity, ApplyJobActivity.class);
        // These keys must match the ones read back in getAdvertisementExtra and getJobWorkExtra.
        intent.putExtra("adv_data", Parcels.wrap(advertisement));
        intent.putExtra("jobwork_data", Parcels.wrap(jobWork));
        activity.startActivity(intent);

    }

    @Override
    public void dismissDialogs() {
        // Shows the panel as type 3 with icon and button and no message text. showError uses it
        // for NetworkException, and the stream setup in onStart uses it when a subscription fails.
        if (errorMessage == null)
            return;

        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setIconVisibility(View.VISIBLE);
        errorMessage.setButtonVisibility(View.VISIBLE);
        errorMessage.setType(3);

        // The button retries loadData, even when the failure came from sending an application.
        errorMessage.setOnClickListenerForButton(view -> viewModel.loadData());
    }

    @Override
    public void showMessage(String message) {
        if (errorMessage == null)
            return;

        // Type 1 panel with the exception's text; its button also reloads the data.
        errorMessage.setType(1);
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setIconVisibility(View.VISIBLE);
        errorMessage.setButtonVisibility(View.VISIBLE);
        errorMessage.setMessage(message);

        errorMessage.setOnClickListenerForButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.loadData();
            }
        });
    }

    @Override
    public void showError(BaseException exception) {
        // A null exception hides the panel, a NetworkException shows the network panel, and any
        // other exception shows its full message.
        if (exception == null)
            hideErrorMessage();
        else if (exception instanceof NetworkException) {
            dismissDialogs();
        } else
            showMessage(exception.getFullMessage());
    }

    /**
     * Fills the views from the given model. Any exception, such as a model without a CV
     * collection, is logged at debug level and skips the remaining steps.
     */
    private void bindUiModel(ApplyJobUiModel uiModel) {
        try {
            appBar.setTitle(
                    StringUtils.defaultString(getString(R.string.send_resume))
            );
            title.setText(StringUtils.defaultString(uiModel.getAdvertisement().getTitle()));

            // A null quality becomes "" and matches no case, as does any unknown value, so the
            // label, its color and the complete-resume button keep their current state. Only
            // "perfect" hides the button.
            switch (StringUtils.defaultString(uiModel.getUserCvFileCollection().getCvQuality().getQuality())) {
                case "weak":
                    cvQuality.setText(R.string.cv_quality_weak);
                    cvQuality.setTextColor(getResources().getColor(R.color.red700));
                    completeResumeBtn.setVisibility(View.VISIBLE);

                    break;
                case "intermediate":
                    cvQuality.setText(R.string.cv_quality_intermediate);
                    cvQuality.setTextColor(getResources().getColor(R.color.orange800));
                    completeResumeBtn.setVisibility(View.VISIBLE);

                    break;
                case "good":
                    cvQuality.setText(R.string.cv_quality_good);
                    cvQuality.setTextColor(getResources().getColor(R.color.teal600));
                    completeResumeBtn.setVisibility(View.VISIBLE);

                    break;
                case "perfect":
                    cvQuality.setText(R.string.cv_quality_perfect);
                    cvQuality.setTextColor(getResources().getColor(R.color.teal700));
                    completeResumeBtn.setVisibility(View.GONE);

                    break;
            }
            // Status 2 hides the error panel and the progress views after each bind, including
            // binds from file selection.
            setFormStatus(2);

            // Which branch runs depends on the ViewModel's model, while the file name comes from
            // the model passed in; the two are the same object when bound from the model stream or
            // onActivityResult.
            if (viewModel.getUiModel().getSelectedUserCvFile() != null) {
                btnChooseFile.setText(StringUtils.defaultString(getString(R.string.i_choose_another_file)));
                selectedFileHolder.setVisibility(View.VISIBLE);
                selectedFileName.setText(StringUtils.defaultString(uiModel.getSelectedUserCvFile().getFileName()));
            } else {
                btnChooseFile.setText(StringUtils.defaultString(getString(R.string.i_choose_attach_file)));
                selectedFileHolder.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            timber.log.Timber.d(e, uiModel.toString());
        }
    }

    @Override
    public void setFormStatus(int status) {
        // Status 1 shows the page and button progress, and status 2 hides them. Both hide the
        // error panel, and any other value does nothing.
        switch (status) {
            case 1:
                hideErrorMessage();
                loading.setVisibility(View.VISIBLE);
                btmNav.setLoadingVisibility(View.VISIBLE);
                break;
            case 2:
                hideErrorMessage();
                loading.setVisibility(View.GONE);
                btmNav.setLoadingVisibility(View.GONE);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
