package com.meltezo.android.app.mvp.advertisement2;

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
import shared.lib.android.core.model.Resource2;
import shared.lib.android.core.network.AppStringRequest;
import shared.lib.android.core.network.VolleySingleton;

import i.a.j_2;
import i.a.x.b_2;

import java.util.Calendar;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

class MessageDeliveryReporter {
    /**
     * Reports delivery of a message by localId and type. The result is only logged on failure and
     * is never returned to the caller.
     */
    public static void reportDelivery(long localId, String type) {
        i.a.r.a c = new i.a.r.a();
        i.a.v.a<Resource2<Boolean>> observer = new i.a.v.a<Resource2<Boolean>>() {
            @Override
            public void b(Resource2<Boolean> booleanResource2) {

            }

            @Override
            public void a(Throwable e) {
                n.a.a.b(e);
            }

            @Override
            public void onComplete() {
                c.c();
            }
        };

        j_2.a(() -> {
            final PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
            // Without stored personal info, no network call is made and the result is a
            // UserNotAuthorizedException.
            if (personalInfo == null) {
                final Exception e = new UserNotAuthorizedException();
                return j_2.e(Resource2.error(e));
            }

            final RequestFuture<String> future = RequestFuture.newFuture();

            Request<String> request = new AppStringRequest(
                    1,
                    "https://app.e-estekhdam.com/v1/users/message-delivery.json",
                    future,
                    future
            ) {
                // The body is built each time b() runs, so "time" reflects when the body is built
                // rather than when reportDelivery was called.
                @Override
                public byte[] b() {
                    try {
                        JSONObject j = new JSONObject();
                        j.put("auth_token", personalInfo.getAuthToken());
                        j.put("device_id", AppUtils.getDeviceId());
                        j.put("message_id", localId);
                        // Seconds since the epoch, independent of locale and time zone:
                        // 1700000000123 ms becomes 1700000000.
                        j.put("time", (int) (Calendar.getInstance(LocaleConstants.LOCALE)
                                .getTimeInMillis() / 1000));
                        j.put("type", type);
                        return j.toString().getBytes();
                    } catch (JSONException e) {
                        n.a.a.b(e);
                    }
                    // If building the JSON fails, an empty body is sent.
                    return new byte[0];
                }
            };

            request.b("NotificationBl");

            VolleySingleton.getInstance().addToRequestQueue(request);
            future.setRequest(request);
            String response;
            try {
                response = future.get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                // An interrupt gives success(false), unlike the other failures, which give errors.
                return j_2.e(Resource2.success(false));
            } catch (ExecutionException e) {
                n.a.a.b(e);
                return j_2.e(Resource2.error(new NetworkException()));
            }
            JSONObject jResponse;
            try {
                // A reply that is not a JSON object gives an UnknownException.
                jResponse = new JSONObject(response);
            } catch (JSONException e) {
                n.a.a.b(e);
                return j_2.e(Resource2.error(new UnknownException()));
            }
            // Only status "ok" counts as success. Any other status gives a NetworkException, and a
            // reply with an "error" key or neither key gives a ServerException.
            if (JsonUtils.hasValue(jResponse, "status")) {
                if (JsonUtils.getString(
                        jResponse,
                        "status"
                ).contentEquals("ok")) {
                    return j_2.e(Resource2.success(true));
                } else {
                    return j_2.e(Resource2.error(new NetworkException()));
                }
            } else if (JsonUtils.hasValue(jResponse, "error")) {
                n.a.a.b("response = %s", response);
                return j_2.e(Resource2.error(new ServerException()));
            }

            n.a.a.b("response = %s", response);
            return j_2.e(Resource2.error(new ServerException()));

        }).b(b_2.b()).c(observer);

        c.c(observer);
    }
}
