/*
 * Reports a message delivery to the server without making the caller wait: reportDelivery builds a
 * deferred request, subscribes it on the io scheduler at once and returns. The stored token, a
 * device id, the message id, a timestamp in seconds and the type are posted, and the JSON reply is
 * reduced to a Resource2. The observer's onNext ignores that value, so the only logging happens
 * inside the branches and in onError.
 */
package com.meltezo.android.app.mvp.advertisement2;

import timber.log.Timber;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.ServerException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.exceptions.UserNotAuthorizedException;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.JsonUtils;
import com.meltezo.android.app.util.LocaleConstants;

import app.db.migration.RealmRepository;
import app.data.Resource2;
import com.android.volley.toolbox.StringRequest;
import app.core.lib.common.network.RequestQueueHolder;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

class MessageDeliveryReporter {
    /**
     * Reports delivery of a message by messageId and type. The result is only logged on failure and
     * is never returned to the caller.
     */
    public static void reportDelivery(long messageId, String type) {
        // The composite holds the observer so it can be disposed; onComplete clears it once the
        // single item has been delivered.
        io.reactivex.disposables.CompositeDisposable c = new io.reactivex.disposables.CompositeDisposable();
        io.reactivex.observers.DisposableObserver<Resource2<Boolean>> observer = new io.reactivex.observers.DisposableObserver<Resource2<Boolean>>() {
            // Error items such as NetworkException arrive here too and are dropped.
            @Override
            public void onNext(Resource2<Boolean> booleanResource2) {

            }

            @Override
            public void onError(Throwable e) {
                Timber.e(e);
            }

            @Override
            public void onComplete() {
                c.clear();
            }
        };

        Observable.<Resource2<Boolean>>defer(() -> {
            final PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
            // No stored personal info means no token, so no request is made and an error item is
            // emitted.
            if (personalInfo == null) {
                final Exception e = new UserNotAuthorizedException();
                return Observable.just(Resource2.error(e));
            }

            final RequestFuture<String> future = RequestFuture.newFuture();

            Request<String> request = new StringRequest(
                    Request.Method.POST,
                    "https://app.e-estekhdam.com/v1/users/message-delivery.json",
                    future,
                    future
            ) {
                // The body is built each time getBody() runs, so "time" reflects when the body is built
                // rather than when reportDelivery was called.
                @Override
                public byte[] getBody() {
                    try {
                        JSONObject j = new JSONObject();
                        // personalInfo was read when the stream started, so every body built for
                        // this request uses that token.
                        j.put("auth_token", personalInfo.getAuthToken());
                        j.put("device_id", AppUtils.getFallbackId());
                        j.put("message_id", messageId);
                        // Calendar's locale does not change getTimeInMillis, which counts from the
                        // epoch; for example 1700000000123 ms becomes 1700000000, and the int cast
                        // holds values up to 2147483647.
                        j.put("time", (int) (Calendar.getInstance(LocaleConstants.persianLocale)
                                .getTimeInMillis() / 1000));
                        j.put("type", type);
                        return j.toString().getBytes();
                    } catch (JSONException e) {
                        Timber.e(e);
                    }
                    // If the JSON cannot be built, the request still goes out with an empty body.
                    return new byte[0];
                }
            };

            // This tag differs from JobApiService's, so these requests can be cancelled
            // separately.
            request.setTag("NotificationBl");

            RequestQueueHolder.getInstance().add(request);
            future.setRequest(request);
            String response;
            try {
                response = future.get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // Unlike JobApiService, an interrupt emits success(false) instead of completing
                // empty.
                return Observable.just(Resource2.success(false));
            } catch (ExecutionException e) {
                Timber.e(e);
                return Observable.just(Resource2.error(new NetworkException()));
            }
            JSONObject jResponse;
            try {
                // A reply that is not a JSON object, such as "[]" or plain text, becomes an
                // UnknownException item.
                jResponse = new JSONObject(response);
            } catch (JSONException e) {
                Timber.e(e);
                return Observable.just(Resource2.error(new UnknownException()));
            }
            // Example: {"status":"ok"} gives success(true), while {"status":"OK"} or any other
            // non-empty status gives a NetworkException, since contentEquals is case-sensitive.
            if (JsonUtils.hasNonEmptyValue(jResponse, "status")) {
                if (JsonUtils.getString(
                        jResponse,
                        "status"
                ).contentEquals("ok")) {
                    return Observable.just(Resource2.success(true));
                } else {
                    return Observable.just(Resource2.error(new NetworkException()));
                }
            } else if (JsonUtils.hasNonEmptyValue(jResponse, "error")) {
                // A reply with a non-empty error and no usable status, and one with neither field,
                // both end in ServerException after logging.
                Timber.e("response = %s", response);
                return Observable.just(Resource2.error(new ServerException()));
            }

            Timber.e("response = %s", response);
            return Observable.just(Resource2.error(new ServerException()));

        }).subscribeOn(Schedulers.io()).subscribeWith(observer);

        c.add(observer);
    }
}
