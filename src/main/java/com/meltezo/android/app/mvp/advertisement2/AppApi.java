/*
 * Wraps calls to a remote JSON service as RxJava sources that emit a Resource2 result. Each
 * network call is built inside defer, so no request is queued until subscription. The request is
 * then added to the shared Volley queue from RequestQueueHolder. fetchAppVersion, sendReport,
 * sendComplaint and saveSettings block on a RequestFuture and use subscribeOn(Schedulers.io()) to
 * keep that wait off the caller's thread. sendReport and sendComplaint leave the request body to
 * ReportRequest and ComplaintRequest, while the other calls build their JSON bodies in anonymous
 * StringRequest subclasses.
 */
package com.meltezo.android.app.mvp.advertisement2;

import android.os.Build;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.meltezo.android.app.base.CancelToken;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.RetryException;
import com.meltezo.android.app.exceptions.ServerException;
import com.meltezo.android.app.exceptions.UnknownServerException;
import com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion;
import com.meltezo.android.app.mvp.ModelLayer.entity.BugReport;
import com.meltezo.android.app.mvp.ModelLayer.entity.BugReport2;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.Setting;
import com.meltezo.android.app.mvp.dashboard.ProfileStore;
import com.meltezo.android.app.util.AppPreferences;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.JsonUtils;
import com.meltezo.android.app.util.ValueUtils;

import app.db.migration.RealmRepository;
import app.data.Resource2;
import com.android.volley.toolbox.StringRequest;
import app.core.lib.common.network.RequestQueueHolder;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;

/**
 * Instance methods pass this into the request constructors, while the static methods need no
 * instance.
 */
public class AppApi extends CancelToken
{

	/**
	 * Emits one of five outcomes. An interrupt gives an empty Maybe. A transport failure gives an
	 * error with NetworkException. A non-empty "error" field or any parse failure gives an error
	 * with UnknownServerException wrapping RetryException. Otherwise it gives success with the
	 * parsed AppVersion.
	 */
	public static Maybe<Resource2<AppVersion>> fetchAppVersion()
	{
		return Maybe.<Resource2<AppVersion>>defer(() ->
		{
			try
			{
				// The future is both the success and the error listener, so get() either returns
				// the body or throws ExecutionException.
				RequestFuture<String> future = RequestFuture.newFuture();
				String url = "https://api.service.example/v1/devices/versions.json";
				int method = Request.Method.GET;

				StringRequest request = new StringRequest(method, url, future, future)
				{
					@Override
					public byte[] getBody()
					{
						// Sends the SDK level as a string, for example {"version":"33"} on API
						// level 33.
						Map<String, String> baseParams = new HashMap<>();
						baseParams.put("version", String.valueOf(Build.VERSION.SDK_INT));
						return new JSONObject(baseParams).toString().getBytes();
					}
				};
				// Linking the request lets cancelling the future also cancel the queued Volley
				// request.
				future.setRequest(request);
				RequestQueueHolder.getInstance().add(request);
				String jsonStr;
				try
				{
					// Blocks until Volley delivers, which is why the whole source runs on the io
					// scheduler.
					jsonStr = future.get();
				} catch (InterruptedException e)
				{
					// Restores the interrupt flag and completes without a value instead of
					// reporting an error.
					Thread.currentThread().interrupt();
					return Maybe.empty();
				} catch (ExecutionException e)
				{
					return Maybe.just(Resource2.error(NetworkException.create()));
				}
				try
				{
					JSONObject jsonObject = new JSONObject(jsonStr);
					// A server-side error message takes precedence over parsing the version.
					if (JsonUtils.hasNonEmptyValue(jsonObject, "error"))
					{
						Timber.e(jsonObject.getString("error"));
						return Maybe.just(Resource2.error(new UnknownServerException(RetryException.create())));
					}
					return Maybe.just(Resource2.success(AppVersion.fromJson(jsonObject)));
				}
				catch (Exception e)
				{
					// Failures from the JSON constructor or AppVersion.fromJson are reported as
					// the same retryable server error.
					return Maybe.just(Resource2.error(new UnknownServerException(RetryException.create())));
				}
			} catch (Exception e)
			{
				// Catches failures while building or queuing the request, which the inner catches
				// do not cover.
				Timber.e(e);
				return Maybe.just(Resource2.error(new UnknownServerException(RetryException.create())));
			}

		}).subscribeOn(Schedulers.io());
	}

