/*
 * Screen where the user asks for a password-reset email. The email field can be prefilled from the
 * "email" intent extra, and the continue button is enabled only while the field has text. A click
 * validates the address locally, logs an analytics event and asks the presenter to send the
 * request. The presenter is attached in onCreate and onResume and detached in onPause. It reports
 * back through setFormStatus, showResetSuccess, showError and showNetworkError, which switch the
 * inputs and loading indicator, show a dialog that leads to MainActivity, or show inline and
 * dialog errors.
 */
package com.meltezo.android.app.mvp.resetPassword;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.base.BaseActivity;
import com.meltezo.android.app.base.EventParams;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEmail;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.email.EmailBadPatternException;
import com.meltezo.android.app.exceptions.email.EmailNotFoundException;
import com.meltezo.android.app.mvp.mainActivity.MainActivity;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.TaskScheduler;
import com.tordeno.android.dialog.MessageDialog;

import app.di.module.SettingsModule;
import app.ui.listener.DebouncedClickListener;
import app.fonts.FontLoader;

import androidx.core.view.ViewCompat;

public class ResetPasswordActivity extends BaseActivity implements ResetPasswordView
{

	private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
	/**
	 * These view fields are assigned by ResetPasswordActivity_ViewBinding when ButterKnife.bind
	 * runs in onCreate, and set to null by unbind in onDestroy. They are package-private so the
	 * binding class can write them.
	 */
	ViewGroup root;
	MyAppBar appBar;
	MyTextInputLayout inputEmail;
	MyEmail email;
	BottomToolbarSingleButton bottomNav;
	private Unbinder unbinder;
	private ResetPasswordPresenter presenter;
	private TextWatcher emailWatcher;

	@Override
	public ViewGroup getContainer()
	{
		return root;
	}

	private void injectPresenter()
	{
		// The presenter is created once per activity and reused. attachView runs on every call, so
		// on first start it is attached in onCreate and again in onResume, and onPause detaches
		// it.
		if (presenter == null)
		{
			presenter = DaggerResetPasswordComponent.builder().module(new SettingsModule()).build().getPresenter();
		}
		presenter.attachView(this);
	}

	@Override
	public String getEmail()
	{
		return email.getText().toString();
	}

	private void setupViews()
	{
		// The screen is laid out right-to-left, but the email field is forced left-to-right so
		// addresses read in their natural order.
		ViewCompat.setLayoutDirection(root, View.LAYOUT_DIRECTION_RTL);
		ViewCompat.setLayoutDirection(email, View.LAYOUT_DIRECTION_LTR);
		// setTextDirection exists only from API 17, so older devices get just the layout direction
		// set above.
		if(Build.VERSION.SDK_INT >= 17)
			email.setTextDirection(View.TEXT_DIRECTION_LTR);
		appBar.setMenuMoreVisibility(View.GONE).setHomeIcon(R.drawable.ic_close_white_24dp).setTitle(getString(R.string.resetPassword));

		// The button starts disabled; the text watcher added in onCreate enables it once the field
		// has any text.
		bottomNav.setEnabled(false);
		bottomNav.setTitle(getString(R.string.keep_continue));
		bottomNav.setLoadingVisibility(View.GONE);
		bottomNav.setOnClickListener(new DebouncedClickListener()
		{
			@Override
			public void onDebouncedClick(View v)
			{
				AppUtils.hideKeyboard(getActivity(), email);
				// validateEmailAddress returns null for a valid address; otherwise its exception's
				// full message is shown inline and no request is sent.
				BaseException e = AppUtils.validateEmailAddress(getActivity(), email.getText().toString());
				if(e != null)
				{
					inputEmail.setErrorEnabled(true);
					inputEmail.setError(e.getFullMessage());
				}
				else
				{
					inputEmail.setErrorEnabled(false);
					// The analytics event is logged with the entered email before the presenter
					// makes the request.
					EventParams params = new EventParams();
					params.put("email", getEmail());
					AnalyticsLogger.logEvent(ResetPasswordActivity.class.getSimpleName(), "resetPassword", params);
					presenter.requestPasswordReset();
				}
			}
		});
	}

