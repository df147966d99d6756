/*
 * Shows the advertisements for one list query, with its title, subtitle and category taken from
 * the launch intent or from saved state. onCreate builds the adapter and the recycler view.
 * onStart binds the UI events, subscribes render to the view model's view state, and hands the
 * view model one merged stream of intents: init, next page, favorite toggle, reload after a
 * favorite change, and retry. render maps each view state onto the shimmer, the error message, the
 * new-search suggestion card, the loading footer, the list and the favorite toasts. onStop clears
 * every subscription, so each start wires them up again from scratch.
 */
package com.meltezo.android.app.mvp.advertisementList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.AdvertisementCategoryType;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.base.EventParams;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.RecyclerView;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.mvp.ModelLayer.NewSearchFilters;
import com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity;
import com.meltezo.android.app.mvp.ModelLayer.entity.Province;
import com.meltezo.android.app.mvp.ModelLayer.entity.Region;
import com.meltezo.android.app.mvp.advertisement.AdvertisementActivity;
import com.meltezo.android.app.mvp.login.LoginStep1Activity;
import com.meltezo.android.app.mvp.mainActivity.MainActivity;
import com.meltezo.android.app.mvp.search.SearchActivity;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.FragmentNavigation;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tordeno.android.ErrorMessage;
import com.tordeno.androidTextView.TextView;

import app.db.migration.RealmRepository;
import app.fonts.FontLoader;

import androidx.core.view.ViewCompat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

public class AdvertisementListActivity extends BaseActivity {
    /**
     * Set by render when a view state carries new-search filters. onNewSearchClicked reads it.
     */
    private NewSearchFilters searchFilters;
    /**
     * The view fields from root down to textSearchOtherErrorLink are assigned by the binding class
     * from layout ids.
     */
    ViewGroup root;
    MyAppBar appBar;
    ErrorMessage em;
    FloatingActionButton floatingActionButton;
    ShimmerFrameLayout loading;
    View emptyView;
    RecyclerView rvAdv;
    CardView cardQueryOtherResults;
    TextView textSearchOtherError;
    TextView textSearchOtherErrorSubtitle;
    TextView textSearchOtherErrorLink;
    private AdvertisementViewModel viewModel;
    private Toast favoriteToast;
    private AdvertisementAdapter adapter;
    /**
     * The list query. It comes from the "param" extra, from a default built in onCreate, or from
     * saved state, and it is passed along with every init and next-page intent.
     */
    private AdvertisementListParamEntity param = null;
    private String title = "";
    private String subTitle = "";
    private LinearLayoutManager layoutManager;

    /**
     * Cleared in onStop and filled again in onStart by bindEvents and by the view-state
     * subscription.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Both subjects are merged into the intent stream. The error message's retry button feeds the
     * first, and throttled favorite taps feed the second.
     */
    private final PublishSubject<AdvertisementIntent.RetryIntent> retrySubject = PublishSubject.create();
    private final PublishSubject<AdvertisementIntent.ToggleFavoriteIntent> favoriteSubject = PublishSubject.create();

    /**
     * Observable.just takes its value when this method runs, so isFavoriteChanged() is read once
     * per onStart. It yields one ReloadIntent if the value was true and nothing otherwise.
     */
    private Observable<AdvertisementIntent> createFavoriteStateSource() {
        return Observable.just(viewModel.isFavoriteChanged())
            .filter(changed -> changed)
            .map(ignore -> AdvertisementIntent.ReloadIntent.create());
    }

    /**
     * Builds a new merged stream on each call, which includes a fresh InitIntent carrying the
     * current param.
     */
    private Observable<AdvertisementIntent> createStateObservable() {
        return Observable.merge(createParamSource(), createLoadMoreSource(), getFavoriteEvents(), createFavoriteStateSource()).mergeWith(getRetryEvents());
    }

    private Observable<AdvertisementIntent.InitIntent> createParamSource() {
        return Observable.just(AdvertisementIntent.InitIntent.of(param));
    }

    /**
     * Forces right-to-left layout on the root and sets the error-message font. A failure is only
     * logged.
     */
    private void applyViewSettings() {
        try {
            ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
            em.setMessageTypeface(FontLoader.getRegular(this));
        } catch (Exception ex) {
            timber.log.Timber.e(ex);
        }
    }