	/**
	 * Fire-and-forget: emits true as soon as the request is queued, whatever the server replies,
	 * and both listeners only log. There is no subscribeOn, so queuing happens on the subscribing
	 * thread, which is fine because add does not wait.
	 */
	public static Maybe<Boolean> logout()
	{
		return Maybe.defer(() ->
		{
			RequestQueueHolder.getInstance().add(new StringRequest(Request.Method.POST, "https://api.service.example/v1/users/logout.json",
			                                                     response -> {
				                                                     Timber.i(
						                                                     "log out");
			                                                     },
			                                                     error -> Timber
					                                                     .d(error,
					                                                        "cannot log out from server")
			)
			{
				@Override
				public byte[] getBody()
				{
					JSONObject data = new JSONObject();
					try
					{
						// If put throws, the error is logged and the request still goes out with
						// whatever the object holds.
						data.put("device_id", AppUtils.getFallbackId());
					}
					catch (JSONException ex)
					{
						Timber.e(ex);
					}
					return data.toString().getBytes();
				}
			});
			return Maybe.just(true);
		});
	}

	/**
	 * Purely local: wipes stored preferences and resets ProfileStore without contacting the
	 * server, and always returns true.
	 */
	public static boolean clearSession()
	{
		AppPreferences.clearAllData();

		ProfileStore.reset();
		return true;
	}

