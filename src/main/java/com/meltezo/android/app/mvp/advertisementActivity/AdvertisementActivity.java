/*
 * Shows a single job advertisement: its title, date and time, description, contact list and the
 * full post rendered in a WebView that is loaded by POSTing the post id. It opens either from a
 * notification PendingIntent that carries only a post id, or from the feed through
 * startFromFragment or startFromActivity, which carry a parceled Advertisement under "data".
 * onCreate picks the path by checking the intent action first. The presenter is attached in
 * onCreate and onResume and detached in onPause, and it hands the full Advertisement back through
 * showAdvertisement, which refreshes the header, the favorite icon, the contacts and the expired
 * state. Pressing back reports the post id to the caller as the activity result.
 */
package com.meltezo.android.app.mvp.advertisementActivity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.fragment.app.Fragment;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.data.EmploymentOptions;
import com.meltezo.android.app.di.AppModule;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.User;
import com.meltezo.android.app.mvp.login.LoginStep1Activity;
import com.meltezo.android.app.mvp.mainActivity.MainActivity;
import com.meltezo.android.app.util.AppLogger;
import com.meltezo.android.app.util.UiUtils;
import com.meltezo.android.app.util.calendar.DateFormatter;
import com.tordeno.android.ErrorMessage;
import com.tordeno.androidTextView.TextView;
import com.tordeno.typeface.FontLoader;

import java.nio.charset.Charset;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.parceler.Parcels;

