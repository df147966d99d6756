/*
 * Shows one message whose title and body arrive as intent extras, which is how createPendingIntent
 * builds them for notifications. onCreate binds the views through ButterKnife, forces
 * right-to-left layout and fills in the text. onResume logs the screen and message views and
 * subscribes to app-bar home clicks; onPause disposes of that subscription. Back presses and the
 * home menu item navigate up through FragmentNavigation, while a click on the app-bar home icon
 * finishes the activity with a transition.
 */
package com.meltezo.android.app.mvp;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.core.app.TaskStackBuilder;

import butterknife.ButterKnife;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.FragmentNavigation;
import com.tordeno.androidTextView.TextView;

import androidx.core.view.ViewCompat;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class MessageActivity extends BaseActivity {

    /**
     * These four view fields are set by ButterKnife.bind in onCreate through
     * MessageActivity_ViewBinding, so they are null before that call.
     */
    ViewGroup root;
    TextView title;
    TextView body;
    MyAppBar myAppBar;

    /**
     * Holds the subscriptions that live from onResume until onPause.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public ViewGroup getContainer() {
        return root;
    }

    @Override
    public void onBackPressed() {
        FragmentNavigation.navigateUp(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);

        // Forces right-to-left layout on the root, whatever the device locale.
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);

        setHomeIconAttributes();

        // A missing or empty extra leaves the text that the layout already shows.
        String title = getIntent().getStringExtra("title");
        if (StringUtils.isNotEmpty(title))
            this.title.setText(title);

        String body = getIntent().getStringExtra("body");
        if (StringUtils.isNotEmpty(body))
            this.body.setText(body);

    }

    private void setHomeIconAttributes() {
        myAppBar.setHomeIcon(R.drawable.ic_close_white_24dp);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The form-status and message callbacks are empty here, so calls to them have no effect on
     * this screen.
     */
    @Override
    public void setFormStatus(int status) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    protected void onPause() {
        // bindHomeClick adds a home-click subscription on every resume. This call on pause is
        // its counterpart and must stay paired with it.
        disposables.clear();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsLogger.logScreenView(this, MessageActivity.class.getSimpleName());

        // Logs the text currently displayed, so when an extra was absent the layout's default text
        // is what gets logged.
        AnalyticsLogger.logMessageView(this, title.getText().toString(), body.getText().toString());
        bindHomeClick();

    }

    private void bindHomeClick() {

        // throttleFirst lets through the first home click and drops any others within the next
        // 1500 ms, so a quick double tap calls finishAfterTransitionCompat only once.
        disposables.add(
                myAppBar.getHomeClicks()
                        .throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(v -> finishAfterTransitionCompat())

        );


    }


    /**
     * Builds the notification tap target. NEW_TASK is needed to start from a non-activity context,
     * and CLEAR_TASK empties the existing task so this message opens as its only activity. The
     * stack holds just this one intent.
     */
    public static PendingIntent createPendingIntent(Context context, int messageId, String title, String body) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.setAction("com.shafaei.app.from_notification");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("title", title);
        intent.putExtra("body", body);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntent(intent);

        // The message id is the request code, so each message keeps its own PendingIntent with
        // its own title and body.
        return stackBuilder.getPendingIntent(messageId,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