	/**
	 * A transport failure, an interrupt or an empty response yields an error. Otherwise the result
	 * is a success whose payload is true only when status equals "ok". Callers must check the
	 * payload, since a rejected report or malformed JSON still arrives as success(false).
	 */
	public Observable<Resource2<Boolean>> sendReport(final BugReport2 bugReport)
	{
		return Observable.<Resource2<Boolean>>defer(() ->
		{
			RequestFuture<String> future = RequestFuture.newFuture();
			ReportRequest request = new ReportRequest(this, Request.Method.POST, "https://api.service.example/v1/devices/report.json", future, future,
			                                          bugReport);
			future.setRequest(request);
			RequestQueueHolder.getInstance().add(request);

			String jsonStr;
			try
			{
				jsonStr = future.get();
			} catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				// Unlike fetchAppVersion, an interrupt here is reported as a network error rather
				// than an empty result.
				return Observable.just(Resource2.error(new NetworkException()));
			} catch (ExecutionException e)
			{
				return Observable.just(Resource2.error(new NetworkException()));
			}
			// When JsonUtils.isEmptyJsonObjectString accepts the response, it counts as a network
			// failure, not as a rejection.
			if (JsonUtils.isEmptyJsonObjectString(jsonStr))
			{
				return Observable.just(Resource2.error(new NetworkException()));
			}
			else
			{
				JSONObject jsonObject;
				try
				{
					jsonObject = new JSONObject(jsonStr);
					// The comparison is exact and case-sensitive, so a status of "OK" yields
					// success(false).
					if (JsonUtils.getString(jsonObject, "status").contentEquals("ok"))
					{
						return Observable.just(Resource2.success(true));
					}
					else
					{
						Timber.d(new ServerException(), "response = %s", jsonStr);
						return Observable.just(Resource2.success(false));
					}
				} catch (JSONException ex)
				{
					Timber.e(ex);
					return Observable.just(Resource2.success(false));
				}
			}
		}).subscribeOn(Schedulers.io());
	}
	
	/**
	 * Follows the same outcome rules as sendReport, but posts a BugReport through ComplaintRequest
	 * to the complaint endpoint and also logs the raw response.
	 */
	public Observable<Resource2<Boolean>> sendComplaint(final BugReport bugReport)
	{
		return Observable.<Resource2<Boolean>>defer(() ->
		{
			RequestFuture<String> future = RequestFuture.newFuture();
			ComplaintRequest request = new ComplaintRequest(this, Request.Method.POST, "https://api.service.example/v1/ads/complaint.json", future, future,
			                                          bugReport);
			future.setRequest(request);
			RequestQueueHolder.getInstance().add(request);

			String jsonStr;
			try
			{
				jsonStr = future.get();
			} catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				return Observable.just(Resource2.error(new NetworkException()));
			} catch (ExecutionException e)
			{
				return Observable.just(Resource2.error(new NetworkException()));
			}
			if (JsonUtils.isEmptyJsonObjectString(jsonStr))
			{
				return Observable.just(Resource2.error(new NetworkException()));
			}
			else
			{
				JSONObject jsonObject;
				try
				{
					jsonObject = new JSONObject(jsonStr);
					Log.d( "TAG", jsonStr.toString() );
					if (JsonUtils.getString(jsonObject, "status").contentEquals("ok"))
					{
						return Observable.just(Resource2.success(true));
					}
					else
					{
						Timber.d(new ServerException(), "response = %s", jsonStr);
						return Observable.just(Resource2.success(false));
					}
				} catch (JSONException ex)
				{
					Timber.e(ex);
					return Observable.just(Resource2.success(false));
				}
			}
		}).subscribeOn(Schedulers.io());
	}

	/**
	 * Posts the auth token, device id and the private-notification flag. The setting is persisted
	 * locally only after the server answers with "success": true. An error reply, malformed JSON
	 * or a missing flag all become NetworkException errors, while an interrupt completes empty.
	 */
	public static Maybe<Resource2<Boolean>> saveSettings(final Setting setting)
	{
		return Maybe.<Resource2<Boolean>>defer(() ->
		{
			RequestFuture<String> future = RequestFuture.newFuture();
			Request<String> request = new StringRequest(Request.Method.POST, "https://api.service.example/v1/users/save-settings.json", future, future)
			{
				@Override
				public byte[] getBody()
				{
					// Built as {"auth_token":…, "device_id":…,
					// "settings":{"private_notification":…}}, and it is read each time Volley asks
					// for the body.
					JSONObject data = new JSONObject();

					try
					{
						PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
						data.put("auth_token",
						         ValueUtils.selectIfText(personalInfo, "", personalInfo == null ? "" : personalInfo.getAuthToken()));
						data.put("device_id", AppUtils.getFallbackId());
						JSONObject settings = new JSONObject();
						settings.put("private_notification", setting.getShowPrivateNotifications());
						data.put("settings", settings);
					}
					catch (JSONException ex)
					{
						Timber.e(ex);
					}
					return data.toString().getBytes();
				}
			};
			future.setRequest(request);
			// The tag lets the queue's cancelAll("AppBl") drop this request.
			request.setTag("AppBl");
			RequestQueueHolder.getInstance().add(request);
			String responseStr;
			try
			{
				responseStr = future.get();
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				return Maybe.empty();
			} catch (ExecutionException e)
			{
				return Maybe.just(Resource2.error(new NetworkException()));
			}

			JSONObject response;
			try
			{
				response = new JSONObject(responseStr);
			} catch (JSONException e)
			{
				Timber.d(e, "responseStr = [%s]", responseStr);
				return Maybe.just(Resource2.error(new NetworkException()));
			}
			// The null check avoids an unboxing NullPointerException when "success" is absent or
			// not a boolean.
			Boolean successObj = JsonUtils.getBooleanOrNull(response, "success");
			if (successObj != null && successObj)
			{
				// Local state changes only after the server confirms, so a failed save leaves the
				// stored setting untouched.
				RealmRepository.saveSetting(setting);
				return Maybe.just(Resource2.success(true));
			} else
			{
				Timber.e("Could NOT save Settings on Server for setting = [%s] , responseStr = [%s]",
				              setting.toString(), responseStr);
			}

			return Maybe.just(Resource2.error(new NetworkException()));
		}).subscribeOn(Schedulers.io());
	}

}
