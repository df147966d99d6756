/*
 * Top app bar built from an inflated layout with a title, subtitle, home button, logo and overflow
 * button. The constructor inflates the layout and binds the child fields through ButterKnife.
 * onFinishInflate then hides the logo, raises the bar, and routes clicks from the home button and
 * logo into one subject and from the overflow button into another. Callers subscribe to those
 * streams and set up the bar through setters that return the bar for chaining.
 */
package com.meltezo.android.app.component;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.meltezo.android.app.R;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.StringHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.tordeno.androidTextView.TextView;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

public class MyAppBar extends AppBarLayout {

    TextView title;
    TextView subTitle;
    AppCompatImageView btnMenuMore;
    AppCompatImageView btnToolbarHome;
    AppCompatImageView logo;

    /**
     * Publish subjects emit only clicks that happen after a subscriber joins; earlier clicks are
     * not replayed.
     */
    private final PublishSubject<View> homeClickRelay = PublishSubject.create();
    private final PublishSubject<View> menuClickRelay = PublishSubject.create();

    public MyAppBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // setup view and bind butterknife
        ButterKnife.bind(this, inflate(context, R.layout.app_bar_simple, this));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        // Runs after the constructor has bound the child fields, so they can be used here.
        super.onFinishInflate();

        // apply optional logic for higher api level
        try {
            // hide logo by default
            logo.setVisibility(INVISIBLE);
            // From Lollipop on, elevation replaces the background; older versions keep the
            // inflated background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setElevation(AppUtils.dpToPx(4));
                setBackground(null);
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        // setup click events
        btnToolbarHome.setOnClickListener(homeClickRelay::onNext);
        logo.setOnClickListener(homeClickRelay::onNext);
        btnMenuMore.setOnClickListener(menuClickRelay::onNext);
    }

    // region getters

    public Observable<View> getHomeClicks() {
        // Returns the relay itself, typed as Observable.
        return homeClickRelay;
    }
    public Observable<View> getMenuClicks() {
        return menuClickRelay;
    }
    public AppCompatImageView getBtnMenuMore() {
        return btnMenuMore;
    }
    public String getSubTitleText() {
        return StringHelper.toStringSafe(subTitle.getText());
    }
    public String getTitleText() {
        return StringHelper.toStringSafe(title.getText());
    }

    // endregion

    // region setters

    public MyAppBar setHomeIcon(int res) {
        btnToolbarHome.setImageResource(res);
        return this;
    }
    public MyAppBar setLogoVisibility(int visibility) {
        logo.setVisibility(visibility);
        return this;
    }
    public MyAppBar setLogoMargins(Integer left, Integer top, Integer right, Integer bottom) {
        // Assumes the logo sits in a ConstraintLayout; otherwise the cast fails.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) logo.getLayoutParams();
        // A null argument leaves that margin unchanged; e.g. (null, 16, null, null) changes only
        // the top margin, to 16.
        if (left != null)
            params.leftMargin = left;
        if (top != null)
            params.topMargin = top;
        if (right != null)
            params.rightMargin = right;
        if (bottom != null)
            params.bottomMargin = bottom;

        // Setting the params again makes the view apply the new margins on the next layout.
        logo.setLayoutParams(params);
        return this;
    }
    public MyAppBar setLogoTopMargin(int top) {
        // The value goes straight into topMargin, which is in pixels.
        return setLogoMargins(null, top, null, null);
    }
    public MyAppBar setSubTitle(String subTitle) {
        this.subTitle.setText(subTitle);
        return this;
    }
    public MyAppBar setSubTitleResId(int resId) {
        this.subTitle.setText(resId);
        return this;
    }
    public MyAppBar setSubTitleVisibility(int visibility) {
        this.subTitle.setVisibility(visibility);
        return this;
    }
    public MyAppBar setTitle(String title) {
        this.title.setText(title);
        return this;
    }
    public MyAppBar setTitleResId(int resId) {
        this.title.setText(resId);
        return this;
    }
    public MyAppBar setTitleVisibility(int visibility) {
        this.title.setVisibility(visibility);
        return this;
    }
    public MyAppBar setLogoResource(int res) {
        logo.setImageResource(res);
        return this;
    }
    public MyAppBar setMenuMoreIcon(int res) {
        btnMenuMore.setImageResource(res);
        return this;
    }
    public MyAppBar setMenuMoreVisibility(int visibility) {
        btnMenuMore.setVisibility(visibility);
        return this;
    }

    // endregion
}
