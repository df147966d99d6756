/*
 * Runs a three-page sign-up flow in a non-swipeable pager, collecting personal data on page 0,
 * education data on page 1 and a city on page 2. The bottom bar's next button validates the
 * current page: page 0 goes through presenter.checkEmail and advances only in onEmailAccepted,
 * while page 1 advances directly. Page 2's own button calls submitRegistration, which fetches a
 * Firebase instance token and sends one RegisterRequest built from all three holders. The holders
 * and the current page index are kept in the saved-instance bundle, and the presenter is attached
 * on resume and detached on pause.
 */
package com.meltezo.android.app.mvp.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyBottomNavigationBar;
import com.meltezo.android.app.component.MyViewPager;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.RegisterRequest;
import com.meltezo.android.app.mvp.ModelLayer.entity.SignUp0DataModel;
import com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataHolder;
import com.meltezo.android.app.mvp.ModelLayer.entity.SignUp2DataHolder;
import com.meltezo.android.app.mvp.mainActivity.MainActivity;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.google.firebase.iid.FirebaseInstanceId;

import androidx.core.view.ViewCompat;

import app.di.module.SettingsModule;

import io.reactivex.disposables.CompositeDisposable;

import org.parceler.Parcels;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class SignUpActivity extends BaseActivity implements SignUpView {
    MyAppBar appBar;
    ViewGroup root;
    MyViewPager viewPager;
    MyBottomNavigationBar bottomNavigationBar;
    View loading;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Built once on the first resume and reused; it is attached in onResume and detached in
     * onPause, so presenter callbacks reach this view only between those.
     */
    private SignUpPresenter presenter;
    private SignUpPagerAdapter pagerAdapter;
    /**
     * The three page holders are filled as the user advances, kept across recreation under F0, F1
     * and F2, and read together by sendRegistrationRequest; FragmentSignUp2 also reads signUp2Data
     * to restore its city.
     */
    private SignUp1DataHolder signUp1Data;
    private SignUp0DataModel signUp0Data;
    private Unbinder unbinder;
    private SignUp2DataHolder signUp2Data;


    /**
     * Buttons are reset before moving so the next page starts from the bar's normal state; the
     * index is not bounded here, and callers run it only from pages 0 and 1.
     */
    private void goToNextPage() {
        bottomNavigationBar.resetButtons();
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    /**
     * Creates the presenter only if absent, then attaches this view on every resume because
     * onPause detaches it.
     */
    private void attachPresenter() {
        if (presenter == null) {
            SignUpPresenterProvider.SignUpPresenterBuilder provider =
                    SignUpPresenterProvider.builder();
            provider.setModule(new SettingsModule());
            presenter = provider.build().getPresenter();
        }
        presenter.attachView(this);
    }

    private void configureAppBar() {

        // Forces right-to-left layout on the whole screen regardless of the device locale.
        ViewCompat.setLayoutDirection(root, View.LAYOUT_DIRECTION_RTL);
        appBar.setHomeIcon(R.drawable.ic_arrow_right)
                .setTitle(getString(R.string.action_signUp))
                .setSubTitle(getString(R.string.personality_informations))
                .setMenuMoreVisibility(View.GONE);

        bottomNavigationBar.setBackgroundResource(R.color.teal700);
        bottomNavigationBar.setPositiveButtonTextAndColor(
                getString(R.string.next),
                androidx.core.content.ContextCompat.getColorStateList(this, R.color.text_colors_flat_button_dark));

        bottomNavigationBar.setNegativeButtonTextAndColor(
                getString(R.string.previous),
                androidx.core.content.ContextCompat.getColorStateList(this, R.color.text_colors_flat_button_dark));

        bottomNavigationBar.setStepperIndicatorVisibility(View.VISIBLE);
        // Three steps, one per page that configureTabsForPosition handles.
        bottomNavigationBar.setStepperIndicatorCount(3);
    }

    private void subscribeNavigationClicks() {
        // Only the first home click in each 1500 ms window is acted on, and none once finishing;
        // the subscription is added on each resume and cleared on each pause, so at most one is
        // live.
        disposables.add(appBar.getHomeClicks()
                .filter(view -> !isFinishing())
                .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(view -> finishAfterTransitionCompat()));
    }

    @Override
    public void onBackPressed() {
        // Back always leaves through finishAfterTransitionCompat rather than stepping back a page.
        finishAfterTransitionCompat();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        unbinder = ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        // Runs before unbind, which sets bottomNavigationBar to null.
        bottomNavigationBar.revertButtons();
        if (unbinder != null)
            unbinder.unbind();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        AppUtils.hideKeyboard(this, getCurrentFocus());
        // Detaching here pairs with attachPresenter in onResume.
        if (presenter != null)
            presenter.detachView();
        disposables.clear();
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        configureAppBar();
        // Keeps one page on each side of the current one in memory.
        viewPager.setOffscreenPageLimit(1);
        // Mirrored horizontally; each page mirrors its own view back
        viewPager.setScaleX(-1);
        // Swiping is off, so pages change only through the bottom bar's buttons and goToNextPage.
        viewPager.setSwipeAble(false);
        pagerAdapter = new SignUpPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Restores the step indicator, buttons and subtitle for the page that was showing when
        // state was saved.
        if (savedInstanceState != null && savedInstanceState.containsKey("current_tab_index")) {
            configureTabsForPosition(savedInstanceState.getInt("current_tab_index", 0));
        } else {
            configureTabsForPosition(0);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                configureTabsForPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        // Page 2 has no case because configureTabsForPosition hides this button there.
        bottomNavigationBar.setOnPositiveButtonClicked(view -> {
            int index = viewPager.getCurrentItem();
            switch (index) {
                case 0:
                    FragmentSignUp0 fragmentSignUp0 =
                            (FragmentSignUp0) pagerAdapter.getRegisteredFragment(0);
                    // Data is collected before validation, so signUp0Data holds the latest input
                    // even when it fails; advancing waits for the presenter to call
                    // onEmailAccepted.
                    signUp0Data = fragmentSignUp0.collectData();
                    BaseException message = fragmentSignUp0.validate();
                    if (message == null) {
                        fragmentSignUp0.clearErrors();
                        presenter.checkEmail(signUp0Data.getEmail());
                    } else {
                        fragmentSignUp0.showError(message);
                    }
                    break;

                case 1:
                    FragmentSignUp1 fragmentSignUp1 =
                            (FragmentSignUp1) pagerAdapter.getRegisteredFragment(1);
                    // Page 1 is checked locally only and advances straight away when valid.
                    signUp1Data = fragmentSignUp1.collectData();
                    BaseException exception = fragmentSignUp1.validate();
                    if (exception == null) {
                        fragmentSignUp1.clearErrors();
                        goToNextPage();
                    } else {
                        fragmentSignUp1.showError(exception);
                    }
                    break;
            }
        });
        bottomNavigationBar.setOnNegativeButtonClicked(view -> {

            // Moves back one page with smooth scrolling; page 0 hides this button, so the index
            // does not go below zero from here.
            bottomNavigationBar.resetButtons();
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
        });
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // A key is missing when its holder was null at save time, so that holder comes back
            // null.
            signUp0Data = Parcels.unwrap(savedInstanceState.getParcelable("F0"));
            signUp1Data = Parcels.unwrap(savedInstanceState.getParcelable("F1"));
            signUp2Data = Parcels.unwrap(savedInstanceState.getParcelable("F2"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        attachPresenter();
        subscribeNavigationClicks();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only non-null holders are written; the current page index is always saved.
        if (signUp0Data != null) {
            outState.putParcelable("F0", Parcels.wrap(signUp0Data));
        }

        if (signUp1Data != null) {
            outState.putParcelable("F1", Parcels.wrap(signUp1Data));
        }

        if (signUp2Data != null) {
            outState.putParcelable("F2", Parcels.wrap(signUp2Data));
        }

        outState.putInt("current_tab_index", viewPager.getCurrentItem());
    }

    public SignUp0DataModel getSignUp0DataHolder() {
        return signUp0Data;
    }

    public SignUp1DataHolder getSignUp1DataHolder() {
        return signUp1Data;
    }

    public SignUp2DataHolder getSignUp2DataHolder() {
        return signUp2Data;
    }


    /**
     * Called by FragmentSignUp2 once its city is valid. It first refreshes signUp2Data from page
     * 2; if that fails it logs which piece was missing and carries on with whatever signUp2Data
     * already held, returning only if the logging itself throws.
     */
    public void submitRegistration() {
        AppUtils.hideKeyboard(this, getCurrentFocus());
        try {
            signUp2Data = ((FragmentSignUp2) pagerAdapter.getRegisteredFragment(2)).getFormData();
        } catch (Exception e) {
            try {
                if (pagerAdapter == null) {
                    AnalyticsLogger.log("SignUpActivity", "pagerAdapter = null");
                } else if (pagerAdapter.getRegisteredFragment(2) == null) {
                    AnalyticsLogger.log("SignUpActivity", "pagerAdapter.getItemByPosition(2) = null");
                }
                timber.log.Timber.e(e);
            } catch (Exception ex) {
                timber.log.Timber.d(ex, "getting FirebaseInstanceId has error");
                return;
            }
        }

        try {
            // Registration is sent from whichever callback fires: on failure with the literal
            // "non" as the token, on success with the instance token.
            FirebaseInstanceId.getInstance().getInstanceId().addOnFailureListener(error -> {
                timber.log.Timber.e(error);
                sendRegistrationRequest("non");
            }).addOnSuccessListener(result -> sendRegistrationRequest(result.getToken()));
        } catch (Exception ex) {
            timber.log.Timber.d(ex, "getting FirebaseInstanceId has error");
        }
    }


    /**
     * Starts the sign-up screen, animating from sharedView where the platform supports scene
     * transitions.
     */
    public static void start(BaseActivity activity, View sharedView) {

        Intent starter = new Intent(activity, SignUpActivity.class);

// Creates ActivityOptionsCompat: makeSceneTransitionAnimation() takes the current activity,
// the view to transition from, and the transition name assigned to that view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                    sharedView, activity.getString(R.string.signUpTransitionName));
            activity.startActivity(starter, options.toBundle());
        } else {
            activity.startActivity(starter);
        }
    }


    @Override
    public void dismissDialogs() {
        if (isFinishing()) {
            return;
        }
        DialogHelper.showNoInternetDialog(asAppCompatActivity());
    }

    /**
     * Sets the step indicator, visible buttons and subtitle for a page: page 0 has no back button,
     * and page 2 no next button since its own button submits. Other positions change only the
     * indicator.
     */
    private void configureTabsForPosition(int position) {
        try {
            bottomNavigationBar.setStepperIndicator(position);
            switch (position) {
                case 0:
                    bottomNavigationBar.setNegativeButtonVisibility(View.GONE);
                    bottomNavigationBar.setPositiveButtonVisibility(View.VISIBLE);
                    appBar.setSubTitleResId(R.string.personality_informations);
                    break;
                case 1:
                    bottomNavigationBar.setNegativeButtonVisibility(View.VISIBLE);
                    bottomNavigationBar.setPositiveButtonVisibility(View.VISIBLE);
                    appBar.setSubTitleResId(R.string.education_information);
                    break;
                case 2:
                    bottomNavigationBar.setNegativeButtonVisibility(View.VISIBLE);
                    bottomNavigationBar.setPositiveButtonVisibility(View.GONE);
                    appBar.setSubTitleResId(R.string.address_information);
                    break;
            }
        } catch (Exception exp) {
            timber.log.Timber.e(exp);
        }
    }

    @Override
    public void showPersonalInfo(PersonalInfo personalInfo) {
        try {
            // Ignored once finishing or not visible; otherwise it records the email for analytics,
            // opens MainActivity and shows a toast formatted with the user's name.
            if (isFinishing() || !isVisible()) {
                return;
            }
            AnalyticsLogger.setUserEmail(this, personalInfo.getEmail().getEmail());
            MainActivity.start(this);
            DialogHelper.showToast(String.format(getString(R.string.loggined_successfully_1p), personalInfo.getName()));
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    private void sendRegistrationRequest(String fcmToken) {
        try {
            // Builds the request from all three holders. Without a city, both province and city
            // ids are sent as empty strings; without a field, the field id is empty. The timestamp
            // is milliseconds since the epoch. Any exception while building, such as a holder
            // still null, is logged and nothing is sent.
            presenter.signUp(RegisterRequest.builder()
                    .setEmail(signUp0Data.getEmail())
                    .setName(signUp0Data.getName())
                    .setMobile(signUp0Data.getMobile())
                    .setPassword(signUp0Data.getPassword())
                    .setGender(signUp0Data.getGender())
                    .setProvinceId(signUp2Data.getCity() == null ? "" : String.valueOf(signUp2Data.getCity().getProvinceCod()))
                    .setCityId(signUp2Data.getCity() == null ? "" : String.valueOf(signUp2Data.getCity().getCod()))
                    .setDegreeLevel(String.valueOf(signUp1Data.getEducationLevel().getCod()))
                    .setFieldId(signUp1Data.getField() != null ? signUp1Data.getField().getCod() : "")
                    .setDeviceId(AppUtils.getFallbackId())
                    .setDeviceName(AppUtils.getDeviceName())
                    .setApiVersion(AppUtils.getAndroidVersion())
                    .setVersion(AppUtils.getVersionCode())
                    .setFcmToken(fcmToken)
                    .setTimestamp(new Date().getTime())
                    .build());
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    @Override
    public ViewGroup getContainer() {
        return root;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onEmailAccepted(String email) {
        // Status 2 re-enables the bar and page 0's form after the email check, then the flow moves
        // to page 1.
        setFormStatus(2);
        goToNextPage();
    }

    @Override
    public void showError(BaseException exception) {
        // Shows the exception's full message through the same guarded error dialog.
        showMessage(exception.getFullMessage());
    }

    private AppCompatActivity asAppCompatActivity() {
        return this;
    }

    @Override
    public void showMessage(String errorMessage) {
        if (isFinishing() || !isVisible()) {
            return;
        }
        DialogHelper.showErrorDialog(asAppCompatActivity(), errorMessage);
    }

    @Override
    public void setFormStatus(int status) {
        // -1 leaves both the bar and the page untouched.
        if (status == -1) {
            return;
        }
        // 2 enables and resets the bar, 3 disables it, and 6 disables it and shows save progress;
        // other values leave the bar alone but still reach the page.
        switch (status) {
            case 2:
                setButtonsEnabled(true);
                bottomNavigationBar.resetButtons();
                break;

            case 3:
                setButtonsEnabled(false);
                break;

            case 6:
                setButtonsEnabled(false);
                bottomNavigationBar.showSaveProgress();
                break;
        }

        // The status is forwarded to the visible page, and any index other than 0 or 1 is cast to
        // FragmentSignUp2. Example: status 6 on page 2 disables the bar and shows save progress,
        // then FragmentSignUp2 ignores 6, leaving its fields as they were.
        switch (viewPager.getCurrentItem()) {
            case 0:
                FragmentSignUp0 fragment0 =
                        (FragmentSignUp0) pagerAdapter.getRegisteredFragment(viewPager.getCurrentItem());
                fragment0.setFormStatus(status);
                break;
            case 1:
                FragmentSignUp1 fragment1 =
                        (FragmentSignUp1) pagerAdapter.getRegisteredFragment(viewPager.getCurrentItem());
                fragment1.setFormStatus(status);
                break;
            default:
                FragmentSignUp2 fragment2 =
                        (FragmentSignUp2) pagerAdapter.getRegisteredFragment(viewPager.getCurrentItem());
                fragment2.setFormStatus(status);
                break;

        }
    }

    /**
     * Next and back buttons are always switched together.
     */
    private void setButtonsEnabled(boolean b) {
        bottomNavigationBar.setPositiveButtonEnabled(b);
        bottomNavigationBar.setNegativeButtonEnabled(b);
    }
}
