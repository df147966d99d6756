/*
 * Runs the first-run walkthrough: a swipeable pager of WizardPagerAdapter pages above a bottom bar
 * with next and previous buttons and a step indicator. onCreate binds the views and then calls
 * setupPager, which needs them. A page-change listener calls updateBottomBar so the buttons and
 * indicator follow the current page. Skip, or the positive button on the last page, marks the
 * first run done and relaunches the first login step. Back presses are ignored.
 */
package com.meltezo.android.app.mvp.wizard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.component.MyBottomNavigationBar;
import com.meltezo.android.app.component.MyMaterialButton;
import com.meltezo.android.app.component.MyViewPager;
import com.meltezo.android.app.mvp.login.LoginStep1Activity;
import com.meltezo.android.app.util.AppPreferences;

import androidx.core.view.ViewCompat;

public class WizardActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These fields are package-visible and not private so WizardActivity_ViewBinding can assign
     * them.
     */
    MyViewPager viewPager;

    MyMaterialButton btnSkip;

    MyBottomNavigationBar myBottomNavigationBar;

    private Unbinder unbinder;

    /**
     * The BaseActivity view hooks do nothing here, and getContainer returns null.
     */
    @Override
    public void showMessage(String text) {

    }

    @Override
    public ViewGroup getContainer() {
        return null;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setFormStatus(int status) {

    }

    @Override
    public void onClick(View v) {
        // Skip takes the same exit as finishing the last page: mark the first run done, then
        // relaunch login.
        if (v.getId() == R.id.btn_skip) {
            //cancel
            AppPreferences.markFirstRunDone();

            LoginStep1Activity.relaunchWithTransition(WizardActivity.this, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wizard);
        // Binding has to come before setupPager, which dereferences viewPager and
        // myBottomNavigationBar.
        unbinder = ButterKnife.bind(this);

        setupPager();
    }

    /**
     * Sets up the buttons for the current page. With 4 pages, page 3 shows "lets go" with
     * previous, page 0 shows next without previous, and pages 1 and 2 show next with previous.
     */
    private void updateBottomBar() {
        int currentPos = viewPager.getCurrentItem();

        // The last-page check comes before the first-page check, so a single-page adapter would
        // get the last-page layout.
        if (currentPos == viewPager.getAdapter().getCount() - 1) {
            myBottomNavigationBar.setPositiveButtonVisibility(View.VISIBLE);
            myBottomNavigationBar.setPositiveButtonText(getString(R.string.lets_go));
            myBottomNavigationBar.setNegativeButtonVisibility(View.VISIBLE);
        } else if (currentPos == 0) {
            myBottomNavigationBar.setPositiveButtonVisibility(View.VISIBLE);
            myBottomNavigationBar.setPositiveButtonText(getString(R.string.next));
            myBottomNavigationBar.setNegativeButtonVisibility(View.GONE);
        } else {
            myBottomNavigationBar.setPositiveButtonVisibility(View.VISIBLE);
            myBottomNavigationBar.setPositiveButtonText(getString(R.string.next));
            myBottomNavigationBar.setNegativeButtonVisibility(View.VISIBLE);
        }

        myBottomNavigationBar.setStepperIndicator(currentPos);
    }

    private void setupPager() {
        viewPager.setSwipeAble(true);

        LayoutInflater inflater = LayoutInflater.from(this);
        WizardPagerAdapter adapter = new WizardPagerAdapter(inflater);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Swipes and button taps both land here, so the bar stays in step with the page
                // however it changed.
                updateBottomBar();
            }
        });

        //update bottom bar here...
        ViewCompat.setLayoutDirection(myBottomNavigationBar, ViewCompat.LAYOUT_DIRECTION_RTL);

        // The indicator has one step per adapter page, 4 here, and starts on step 0.
        myBottomNavigationBar.setStepperIndicatorCount(adapter.getCount());
        myBottomNavigationBar.setStepperIndicator(0);
        //set textColor for positive and negative first same with stepper indicators color
        myBottomNavigationBar.setPositiveButtonTextAndColor(getString(R.string.next),
                ContextCompat.getColorStateList(getContext(), R.color.text_colors_light));
        myBottomNavigationBar.setNegativeButtonTextAndColor(getString(R.string.previous),
                ContextCompat.getColorStateList(getContext(), R.color.text_colors_light));
        myBottomNavigationBar.setBackgroundColor(ContextCompat.getColor(this, R.color.Color_Transparent));
        myBottomNavigationBar.setStepperIndicatorVisibility(View.VISIBLE);
        myBottomNavigationBar.setOnPositiveButtonClicked(v -> {

            int currentPosition = viewPager.getCurrentItem();

            // On the last page the positive button ends the wizard; on any other page it moves
            // forward one page.
            if (currentPosition == viewPager.getAdapter().getCount() - 1) {
                //  end of pages
                AppPreferences.markFirstRunDone();

                LoginStep1Activity.relaunchWithTransition(WizardActivity.this, null);
            } else {
                viewPager.setCurrentItem(currentPosition + 1);
            }
        });

        myBottomNavigationBar.setOnNegativeButtonClicked(v -> {
            // updateBottomBar hides the negative button on page 0, so this step back is normally
            // only reachable from page 1 or later.
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        });

        // The listener was added after setCurrentItem(0), so this call is what sets up the bar for
        // the first page.
        updateBottomBar();

        // The immersive-sticky flags below hide both system bars and lay the content out beneath
        // them.
        View decorView = getWindow().getDecorView();
// Set the content to appear under the system bars so that the
// content doesn't resize when the system bars hide and show.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // Hide the nav bar and status bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;

// This snippet hides the system bars.
        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    protected void onDestroy() {

        // The bar is reverted and the adapter detached while the views are still bound, because
        // unbind sets those fields to null.
        myBottomNavigationBar.revertButtons();
        viewPager.setAdapter(null);
        if (unbinder != null) unbinder.unbind();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //do nothing
    }
}