	@Override
	public void onBackPressed()
	{
		// finishAfterTransition plays the exit transition where the platform supports it before
		// closing the activity.
		androidx.core.app.ActivityCompat.finishAfterTransition(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		unbinder = ButterKnife.bind(this);
		setupViews();
		emailWatcher = new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Any non-empty text enables the button, including whitespace alone; the click
				// handler's validation rejects such input.
				bottomNav.setEnabled(s.length() > 0);
			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		};
		email.addTextChangedListener(emailWatcher);
		// The prefill runs after the watcher is registered, so a prefilled address also enables
		// the continue button.
		if (getIntent().getStringExtra("email") != null)
		{
			email.setText(getIntent().getStringExtra("email"));

		}
		// The presenter is attached only after the views are bound and set up.
		injectPresenter();
	}

	@Override
	protected void onDestroy()
	{
		// The watcher is removed before unbind, because unbind sets the email field to null.
		try
		{
			if(emailWatcher != null)
				email.removeTextChangedListener(emailWatcher);
			emailWatcher = null;
		}
		catch (Exception ignored)
		{
			timber.log.Timber.e(ignored);
		}
		if(unbinder != null)
			unbinder.unbind();
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		// Scheduled tasks are cancelled and the presenter is detached before the activity leaves
		// the foreground; onResume attaches it again.
		TaskScheduler.cancelAll();
		presenter.detachView();
		disposables.clear();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		injectPresenter();
	}

	@Override
	public Context getContext()
	{
		return this;
	}

	@Override
	public void showResetSuccess()
	{
		// Nothing is scheduled if the activity is finishing or not visible.
		if(isFinishing() || !isVisible()) return;
		TaskScheduler.getInstance().schedule(new TaskScheduler.Task()
		{
			@Override
			public void run()
			{
				MessageDialog.Builder b = MessageDialog.builder();
				b.setTypeface(FontLoader.getRegular(getContext()));
				b.setRtl(true);
				// The dialog cannot be cancelled, so its positive button, which opens
				// MainActivity, is the way to dismiss it.
				b.setCancelable(false);
				b.setShowIcon(true);
				b.setMessage(R.string.resetPasswordLink_sent);
				b.setPositiveButtonText(R.string.keep_continue);
				b.setOnPositiveClickListener(v -> {
					MainActivity.start(getActivity());
				});

				b.setIconType(1);
				final MessageDialog d = b.build();
				d.show(getActivity());
			}
		});
	}

	@Override
	public void showError(BaseException e)
	{
		// Any earlier inline error is cleared first. Only EmailNotFoundException and
		// EmailBadPatternException set it again, and every error is also shown in a dialog through
		// showMessage.
		inputEmail.setErrorEnabled(false);
		if(e instanceof EmailNotFoundException || e instanceof EmailBadPatternException)
		{
			inputEmail.setErrorEnabled(true);
			inputEmail.setError(e.getMessageText());
		}
		showMessage(e.getFullMessage());
	}

	public static void launch(AppCompatActivity activity, String emailAddress)
	{
		Intent intent = new Intent(activity, ResetPasswordActivity.class);
		// The "email" extra is the key onCreate reads to prefill the field.
		intent.putExtra("email", emailAddress);
		activity.startActivity(intent);
	}

	@Override
	public void showNetworkError()
	{
		if(isFinishing() || !isVisible()) return;
		DialogHelper.showNoInternetDialog(getActivity());
	}

	@Override
	public void showMessage(String message)
	{
		try
		{
			// The guard skips the dialog when the screen is going away, and any exception from
			// showing it is logged rather than thrown.
			if(isFinishing() || !isVisible()) return;
			DialogHelper.showErrorDialog(getActivity(), message);
		}
		catch (Exception e)
		{
			timber.log.Timber.e(e);
		}
	}

	@Override
	public void setFormStatus(int status)
	{
		// Only statuses 2 and 3 change the form; any other value, such as 4, does nothing.
		switch (status)
		{
			// idle: inputs usable
			case 2:
				setInputsEnabled(true);
				bottomNav.setLoadingVisibility(View.GONE);
				break;
			// request running
			case 3:
				setInputsEnabled(false);
				bottomNav.setLoadingVisibility(View.VISIBLE);
				break;
		}
	}

	private void setInputsEnabled(boolean enabled)
	{
		email.setEnabled(enabled);
		bottomNav.setEnabled(enabled);
	}

	private AppCompatActivity getActivity()
	{
		return this;
	}
}
