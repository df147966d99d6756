/*
 * Hosts the app's home screen: a right-side navigation drawer, a custom app bar and a content
 * panel whose fragments are swapped by drawer selections. In onCreate the bound views are wired,
 * and the header login button and name/email view are read from the drawer header. Each onResume
 * opens Realm, watches the stored PersonalInfo to switch the header and the logged-in menu group
 * between signed-out and signed-in states, attaches the presenter to check for an update, and
 * subscribes to app bar clicks. onPause undoes all of that in reverse, so the resources and the
 * presenter link live only while the screen is in the foreground.
 */
package com.meltezo.android.app.mvp.mainActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.AdvertisementCategoryType;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.datasync.provider.AppSyncAdapter;
import com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity;
import com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion;
import com.meltezo.android.app.mvp.ModelLayer.entity.Email;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.aboutUs.AboutUsFragment;
import com.meltezo.android.app.mvp.advertisementList.AdvertisementListActivity;
import com.meltezo.android.app.mvp.appliedJobs.AppliedJobsActivity;
import com.meltezo.android.app.mvp.bugReport.BugReportActivity;
import com.meltezo.android.app.mvp.contactUs.ContactUsFragment;
import com.meltezo.android.app.mvp.dashboard.FragmentDashboard;
import com.meltezo.android.app.mvp.downloadResume.DownloadResumeActivity;
import com.meltezo.android.app.mvp.favoriteList.FavoritesFragment;
import com.meltezo.android.app.mvp.inbox.InboxActivity;
import com.meltezo.android.app.mvp.insertAdvertisement.FragmentInsertAdvertisement;
import com.meltezo.android.app.mvp.login.LoginStep1Activity;
import com.meltezo.android.app.mvp.newVersion.NewVersion;
import com.meltezo.android.app.mvp.panel.PanelActivity;
import com.meltezo.android.app.mvp.search.SearchActivity;
import com.meltezo.android.app.mvp.setting.SettingActivity;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.FragmentNavigation;
import com.meltezo.android.app.util.ValueUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.tordeno.android.userName.NameEmail;

import androidx.core.view.ViewCompat;

import app.db.migration.RealmRepository;
import app.fonts.FontLoader;
import app.ui.listener.DebouncedClickListener;

