/*
 * Shows a single job advertisement: a header with title, publication date and description, a
 * contacts list, a bottom bar with favorite and share actions, and the advertisement's web content
 * loaded into a WebView. onCreate reads the Advertisement that was wrapped with Parceler under the
 * "data" extra, binds it to the view model and asks the model to load it. onStart subscribes on
 * the main thread to the view model's error, visibility, model, title, favorite and
 * favorite-loading streams, and onStop drops those subscriptions. Every model emission goes
 * through bindAdvertisement, which refreshes the views and ends by loading the web page. The
 * static starters and the notification PendingIntent builder all pass the advertisement through
 * the same "data" extra.
 */
package com.meltezo.android.app.mvp.advertisement;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.base.EventParams;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyMaterialButton;
import com.meltezo.android.app.component.VerticalScrollView;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.FavoriteDisplayException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.adComplaintReport.AdComplaintReportActivity;
import com.meltezo.android.app.mvp.applyHrms.ApplyHrmsActivity;
import com.meltezo.android.app.mvp.login.LoginStep1Activity;
import com.meltezo.android.app.mvp.mainActivity.MainActivity;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AnimationDurations;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.calendar.PersianDateTime;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tordeno.android.ErrorMessage;
import com.tordeno.android.dialog.MessageDialog;
import com.tordeno.androidTextView.TextView;

import app.fonts.FontLoader;
import app.db.migration.RealmRepository;
import app.messenger.MessengerPackages;
import app.ui.listener.DebouncedClickListener;
import app.util.OptionalValue;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import timber.log.Timber;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.parceler.Parcels;

/**
 * The activity is its own click listener for the sign-up, send-resume and toolbar-home views, and
 * it implements the BaseActivity display callbacks (showError, showMessage, dismissDialogs,
 * showProgress, setFormStatus) that the view model streams drive.
 */
