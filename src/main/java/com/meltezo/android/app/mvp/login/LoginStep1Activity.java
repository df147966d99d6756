/*
 * Shows the first login screen. The close, login and sign-up buttons are bound by
 * LoginStep1Activity_ViewBinding, and their clicks go to one throttled onClick. Only the
 * launchFromInside helpers put the from_inside_of_app extra on the intent. That extra decides
 * whether close finishes back to the caller or opens MainActivity, and it is forwarded to
 * LoginStep2Activity.
 */
package com.meltezo.android.app.mvp.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.mvp.mainActivity.MainActivity;
import com.meltezo.android.app.mvp.signup.SignUpActivity;

import androidx.core.view.ViewCompat;

public class LoginStep1Activity
        extends BaseActivity
        implements View.OnClickListener {
    View root;
    View btnLogin;
    View btnSignUp;
    private Unbinder unbinder;
    /**
     * Elapsed-realtime milliseconds of the last accepted click, starting at 0.
     */
    private long lastClickTime;

    public static void launchFromInside(AppCompatActivity context) {
        Intent intent = new Intent(context, LoginStep1Activity.class);
        intent.putExtra("com.eestekhdam.from_inside_of_app", true);
        context.startActivity(intent);
    }

    public static void launchFromInsideWithTransition(AppCompatActivity context, View view) {
        Intent intent = new Intent(context, LoginStep1Activity.class);
        intent.putExtra("com.eestekhdam.from_inside_of_app", true);
        // Scene transitions need API 21. The view's own transition name is used, so the view must
        // already have one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat transition = ActivityOptionsCompat.makeSceneTransitionAnimation(context, view, view.getTransitionName());
            context.startActivity(intent, transition.toBundle());
        } else {
            context.startActivity(intent);
        }

    }

    public static void relaunchWithTransition(AppCompatActivity activity, View sharedEl) {
        Intent intent = new Intent(activity, LoginStep1Activity.class);
        // CLEAR_TOP removes the activities above an existing LoginStep1Activity in the task, and
        // the caller is also finished before the new start.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // A null sharedEl falls back to a plain start. With a view, the transition is matched by
        // the R.string.transition name rather than the view's own name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && sharedEl != null) {
            ActivityOptionsCompat transition = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedEl,
                    activity.getString(R.string.transition));
            activity.finish();
            activity.startActivity(intent, transition.toBundle());
        } else {
            activity.finish();
            activity.startActivity(intent);
        }

    }

    public static void launchNewTask(Context context) {
        // The application context is not an activity, so starting from it requires
        // FLAG_ACTIVITY_NEW_TASK. No from_inside_of_app extra is set here.
        Intent intent = new Intent(context.getApplicationContext(), LoginStep1Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_step1);

        unbinder = ButterKnife.bind(this);

        applyLayoutDirection();

    }

    private void applyLayoutDirection() {
        // The root is forced right-to-left whatever the device locale.
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void setFormStatus(int status) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    public ViewGroup getContainer() {
        return null;
    }

    @Override
    public void onClick(View view) {
        // ignore clicks that come within 1.5 seconds of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime <= 1500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
        case R.id.btn_close:

            // Only the presence of the extra is tested, not its value; launchFromInside always
            // stores true.
            if (getIntent().hasExtra("com.eestekhdam.from_inside_of_app")) {
                finishAfterTransitionCompat();
            } else {
                MainActivity.start(this);
            }

            break;
        case R.id.btn_login:

            // Forwards the extra as a boolean, defaulting to false, and uses btnLogin as the
            // shared element.
            LoginStep2Activity
                    .launchWithLoginFlag(this, getIntent().getBooleanExtra(
                            "com.eestekhdam.from_inside_of_app",
                            false),
                            btnLogin);

            break;
        case R.id.btn_sign_up:

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The transition name is set on btnSignUp just before it is handed to
                // SignUpActivity.start as the shared view.
                btnSignUp.setTransitionName(getString(R.string.signUpTransitionName));
            }

            SignUpActivity.start(this, btnSignUp);
            break;
        }

    }

    @Override
    public Context getContext() {
        return this;
    }
}