import io.reactivex.disposables.CompositeDisposable;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, MainActivityView {

    DrawerLayout drawer;
    MyAppBar appBar;
    NavigationView navigationView;
    CoordinatorLayout rootCoordinator;
    FloatingActionButton fab;
    /**
     * Holds the app bar click subscriptions made in bindAppBarClicks; onPause calls clear(), which
     * disposes them but leaves the container usable for the next onResume.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;

    private MaterialButton loginButton;
    private NameEmail userNameView;
    /**
     * Opened in onResume and closed in onPause; personalInfoResults is an async query on this
     * instance and is only valid while it is open.
     */
    private Realm realm;
    private RealmResults<PersonalInfo> personalInfoResults;

    /**
     * Elapsed-realtime milliseconds of the last back press that did not exit; starts at 0 and is
     * compared against a 1500 ms window in onBackPressed.
     */
    private long lastBackPressTime;

    /**
     * Created lazily once and reattached on every onResume, so the same presenter survives
     * pause/resume cycles.
     */
    private MainActivityPresenter presenter;

    /**
     * Any exception from the fragment transaction is logged and swallowed, so a failed navigation
     * leaves the current screen in place.
     */
    private void showAboutUs() {
        try {
            FragmentNavigation.pushFragment(getSupportFragmentManager(), R.id.contentPanel, AboutUsFragment.newInstance());
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private void showContactUs() {
        try {
            FragmentNavigation.pushFragment(getSupportFragmentManager(), R.id.contentPanel, ContactUsFragment.newInstance());
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Replaces the panel with a new dashboard only when the dashboard is not already showing, so
     * selecting it again does not rebuild it.
     */
    private void showDashboard() {
        Fragment fragment = FragmentNavigation.getFragmentAt(getSupportFragmentManager(), R.id.contentPanel);
        boolean execute = true;
        if (fragment instanceof FragmentDashboard) {
            execute = false;
        }
        if (execute) {
            FragmentDashboard dashboard = FragmentDashboard.newInstance();
            FragmentNavigation.replaceFragment(getSupportFragmentManager(), R.id.contentPanel, dashboard);
        }
    }

    private void showInsertAdvertisement() {
        try {
            FragmentNavigation.pushFragment(getSupportFragmentManager(), R.id.contentPanel, FragmentInsertAdvertisement.newInstance());
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Without a stored PersonalInfo the user gets a non-cancelable prompt whose confirm action
     * goes to login; cancelling only closes the prompt.
     */
    private void openInbox() {
        if (RealmRepository.getPersonalInfo() == null) {
            DialogHelper.showCustomDialog(MainActivity.this, false, getString(R.string.please_login_inbox), getString(R.string.i_want_log_in),
                    () -> LoginStep1Activity.relaunchWithTransition(getAppCompatActivity(), null), null, getString(R.string.cancel), () -> {
                    }, null);
        } else {
            InboxActivity.start(MainActivity.this);
        }
    }

    /**
     * Opens the general advertisement list filtered to the news category, titled with the news
     * action label.
     */
    private void openNews() {
        AdvertisementListParamEntity param = new AdvertisementListParamEntity();
        param.setCategoryType(AdvertisementCategoryType.New(AdvertisementCategoryType.NEWS));
        AdvertisementListActivity.launch(getAppCompatActivity(), getString(R.string.action_news), param);
    }

    /**
     * Must run before any presenter call, because checkForUpdate only reaches the view while it is
     * attached.
     */
    private void attachPresenter() {
        if (presenter == null) {
            presenter = MainActivityPresenterFactory.builder().build().newPresenter();
        }
        presenter.attachView(this);
    }

    /**
     * Needs loginButton, so it is called only after the header views are looked up in onCreate.
     */
    private void setupToolbarAndDrawer() {
        VectorDrawableCompat loginIcon = VectorDrawableCompat.create(getResources(), R.drawable.ic_assignment_ind_white_24dp, null);
        loginButton.setIcon(loginIcon);

        appBar
                .setTitleVisibility(View.GONE)
                .setSubTitleVisibility(View.GONE)
                .setMenuMoreVisibility(View.VISIBLE)
                .setLogoVisibility(View.VISIBLE)
                .setLogoResource(R.drawable.logo)
                .setLogoTopMargin(AppUtils.dpToPx(8))
                .setMenuMoreIcon(R.drawable.ic_search_white_24dp);


        // The drawer is forced to right-to-left, which matches every open/close call in this class
        // using Gravity.RIGHT.
        if (drawer != null)
            ViewCompat.setLayoutDirection(drawer, ViewCompat.LAYOUT_DIRECTION_RTL);

        Toolbar toolbar = appBar.findViewById(R.id.toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // With the indicator disabled, opening the drawer is driven by the app bar's home clicks
        // through toggleDrawer.
        toggle.setDrawerIndicatorEnabled(false);

        adjustNavigationWidth();
    }

    private void adjustNavigationWidth() {
        //adjust navigation drawer width
        ViewGroup.LayoutParams layoutParams = navigationView.getLayoutParams();
        // Overrides the layout width with a value computed from this activity, so the drawer width
        // depends on the screen.
        layoutParams.width = AppUtils.getDrawerWidth(MainActivity.this);
        navigationView.setLayoutParams(layoutParams);
    }

    /**
     * Called on every drawer selection to show the search button again in case another screen hid
     * it.
     */
    private void resetAppBar() {
        appBar.setMenuMoreVisibility(View.VISIBLE);
    }

    @Override
    public FloatingActionButton getFab() {
        return fab;
    }

    @Override
    public ViewGroup getContainer() {
        return rootCoordinator;
    }

    /**
     * Only logs; the super call is what still delivers the result to fragments.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.i("onActivityResult: ");
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Order matters: an open drawer is closed first, a back stack with a single entry needs a
     * double press to exit, and anything deeper is popped by the framework.
     */
    @Override
    public void onBackPressed() {
        try {

            if (drawer.isDrawerOpen(Gravity.RIGHT)) {
                drawer.closeDrawer(Gravity.RIGHT);
            } else if (FragmentNavigation.isSingleEntry(getSupportFragmentManager())) {
                // Example: a press at 10000 ms shows the toast and records 10000; a press at 11200
                // ms gives 1200 ≤ 1500 and finishes; a press at 12000 ms gives 2000, so the toast
                // shows again.
                if (SystemClock.elapsedRealtime() - lastBackPressTime <= 1500) {
                    finish();
                    return;
                } else
                    DialogHelper.showToast(R.string.click_twice_to_exit);
            } else {
                super.onBackPressed();
                return;
            }
            // Also reached after the drawer-close branch, so closing the drawer counts as the
            // first press of the exit pair.
            lastBackPressTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Sync is requested before any views are bound; a failure there is logged and does not stop
     * the screen from starting.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_main);

        try {
            AppSyncAdapter.requestManualSync(this);

        } catch (Exception e) {
            Timber.e(e);
        }
        // Must follow setContentView because the bound views are looked up in the inflated layout;
        // navigationView is null until this runs.
        unbinder = ButterKnife.bind(this);
        // Header index 0 is the drawer's only header as used here; both views are looked up from
        // it.
        loginButton = navigationView.getHeaderView(0).findViewById(R.id.btn_login);
        userNameView = navigationView.getHeaderView(0).findViewById(R.id.nav_header_user_name);

        int status = AppUtils.getPlayServicesStatus(getContext());
        Timber.d("GooglePLayServiceStatus = %s", status);
        // Any status other than SUCCESS shows the Play services error dialog, with an empty cancel
        // handler.
        if (status != ConnectionResult.SUCCESS) {
            GooglePlayServicesUtil.showErrorDialogFragment(status, this, null, 0, dialog -> {
            });
        }


        setupToolbarAndDrawer();
        navigationView.setNavigationItemSelectedListener(this);
        MenuItem versionMenu = navigationView.getMenu().findItem(R.id.nav_version);
        // The drawer's version item is labelled by filling the version1p format string.
        versionMenu.setTitle(String.format(getString(R.string.version1p), "5.4.3"));


        // The debounced listener keeps rapid taps from launching the login screen more than once;
        // the button is passed in for the transition.
        loginButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                LoginStep1Activity.launchFromInsideWithTransition(getAppCompatActivity(), loginButton);

            }
        });
        userNameView.setEmailTypeface(FontLoader.getRegular(this));
        userNameView.setNameTypeface(FontLoader.getMedium(this));

        // The name/email block is made non-clickable so only the login button reacts in the
        // header.
        userNameView.setClickable(false);


        AppUtils.applyFontToNavigation(navigationView, FontLoader.getRegular(this));

        // Matches the action set by startFromLogin, so returning from login opens the drawer and
        // shows the new signed-in header.
        if (getIntent().getAction() != null && getIntent().getAction().contentEquals("com.e-estekhdam.action.from_login")) {
            drawer.openDrawer(Gravity.RIGHT);
        }

    }

    /**
     * Unbinding nulls the bound view fields; an exception here is logged so super.onDestroy still
     * runs.
     */
    @Override
    protected void onDestroy() {
        try {
            if (unbinder != null)
                unbinder.unbind();
        } catch (Exception e) {
            Timber.e(e);
        }
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        Timber.i("onDetachedFromWindow: ");
        super.onDetachedFromWindow();

    }

    /**
     * Each release step has its own try block, so a failure in one does not skip the rest or the
     * super call.
     */
    @Override
    protected void onPause() {

        try {
            // Listeners are removed before Realm closes because the results are no longer valid
            // after close.
            if (realm != null && !realm.isClosed() && personalInfoResults != null && personalInfoResults.isValid())
                personalInfoResults.removeAllChangeListeners();
            personalInfoResults = null;
        } catch (Exception e) {
            Timber.e(e);
        }
        try {
            if (realm != null && !realm.isClosed())
                realm.close();
            realm = null;
        } catch (Exception e) {
            Timber.e(e);
        }
        try {
            // Detaching stops the presenter from calling back into a paused activity.
            presenter.detachView();
        } catch (Exception e) {
            Timber.e(e);
        }
        disposables.clear();

        super.onPause();
    }

    @Override
    protected void onRestart() {
        Timber.i("onRestart: ");
        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Timber.i("onRestoreInstanceState: ");
        super.onRestoreInstanceState(savedInstanceState);

    }

    /**
     * Rebuilds everything onPause released, in dependency order: Realm, the query and its
     * listener, the dashboard, the presenter, then the click subscriptions.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (realm == null || realm.isClosed())
                realm = Realm.getDefaultInstance();
            // findAllAsync returns at once; the change listener below fills the header when the
            // query finishes and again on each later change.
            if (personalInfoResults == null)
                personalInfoResults = realm.where(PersonalInfo.class).findAllAsync();
            else
                personalInfoResults.removeAllChangeListeners();
            if (personalInfoResults != null && personalInfoResults.isValid()) {
                personalInfoResults.addChangeListener(results -> {
                    try {
                        // Only the first PersonalInfo row is used; an empty result means signed
                        // out.
                        if (results.size() > 0 && results.get(0) != null) {
                            loginButton.setVisibility(View.GONE);
                            userNameView.setVisibility(View.VISIBLE);
                            userNameView.setName(StringUtils.defaultString(results.get(0).getName(), ""));
                            // Missing name or email shows an empty string instead of failing.
                            userNameView.setEmail(ValueUtils.firstNonNull(results.get(0).getEmail(), new Email("")).getEmail());
                            navigationView.getMenu().setGroupVisible(R.id.group_show_if_logged_in, true);
                        } else {
                            loginButton.setVisibility(View.VISIBLE);
                            userNameView.setVisibility(View.GONE);
                            navigationView.getMenu().setGroupVisible(R.id.group_show_if_logged_in, false);
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                });
            }

        } catch (Exception e) {
            Timber.e(e);
        }
        Fragment fragment;
        // The dashboard is added only to an empty panel, so a fragment restored by the system
        // stays on screen.
        if ((fragment = FragmentNavigation.getFragmentAt(getSupportFragmentManager(), R.id.contentPanel)) == null) {
            showDashboard();
        } else if (fragment instanceof FragmentDashboard) {
        }

        attachPresenter();
        presenter.checkForUpdate();

        // Only in debuggable builds; just whether an auth token and an FCM token exist is logged,
        // never the token values.
        if (AppUtils.isDebuggable(this))
            FirebaseInstanceId.getInstance().getInstanceId().addOnFailureListener(Timber::e)
                    .addOnSuccessListener(t -> {
                        String token = t.getToken();
                        Timber.i("onResume: auth token set = %s , fcm token set = %s ", RealmRepository.getPersonalInfo() != null && RealmRepository.getPersonalInfo().getAuthToken() != null, token != null);
                    });


        // Subscriptions are made here rather than in onCreate because onPause clears them.
        bindAppBarClicks();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Timber.i("onSaveInstanceState: ");
        super.onSaveInstanceState(outState);

    }

    @Override
    protected void onStart() {
        Timber.i("onStart: ");
        super.onStart();
    }

    /**
     * Drops the references; Realm itself was already closed in onPause.
     */
    @Override
    protected void onStop() {
        Timber.i("onStop: ");
        super.onStop();
        realm = null;
        personalInfoResults = null;
    }

    /**
     * NEW_TASK with CLEAR_TASK clears the existing task, so this screen becomes its only activity.
     */
    public static void start(AppCompatActivity app) {
        Intent intent = new Intent(app, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
    }

    /**
     * finishAffinity closes the caller and the activities below it with the same affinity; the
     * custom action makes onCreate open the drawer.
     */
    public static void startFromLogin(AppCompatActivity from) {
        Intent intent = new Intent(from, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("com.e-estekhdam.action.from_login");
        from.finishAffinity();
        from.startActivity(intent);
    }

    /**
     * Every selection first restores the app bar and closes the drawer, then either swaps the
     * content fragment or starts another activity.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        resetAppBar();
        drawer.closeDrawer(Gravity.RIGHT);

        switch (id) {
            case R.id.nav_regions:
                showDashboard();
                break;
            case R.id.nav_search:
                SearchActivity.startSearchActivity(MainActivity.this);
                break;
            case R.id.nav_news:
                openNews();
                break;
            case R.id.nav_favorite:
                // Favorites also require a stored PersonalInfo. Here, cancelling the prompt
                // only dismisses it.
                if (RealmRepository.getPersonalInfo() == null) {
                    try {
                        DialogHelper.showCustomDialog(MainActivity.this, false, getString(R.string.please_login_favorite), getString(R.string.i_want_log_in),
                                () -> LoginStep1Activity.launchFromInside(getAppCompatActivity()), null, getString(R.string.cancel), () -> {
                                }, null);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                } else
                    FragmentNavigation.pushFragment(getSupportFragmentManager(), R.id.contentPanel, FavoritesFragment.newInstance());

                break;
            case R.id.nav_inbox:
                openInbox();
                break;
            case R.id.nav_download_resume:
                DownloadResumeActivity.start(this);
                break;
            case R.id.nav_insert_adv:
                showInsertAdvertisement();
                break;
            case R.id.nav_resume:
                PanelActivity.start(this);
                break;
            case R.id.nav_applied_jobs:
                AppliedJobsActivity.start(this);
                break;
            case R.id.nav_about_us:
                showAboutUs();
                break;
            case R.id.nav_contact_us:
                showContactUs();
                break;
            case R.id.nav_setting:
                SettingActivity.start(this);
                break;
            case R.id.nav_bug_report:
                BugReportActivity.start(this);
                break;
        }

        // Returning true for every id keeps the item shown as selected, including ids with no
        // case.
        return true;
    }


    /**
     * Only one update dialog stays on screen: a visible one with the same tag is removed before
     * the new, non-cancelable one is shown.
     */
    @Override
    public void showNewVersion(AppVersion appVersion) {
        try {
            Fragment dialogFragment;
            if ((dialogFragment = getSupportFragmentManager().findFragmentByTag("newVersion")) != null && dialogFragment.isVisible()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(dialogFragment);
                transaction.commit();
            }
            DialogFragment dialog = NewVersion.newInstance(appVersion);
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "newVersion");
            AnalyticsLogger.logDialogShown(getAppCompatActivity());
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * throttleFirst passes the first click and ignores others for 1500 ms, so a double tap cannot
     * toggle the drawer twice or open search twice.
     */
    private void bindAppBarClicks() {
        disposables.add(appBar.getHomeClicks()
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(tv -> toggleDrawer()));
        disposables.add(appBar.getMenuClicks()
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(tv -> {
                    PersonalInfo info = RealmRepository.getPersonalInfo();
                    // The province code is parsed as an int, with 9 used when there is no
                    // PersonalInfo or province; the reveal starts at the centre of the search
                    // button, e.g. x=300 and width=48 give 324.
                    SearchActivity.startSearchActivityWithReveal(this, info == null || info.getProvince() == null ? 9 : Integer.parseInt(info.getProvince().getCod()), new Point((int) (appBar.getBtnMenuMore().getX() + appBar.getBtnMenuMore().getWidth() / 2), (int) (appBar.getBtnMenuMore().getY() + appBar.getBtnMenuMore().getHeight() / 2)));
                }));
    }

    /**
     * Uses the right edge, matching the RTL drawer set up in setupToolbarAndDrawer.
     */
    private void toggleDrawer() {
        if (drawer.isDrawerOpen(Gravity.RIGHT))
            drawer.closeDrawer(Gravity.RIGHT);
        else
            drawer.openDrawer(Gravity.RIGHT);
    }

    @Override
    public void setFormStatus(int status) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public Context getContext() {
        return MainActivity.this;
    }
    private AppCompatActivity getAppCompatActivity() {
        return MainActivity.this;
    }

}