    /**
     * A next-page request passes only when the list has items, no loading footer is showing, the
     * emitted value is 0, and layoutManager.findLastVisibleItemPosition() equals the last item index. For 20 items that
     * means findLastVisibleItemPosition() returns 19. The empty check comes first, so size() - 1 is never -1 here.
     */
    private Observable<AdvertisementIntent.NextPageIntent> createLoadMoreSource() {
        return com.jakewharton.rxbinding3.recyclerview.RxRecyclerView.scrollStateChanges(rvAdv)
                .filter(ignore -> !CollectionUtils.isEmpty(adapter.getItems()))
                .filter(ignore -> !adapter.hasLoadingFooter())
                .filter(it -> it == 0)
                .filter(it -> layoutManager.findLastVisibleItemPosition() == adapter.getItems().size() - 1)
                .map(it -> AdvertisementIntent.NextPageIntent.of(param))
                ;
    }

    private Observable<AdvertisementIntent.RetryIntent> getRetryEvents() {
        return retrySubject;
    }

    private Observable<AdvertisementIntent.ToggleFavoriteIntent> getFavoriteEvents() {
        return favoriteSubject;
    }

    /**
     * Starts the list with a title and a param but no "sub_title" extra, so onCreate reads a null
     * subtitle and the app bar hides the subtitle line.
     */
    public static void launch(Activity activity, String title, AdvertisementListParamEntity param) {
        EventParams params = new EventParams();
        params.put("activity", activity.toString());
        params.put("title", title);
        params.put("listParam", param.toString());
        AnalyticsLogger.logEvent("AdvertisementListActivity", "start", params);
        Intent intent = new Intent(activity, AdvertisementListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("param", Parcels.wrap(param));
        activity.startActivity(intent);
    }

    /**
     * Runs on every onStart. onStop clears the disposables, so the subscriptions are not doubled
     * across restarts.
     */
    private void bindEvents() {

        disposables.add(com.jakewharton.rxbinding3.view.RxView.clicks(floatingActionButton)
            .filter(click -> !isFinishing())
            .throttleFirst(1500, TimeUnit.MILLISECONDS)
            .subscribe(click -> {
                // Stops any fling before leaving the list or opening search.
                rvAdv.stopScroll();
                // The search category without a dashboard-tag selection goes back instead of opening
                // search. A null flag counts as not selected.
                int categoryId = param.getCategoryType().getValue();
                Boolean categoryIsDashboardTag = param.getDashboardTagSelect();
                if (categoryId == AdvertisementCategoryType.SEARCH &&
                    (categoryIsDashboardTag == null || !categoryIsDashboardTag)) {
                    onBackPressed();
                }
                else {
                    // The reveal starts at the button's center. For example, a 56-pixel-wide
                    // button at x 300 gives a center x of 328.
                    SearchActivity.startSearchActivityWithReveal(getActivity(), param.getRegion().getId().intValue(),
                            new Point((int) (floatingActionButton.getWidth() / 2 + floatingActionButton.getX()),
                                    (int) (floatingActionButton.getHeight() / 2 + floatingActionButton.getY())));
                }
            })
        );

        // A 1500 ms throttle keeps only the first of several quick row taps, so one detail screen
        // opens.
        disposables.add(adapter.getItemClicks()
            .filter(ignore -> !isFinishing())
            .throttleFirst(1500, TimeUnit.MILLISECONDS)
            .subscribe(it -> AdvertisementActivity.startFromActivity(getActivity(), it))
        );

        // Favorite taps use a shorter 700 ms window and are forwarded as toggle intents through
        // favoriteSubject.
        disposables.add(adapter.getFavoriteClicks()
            .filter(ignore ->  !isFinishing())
            .throttleFirst(700, TimeUnit.MILLISECONDS)
            .map(advertisement -> {
                timber.log.Timber.d(advertisement.toString());
                return advertisement;
            })
            .subscribe(it -> favoriteSubject.onNext(AdvertisementIntent.ToggleFavoriteIntent.of(it)))
            );

        disposables.add(
            appBar.getHomeClicks()
                .filter(ignore -> !isFinishing())
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(v -> onBackPressed())
        );
    }

    /**
     * When the screen was opened from a notification and a parent intent exists, it rebuilds a
     * back stack rooted at MainActivity and starts it. This branch does not call finish itself. In
     * every other case the screen just finishes.
     */
    @Override
    public void onBackPressed() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (upIntent != null && FragmentNavigation.isFromNotification(this)) {
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(MainActivity.class);
            stackBuilder.addNextIntent(upIntent);
            stackBuilder.startActivities();
        } else
            finish();
    }

