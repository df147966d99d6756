/*
 * Shows the inbox as a paged list of notified ads. User actions become InboxIntent events that are
 * merged into one stream for InboxViewModel, and each ViewState it emits is drawn by render.
 * onCreate binds the views and builds the adapter, list and view model. onStart wires the click
 * handlers, subscribes to the state stream on the main thread and then hands over the merged
 * intents. onStop drops all subscriptions. Retry and favorite-toggle intents are pushed by hand
 * through two PublishSubjects: one fed by the error panel's button, the other by the adapter's
 * action clicks.
 */
package com.meltezo.android.app.mvp.inbox;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.base.EventParams;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.RecyclerView;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.mvp.ModelLayer.entity.NotifiedAd;
import com.meltezo.android.app.mvp.advertisement.AdvertisementActivity;
import com.meltezo.android.app.mvp.login.LoginStep1Activity;
import com.meltezo.android.app.mvp.mainActivity.MainActivity;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.FragmentNavigation;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.util.CollectionUtils;
import com.tordeno.android.ErrorMessage;
import com.tordeno.androidTextView.TextView;

import androidx.core.view.ViewCompat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class InboxActivity extends BaseActivity {
    /**
     * View fields are package-private so InboxActivity_ViewBinding can assign and null them;
     * ButterKnife.bind in onCreate fills them, and nothing that touches them may run before that.
     */
    ViewGroup root;

    MyAppBar appBar;

    ErrorMessage em;

    ShimmerFrameLayout loading;

    View emptyView;

    RecyclerView rvAdv;

    private InboxAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Collects every subscription made in onStart so that onStop can drop them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * A PublishSubject delivers only to current subscribers, so a retry pushed while nothing is
     * subscribed is lost rather than queued.
     */
    private final PublishSubject < InboxIntent.RetryIntent > retrySubject = PublishSubject.create();
    private final PublishSubject < InboxIntent.ToggleFavoriteIntent > favoriteSubject = PublishSubject.create();
    private InboxViewModel viewModel;
    /**
     * Holds the favorite toast now on screen, so render can cancel it before showing the next one.
     */
    private Toast lastToast;

    // reloads the list when the favorites have changed
    private Observable < InboxIntent > networkIntents() {
        // Observable.just reads hasFavoriteChanged once, when mergeIntents builds the stream in
        // onStart, so this emits at most one ReloadIntent per start and never afterwards.
        return Observable.just(viewModel.hasFavoriteChanged()).filter( (Boolean isOnline) -> {
            return isOnline;

        }).map( (Boolean isOnline) -> {
            return InboxIntent.ReloadIntent.create();

        });

    }

    private Observable < InboxIntent > mergeIntents() {
        // Each call builds fresh streams, so every onStart sends a new InitIntent and checks
        // hasFavoriteChanged again; the retry stream joins through mergeWith with the same effect
        // as a sixth merge argument.
        return Observable.merge(initIntents(), nextPageIntents(), toggleFavoriteIntents(), networkIntents()).mergeWith(retryIntents());

    }

    private Observable < InboxIntent.InitIntent > initIntents() {
        return Observable.just(InboxIntent.InitIntent.create());

    }

    private void setupViews() {
        try {
            // Forces right-to-left layout on the root whatever the device locale; a failure here
            // or in font loading is only logged, so onCreate goes on.
            ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
            em.setMessageTypeface(app.fonts.FontLoader.getRegular(this));

        } catch (
            Exception exception) {
            timber.log.Timber.e(exception);

        }

    }

    // asks for the next page once scrolling stops (state 0) on the last item
    private Observable < InboxIntent.NextPageIntent > nextPageIntents() {
        return com.jakewharton.rxbinding3.recyclerview.RxRecyclerView.scrollStateChanges(rvAdv).filter( (Integer index) -> {
            // Without this check an empty list would request a page: LinearLayoutManager reports
            // -1 when nothing is visible, which equals 0 - 1.
            return ! CollectionUtils.isEmpty(adapter.getItems());

        }).filter( (Integer index) -> {
            // render shows the footer exactly while isNextPageLoading is true, so a visible footer
            // means a page request is already running.
            return ! adapter.isFooterVisible();

        }).filter( (Integer index) -> {
            return index == 0;

        }).filter( (Integer index) -> {
            // With 20 items, a page is requested only when position 19 is the last visible one.
            return layoutManager.findLastVisibleItemPosition() == adapter.getItems().size() - 1;

        }).map( (Integer index) -> {
            return InboxIntent.NextPageIntent.create();

        });

    }

    private Observable < InboxIntent.RetryIntent > retryIntents() {
        return retrySubject;

    }

    private Observable < InboxIntent.ToggleFavoriteIntent > toggleFavoriteIntents() {
        return favoriteSubject;

    }

    public static void start(Activity activity) {
        EventParams params = new EventParams();
        params.put("activity", activity.toString());
        AnalyticsLogger.logEvent("InboxActivity", "start", params);
        activity.startActivity(new Intent(activity, InboxActivity.class));

    }

    /**
     * Runs on every onStart; the subscriptions go into disposables, which onStop clears, so
     * returning to the screen does not stack duplicate click handlers.
     */
    private void bindEvents() {
        disposables.add(adapter.itemClicks().filter( (NotifiedAd advertising) -> {
            return ! isFinishing();

        }).throttleFirst( (long) 1500, TimeUnit.MILLISECONDS).subscribe( (NotifiedAd advertising) -> {
            AdvertisementActivity.startFromActivity(InboxActivity.this, advertising.toAdvertisement());

        }));
        disposables.add(adapter.actionClicks().filter( (NotifiedAd advertising) -> {
            return ! isFinishing();

        }).throttleFirst( (long) 700, TimeUnit.MILLISECONDS).map( (NotifiedAd advertising) -> {
            timber.log.Timber.d(advertising.toString());
            return advertising;

        }).subscribe( (NotifiedAd advertising) -> {
            favoriteSubject.onNext(InboxIntent.ToggleFavoriteIntent.create(advertising.toAdvertisement()));

        }));
        disposables.add(appBar.getHomeClicks().filter( (View view) -> {
            return ! isFinishing();

        }).throttleFirst( (long) 1500, TimeUnit.MILLISECONDS).subscribe( (View view) -> {
            // The toolbar home button reuses the back logic, so both take the same parent-stack
            // decision.
            onBackPressed();

        }));

    }

    @Override
    public void onBackPressed() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);

        // getParentActivityIntent returns null when no parent is declared in the manifest. A
        // parent stack is rebuilt only when this screen is the root of its task, as when opened
        // through createNotificationIntent; otherwise the screen simply finishes.
        if (upIntent != null && isTaskRoot()) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

            stackBuilder.addParentStack(MainActivity.class);

            stackBuilder.addNextIntent(upIntent);

            stackBuilder.startActivities();

        } else {
            finishAfterTransitionCompat();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        AnalyticsLogger.logScreen(this, "InboxActivity");
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // Failures while setting up views are logged, not thrown, so the view model below is still
        // obtained, and onStart needs it.
        try {
            setupViews();
            setTitle(getString(R.string.action_inbox));

            adapter = new InboxAdapter(getLayoutInflater());
            layoutManager = new LinearLayoutManager(getContext());
            rvAdv.setLayoutManager(layoutManager);
            rvAdv.setAdapter(adapter);

            // The adapter calls this to ask the user to log in; confirming relaunches the login
            // screen, and cancelling does nothing.
            adapter.setRefreshCallback( () -> {
                try {
                    DialogHelper.showCustomDialog(this, false, getString(R.string.please_login_favorite), getString(R.string.i_want_log_in), () -> {
                        LoginStep1Activity.relaunchWithTransition(getAppCompatActivity(),  null);

                    }, null, getString(R.string.cancel), () -> {

                    }, null);

                } catch (
                    Exception exception) {
                    timber.log.Timber.e(exception);

                }
            });

            ( (TextView) emptyView.findViewById(R.id.empty_textView)).setText(getString(R.string.empty_list_text1p, getString(R.string.action_inbox)));

            rvAdv.setEmptyView(emptyView);

        } catch (
            Exception exception) {
            timber.log.Timber.e(exception);
        }

        // ViewModelProviders.of(this) returns the same InboxViewModel across configuration changes
        // for this activity.
        viewModel = ViewModelProviders.of(this).get(InboxViewModel.class);

    }

    @Override
    protected void onPause() {
        try {
            // The shimmer and scroll listeners are torn down only when the activity is really
            // finishing, not on every pause.
            if (isFinishing()) {
                loading.stopShimmer();
                loading.setVisibility(View.GONE);

                rvAdv.clearOnScrollListeners();

            }

        } catch (
            Exception exception) {
            timber.log.Timber.e(exception);

        }

        super.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onStart() {
        super.onStart();
        bindEvents();

        // Rendering touches views, so states are observed on the main thread. The state
        // subscription is made before bindIntents, so rendering is already attached when the first
        // intents go in.
        disposables.add(viewModel.getStateStream().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe( (ViewState viewState) -> {
            render(viewState);

        }));

        viewModel.bindIntents(mergeIntents());

    }

    @Override
    protected void onStop() {
        // clear, unlike dispose, leaves the CompositeDisposable usable, so the next onStart can
        // add new subscriptions to it.
        disposables.clear();
        super.onStop();

    }

    public void hideErrorMessage() {
        em.setVisibility(View.GONE);

    }

    @Override
    public void showProgress() {
        try {
            loading.setVisibility(View.VISIBLE);
            loading.startShimmer();

        } catch (
            Exception exception) {
            timber.log.Timber.e(exception);

        }

    }

    @Override
    public ViewGroup getContainer() {
        return root;

    }

    /**
     * Shows the error panel as type 3 with the network-disconnect text and a visible button. A
     * click on the button pushes a RetryIntent into retrySubject, which mergeIntents passes to the
     * view model.
     */
    @Override
    public void dismissDialogs() {
        try {
            em.setType(3);
            em.setVisibility(View.VISIBLE);
            em.setButtonVisibility(View.VISIBLE);
            em.setIconTint(androidx.core.content.ContextCompat.getColorStateList(getContext(),  R.color.error_messae_icon_tint));
            em.setMessage(getString(R.string.networkDisconnectException));
            em.setOnClickListenerForButton( (View view) -> {
                retrySubject.onNext(InboxIntent.RetryIntent.create());
            });

        } catch (
            Exception exception) {
            timber.log.Timber.e(exception);

        }

    }

    private void setTitle(String title) {
        appBar.setHomeIcon(R.drawable.ic_arrow_right).setTitle(title).setLogoVisibility(View.GONE);
        appBar.setMenuMoreVisibility(View.GONE);

    }

    private void render(ViewState state) {
        if (state.isInitializing()) {
            showProgress();

        } else {
            hideProgress();

        }

        // A non-null init error ends rendering here, so the list, footer, toasts and the final
        // hiding of the error panel are skipped until a state without one arrives.
        if (state.getInitError() instanceof NetworkException) {
            dismissDialogs();

            return;

        } else if (state.getInitError() != null) {
            em.setVisibility(View.VISIBLE);
            em.setMessage(state.getInitError().getMessageText());

            return;

        }

        // A later error, once the list is up, shows a dialog instead of the panel, and rendering
        // goes on.
        if (state.getError() instanceof NetworkException) {
            DialogHelper.showNoInternetDialog(this);

        } else if (state.getError() != null) {
            DialogHelper.showErrorDialog(this,  state.getError().getMessageText());

        }

        adapter.setFooterVisible(state.isNextPageLoading());

        if (state.isNextPageLoading()) {
            // While the next page loads, the list jumps to its last adapter position,
            // getItemCount() minus one.
            rvAdv.scrollToPosition(adapter.getItemCount() - 1);

        }

        if (state.getAdvertisements() != null) {
            adapter.setAdvertisements(state.getAdvertisements());

        }

        if (state.isAddedToFavorite()) {
            // Cancelling the earlier toast keeps toasts from queueing. If a state sets both
            // favorite flags, the removal toast replaces the added one.
            if (lastToast != null)
                lastToast.cancel();

            lastToast = DialogHelper.showToast(R.string.added_to_favorite, 200);

        }

        if (state.isRemoveFromFavorite()) {
            if (lastToast != null)
                lastToast.cancel();

            lastToast = DialogHelper.showToast(R.string.removed_from_favorite, 200);

        }

        if (state.isInitializing() == false) {
            hideProgress();

        }

        // Any state that reaches this line has no init error, so a panel left from an earlier
        // failure is hidden here.
        if (state.getInitError() == null) {
            em.setVisibility(View.GONE);

        }

    }

    @Override
    public void setFormStatus(int status) {
        super.setFormStatus(status);
        // The error panel is hidden for every status. Status 1 shows the shimmer, 2 hides it, and
        // any other value leaves it as it is.
        hideErrorMessage();

        switch (status) {
            case 1: {
                showProgress();

                break;
            }

            case 2:
                hideProgress();

                break;

        }

    }

    @Override
    public void hideProgress() {
        try {
            loading.stopShimmer();
            loading.setVisibility(View.GONE);

        } catch (
            Exception exception) {
            timber.log.Timber.e(exception);

            // If stopping the shimmer throws, hiding it is still tried on its own.
            try {
                loading.setVisibility(View.GONE);

            } catch (
                Exception ex) {
                timber.log.Timber.e(ex);

            }

        }

    }

    @Override
    public void showMessage(String message) {
        // Closing this error dialog finishes the whole screen with its transition.
        DialogHelper.showErrorDialog(this, message, () -> {
            androidx.core.app.ActivityCompat.finishAfterTransition(getAppCompatActivity());

        });

    }

    public static PendingIntent createNotificationIntent(Context context) {
        Intent resultIntent = new Intent(context, InboxActivity.class);
        // The action string marks a launch from a notification, and FLAG_ACTIVITY_NEW_TASK lets a
        // non-activity context start it.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resultIntent.setAction("com.inbox.app.from_notification");

        // With this intent alone on the stack, the activity becomes task root, which sends
        // onBackPressed into its parent-stack branch.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(resultIntent);

        // Request code 0 with FLAG_UPDATE_CURRENT means every call maps to the same pending
        // intent, and its contents are replaced rather than a new one being made.
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

    }

    private AppCompatActivity getAppCompatActivity() {
        return this;

    }

    @Override
    public Context getContext() {
        return InboxActivity.this;

    }

}
