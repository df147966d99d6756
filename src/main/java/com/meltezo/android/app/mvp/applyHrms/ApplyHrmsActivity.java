/*
 * Screen that lists an advertisement's job works to apply for, fed by ApplyHrmsViewModel. onCreate
 * reads the advertisement wrapped in the intent extra "data" and seeds the view model with it and
 * the stored personal info. It then starts a fetch and wires the list, where tapping a row opens
 * ApplyJobActivity. onStart subscribes to the view model's error, loading and UI-state streams on
 * the main thread, and onStop clears those subscriptions, so anything emitted while stopped is
 * never shown. onResume starts another fetch each time the screen comes back.
 */
package com.meltezo.android.app.mvp.applyHrms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.base.EventParams;
import com.meltezo.android.app.base.ItemListener;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.VerticalScrollView;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobWork;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.applyJob.ApplyJobActivity;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.tordeno.android.ErrorMessage;
import com.tordeno.androidTextView.TextView;

import app.db.migration.RealmRepository;
import app.ui.listener.DebouncedClickListener;

import androidx.core.view.ViewCompat;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.parceler.Parcels;

public class ApplyHrmsActivity extends BaseActivity {
    ViewGroup root;
    VerticalScrollView scrollView;
    MyAppBar appBar;
    ViewGroup innerLayoutOfScrollView;
    ErrorMessage errorMessage;
    TextView title;
    View loading;
    RecyclerView rvJobWorks;

    private Unbinder unbinder;
    private ApplyHrmsViewModel viewModel;
    private LinearLayoutManager layoutManager;
    private ApplyHrmsJobAdapter adapter;
    /**
     * Holds only the subscriptions made in onStart and bindAppBarClick; onStop clears it so it can
     * be filled again on the next onStart.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Rather than hiding anything, this shows the error view with its icon and button in type 3.
     * showError routes NetworkException here, and the stream setup in onStart falls back to it
     * when subscribing throws.
     */
    @Override
    public void dismissDialogs() {
        if (errorMessage == null) return;
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setIconVisibility(View.VISIBLE);
        errorMessage.setButtonVisibility(View.VISIBLE);
        errorMessage.setType(3);
    }

    @Override
    public ViewGroup getContainer() {
        return root;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_apply_hrms);
            unbinder = ButterKnife.bind(this);
            viewModel = ViewModelProviders.of(this, new ApplyHrmsViewModelFactory()).get(ApplyHrmsViewModel.class);
            // The view model posts this to the main thread after every successful fetch, so a
            // stale error disappears once data arrives.
            viewModel.setOnApplySuccess(this::hideErrorMessage);

            resetLayoutVisibility();
            setupAppBarIcon();

            Advertisement advertisement = getAdvertisementFromIntent();
            PersonalInfo user = RealmRepository.getPersonalInfo();