    /**
     * Any failure during view setup is logged and setup stops at that point. The view model is
     * still obtained afterwards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement_list);
        AnalyticsLogger.logScreen(this, "AdvertisementListActivity");
        ButterKnife.bind(this);
        try {
            applyViewSettings();
            if (savedInstanceState == null) {
                title = getIntent().getStringExtra("title");
                subTitle = getIntent().getStringExtra("sub_title");
                // Without a "param" extra, the list falls back to the special category, no dashboard tag and
                // a fixed title.
                if(getIntent().hasExtra("param")){
                    // Parcels.unwrap returns the param that was wrapped in launch or
                    // launchWithSubTitle.
                    param = (AdvertisementListParamEntity) Parcels.unwrap(getIntent().getParcelableExtra("param"));
                } else {
                    param = new AdvertisementListParamEntity();
                    param.setCategoryType(AdvertisementCategoryType.New(AdvertisementCategoryType.SPECIAL));
                    param.setDashboardTagSelect(false);
                    title = getString(R.string.top_category_public_special);
                }
            } else {
                // Restore value of members from saved state
                title = savedInstanceState.getString("title");
                // The restored subtitle defaults to the empty string, which hides the subtitle
                // line.
                subTitle = savedInstanceState.getString("sub_title", "");
                param = (AdvertisementListParamEntity) Parcels.unwrap(savedInstanceState.getParcelable("param"));
            }
            setAppBarTitles(title, subTitle);
            // The floating button is shown only for PROVINCE, CITY and SEARCH. Every other
            // category hides it.
            int categoryId = param.getCategoryType().getValue();
            switch (categoryId) {
                case AdvertisementCategoryType.PROVINCE:
                case AdvertisementCategoryType.CITY:
                    floatingActionButton.show();
                    break;
                case AdvertisementCategoryType.SEARCH:
                    floatingActionButton.show();
                    break;
                default:
                    floatingActionButton.hide();
                    break;
            }
            // The adapter gets the same category type as the param, so the row layout follows the
            // query's category.
            adapter = new AdvertisementAdapter(getLayoutInflater(), param.getCategoryType());
            layoutManager = new LinearLayoutManager(getActivity());
            rvAdv.setLayoutManager(layoutManager);
            rvAdv.setAdapter(adapter);

            // Confirming the dialog relaunches the first login step. Cancelling does nothing.
            adapter.setLoginAction(() -> {
                try {
                    DialogHelper.showCustomDialog(getActivity(), false, getString(R.string.please_login_favorite), getString(R.string.i_want_log_in), () -> LoginStep1Activity.relaunchWithTransition(getActivity(), null),
                            null, getString(R.string.cancel), () -> {}, null);
                }  catch (Exception ex) {
                    timber.log.Timber.e(ex);
                }
            });

            ((TextView)emptyView.findViewById(R.id.empty_textView)).setText(getString(R.string.empty_list_text1p, title));

            // The custom RecyclerView shows emptyView in place of the list when it has no rows.
            // onPause detaches that observer when the screen is finishing.
            rvAdv.setEmptyView(emptyView);

        } catch (Exception ex) {
            timber.log.Timber.e(ex);
        }

        // ViewModelProviders scopes the view model to this activity, so the same instance survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(AdvertisementViewModel.class);
    }

    /**
     * Runs when the new-search link is clicked. It relies on searchFilters having been set by
     * render. The category becomes SEARCH, and the region name is filled from the province whose code
     * equals the region's province id as a string.
     */
    public void onNewSearchClicked() {
        // This screen finishes, and a new one is started with the SEARCH category and a NEW_TASK
        // flag.
        finish();
        searchFilters.getParamEntity().setCategoryType(AdvertisementCategoryType.New(AdvertisementCategoryType.SEARCH));
        Region region = searchFilters.getParamEntity().getRegion();
        for(Province province : RealmRepository.getProvinces()) {
            // Province codes are compared as strings with the region's province id. When no code
            // matches, the region keeps its current name.
            if(province.getCod().equals(region.getProvinceId().toString())) {
                region.setName(province.getName());
            }
        }
        launchWithSubTitle(this,
                               getString(R.string.search_result_1p, region.getName()),
                               searchFilters.getNewSearchTitle(),
                               searchFilters.getParamEntity());
    }

