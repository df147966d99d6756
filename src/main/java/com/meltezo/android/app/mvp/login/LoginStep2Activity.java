/*
 * Shows the email and password form and acts as the view for LoginStep2Presenter. A login tap
 * hides the keyboard and calls presenter.login(). The presenter reads getEmail() and
 * getPassword(), toggles the form through setFormStatus, and reports through showError,
 * dismissDialogs or onLoginSuccess. The presenter is attached in onCreate and again in every
 * onResume, and detached in onPause, which also drops any pending request. On success, the
 * from_inside_of_app extra chooses between finishAffinity and starting MainActivity.
 */
package com.meltezo.android.app.mvp.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyEmail;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.exceptions.BadUserNamePasswordException;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.NoUserNamePasswordException;
import com.meltezo.android.app.exceptions.tags.EmailExceptionTag;
import com.meltezo.android.app.exceptions.email.EmailNullException;
import com.meltezo.android.app.exceptions.password.NullPasswordException;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.mainActivity.MainActivity;
import com.meltezo.android.app.mvp.resetPassword.ResetPasswordActivity;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import app.di.module.SettingsModule;
import com.tordeno.androidTextView.TextView;

import androidx.core.view.ViewCompat;

public class LoginStep2Activity
        extends BaseActivity
        implements LoginStep2View,
        View.OnClickListener {

    ViewGroup root;
    View progressbar;
    TextView tvEmailError;
    MyEmail email;
    MyTextInputLayout inputPassword;
    MyEditText password;
    View btnForget;
    View btnLogin;
    private Unbinder unbinder;

    private LoginStep2Presenter presenter;
    private long lastClickTime;

    public static void launchWithLoginFlag(AppCompatActivity context,
            Boolean fromInside,
            View view) {
        Intent intent = new Intent(context, LoginStep2Activity.class);
        intent.putExtra("com.eestekhdam.from_inside_of_app", fromInside);
        // NO_HISTORY means this screen is not kept in the back stack once the user navigates away
        // from it, for example to ResetPasswordActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The shared view is matched by the R.string.transition name. LoginStep1Activity
            // passes its login button here.
            ActivityOptionsCompat transition = ActivityOptionsCompat.makeSceneTransitionAnimation(context,
                    view,
                    context.getString(R.string.transition));

            context.startActivity(intent, transition.toBundle());
        } else {
            context.startActivity(intent);
        }

    }

    private void initPresenter() {
        // The component is built once per activity instance. Later calls only reattach this view,
        // which is needed after onPause has detached it.
        if (presenter == null) {
            presenter = DaggerLoginComponent.builder()
                    .loginModule(new SettingsModule())
                    .build()
                    .getPresenter();
        }
        presenter.attachView(this);
    }

    private void setupViews() {
        ViewCompat.setLayoutDirection(root, ViewCompat.LAYOUT_DIRECTION_RTL);
        // The password input and its layout stay left-to-right inside the right-to-left root.
        // setTextDirection needs API 17.
        ViewCompat.setLayoutDirection(inputPassword, ViewCompat.LAYOUT_DIRECTION_LTR);
        ViewCompat.setLayoutDirection(password, ViewCompat.LAYOUT_DIRECTION_LTR);

        if (Build.VERSION.SDK_INT >= 17) {
            password.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        password.setOnEditorActionListener((textView, actionId,
                keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The keyboard's Done action goes through the login button, so the same click
                // throttle and presenter.login() apply. Returning false leaves the action
                // unconsumed.
                btnLogin.performClick();
            }
            return false;
        });

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public ViewGroup getContainer() {
        return null;
    }

    @Override
    public CharSequence getEmail() {
        return email.getText();
    }

    @Override
    public CharSequence getPassword() {
        return password.getText();
    }

    @Override
    public void onLoginSuccess(PersonalInfo personalInfos) {
        AnalyticsLogger.setUser(getContext(),
                personalInfos.getEmail().getEmail());
        // The default is false, so launches without the extra go to MainActivity. With the extra,
        // finishAffinity finishes this activity and those below it in the task that share its
        // affinity.
        if (getIntent().getBooleanExtra("com.eestekhdam.from_inside_of_app", false)) {
            finishAffinity();

        } else {
            MainActivity.startFromLogin(this);
        }
    }

    @Override
    public void onClick(View view) {
        // ignore clicks that come within 1.5 seconds of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime <= 1500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
        case R.id.btn_back:
            onBackPressed();
            break;
        case R.id.btn_login:
            AppUtils.hideKeyboard(this, email);
            AppUtils.hideKeyboard(this, password);
            presenter.login();
            break;
        case R.id.btn_forget_password:
            ResetPasswordActivity.launch(LoginStep2Activity.this, email.getText().toString());
            break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_step2);

        unbinder = ButterKnife.bind(this);

        setupViews();

        initPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case android.R.id.home:
            // After onBackPressed the switch falls through to super, so the method returns
            // whatever the base class returns.
            LoginStep2Activity.this.onBackPressed();
            break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {

        // The keyboard is hidden before super.onPause, using the focused view; getCurrentFocus
        // returns null when nothing has focus.
        AppUtils.hideKeyboard(this, LoginStep2Activity.this.getCurrentFocus());
        super.onPause();
        // Detaching clears the presenter's subscriptions, so a login result that arrives after
        // this is not delivered.
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initPresenter();
    }

    @Override
    public void showError(BaseException exception) {

        // Both error indicators are reset first, so only the current error shows. The branches are
        // tested in order, and EmailNullException and NullPasswordException are caught before the
        // EmailExceptionTag check, so neither calls email.showDropDown().
        tvEmailError.setVisibility(View.GONE);
        inputPassword.setErrorEnabled(false);

        if (exception instanceof EmailNullException) {

            tvEmailError.setVisibility(View.VISIBLE);
            tvEmailError.setText(exception.getMessageText());

        } else if (exception instanceof NullPasswordException) {

            inputPassword.setErrorEnabled(true);
            inputPassword.setError(exception.getMessageText());

        } else if (exception instanceof BadUserNamePasswordException ||
                exception instanceof NoUserNamePasswordException) {

            showMessage(exception.getMessageText());


        } else if (exception instanceof EmailExceptionTag) {

            tvEmailError.setVisibility(View.VISIBLE);
            tvEmailError.setText(exception.getMessageText());

            email.showDropDown();

        } else if (exception instanceof NetworkException) {

            // dismissDialogs() here shows the no-internet dialog.
            dismissDialogs();
        } else {
            showMessage(exception.getMessageText());
        }
    }

    @Override
    public void setFormStatus(int status) {
        super.setFormStatus(status);

        switch (status) {
        // Status 1 marks a request in progress: fields are disabled and the progress bar is shown.
        // Status 2 restores them. Other values only reach super.setFormStatus.
        case 1:
            setFieldsEnabled(false);
            progressbar.setVisibility(View.VISIBLE);
            break;
        case 2:
            setFieldsEnabled(true);
            progressbar.setVisibility(View.GONE);
            break;
        }
    }

    private void setFieldsEnabled(boolean enabled) {
        btnLogin.setEnabled(enabled);
        email.setEnabled(enabled);
        password.setEnabled(enabled);
        btnForget.setEnabled(enabled);
    }

    @Override
    public void showMessage(String msg) {
        // No dialog is attached to an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        DialogHelper.showErrorDialog(this, true, msg);

    }

    @Override
    public void dismissDialogs() {
        // Despite its name, this shows the no-internet dialog. The presenter calls it for network
        // failures and for throwables that are not a BaseException.
        DialogHelper.showNoInternetDialog(LoginStep2Activity.this);
    }
}
