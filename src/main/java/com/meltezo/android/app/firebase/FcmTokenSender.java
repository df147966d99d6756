/*
 * Gets the Firebase instance-id token and registers it with the backend. fetchToken wraps the
 * Firebase task in a subject that emits one Resource2 and completes, and fetchAndSendToken feeds
 * that token into sendTokenToServer on the io scheduler. sendTokenToServer reads the stored
 * PersonalInfo, joins the messaging topics on the main thread, then posts a JSON body through a
 * blocking Volley future on io and turns the reply into a Resource2. Failures come back as error
 * Resource2 values rather than as Rx error signals, so subscribers must check isError.
 */
package com.meltezo.android.app.firebase;

import io.reactivex.subjects.PublishSubject;

import timber.log.Timber;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.meltezo.android.app.exceptions.FailedSendingTokenException;
import com.meltezo.android.app.exceptions.UnknownException;
import com.meltezo.android.app.exceptions.UnknownServerException;
import com.meltezo.android.app.exceptions.UserNotFoundException;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.JsonUtils;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import app.db.migration.RealmRepository;
import app.data.Resource2;
import com.android.volley.toolbox.StringRequest;
import app.core.lib.common.network.RequestQueueHolder;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.GregorianCalendar;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

/**
 * Has only static methods and keeps no instance state.
 */
public class FcmTokenSender {

    public static Observable<Resource2<String>> fetchToken() {
        // emits exactly one result of the token request, then completes
        io.reactivex.subjects.PublishSubject<Resource2<String>> subject = PublishSubject.create();
        // Each listener on the getInstanceId task pushes one Resource2 and completes the subject.
        // A PublishSubject does not replay, so only observers already subscribed when a listener
        // fires see the result.
        FirebaseInstanceId.getInstance()
                .getInstanceId()
                .addOnFailureListener(e -> {
                    Timber.e(e);
                    // The exception's message is wrapped in UnknownException so the failure
                    // travels as data instead of an Rx error.
                    subject.onNext(Resource2.of(new UnknownException(e.getMessage())));
                    subject.onComplete();
                })
                .addOnSuccessListener(instanceIdResult -> {
                    String newToken = instanceIdResult.getToken();
                    Timber.d("newToken received");
                    subject.onNext(Resource2.of(newToken));
                    subject.onComplete();
                })
                .addOnCanceledListener(() -> {
                    // A cancelled task gives no exception, so a bare UnknownException is emitted.
                    subject.onNext(Resource2.of(new UnknownException()));
                    subject.onComplete();
                });
        // hide() exposes only the Observable side, so callers cannot push values into the subject.
        return subject.hide();
    }