            // With no advertisement in the intent, nothing is fetched here and the adapter stays
            // null; showApplyHrms wraps its adapter call in its own try.
            if (advertisement != null) {
                viewModel.setUiModel(new ApplyHrmsUiModel(null, advertisement, user));
                viewModel.applyForJob();
                adapter = new ApplyHrmsJobAdapter(getLayoutInflater(), new ItemListener<JobWork>() {
                    @Override
                    public void onItemAt(int position, JobWork jobWork) {
                        // Reads the advertisement from the intent again on each tap instead of
                        // reusing the local variable.
                        ApplyJobActivity.start(ApplyHrmsActivity.this, getAdvertisementFromIntent(), jobWork);
                    }
                });
                layoutManager = new LinearLayoutManager(getContext());
                rvJobWorks.setLayoutManager(layoutManager);
                rvJobWorks.setAdapter(adapter);
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (unbinder != null) {
                unbinder.unbind();
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first launch starts two fetches; later
        // resumes refresh the list.
        viewModel.applyForJob();
    }

    @Override
    protected void onStart() {
        super.onStart();

        AnalyticsLogger.logScreen(this, "ApplyHrmsActivity");
        // Must run in onStart, not onCreate, because onStop clears the disposables that hold this
        // subscription.
        bindAppBarClick();

        try {
            disposables.add(
            viewModel.observeErrors()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(result -> {
                        // An empty OptionalValue is how the view model signals "no error" (loading
                        // started or fetch succeeded), so the message is hidden.
                        if (result.isPresent())
                            showError(result.get());
                        else
                            hideErrorMessage();
                    })
                    .doOnError(throwable -> {
                        timber.log.Timber.e(throwable);
                        showError(new UnknownException(throwable.getMessage()));
                    })
                    .subscribe(result -> { }, throwable -> { })
            );
        } catch (Exception e) {
            timber.log.Timber.e(e);
            showError(new UnknownException());
            return;
        }

        try {
            disposables.add(
            viewModel.observeLoading()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(integer -> {
                        // The view model sends View.VISIBLE or View.GONE; VISIBLE maps to status 1
                        // (loading) and any other value to status 2.
                        setFormStatus(integer == View.VISIBLE ? 1 : 2);
                    })
                    .doOnError(timber.log.Timber::e)
                    .subscribe(integer -> { }, throwable -> { })
            );
        } catch (Exception e) {
            timber.log.Timber.e(e);
            dismissDialogs();
            return;
        }

        try {
        disposables.add(
                viewModel.observeUiState()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnNext(state -> {
                        try {
                            // getData() is the ApplyHrmsUiModel, because observeUiState wraps
                            // every model as Resource2.success.
                            showApplyHrms(state.getData());
                        } catch (Exception e) {
                            timber.log.Timber.e(e);
                            dismissDialogs();
                        }
                    })
                    .doOnError(timber.log.Timber::e)
                    .subscribe(state -> { }, throwable -> { })
        );
        } catch (Exception e) {
            timber.log.Timber.e(e);
            dismissDialogs();
        }
    }

    @Override
    protected void onStop() {
        // clear disposes the current subscriptions but keeps the container usable; dispose would
        // make every later add dispose its subscription at once.
        disposables.clear();
        super.onStop();
    }

    private void bindAppBarClick() {
        // Only the first home click in each 1500 ms window triggers back navigation, so a quick
        // double tap does not go back twice.
        disposables.add(appBar.getHomeClicks()
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(view -> onBackPressed()));
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Returns null when the "data" extra is missing or unwrapping throws; the exception is only
     * logged.
     */
    private Advertisement getAdvertisementFromIntent() {
        try {
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("data")) {
                Parcelable parcelable = getIntent().getParcelableExtra("data");
                return Parcels.unwrap(parcelable);
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        return null;
    }

    private void setupAppBarIcon() {
        appBar.setHomeIcon(R.drawable.ic_arrow_right);
    }

    private void resetLayoutVisibility() {
        try {
            // Forces right-to-left layout on the root whatever the device locale is, and turns off
            // nested scrolling for the inner layout of the scroll view.
            ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
            ViewCompat.setNestedScrollingEnabled(innerLayoutOfScrollView, false);
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    public void hideErrorMessage() {
        if (errorMessage != null) errorMessage.setVisibility(View.GONE);
    }

    /**
     * Logs a start event with the caller and job id, then passes the advertisement wrapped by
     * Parcels under the "data" key that getAdvertisementFromIntent reads; advertisement must be
     * non-null because getId is called before wrapping.
     */
    public static void start(AppCompatActivity activity, Advertisement advertisement) {
        EventParams eventParams = new EventParams();
        eventParams.put("activity", activity.toString());
        eventParams.put("job_id", String.valueOf(advertisement.getId()));
        AnalyticsLogger.logEvent("ApplyHrmsActivity", "start", eventParams);
        Intent intent = new Intent(activity, ApplyHrmsActivity.class);
        Parcelable wrappedAd = Parcels.wrap(advertisement);
        intent.putExtra("data", wrappedAd);
        activity.startActivity(intent);
    }

    /**
     * Uses type 1 with the given text; the button's click listener has an empty body, so tapping
     * it does nothing.
     */
    @Override
    public void showMessage(String message) {
        if (errorMessage == null) return;
        errorMessage.setType(1);
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setIconVisibility(View.VISIBLE);
        errorMessage.setButtonVisibility(View.VISIBLE);
        errorMessage.setMessage(message);
        errorMessage.setOnClickListenerForButton(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

            }
        });
    }

    /**
     * null hides the message. A NetworkException gets the fixed type 3 view from dismissDialogs
     * with no message text, and any other exception shows its full message.
     */
    @Override
    public void showError(BaseException e) {
        if (e == null) hideErrorMessage();
        else if (e instanceof NetworkException) {
            dismissDialogs();
        } else {
            showMessage(e.getFullMessage());
        }
    }

    /**
     * Sets both titles, ends loading with status 2, then fills the adapter. The inner try lets a
     * failing list update, such as a null applyHrms or adapter, be logged without losing the
     * titles already set.
     */
    private void showApplyHrms(ApplyHrmsUiModel uiModel) {
        try {
            appBar.setTitle(StringUtils.defaultString(getString(R.string.send_resume)));
            title.setText(StringUtils.defaultString(uiModel.getAdvertisement().getTitle()));
            setFormStatus(2);
            try {
                adapter.setJobWorks(uiModel.getApplyHrms().getJobWorks());
            } catch (Exception e) {
                timber.log.Timber.e(e);
            }

        } catch (Exception e) {
            // Logged at debug level with the model's toString so the failing data shows up in the
            // log.
            timber.log.Timber.d(e, uiModel.toString());
        }
    }

    // 1:loading 2:default
    @Override
    public void setFormStatus(int status) {
        // Both known statuses hide the error message first; any other value changes nothing.
        switch (status) {
            case 1:
                hideErrorMessage();
                loading.setVisibility(View.VISIBLE);
                break;
            case 2:
                hideErrorMessage();
                loading.setVisibility(View.GONE);
                break;
        }
    }
}