    @Override
    protected void onPause() {
        try {
            // The shimmer is stopped and the empty observer detached only when finishing, since
            // nothing registers the observer again on resume.
            if (isFinishing()) {
                loading.stopShimmer();
                loading.setVisibility(View.GONE);
                rvAdv.detachEmptyObserver();
            }
        } catch (Exception ex) {
            timber.log.Timber.e(ex);
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // These keys match the ones onCreate reads back from savedInstanceState.
        outState.putString("title", title);
        outState.putString("sub_title", subTitle);
        outState.putParcelable("param", Parcels.wrap(param));
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // Every subscription made here goes into disposables or is handed to the view model, and a
        // fresh set is built on each start.
        super.onStart();
        bindEvents();
        disposables.add(viewModel.getViewState().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::render));
        viewModel.subscribeIntents(createStateObservable());
    }

    @Override
    protected void onStop() {
        disposables.clear();
        super.onStop();
    }

    @Override
    public void dismissDialogs() {
        try {
            // Shows the disconnected-network message with a retry button. A button click pushes a
            // RetryIntent into the intent stream.
            em.setType(3);
            em.setVisibility(View.VISIBLE);
            em.setButtonVisibility(View.VISIBLE);
            em.setIconTint(ContextCompat.getColorStateList(getContext(), R.color.error_messae_icon_tint));
            em.setMessage(getString(R.string.networkDisconnectException));
            em.setOnClickListenerForButton(view -> retrySubject.onNext(AdvertisementIntent.RetryIntent.create()));
        } catch (Exception ex) {
            timber.log.Timber.e(ex);
        }
    }

    public void hideErrorMessage() {
        em.setVisibility(View.GONE);
    }