    public static Observable<Resource2<String>> fetchAndSendToken() {
        // defer starts a fresh token request for each subscription. A failed fetch becomes a
        // Resource2 value instead of an error signal.
        return Observable.<Resource2<String>>defer(() -> fetchToken()
                .subscribeOn(Schedulers.io())
                .flatMap(resource -> {
                    // A fetched token goes on to sendTokenToServer. An error is rewrapped with the
                    // same error so the stream type stays Resource2<String>.
                    if (!resource.isError())
                        return sendTokenToServer(resource.getData());
                    else
                        return Observable.just(Resource2.of(resource.getError()));
                }))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Emits one Resource2<String>. Its data is "true" only when the server answered status ok;
     * otherwise it holds an error such as UserNotFoundException, FailedSendingTokenException,
     * UnknownServerException or UnknownException.
     */
    public static Observable<Resource2<String>> sendTokenToServer(final String token) {
        // getPersonalInfo() runs on the calling thread when this method is called, not at
        // subscription, because Single.just takes a value that is already computed.
        return Single.just(Resource2.of(RealmRepository.getPersonalInfo()))
                .observeOn(AndroidSchedulers.mainThread())
                .<Resource2<PersonalInfo>>flatMap(resource -> {
                    try {
                        // A throw while joining the topic ends the chain with an UnknownException
                        // result, before any network request.
                        FirebaseMessaging.getInstance().subscribeToTopic("global");
                    } catch (Exception e) {
                        return Single.just(Resource2.of(UnknownException.createUnknownException()));
                    }
                    // The group topic is joined only when personal info is stored. Its name is the
                    // prefix plus the group id, so group 7 gives users_group_7.
                    if (!resource.isError()
                            && resource.getData() != null) {
                        PersonalInfo personalInfo = resource.getData();
                        final int groupId = personalInfo.getGroupId();

                        try {
                            FirebaseMessaging.getInstance().subscribeToTopic("users_group_" + groupId);
                        } catch (Exception e) {
                            return Single.just(Resource2.of(UnknownException.createUnknownException()));
                        }
                    }

                    // The resource passes on unchanged, even when it is an error or empty, so the
                    // next step can classify it.
                    return Single.just(resource);
                }).observeOn(Schedulers.io())
                .<Resource2<String>>flatMap(personalResource -> {
                    // This step runs on io because future.get() below blocks until Volley
                    // delivers.
                    if (personalResource.isError())
                        return Single.just(Resource2.of(personalResource.getError()));
                    else if (personalResource.getData() == null)
                        return Single.just(Resource2.of(UserNotFoundException.createUserNotFoundException()));
                    else {
                        // The future is both the listener and the error listener, so get() returns
                        // the reply body or throws ExecutionException on a Volley error.
                        RequestFuture<String> future = RequestFuture.newFuture();
                        StringRequest registrationRequest = new StringRequest(Request.Method.POST,
                                "https://app.example/v1/devices/register.json",
                                future,
                                future) {
                            // Volley builds the body when it asks for it. A JSONException while
                            // filling the object is only logged, and whatever was put so far is
                            // still sent.
                            @Override
                            public byte[] getBody() {
                                JSONObject param = new JSONObject();
                                try {
                                    PersonalInfo personalInfo = personalResource.getData();
                                    if (personalInfo != null)
                                        param.put("auth_token", personalInfo.getAuthToken());
                                    else
                                        param.put("auth_token", "");
                                    param.put("device_name", AppUtils.getDeviceName());
                                    param.put("api_version", String.valueOf(AppUtils.getSdkVersion()));
                                    param.put("fcm_token", token);
                                    // The current wall-clock time in epoch milliseconds, sent as a
                                    // string.
                                    param.put("timestamp", String.valueOf(new GregorianCalendar().getTimeInMillis()));
                                    param.put("version", AppUtils.getVersionCode());
                                } catch (Exception e) {
                                    Timber.e(e);
                                }
                                return param.toString().getBytes();
                            }
                        };

                        // The request goes onto the shared queue held by RequestQueueHolder. The
                        // get() below then blocks this io thread until the future completes.
                        RequestQueueHolder.getInstance().add(registrationRequest);
                        String response = null;
                        try {
                            response = future.get();
                        } catch (InterruptedException e) {
                            // Interruption maps to the app's own InterruptedException type, not
                            // java.lang's.
                            return Single.just(Resource2.of(com.meltezo.android.app.exceptions.InterruptedException.create()));
                        } catch (ExecutionException e) {
                            // Any Volley error, including a non-2xx HTTP status, arrives as
                            // ExecutionException and becomes UnknownException.
                            return Single.just(Resource2.of(new UnknownException()));
                        }

                        // A reply that JsonUtils.isEmptyJsonObjectString flags is logged and
                        // returned as UnknownServerException.
                        if (JsonUtils.isEmptyJsonObjectString(response)) {
                            Timber.e(new UnknownServerException("response = null"));
                            return Single.just(Resource2.of(new UnknownServerException()));
                        } else {
                            try {
                                JSONObject responseJson = new JSONObject(response);
                                // Success needs a non-empty status equal to ok in any case, such
                                // as "OK" or "Ok". Any other status, or a reply that fails to
                                // parse, gives FailedSendingTokenException.
                                if (JsonUtils.hasNonEmptyValue(responseJson, "status")
                                        && responseJson.getString("status")
                                        .compareToIgnoreCase("ok") == 0)
                                    return Single.just(Resource2.of("true"));
                                else
                                    return Single.just(Resource2.of(new FailedSendingTokenException()));
                            } catch (Exception e) {
                                return Single.just(Resource2.of(new FailedSendingTokenException()));
                            }
                        }
                    }
                }).toObservable()
                .subscribeOn(Schedulers.io());
    }
}
