package com.meltezo.android.app.mvp.resetPassword;

import com.meltezo.android.app.base.BasePresenter;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import common.core.android.base.data.Resource;

import i.a.j_2;

public class ResetPasswordPresenter extends BasePresenter<ResetPasswordView> implements ResetPasswordMarker
{
	private final UserService repository;
	private final i.a.r.a disposables = new i.a.r.a();

	public ResetPasswordPresenter(UserService repository)
	{
		this.repository = repository;
	}

	@Override
	public void detachView()
	{
		// Runs super first, then clears inside try, so an exception there is logged and never
		// escapes detachView.
		super.detachView();
		try
		{
			disposables.c();
		}
		catch (Exception e)
		{
			n.a.a.b(e);
		}
	}

	/**
	 * Does not validate the address, because the activity checks it before calling.
	 */
	public void requestPasswordReset()
	{
		String email = getView().getEmail();
		// Any exception while building or subscribing is logged, and the call returns without
		// notifying the view.
		try
		{
			j_2<Resource<Boolean>> request =
					repository.resetPassword(email)
							.d(Resource.errorHandler())
							.b(i.a.x.b_2.b())
							.a(i.a.q.c.a.a());
			i.a.v.a<Resource<Boolean>> observer = new i.a.v.a<Resource<Boolean>>()
							{
								@Override
								public void onComplete()
								{

								}

								@Override
								public void a(Throwable e)
								{
									// Stream-level failures are logged and shown as a network
									// error.
									n.a.a.b(e);
									if(a()) return;
									getView().showNetworkError();
								}

								@Override
								public void b(Resource<Boolean> resource)
								{
									if(a()) return;
									if(resource.isLoading())
									{
										getView().setFormStatus(3);
									}
									else if(resource.isError())
									{
										getView().setFormStatus(2);
										// Network failures get the network dialog, and any other
										// error goes to showError so email errors can mark the
										// field.
										if (resource.getError() instanceof NetworkException)
										{
											getView().showNetworkError();
										}
										else
											getView().showError(resource.getError());
									}
									else
									{
										// Status goes back to idle (2) before the success dialog
										// is scheduled.
										getView().setFormStatus(2);
										getView().showResetSuccess();
									}
								}
							};
			request.c(observer);
			disposables.c(observer);
		}
		catch (Exception e)
		{
			n.a.a.b(e);
		}
	}
}