    @Override
    public ViewGroup getContainer() {
        return root;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Like launch, but it also passes "sub_title" and adds FLAG_ACTIVITY_NEW_TASK to the intent.
     */
    public static void launchWithSubTitle(Activity activity, String title, String subTitle, AdvertisementListParamEntity param) {
        EventParams params = new EventParams();
        params.put("activity", activity.toString());
        params.put("title", title);
        params.put("subTitle", subTitle);
        params.put("listParam", param.toString());
        AnalyticsLogger.logEvent("AdvertisementListActivity", "start", params);
        Intent intent = new Intent(activity, AdvertisementListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("sub_title", subTitle);
        intent.putExtra("param", Parcels.wrap(param));
        activity.startActivity(intent);
    }

    /**
     * An init error stops render early, so the footer, the list and the favorite toasts are not
     * updated for that state. The suggestion card stays visible only in that case. For example, a
     * state with new-search filters and no init error has the card made visible and then hidden
     * again at the init-error check.
     */
    private void render(ViewState viewState) {

        if (viewState.isInitializing()) {
            showProgress();
        } else {
            hideProgress();
        }
        if(viewState.getNewSearchFilters() != null) {
            cardQueryOtherResults.setVisibility(View.VISIBLE);
            textSearchOtherError
                .setText("\u062c\u0633\u062a\u062c\u0648\u06cc \u0634\u0645\u0627 \u0646\u062a\u06cc\u062c\u0647\u200c\u0627\u06cc \u0646\u062f\u0627\u0634\u062a!");
            textSearchOtherErrorSubtitle
                .setText("\u0627\u0645\u0627 \u062c\u0633\u062a\u062c\u0648 \u0628\u0627 \u0641\u06cc\u0644\u062a\u0631\u0647\u0627\u06cc \u0632\u06cc\u0631 \u0645\u06cc\u062a\u0648\u0627\u0646\u062f \u0646\u062a\u0627\u06cc\u062c\u06cc \u0631\u0627 \u0628\u0647 \u0634\u0645\u0627 \u0646\u0634\u0627\u0646 \u062f\u0647\u062f.");
            textSearchOtherErrorLink
                .setText(viewState.getNewSearchFilters().getNewSearchTitle());
            // Kept for onNewSearchClicked, which is run by a click on the link text set just
            // above.
            searchFilters = viewState.getNewSearchFilters();
        }
        if (viewState.getInitError() != null) {
            if (viewState.getInitError() instanceof NetworkException) {
                dismissDialogs();
            } else {
                em.setVisibility(View.VISIBLE);
                em.setMessage(viewState.getInitError().getMessageText());
            }
            return;
        } else {
            cardQueryOtherResults.setVisibility(View.GONE);
        }
        // A NetworkException after initialization opens the no-internet dialog. Any other error
        // opens an error dialog with its message.
        if (viewState.getError() instanceof NetworkException) {
            DialogHelper.showNoInternetDialog(getActivity());
        } else if (viewState.getError() != null) {
            DialogHelper.showErrorDialog(getActivity(), viewState.getError().getMessageText());
        }
        // The footer is updated before scrolling. With 20 items and the footer now shown,
        // getItemCount is 21, so the scroll goes to position 20, which is the footer.
        adapter.setLoadingFooter(viewState.isNextPageLoading());
        if (viewState.isNextPageLoading()) {
            rvAdv.scrollToPosition(adapter.getItemCount() - 1);
        }
        // A null advertisement list leaves the current rows unchanged.
        if (viewState.getAdvertisements() != null) {
            adapter.setItems(viewState.getAdvertisements());
        }
        if (viewState.isAddedToFavorite()) {
            // Cancelling the previous toast means only the latest favorite change is shown.
            if(favoriteToast != null)
                favoriteToast.cancel();
            favoriteToast = DialogHelper.showToast(R.string.added_to_favorite, 200);
        }
        if (viewState.isRemoveFromFavorite()) {
            if(favoriteToast != null)
                favoriteToast.cancel();
            favoriteToast = DialogHelper.showToast(R.string.removed_from_favorite, 200);
        }
        if(!viewState.isInitializing())
            hideProgress();
        // When there is no init error, the error message is hidden.
        if(viewState.getInitError() == null)
            hideErrorMessage();
    }

    @Override
    public void setFormStatus(int status) {
        super.setFormStatus(status);
        hideErrorMessage();
        // Status 1 shows the shimmer and status 2 hides it. Any other status only hides the error
        // message.
        switch (status) {
            case 1:
                showProgress();
                break;
            case 2:
                hideProgress();
                break;
        }
    }

    @Override
    public void showProgress() {
        try {
            loading.setVisibility(View.VISIBLE);
            loading.startShimmer();
        } catch (Exception ex) {
            timber.log.Timber.e(ex);
        }
    }

    @Override
    public void hideProgress() {
        try {
            loading.stopShimmer();
            loading.setVisibility(View.GONE);
        } catch (Exception ex) {
            timber.log.Timber.e(ex);
            // If stopping the shimmer throws, the view is still hidden in a second attempt.
            try {
                loading.setVisibility(View.GONE);
            } catch (Exception el) {
                timber.log.Timber.e(el);
            }
        }
    }

    private void setAppBarTitles(String title, String subtitle) {
        appBar.setHomeIcon(R.drawable.ic_arrow_right)
                .setTitle(title)
                .setMenuMoreVisibility(View.GONE);
        // The subtitle line is shown only when the subtitle is non-empty. Null counts as empty.
        if (TextUtils.isEmpty(subtitle)) appBar.setSubTitleVisibility(View.GONE);
        else {
            appBar.setSubTitleVisibility(View.VISIBLE)
                    .setSubTitle(subtitle);
        }
    }

    @Override
    public void showMessage(String error) {
        // The dialog's callback finishes the screen after its exit transition.
        DialogHelper.showErrorDialog(getActivity(), error, () -> ActivityCompat.finishAfterTransition(getActivity()));
    }

    private AppCompatActivity getActivity() {
        return this;
    }
}