public class AdvertisementActivity extends BaseActivity implements View.OnClickListener,
        AdvertisementContract.AdvertisementView {

    /**
     * Read once when the activity is constructed. A null value makes showExpiredState show
     * expiredLayout and lets onScrolled drop the toolbar shadow at the top.
     */
    private final User currentUser = EmploymentOptions.getCurrentUser();
    @BindView(R.id.root)
    ViewGroup root;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigation;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.error_message)
    ErrorMessage errorMessage;

    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.rvContacts)
    RecyclerView rvContacts;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.innerLayoutOfScrollView)
    ViewGroup innerLayoutOfScrollView;

    @BindView(R.id.textViewExpired)
    TextView textViewExpired;

    @BindView(R.id.expiredLayout)
    ViewGroup expiredLayout;

    @BindView(R.id.btn_sign_up)
    AppCompatButton btnSignUp;
    /*butter knife*/
    private Unbinder unbinder;
    private final String tag = getClass().getSimpleName();
    private AdvertisementPresenter presenter = null;
    private ContactsAdapter contactsAdapter;
    private WebViewClient webViewClient;
    private Advertisement advertisement;

    @BindView(R.id.btnOpenInBrowser)
    AppCompatImageButton btnOpenInBrowser;

    /**
     * The action string is the marker onCreate checks. The parent stack puts MainActivity under
     * this screen, so back from a notification lands there. PendingIntents that differ only in
     * extras count as the same, so a random request code keeps one notification's
     * FLAG_UPDATE_CURRENT from replacing another's post_id.
     */
    public static PendingIntent getNotificationPendingIntent(Context context, Integer postId) {
        Intent intent = new Intent(context, AdvertisementActivity.class);
        intent.setAction("com.sample.app.from_notification");
        intent.putExtra("post_id", postId);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntentWithParentStack(intent);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(new Random().nextInt(), PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * Started for a result so the caller receives the postId that onBackPressed puts in the result
     * intent. The open is logged with the "inner_webView" source.
     */
    public static void startFromFragment(Fragment fragment, Advertisement advertisement, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), AdvertisementActivity.class);
        intent.putExtra("data", Parcels.wrap(advertisement));
        fragment.startActivityForResult(intent, requestCode);
        AppLogger.logAdvertisementOpened(fragment.getContext(), advertisement, "inner_webView");
    }

    /**
     * Same as startFromFragment, but the result goes to an activity.
     */
    public static void startFromActivity(Activity activity, Advertisement advertisement, int requestCode) {
        Intent intent = new Intent(activity, AdvertisementActivity.class);
        intent.putExtra("data", Parcels.wrap(advertisement));
        activity.startActivityForResult(intent, requestCode);
        AppLogger.logAdvertisementOpened(activity, advertisement, "inner_webView");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup runs inside one try, so an exception is logged and the screen stays with
        // whatever was already initialised.
        try {

            setContentView(R.layout.activity_advertisement);
            // Views must be bound before initViews and initToolbar touch them.
            unbinder = ButterKnife.bind(this);

            initViews();
            initToolbar();

            // The presenter is created before the branch because both launch paths call
            // presenter.setPostId.
            initPresenter();
            // if start from notification
            if (getIntent().getAction() != null &&
                    getIntent().getAction().contentEquals("com.sample.app.from_notification")) {
                // Falls back to 0 when the extra is missing.
                Integer postId = getIntent().getIntExtra("post_id", 0);
                presenter.setPostId(postId);
                loadContent(postId);
            } else if (getIntent().hasExtra("data")) {
                // if start from feed
                advertisement = Parcels.unwrap(getIntent().getParcelableExtra("data"));
                presenter.setPostId(advertisement.getPostId());
                setToolbarTitle(advertisement.getTitle());
                title.setText(advertisement.getTitle());
                // The inner catch keeps a date-formatting failure from skipping loadContent below.
                try {
                    if (advertisement.getPubTimeStamp() != null) {
                        DateFormatter formatter = DateFormatter.fromMillis(advertisement.getPubTimeStamp());
                        date.setText(formatter.format('-'));
                        time.setText(formatter.format("Hm"));
                    }
                } catch (Exception e) {
                    Log.e(tag, "onCreate: ", e);
                }
                loadContent(advertisement.getPostId());
            }
            rvContacts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                    false));
            // Contact type codes pick the action: 1 dials, 3 opens a browser, 4 sends an email and
            // 5 sends an SMS. Any other type, for example 2, does nothing when tapped.
            contactsAdapter = new ContactsAdapter(getLayoutInflater(), (position, contact) -> {
                switch (contact.getType()) {
                    case 1:
                        UiUtils.dialNumber(AdvertisementActivity.this, contact.getText());
                        break;
                    case 3:
                        UiUtils.openInBrowser(AdvertisementActivity.this, contact.getText());
                        break;
                    case 4:
                        UiUtils.sendEmail(AdvertisementActivity.this, contact.getText());
                        break;
                    case 5:
                        UiUtils.sendSms(AdvertisementActivity.this, contact.getText());
                        break;
                }
            });

            rvContacts.setAdapter(contactsAdapter);
            // The cast selects NestedScrollView's own listener type for the lambda.
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                onScrolled(scrollY);
            });
            // On the notification path advertisement is still null here, so the border icon shows
            // until showAdvertisement refreshes it.
            updateFavoriteIcon(null);
        } catch (Exception e) {
            Log.e(tag, "onCreate: ", e);
            AppLogger.logException(tag, "onCreate:", e);
        }
    }

    /**
     * Passing null looks the item up in the bottom navigation menu. The red icon marks a post id
     * that is already a favorite.
     */
    private void updateFavoriteIcon(MenuItem item) {
        if (item == null) {
            item = bottomNavigation.getMenu().findItem(R.id.action_favorite);
        }
        if (advertisement != null && EmploymentOptions.isFavorite(advertisement.getPostId())) {
            item.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_favorite_red_700_24dp));
        } else {
            item.setIcon(ContextCompat.getDrawable(getContext(), R.drawable.ic_favorite_border_white_24dp));
        }
    }

    private void initViews() {
        // Forces right-to-left layout no matter what the device locale is.
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
        ViewCompat.setNestedScrollingEnabled(innerLayoutOfScrollView, false);
        btnSignUp.setTypeface(FontLoader.getButtonTypeface(this));
        // Wide viewport plus overview mode fits the posted page to the screen width, and zoom
        // works by gesture with the on-screen buttons hidden.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // Taps are consumed but ignored until an advertisement is known, because every action
        // below reads it.
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            if (advertisement == null) {
                return true;
            }
            switch (item.getItemId()) {
                case R.id.action_favorite:
                    // Toggles the favorite state, shows a toast and then repaints the same menu
                    // item.
                    if (EmploymentOptions.isFavorite(advertisement.getPostId())) {
                        EmploymentOptions.removeFavorite(advertisement);
                        Toast.makeText(AdvertisementActivity.this, R.string.removed_from_favorites,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        EmploymentOptions.addFavorite(advertisement);
                        Toast.makeText(AdvertisementActivity.this, R.string.add_to_favorites, Toast.LENGTH_SHORT).show();
                    }
                    updateFavoriteIcon(item);
                    break;
                case R.id.action_share:
                    shareAdvertisement();
                    break;
                case R.id.action_share_with_telegram:
                    UiUtils.shareWithTelegram(getContext(), advertisement.getTitle(), advertisement.getLink());
                    break;
            }
            return true;
        });
        // The Telegram share item is removed when no Telegram package name is found on the device.
        if (StringUtils.isBlank(UiUtils.getTelegramPackageName(getContext()))) {
            bottomNavigation.getMenu().removeItem(R.id.action_share_with_telegram);
        }
        ViewCompat.setElevation((View) btnOpenInBrowser, (float) UiUtils.dpToPx(6));
    }

    /**
     * The shadow is hidden only at the very top of an expired ad with no current user. For
     * example, scrollY 0, expired and currentUser null gives 0, while scrollY 10 or a non-expired
     * ad gives 4dp.
     */
    private void onScrolled(int scrollY) {
        if (scrollY == 0 && advertisement != null && advertisement.isExpired() && (currentUser == null)) {
            setToolbarElevation(0);
        } else {
            setToolbarElevation(UiUtils.dpToPx(4));
        }
    }

    private void initPresenter() {
        // The presenter is built once but re-attached on every call, so onResume restores the link
        // that onPause removed.
        if (presenter == null) {
            presenter = AppComponent.builder()
                    .appModule(new AppModule())
                    .build()
                    .advertisementPresenter();
        }
        presenter.attach(this);
    }

    private void initToolbar() {
        setToolbarNavigationIcon(R.drawable.ic_arrow_right);
    }

    private void loadContent(Integer postId) {
        // With no network the error view with its retry button is shown straight away and nothing
        // is posted.
        if (UiUtils.isNetworkAvailable()) {
            showLoading();
            // A new client is created on each load, replacing the previous one on the WebView.
            webViewClient = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Log.d(tag, "shouldOverrideUrlLoading: " + url);
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        UiUtils.openUrl(AdvertisementActivity.this, url);
                    }
                    return true;
                }

                @Override
                @TargetApi(21)
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    shouldOverrideUrlLoading(view, request.getUrl().toString());
                    return true;
                }

                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    hideLoading();
                    showError();
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    hideLoading();
                    showError();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    hideLoading();
                }
            };
            webView.setWebViewClient(webViewClient);
            // The request body is form-style, for example "post_id=42", encoded as UTF-8 bytes.
            byte[] post = ("post_id=" + postId).getBytes(Charset.forName("UTF-8"));
            // Runs through UiUtils.runOnUiThreadDelayed with a delay of 0, so the POST is queued
            // on the UI thread after the client has been set.
            UiUtils.runOnUiThreadDelayed(() -> webView.postUrl("https://www.jobs-portal.example/feed-singlecontent", post), 0);
        } else {
            showError();
            hideLoading();
        }
    }

    @Override
    @OnClick({R.id.btn_sign_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sign_up:
                LoginStep1Activity.start(this, btnSignUp);
                AppLogger.logClick(tag, "btn_sign_up");
                break;
        }
    }

    @Override
    public void showErrorCode(int code) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideErrorMessage() {
        // The visibility change is posted to the UI thread only when the error view is bound.
        if (errorMessage != null) {
            UiUtils.runOnUiThread(() -> {
                errorMessage.setVisibility(View.GONE);
            });
        }
    }

    @Override
    public void showError() {
        // Error type 3 with icon and button visible. Retry reloads the advertisement's post id if
        // known, otherwise the intent's post_id extra, or 0 if that is absent.
        UiUtils.runOnUiThread(() -> {
            if (errorMessage != null) {
                errorMessage.setVisibility(View.VISIBLE);
                errorMessage.setIconVisibility(View.VISIBLE);
                errorMessage.setButtonVisibility(View.VISIBLE);
                errorMessage.setErrorType(3);
                errorMessage.setOnClickListenerForButton(view -> loadContent(advertisement != null
                        ? advertisement.getPostId() : getIntent().getIntExtra("post_id", 0)));
            }
        });
    }

    @Override
    public void hideError() {
        UiUtils.runOnUiThread(() -> {
            if (errorMessage != null) {
                errorMessage.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showLoading() {
        UiUtils.runOnUiThread(() -> {
            loading.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void showAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
        updateFavoriteIcon(null);
        setToolbarTitle(advertisement.getTitle());
        title.setText(advertisement.getTitle());
        try {
            if (advertisement.getPubTimeStamp() != null) {
                DateFormatter formatter = DateFormatter.fromMillis(advertisement.getPubTimeStamp());
                date.setText(formatter.format('-'));
                time.setText(formatter.format("Hm"));
            }
        } catch (Exception e) {
            Log.e(tag, "onCreate: ", e);
        }
        UiUtils.runOnUiThread(() -> {
            // A blank description hides its view instead of showing empty text.
            if (StringUtils.isBlank(advertisement.getDescription())) {
                description.setVisibility(View.GONE);
            } else {
                description.setText(advertisement.getDescription());
            }
            // An expired ad hides its contacts. Otherwise the contact list is hidden when it is
            // null or empty.
            if (advertisement.isExpired()) {
                showExpiredState();
            } else {
                if (advertisement.getContacts() == null || advertisement.getContacts().size() == 0) {
                    rvContacts.setVisibility(View.GONE);
                } else {
                    rvContacts.setVisibility(View.VISIBLE);
                    contactsAdapter.setContacts(advertisement.getContacts());
                }
            }
        });
    }

    /**
     * Turns the screen into its expired form: a label is shown, the toolbar title is replaced,
     * contacts and bottom navigation are hidden, and the description shows a fixed warning in red
     * inside a bordered box.
     */
    private void showExpiredState() {
        textViewExpired.setVisibility(View.VISIBLE);
        textViewExpired.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.ic_label));
        textViewExpired.setTextColor(getResources().getColor(R.color.Color_White));
        setToolbarTitle(getString(R.string.expired_title));
        // The sign-up layout appears only when there is no current user, and onScrolled(0) then
        // brings the toolbar shadow in line with the top position.
        if(currentUser == null) {
            expiredLayout.setVisibility(View.VISIBLE);
            onScrolled(0);
        } else {
            expiredLayout.setVisibility(View.GONE);
        }
        if (rvContacts != null) {
            rvContacts.setVisibility(View.GONE);
        }
        if (description != null) {
            description.setVisibility(View.VISIBLE);
            description.setText("این آگهی منقضی شده است. بنابراین اطلاعات تماس نمایش داده نمیشود.");
            description.setTextColor(ContextCompat.getColor(this, R.color.red700));
            description.setTypeface(FontLoader.getWarningTypeface(this));
            description.setBackgroundResource(R.drawable.bg_all_transparent_grey_rounded2dp_grey400_stroked1dp);
            // 8dp is converted to pixels once and used for all four sides.
            int padding = UiUtils.dpToPx(8);
            description.setPadding(padding, padding, padding, padding);
        }
        if (bottomNavigation != null) {
            bottomNavigation.setVisibility(View.GONE);
        }
    }

    /**
     * A value of 0 also hides the separate toolbar_shadow view, which covers devices where
     * elevation draws nothing. On LOLLIPOP and later elevation is set directly, and older versions
     * go through ViewCompat.
     */
    private void setToolbarElevation(int value) {
        if (value == 0) {
            appBarLayout.findViewById(R.id.toolbar_shadow).setVisibility(View.GONE);
        } else {
            appBarLayout.findViewById(R.id.toolbar_shadow).setVisibility(View.VISIBLE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setElevation(value);
        } else {
            ViewCompat.setElevation((View) appBarLayout, (float) value);
        }
    }

    @Override
    public void hideLoading() {
        // Skipped while the activity is finishing. Any exception is logged, not thrown.
        UiUtils.runOnUiThread(() -> {
            try {
                if (!isFinishing()) {
                    loading.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Log.e(tag, "hideLoading: ", e);
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (advertisement != null) {
            intent.putExtra("postId",
                    advertisement.getPostId());
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_CANCELED, intent);
        }
        finish();
    }

    @Override
    protected void onPause() {
        Log.d(tag, "onPause: ");
        super.onPause();
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    protected void onResume() {
        Log.d(tag, "onResume: ");
        super.onResume();
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        // The WebView client is cleared before unbind releases the bound views.
        webViewClient = null;
        webView.setWebViewClient(null);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public ViewGroup getRootView() {
        return null;
    }

    @Override
    public Context getContext() {
        // The activity itself serves as the context for the presenter and for UiUtils calls.
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A screen view is logged on every start, including returns from other screens.
        AppLogger.logScreenView(this, tag);
    }

    @OnClick(R.id.toolbar_title)
    public void onToolbarHomeClicked() {
        onBackPressed();
    }

    /**
     * The share text is the formatted title string plus the advertisement link.
     */
    public void shareAdvertisement() {
        UiUtils.share(this, String.format(getString(R.string.see_adv1p),
                advertisement.getTitle()), advertisement.getLink());
    }

    @OnClick(R.id.btnOpenInBrowser)
    public void onButtonOPenInBrowserClicked() {
        UiUtils.openInBrowser(this, advertisement.getLink());
    }
}
