/*
 * Sends the email shown in the view to UserService.resetPassword and maps each Resource2 state to
 * the view. Loading sets status 3. An error sets status 2 and then shows either the network dialog
 * or the error itself. Data sets status 2 and shows the success dialog. Observers are kept in a
 * CompositeDisposable that detachView clears, and each callback checks isDisposed before touching
 * the view.
 */
package com.meltezo.android.app.mvp.resetPassword;

import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import app.data.Resource2;

import io.reactivex.Observable;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> implements ResetPasswordMarker
{
	private final UserService repository;
	private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

	public ResetPasswordPresenter(UserService repository)
	{
		this.repository = repository;
	}

	@Override
	public void detachView()
	{
		// Clearing disposes the pending observer, so its isDisposed guards keep late results from
		// reaching the detached view; any exception from clear is only logged.
		super.detachView();
		try
		{
			disposables.clear();
		}
		catch (Exception e)
		{
			timber.log.Timber.e(e);
		}
	}

	public void requestPasswordReset()
	{
		String email = getView().getEmail();
		// Exceptions thrown while building or subscribing to the request are logged instead of
		// propagating to the click handler.
		try
		{
			// compose is applied before the scheduler operators, so whatever errorHandler emits is
			// delivered on the main thread.
			Observable<Resource2<Boolean>> request =
					repository.resetPassword(email)
							.toObservable()
							.compose(Resource2.errorHandler())
							.subscribeOn(io.reactivex.schedulers.Schedulers.io())
							.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
			io.reactivex.observers.DisposableObserver<Resource2<Boolean>> observer = new io.reactivex.observers.DisposableObserver<Resource2<Boolean>>()
							{
								@Override
								public void onComplete()
								{

								}

								@Override
								public void onError(Throwable e)
								{
									timber.log.Timber.e(e);
									if(isDisposed()) return;
									// Any stream failure is shown as the no-internet dialog, and
									// the form status is left unchanged.
									getView().showNetworkError();
								}

								@Override
								public void onNext(Resource2<Boolean> resource)
								{
									if(isDisposed()) return;
									if(resource.isLoading())
									{
										getView().setFormStatus(3);
									}
									else if(resource.isError())
									{
										getView().setFormStatus(2);
										if (resource.getError() instanceof NetworkException)
										{
											getView().showNetworkError();
										}
										else
											getView().showError(resource.getError());
									}
									else
									{
										// Success puts the form back to status 2 before the
										// success dialog is scheduled.
										getView().setFormStatus(2);
										getView().showResetSuccess();
									}
								}
							};
			request.subscribeWith(observer);
			disposables.add(observer);
		}
		catch (Exception e)
		{
			timber.log.Timber.e(e);
		}
	}
}