public class AdvertisementActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled in onStart and cleared in onStop.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R.id.root)
    ViewGroup root;

    /**
     * The layout may not contain this view, so every method that touches it checks for null first
     * and does nothing when it is missing.
     */
    @Nullable
    @BindView(R.id.error_message)
    ErrorMessage errorMessage;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.fav_loading)
    ContentLoadingProgressBar favoriteProgressBar;
    @BindView(R.id.inner_layout)
    ViewGroup innerLayoutOfScrollView;
    @BindView(R.id.btn_sign_up)
    AppCompatButton btnSignUp;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBar)
    MyAppBar appBar;
    @BindView(R.id.expired_layout)
    ViewGroup expiredLayout;
    @BindView(R.id.text_view_expired)
    TextView textViewExpired;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.rvContacts)
    RecyclerView rvContacts;
    @BindView(R.id.btnOpenInBrowser)
    AppCompatImageButton btnOpenInBrowser;
    @BindView(R.id.bottomNavigation)
    BottomNavigationView bottomNavigation;
    @BindView(R.id.scrollView)
    VerticalScrollView scrollView;
    @BindView(R.id.btnAdComplaintReport)
    View btnAdComplaintReport;
    @BindView(R.id.btn_send_resume)
    MyMaterialButton btnSendResume;
    /**
     * Created in onCreate through AdvertisementViewModelFactory; it is scoped to this activity, so
     * its streams outlive each onStart/onStop pair.
     */
    private AdvertisementViewModel viewModel;
    private ContactsAdapter contactsAdapter;
    /**
     * Holds the most recent model given to bindAdvertisement. It stays null until the first model
     * stream emission, which is why the send-resume click checks it before use.
     */
    private AdvertisementUiModel advertisementState;
    private Unbinder unbinder;
    /**
     * Applies the one-time view and WebView settings, then reads the intent advertisement to
     * decide whether the send-resume button is shown. All steps run inside one try, so an
     * exception logs and skips every step after the one that failed.
     */
    private void setupViews() {
        try {
            ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
            ViewCompat.setNestedScrollingEnabled(innerLayoutOfScrollView, false);
            btnSignUp.setTypeface(FontLoader.getRegular(this));
            ViewCompat.setNestedScrollingEnabled(webView, false);

            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            // JavaScript starts out disabled here and is switched on only in loadWebContent, right
            // before the advertisement URL is loaded.
            webView.getSettings().setJavaScriptEnabled(false);
            webView.getSettings().setUseWideViewPort(false);
            webView.getSettings().setLoadWithOverviewMode(false);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            webView.setNetworkAvailable(true);
            // The mixed content setting only exists from API 21, so older devices keep their
            // default.
            if (Build.VERSION.SDK_INT >= 21) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Remote debugging of WebView content is turned on only when the app build is
                // debuggable.
                if (AppUtils.isDebuggable(this))
                    WebView.setWebContentsDebuggingEnabled(true);
            }
            // When the installed-package lookup returns a blank value, the messenger share item is
            // removed. bindAdvertisement runs the same check again for every model it binds.
            if (StringUtils.isBlank(AppUtils.findInstalledMarketPackage(getContext())))
                bottomNavigation.getMenu().removeItem(R.id.action_share_with_telegram);

            Advertisement advertisement = getAdvertisementFromIntent();
            // The button is only ever made visible here, never hidden, so for non-HRMS or expired
            // advertisements it keeps whatever visibility the layout gives it.
            if(advertisement!=null && advertisement.isHrms() && !advertisement.isExpired()) {
                btnSendResume.setVisibility(View.VISIBLE);
            }

            ViewCompat.setElevation(btnOpenInBrowser, AppUtils.dpToPx(6));
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Returns null when there are no extras, when the "data" key is missing, or when unwrapping
     * throws, and the exception is logged in that last case. It is called from both setupViews and
     * onCreate, and each call unwraps the extra again.
     */
    private Advertisement getAdvertisementFromIntent() {
        try {
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("data")) {
                Advertisement advertisement = Parcels.unwrap(getIntent().getParcelableExtra("data"));
                return advertisement;
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
        return null;
    }

    private void setupAppBar() {
        appBar.setHomeIcon(R.drawable.ic_arrow_right);
    }

    @Override
    public ViewGroup getContainer() {
        return root;
    }

    /**
     * Time of the last accepted click in elapsedRealtime milliseconds, shared by every view that
     * reaches onClick.
     */
    private long lastClickTime;

    @Override
    public void onClick(final View view) {
        // Any click within 1500 ms of the last accepted one is dropped. For example, with an
        // accepted click at 10000 ms, a click at 11200 ms (difference 1200) is ignored, while one
        // at 11600 ms (difference 1600) goes through and becomes the new reference.
        if (SystemClock.elapsedRealtime() - lastClickTime <= 1500) {
            return;
        }

        // The timestamp is updated before the switch, so clicks on ids that fall outside the
        // switch still start a new debounce window.
        lastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            case R.id.btn_sign_up:
                LoginStep1Activity.launchFromInsideWithTransition(this, btnSignUp);
                AnalyticsLogger.logEvent(this, "AdvertisementActivity", "user", "sign_up");
                break;
            case R.id.btn_send_resume:
                // With no stored personal info the user counts as logged out and is offered a
                // login dialog. Otherwise the apply screen opens, but only after a model has been
                // bound.
                if(RealmRepository.getPersonalInfo()==null) {
                    DialogHelper.showCustomDialog(this,
                            false,
                            getString(R.string.please_login_apply),
                            getString(R.string.i_want_log_in),
                            () -> LoginStep1Activity.launchFromInside(this),
                            null,
                            getString(R.string.cancel),
                            null, null);
                } else {
                    if(advertisementState != null && advertisementState.getAdvertisement() != null) {
                        ApplyHrmsActivity.start(this, advertisementState.getAdvertisement());
                    }
                }
                break;
            case R.id.toolbar_home:
                onBackPressed();
                break;
        }
    }

    /**
     * The order matters: the layout must be inflated and ButterKnife bound before setupViews
     * touches any field, and the view model must exist before the intent advertisement is bound to
     * it. Any exception in this block logs and finishes the activity.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_advertisement);
            unbinder = ButterKnife.bind(this);
            viewModel = ViewModelProviders.of(this, new AdvertisementViewModelFactory()).get(AdvertisementViewModel.class);
            // When the view model runs its refresh action, any error panel currently shown is
            // hidden.
            viewModel.setRefreshAction(this::hideErrorMessage);

            setupViews();
            setupAppBar();

            // Contact clicks are dispatched on the contact type: types 6, 4, 9, 3 and 7 open their
            // own AppUtils action with the contact text.
            rvContacts.setLayoutManager(new LinearLayoutManager(this));
            // Contact clicks are dispatched on the contact type. Types 8, 10 and 1 share the
            // phone path, and any type not listed does nothing.
            contactsAdapter = new ContactsAdapter(getLayoutInflater(), (position, contact) -> {
                switch (contact.getType()) {
                    case 6:
                        AppUtils.addTelegramContact(this, contact.getText());
                        break;
                    case 4:
                        // sendEmail returns a BaseException on failure and null on success, so
                        // only a non-null result brings up an error dialog.
                        BaseException exception = AppUtils.sendEmail(AdvertisementActivity.this, contact.getText());
                        if (exception != null) {
                            DialogHelper.showErrorDialog(AdvertisementActivity.this, exception.getFullMessage());
                        }
                        break;
                    case 9:
                        AppUtils.sendSms(AdvertisementActivity.this, contact.getText());
                        break;
                    case 8:
                    case 10:
                    case 1:
                        // A non-null result means dialling failed, and the message is shown in a
                        // dismissable dialog.
                        BaseException baseException = AppUtils.dialPhone(AdvertisementActivity.this, contact.getText());
                        if (baseException != null) {
                            MessageDialog.Builder builder = MessageDialog.builder();
                            builder.setTypeface(FontLoader.getRegular(getContext()));
                            builder.setRtl(true);
                            builder.setShowTitle(false);
                            builder.setPositiveButtonText(R.string.i_got_it);
                            builder.setShowIcon(false);
                            builder.setCancelable(true);
                            builder.setMessage(baseException.getFullMessage());
                            builder.build().show(this);
                        }
                        break;
                    case 3:
                        AppUtils.openWebUrl(AdvertisementActivity.this, contact.getText());
                        break;
                    case 7:
                        AppUtils.openWhatsAppChat(AdvertisementActivity.this, contact.getText());
                        break;
                }
            });

            rvContacts.setAdapter(contactsAdapter);

            // The intent advertisement is bound right away with a null user so that the model
            // stream has data, and loadAdvertisement is requested afterwards. A notification
            // intent carries only a post id, so the first bind can be nearly empty.
            Advertisement advertisement = getAdvertisementFromIntent();
            if (advertisement != null) {
                viewModel.bindModel(new AdvertisementUiModel(advertisement, null));
                EventParams params = new EventParams();
                params.put("advertisement", advertisement.toString());
                AnalyticsLogger.log("AdvertisementActivity", "onCreate", params);
                viewModel.loadAdvertisement();

                advertisement.getPostId().intValue();
            } else {
                AnalyticsLogger.logMessage("AdvertisementActivity", "onCreate -> advertisement = null");
                // Without an advertisement there is nothing to load, so the screen shows an
                // unknown error rather than finishing.
                showError(UnknownException.createUnknownException());
            }

        } catch (final Exception ex) {
            Timber.e(ex);
            finish();
        }
    }

    /**
     * The WebView clients are detached before the views are unbound, so a late page callback
     * cannot reach this activity through the client. An exception here is logged and
     * super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        try {
            webViewClient = null;
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            if (unbinder != null)
                unbinder.unbind();
        } catch (Exception ex) {
            Timber.e(ex);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Subscriptions are created on every start and cleared in onStop. Each block returns early
     * when building its subscription throws, which skips every subscription after it, so the
     * blocks run in a fixed order: error, visibility, model, title, favorite, loading.
     */
    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsLogger.logScreenView(this,"AdvertisementActivity");
        // Runs before any stream resubscribes, so an emission can only override a clean state.
        resetState();
        //errors
        try {
            // A present value shows that error and an empty value hides the panel. An error inside
            // the stream is logged and shown as an UnknownException carrying its message.
            disposables.add(viewModel.observeError()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<OptionalValue<BaseException>>() {
                        @Override
                        public void accept(final OptionalValue<BaseException> result) throws Exception {
                            if (result.isPresent())
                                showError(result.get());
                            else
                                hideErrorMessage();
                        }
                    })
                    .doOnError(throwable -> {
                        Timber.e(throwable);
                        showError(new UnknownException(throwable.getMessage()));
                    })
                    .subscribe(value -> { }, error -> { }));
        } catch (Exception ex) {
            Timber.e(ex);
            showError(new UnknownException());
            return;
        }
        //form status
        try {
            disposables.add(viewModel.observeVisibility()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Integer>() {
                        @Override
                        public void accept(final Integer formStatus) {
                            // A visibility value of 0 maps to form status 1 (loading shown), and
                            // any other value maps to status 2 (content shown). For example, 0
                            // leads to setFormStatus(1) and 8 leads to setFormStatus(2).
                            setFormStatus(formStatus == 0 ? 1 : 2);
                        }
                    })
                    .doOnError(Timber::e)
                    .subscribe(value -> { }, error -> { }));
        } catch (Exception ex) {
            Timber.e(ex);
            dismissDialogs();
            return;
        }
        //bind advertisement
        try {
            // Each model emission rebinds the whole screen. A binding exception switches the error
            // panel to its retry state instead of ending the stream.
            disposables.add(viewModel.observeModel()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(uiModel -> {
                        try {
                            bindAdvertisement(uiModel.getData());
                        } catch (Exception innerEx) {
                            Timber.e(innerEx);
                            dismissDialogs();
                        }
                    })
                    .doOnError(Timber::e)
                    .subscribe(value -> { }, error -> { }));
        } catch (Exception ex) {
            Timber.e(ex);
            dismissDialogs();
            return;
        }
        try {
            // Sets the toolbar title from the view model. bindAdvertisement and showExpiredState
            // also set the title, so the last writer wins.
            disposables.add(viewModel.observeTitle()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<String>() {
                        @Override
                        public void accept(final String title) {
                            try {
                                appBar.setTitle(title);
                            } catch (Exception ex) {
                                Timber.e(ex);
                            }
                        }
                    })
                    .doOnError(Timber::e)
                    .subscribe(value -> { }, error -> { }));
        } catch (Exception ex) {
            Timber.e(ex);
            showError(new UnknownException());
            return;
        }

        try {
            // Favorite state updates the bottom bar icon. The isDisposed checks drop events that
            // arrive after onStop has cleared the container, and a stream error shows a
            // favorite-specific error.
            DisposableObserver<Boolean> favoriteObserver = new DisposableObserver<Boolean>() {
                @Override
                public void onNext(Boolean favorite) {
                    try {
                        if (isDisposed()) {
                            return;
                        }
                        setFavoriteIcon(favorite);
                    } catch (Exception ex) {
                        Timber.e(ex);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Timber.e(e);
                    if (isDisposed()) {
                        return;
                    }
                    showError(FavoriteDisplayException.create());
                }

                @Override
                public void onComplete() {

                }
            };
            // subscribeWith returns this same observer, which is then added to the container so
            // that onStop disposes it.
            viewModel.observeFavorite()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(favoriteObserver);
            disposables.add(favoriteObserver);
        } catch (Exception e) {
            Timber.e(e);
            showError(new UnknownException());
            return;
        }

        try {
            // Toggles the favorite item's enabled state and the progress bar. On a stream error
            // the loading state is reset to false before the error is shown, so the item does not
            // stay disabled.
            DisposableObserver<Boolean> favoriteLoadingObserver = new DisposableObserver<Boolean>() {
                @Override
                public void onNext(final Boolean aBoolean) {
                    try {
                        if (isDisposed()) return;
                        setFavoriteLoading(aBoolean);
                    } catch (Exception ex) {
                        Timber.e(ex);
                    }
                }

                @Override
                public void onError(final Throwable e) {
                    Timber.e(e);
                    if (isDisposed()) return;
                    setFavoriteLoading(false);
                    showError(FavoriteDisplayException.create());
                }

                @Override
                public void onComplete() {

                }
            };
            viewModel.observeLoading()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(favoriteLoadingObserver);
            disposables.add(favoriteLoadingObserver);
        } catch (Exception ex) {
            Timber.e(ex);

        }
    }

    /**
     * Public so that the view model refresh action registered in onCreate can call it.
     */
    public void hideErrorMessage() {
        if (errorMessage != null)
            errorMessage.setVisibility(View.GONE);
    }

    @Override
    protected void onStop() {
        // clear disposes every subscription but keeps the container usable, which the next onStart
        // relies on when it adds new ones.
        disposables.clear();
        super.onStop();
    }

    /**
     * Builds a notification PendingIntent whose advertisement carries only the post id, so the
     * activity has to load the rest through the view model. postId must be non-null, because
     * toString is called on it before the try. The method returns null when building the stack
     * throws.
     */
    public static PendingIntent getPendingIntent(Context context, Integer postId) {
        EventParams params = new EventParams();
        params.put("context", context.toString());
        params.put("postId", postId.toString());
        AnalyticsLogger.log("AdvertisementActivity", "getPendingIntent", params);
        Intent intent = new Intent(context, AdvertisementActivity.class);
        intent.setAction("com.example.app.from_notification");
        try {
            Advertisement advertisement = new Advertisement();
            advertisement.setPostId(postId);
            intent.putExtra("data", Parcels.wrap(advertisement));
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // The parent stack puts MainActivity under this screen, so Back from a
            // notification-opened advertisement lands in the main screen.
            stackBuilder.addParentStack(MainActivity.class);
            stackBuilder.addNextIntentWithParentStack(intent);
            // A random request code makes each PendingIntent distinct, so FLAG_UPDATE_CURRENT does
            // not overwrite the extras of an earlier notification that shares the same intent.
            return stackBuilder.getPendingIntent(new Random().nextInt(), PendingIntent.FLAG_UPDATE_CURRENT);
        } catch (Exception ex) {
            Timber.e(ex);
        }
        return null;
    }

    /**
     * Refreshes every view from the model. An exception anywhere outside the inner try blocks is
     * logged at debug level and skips the rest of the binding, the web load included. For example,
     * a null type makes the report check throw.
     */
    private void bindAdvertisement(final AdvertisementUiModel advertisement) {
        try {
            advertisementState = advertisement;
            appBar.setTitle(StringUtils.defaultString(advertisement.getAdvertisement().getTitle()));

            title.setText(StringUtils.defaultString(advertisement.getAdvertisement().getTitle()));

            // time and date
            try {
                // Without a publication timestamp, both date and time are cleared rather than left
                // over from an earlier bind.
                if (advertisement.getAdvertisement().getPubTimeStamp() != null) {
                    PersianDateTime persianDateTime = PersianDateTime.newInstance(advertisement.getAdvertisement().getPubTimeStamp());
                    date.setText(persianDateTime.getDate('-'));
                    time.setText(persianDateTime.getTime(":", 5));
                } else {
                    date.setText("");
                    time.setText("");
                }
            } catch (final Exception ex) {
                Timber.e(ex);
            }

            // description
            if (StringUtils.isBlank(advertisement.getAdvertisement().getDescription())) {
                description.setVisibility(View.GONE);
            } else {
                description.setVisibility(View.VISIBLE);
                description.setText(advertisement.getAdvertisement().getDescription());
            }
            // Runs after the description is set, so for an expired advertisement its expired
            // message and styling replace the real description.
            showExpiredState(advertisement.getUser(), advertisement.getAdvertisement().isExpired());
            //contacts
            if (!advertisement.getAdvertisement().isExpired())
                contactsAdapter.setContacts(advertisement.getAdvertisement().getContacts());

            // report
            if (advertisement.getAdvertisement().getType().equals("employer") || advertisement.getAdvertisement().getType().equals("regular")) {
                btnAdComplaintReport.setVisibility(View.VISIBLE);
            } else {
                btnAdComplaintReport.setVisibility(View.GONE);
            }

            // When the title equals the link, ignoring case, both share items are removed.
            // Otherwise the messenger share item is removed only when the installed-package lookup
            // is blank.
            if (StringUtils.equalsIgnoreCase(advertisement.getAdvertisement().getTitle(), advertisement.getAdvertisement().getLink())) {
                bottomNavigation.getMenu().removeItem(R.id.action_share_with_telegram);
                bottomNavigation.getMenu().removeItem(R.id.action_share);
            } else if (StringUtils.isBlank(AppUtils.findInstalledMarketPackage(getContext()))) {
                bottomNavigation.getMenu().removeItem(R.id.action_share_with_telegram);
            }

            // Favorites apply only to the "employer" and "regular" types. Once the item is
            // removed, setFavoriteIcon and setFavoriteLoading find no item and return early.
            if (!advertisement.getAdvertisement().getType().equals("employer") && !advertisement.getAdvertisement().getType().equals("regular")) {
                bottomNavigation.getMenu().removeItem(R.id.action_favorite);
            }

            //bottom navigation actions
            bottomNavigation.setOnNavigationItemSelectedListener(item -> {
                switch (item.getItemId()) {
                    case R.id.action_favorite:
                        // A logged-out user gets a login prompt. Cancelling that prompt, or a
                        // failure while showing it, finishes the activity.
                        if(RealmRepository.getPersonalInfo()==null) {
                            try {
                                DialogHelper.showCustomDialog(AdvertisementActivity.this,
                                        false,
                                        getString(R.string.please_login_favorite),
                                        getString(R.string.i_want_log_in),
                                        () -> {
                                            LoginStep1Activity.launchFromInside(AdvertisementActivity.this);
                                        },
                                        null, getString(R.string.cancel), () -> {
                                            finish();
                                        }, null);
                            } catch (Exception ex) {
                                Timber.e(ex);
                                finish();
                            }
                        } else {
                            viewModel.toggleFavorite();
                        }
                        break;
                    case R.id.action_share:
                        // Both share actions format the same message from the title and link. The
                        // messenger variant limits the chooser to the package names from
                        // MessengerPackages.
                        AppUtils.shareText(AdvertisementActivity.this, getString(R.string.employment_advertisement),
                                MessageFormat.format(
                                        getString(R.string.see_adv2p),
                                        advertisement.getAdvertisement().getTitle(),
                                        advertisement.getAdvertisement().getLink()), null, null);
                        break;
                    case R.id.action_share_with_telegram:
                        if (!TextUtils.isEmpty(AppUtils.findInstalledMarketPackage(getContext()))) {
                            AppUtils.shareText(getContext(), getString(R.string.employment_advertisement),
                                    MessageFormat.format(
                                            getString(R.string.see_adv2p),
                                            advertisement.getAdvertisement().getTitle(),
                                            advertisement.getAdvertisement().getLink()), getString(R.string.sendWithTelegram),
                                    new ArrayList<>(MessengerPackages.getPackages().values()));
                        }
                        break;
                }
                return true;
            });
            // favorite
            setFavoriteIcon(advertisement.getAdvertisement().isFavorite());

            //scroll view
            scrollView.setOnScrollChangeListener(
                    (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                            handleScroll(advertisement.getUser(), advertisement.getAdvertisement().isExpired(), scrollY));


            // The open-in-browser button is shown only when the advertisement has a non-blank
            // link.
            if (StringUtils.isBlank(advertisement.getAdvertisement().getLink())) {
                btnOpenInBrowser.setVisibility(View.GONE);
            } else {
                btnOpenInBrowser.setVisibility(View.VISIBLE);
            }

            try {
                btnOpenInBrowser.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        AppUtils.openWebUrl(AdvertisementActivity.this, advertisement.getAdvertisement().getLink());
                    }
                });
            } catch (Exception ex) {
                Timber.e(ex);
            }
            try {
                btnAdComplaintReport.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        AdComplaintReportActivity.start(AdvertisementActivity.this, advertisement.getAdvertisement().getId());
                    }
                });
            } catch (Exception ex) {
                Timber.e(ex);
            }
            // Loading the page comes last, so the page only starts once every view has been bound.
            // It runs again on every model emission.
            loadWebContent(advertisement.getAdvertisement());
        } catch (Exception ex) {
            Timber.d(ex, advertisement.toString());
        }
    }

    /**
     * Disables the favorite item while a request is in flight so that it cannot be toggled twice,
     * and shows the spinner meanwhile.
     */
    private void setFavoriteLoading(final boolean loading) {
        final MenuItem menuItem = bottomNavigation.getMenu().findItem(R.id.action_favorite);
        if (menuItem == null) {
            return;
        }
        menuItem.setEnabled(!loading);
        favoriteProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the panel as type 1 with the given text, and its button retries by reloading the
     * advertisement.
     */
    @Override
    public void showMessage(String exception) {
        if (errorMessage == null)
            return;
        errorMessage.setType(1);
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setIconVisibility(View.VISIBLE);
        errorMessage.setButtonVisibility(View.VISIBLE);
        errorMessage.setMessage(exception);
        errorMessage.setOnClickListenerForButton(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                viewModel.loadAdvertisement();
            }
        });
    }

    /**
     * Used for network errors and for binding failures. It shows the panel as type 3 with a retry
     * button but sets no message text.
     */
    @Override
    public void dismissDialogs() {
        if (errorMessage == null)
            return;
        errorMessage.setVisibility(View.VISIBLE);
        errorMessage.setIconVisibility(View.VISIBLE);
        errorMessage.setButtonVisibility(View.VISIBLE);
        errorMessage.setType(3);
        errorMessage.setOnClickListenerForButton(view -> viewModel.loadAdvertisement());
    }

    /**
     * Shows the full-screen loading view. The WebView client hides it again when the page
     * finishes.
     */
    @Override
    public void showProgress() {
        loading.setVisibility(View.VISIBLE);
    }

    /**
     * On API 21 and above, if the WebView package is not installed, a non-cancelable dialog is
     * shown instead of opening the screen: the positive button offers that package through a share
     * dialog, and the negative one opens the advertisement link in a browser.
     */
    public static void startFromFragment(Fragment fragment, Advertisement advertisement) {
        EventParams params = new EventParams();
        params.put("fragment", fragment.toString());
        params.put("advertisement", advertisement.toString());
        AnalyticsLogger.log("AdvertisementActivity", "start", params);

        if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP && !AppUtils.isPackageInstalled(fragment.getContext(), "com.google.android.webview")) {
            MessageDialog.Builder builder = MessageDialog.builder();
            builder.setTitle(R.string.error);
            builder.setIcon(R.drawable.ic_error_outline_red_a100_24dp);
            builder.setPositiveButtonText(R.string.i_will_install);
            builder.setNegativeButtonText(R.string.open_in_browser);
            builder.setCancelable(false);
            builder.setRtl(true);
            builder.setTypeface(FontLoader.getRegular(fragment.getContext()));
            builder.setMessage(R.string.webViewNotInstalledException);
            builder.setOnPositiveClickListener(dialog -> AppUtils.showShareDialog(fragment.getContext(),
                    "انتخاب کنید",
                    "com.google.android.webview",
                    fragment.getFragmentManager()));
            builder.setOnNegativeClickListener(dialog -> AppUtils.openWebUrlFromFragment(fragment, advertisement.getLink()));
            builder.build().show(fragment.getActivity());
        } else {
            Intent intent = new Intent(fragment.getActivity(), AdvertisementActivity.class);
            intent.putExtra("data", Parcels.wrap(advertisement));
            fragment.startActivity(intent);
        }
    }

    /**
     * Same check as startFromFragment, but here the negative button only cancels and does not open
     * the link.
     */
    public static void startFromActivity(AppCompatActivity activity, Advertisement advertisement) {
        EventParams params = new EventParams();
        params.put("activity", activity.toString());
        params.put("advertisement", advertisement.toString());
        AnalyticsLogger.log("AdvertisementActivity", "start", params);


        if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP && !AppUtils.isPackageInstalled(activity, "com.google.android.webview")) {
            MessageDialog.Builder builder = MessageDialog.builder();
            builder.setTitle(R.string.error);
            builder.setIcon(R.drawable.ic_error_outline_red_a100_24dp);
            builder.setPositiveButtonText(R.string.i_will_install);
            builder.setNegativeButtonText(R.string.cancel);
            builder.setCancelable(false);
            builder.setRtl(true);
            builder.setTypeface(FontLoader.getRegular(activity));
            builder.setMessage(R.string.webViewNotInstalledException);
            builder.setOnPositiveClickListener(dialog -> AppUtils.showShareDialog(
                    activity,
                    "انتخاب کنید",
                    "com.google.android.webview",
                    activity.getSupportFragmentManager()
            ));
            builder.build().show(activity);
        } else {
            Intent intent = new Intent(activity, AdvertisementActivity.class);
            intent.putExtra("data", Parcels.wrap(advertisement));
            activity.startActivity(intent);
        }
    }

    /**
     * The app bar is flat only at the very top for an expired advertisement seen without a user,
     * which is the case where the expired layout is visible. For example, scrollY 0 with expired
     * true and user null gives 0, while scrollY 0 with a user present, or any scrollY above 0,
     * gives 4dp.
     */
    private void handleScroll(final PersonalInfo user, final boolean isExpired, final int scrollY) {
        if (scrollY == 0) {
            if (isExpired && user == null)
                updateElevation(0);
            else
                updateElevation(AppUtils.dpToPx(4));
        } else {
            updateElevation(AppUtils.dpToPx(4));
        }
    }

    /**
     * Kept in a field so that onDestroy can drop it.
     */
    private WebViewClient webViewClient;

    /**
     * Installs a new client and chrome client and enables JavaScript, then loads the content URL
     * for the post id with an App-Version header. A null post id throws inside the try, so the
     * failure is only logged.
     */
    private void loadWebContent(final Advertisement advertisement) {
        try {
            webViewClient = new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    loading.setVisibility(View.GONE);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    showProgress();
                }

                // Always returns true, so the WebView never navigates on its own: http and https
                // links go to openWebUrl, and links with any other scheme are dropped.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        AppUtils.openWebUrl(AdvertisementActivity.this, url);
                    }
                    return true;
                }

                // From API 21 this delegates to the string overload. Below that it only consumes
                // the navigation.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        shouldOverrideUrlLoading(view, request.getUrl().toString());
                    }
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    onWebError(errorCode, description, failingUrl);
                }

                // Reports the same values as the older overload through onWebError, but without
                // calling super.
                @TargetApi(Build.VERSION_CODES.M)
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    onWebError(error.getErrorCode(), String.valueOf(error.getDescription()), request.getUrl().toString());
                }

                // From API 21, only an error for the page's current URL hides favorites and shows
                // an error, so failing subresources are skipped. Below API 21, every HTTP error
                // counts.
                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    if (Build.VERSION.SDK_INT >= 21) {
                        if (!TextUtils.equals(request.getUrl().toString(), webView.getUrl())) {
                            return;
                        }
                    }
                    viewModel.setFavoriteVisibility(View.GONE);
                    showError(new UnknownException());
                }

                @RequiresApi(Build.VERSION_CODES.O)
                @Override
                public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                    Timber.d("onRenderProcessGone");
                    return super.onRenderProcessGone(view, detail);
                }
            };

            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(new WebChromeClient());
            webView.getSettings().setJavaScriptEnabled(true);

            // A LinkedMap keeps the headers in insertion order. App-Version is the only entry.
            Map<String, String> map = new org.apache.commons.collections4.map.LinkedMap<>();
            map.put("App-Version", AppUtils.getVersionName());
            if (Build.VERSION.SDK_INT >= 21) {
                // From API 21 third-party cookies are accepted for this WebView. Before that, only
                // general cookie acceptance is turned on.
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            }else {
                CookieManager.getInstance().setAcceptCookie(true);
            }

            webView.loadUrl(String.format("https://app.jobs.example/v1/ads/content/%s", advertisement.getPostId().toString()), map);
        } catch (final Exception ex) {
            Timber.e(ex);
        }

    }

    /**
     * The listed error codes make no change to the screen. Any other code counts only when it
     * concerns the page's current URL: other URLs are just logged, and a match hides favorites and
     * shows an unknown error.
     */
    public void onWebError(final int errorCode, final String description, final String failingUrl) {
        if (errorCode == -16 || errorCode == -8 || errorCode == -4 || errorCode == -1 || errorCode == 0 || errorCode == 1 || errorCode == 2 || errorCode == 3) {
            // these error codes are ignored
        } else {
            if (!TextUtils.equals(failingUrl, webView.getUrl())) {
                Timber.e("FailingURL: errorCode: %s - Desc: %s - Url: %s", errorCode, description, failingUrl);
                return;
            }
            viewModel.setFavoriteVisibility(View.GONE);
            showError(new UnknownException());
        }
    }


    private void resetState() {
        // Each start begins from a clean screen: no error panel and no favorite request pending.
        hideErrorMessage();
        setFavoriteLoading(false);
    }

    /**
     * Picks the filled or outlined heart icon, and then clears the loading state so that a
     * favorite result also ends its spinner.
     */
    private void setFavoriteIcon(final boolean isFav) {
        final MenuItem menuItem = bottomNavigation.getMenu().findItem(R.id.action_favorite);
        if (menuItem == null) {
            return;
        }
        if (isFav) {
            menuItem.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_favorite_red_700_24dp));
        } else {
            menuItem.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_favorite_border_white_24dp));
        }
        setFavoriteLoading(false);
    }

    /**
     * The expired layout is shown only to users who are not logged in, but the red expired label,
     * the expired title and the red description apply to everyone.
     */
    private void showExpiredState(final PersonalInfo user, final boolean isExpired) {
        if (isExpired) {
            if (user == null)
                expiredLayout.setVisibility(View.VISIBLE);
            else
                expiredLayout.setVisibility(View.GONE);
            textViewExpired.setVisibility(View.VISIBLE);
            // The label and description take a red style here that no other path in this class
            // sets back.
            textViewExpired.setBackgroundDrawable(VectorDrawableCompat.create(getResources(), R.drawable.ic_label, null));
            textViewExpired.setTextColor(getResources().getColor(R.color.text_colors_red_flat_button_light));
            appBar.setTitle(getString(R.string.expired_title));
            description.setVisibility(View.VISIBLE);
            description.setText(R.string.ExpiredAdvertisementException);
            description.setTextColor(ContextCompat.getColor(this, R.color.text_colors_red_flat_button_light));
            description.setTypeface(FontLoader.getMedium(this));
            description.setBackgroundResource(R.drawable.bg_material_error_light);
        } else {
            expiredLayout.setVisibility(View.GONE);
        }
    }

    private void updateElevation(final int elevation) {
        ViewCompat.setElevation(appBar, elevation);
    }


    /**
     * A null exception hides the panel, and network errors go to the retry state without text.
     * Every other exception is shown with its full message.
     */
    @Override
    public void showError(BaseException exception) {
        if (exception == null) {
            hideErrorMessage();
        } else if (exception instanceof NetworkException) {
            dismissDialogs();
        } else {
            showMessage(exception.getFullMessage());
        }
    }

    /**
     * Status 1 shows loading and moves the bottom bar down by its own height at once. Status 2
     * hides loading and animates the bar back over AnimationDurations.longDuration. Any other
     * value changes nothing.
     */
    @Override
    public void setFormStatus(int status) {
        switch (status) {
            case 1:
                hideErrorMessage();
                loading.setVisibility(View.VISIBLE);
                bottomNavigation.setTranslationY(bottomNavigation.getHeight());
                break;
            case 2:
                hideErrorMessage();
                loading.setVisibility(View.GONE);
                bottomNavigation.animate().translationY(0).setDuration(AnimationDurations.longDuration).start();
                break;
        }
    }

    /**
     * Returns the activity itself, which the helper calls in this class use as their Context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
