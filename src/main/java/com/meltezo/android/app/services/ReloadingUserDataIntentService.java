/*
 * Runs a background refresh on the service's worker thread: it checks the app version, reloads the
 * user's resume, then renews push registration, each only when its stored data is missing or older
 * than its interval. A static flag turns away starts that arrive while a run is active, and
 * lastStartId tracks the newest start so the finishing run can stop the service. The steps run in
 * order inside one try, so an exception in an earlier step skips the later ones and is only
 * logged.
 */
package com.meltezo.android.app.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.meltezo.android.app.storage.EmploymentOptions;
import com.meltezo.android.app.firebase.FcmRegistrationService;
import com.meltezo.android.app.network.JsonBodyRequest;
import com.meltezo.android.app.network.JsonResponse;
import com.meltezo.android.app.network.RequestQueueManager;
import com.meltezo.android.app.mvp.ModelLayer.AppVersionRepository;
import com.meltezo.android.app.mvp.ModelLayer.PersonalInfoStore;
import com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion;
import com.meltezo.android.app.mvp.ModelLayer.entity.FcmRegistrationInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.LastCheckedAppVersion;
import com.meltezo.android.app.mvp.ModelLayer.entity.User;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserResume;
import com.meltezo.android.app.util.LastCheckedAppVersionStore;
import com.meltezo.android.app.util.UiUtils;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class ReloadingUserDataIntentService extends IntentService {

    private final String logTag = "ReloadingUserDataServic";

    /**
     * Static so it is shared across service instances; it is true from the start that gets queued
     * until that run's finally block.
     */
    private static volatile AtomicBoolean isRunning = new AtomicBoolean(false);

    /**
     * The newest start id, dropped or not. IntentService stops with the id of the start it ran,
     * which fails once a later start was dropped, so a run also stops with this one.
     */
    private volatile int lastStartId;

    // region Intervals
    private final long appVersionCheckIntervalMillis = TimeUnit.HOURS.toMillis(1);// check app version every hour
    private final long userDataMaxAgeMillis = TimeUnit.HOURS.toMillis(6);// pull data if more than 6 hours passed
    private final long fcmRefreshIntervalMillis = TimeUnit.DAYS.toMillis(1);
    private final long defaultRefreshIntervalMillis = TimeUnit.HOURS.toMillis(6);
    // endregion

    public ReloadingUserDataIntentService() {
        super("ReloadingUserDataIntentService");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Returned for a turned-away start; such a start is never passed to super, so its intent
        // is not queued and does no work.
        int mode = START_STICKY;
        lastStartId = startId;

        if (!isRunning.get()) {
            isRunning.set(true);
            mode = super.onStartCommand(intent, flags, startId);
        }

        return mode;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            reloadAppVersion();
            reloadResume();
            registerFcmToken();
            noOp();
        } catch (Exception e) {
            Log.e(logTag, "onHandleIntent: ", e);
        } finally {
            // Read before the flag is cleared: a start arriving after the clear is queued with a
            // newer id, so stopSelf with this older id cannot end the service before that run.
            int newestStartId = lastStartId;
            isRunning.set(false);
            stopSelf(newestStartId);
        }
    }

    private void noOp() {
    }

    private void registerFcmToken() {
        Log.d(logTag, "registerFcmToken:" + FirebaseInstanceId.getInstance().getToken());

        FcmRegistrationInfo registrationInfo = EmploymentOptions.getFcmRegistrationInfo();

        long currentMillis = new GregorianCalendar().getTimeInMillis();
        // Registration runs again when nothing is stored, the stored attempt did not register, or
        // the last registration is more than one day old.
        if (registrationInfo == null || !registrationInfo.isRegistered()
                || currentMillis > registrationInfo.getRegistrationTime() + fcmRefreshIntervalMillis) {
            FcmRegistrationService fcmRegistrationService = new FcmRegistrationService();
            fcmRegistrationService.register();
        }
    }

    private void reloadResume() {
        User user = EmploymentOptions.getUser();
        if (user == null) {
            return;
        }

        // Age is now minus the stored update time; for example a record updated 7 hours ago is
        // 25,200,000 ms old, above the 21,600,000 ms limit, so the resume is fetched.
        if (new GregorianCalendar().getTimeInMillis() - user.getLastUpdateDateTime() > userDataMaxAgeMillis) {
            // try to update resume and log any happened error

            try {
                // The future serves as both listener and error listener, so get() blocks this
                // worker thread until Volley delivers a body or an error; onHandleIntent does not
                // run on the main thread.
                final RequestFuture<String> requestFuture = RequestFuture.newFuture();

                JsonBodyRequest request = new JsonBodyRequest(Request.Method.POST,
                        "https://panel.app-backend.example/apis/get_resume.json", requestFuture, requestFuture) {
                    @Override
                    public String getBodyContentType() {
                        return "application/json; charset=UTF-8";
                    }

                    @Override
                    public byte[] getBody() {
                        // The body is a JSON object holding the user's auth token and the device
                        // id.
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("auth_token", EmploymentOptions.getUser().getAuthToken());
                        params.put("device_id", UiUtils.getDeviceId());

                        final JSONObject jsonObject = new JSONObject(params);
                        final String jsonItems = jsonObject.toString();
                        Log.d(logTag, "getBody: " + jsonItems.length() + " chars");

                        return jsonItems.getBytes();
                    }
                };

                // set a specific tag for this request
                request.setTag(logTag);
                RequestQueueManager.getInstance().addToRequestQueue(request);

                String json = "";
                try {
                    requestFuture.setRequest(request);
                    json = requestFuture.get();
                } catch (InterruptedException e) {
                    // Preserve interrupt status
                    Thread.currentThread().interrupt();
                    json = "";
                } catch (ExecutionException e) {
                    // ignored, json stays empty
                }

                // An empty result from a failed or interrupted call, or a reply carrying an error
                // key, leaves the stored personal info untouched.
                if (StringUtils.isNotBlank(json)) {
                    JsonResponse jsonResponse = new JsonResponse(json);
                    if (!jsonResponse.has("error")) {

                        UserResume userResumeBloomFilterInit = UserResume.initWith(jsonResponse);

                        // Only the personal info part of the parsed resume is saved.
                        PersonalInfoStore.save(userResumeBloomFilterInit.getPersonalInfo());
                    }
                }

            } catch (Exception e) {
                Log.e(logTag, "loadResume: ", e);
            }
        }
    }

    /**
     * reload app version info when the stored one is missing, older than the check interval or forced, then store it
     */
    private void reloadAppVersion() {
        // A failure while loading is swallowed and treated the same as having no stored value,
        // which forces a fetch.
        LastCheckedAppVersion lastCheckedAppVersion = null;
        try {
            lastCheckedAppVersion = LastCheckedAppVersionStore.load();
        } catch (Exception e) {
        }


        long currentMillis = new GregorianCalendar().getTimeInMillis();
        // A stored version flagged as force is fetched again on every run, whatever its age.
        if (lastCheckedAppVersion == null || lastCheckedAppVersion.getAppVersion() == null
                || lastCheckedAppVersion.getAppVersion().isEmpty()
                || currentMillis - lastCheckedAppVersion.getTime() > appVersionCheckIntervalMillis
                || lastCheckedAppVersion.getAppVersion().isForce()) {
            AppVersion appVersion = AppVersionRepository.fetchAppVersion();
            // The time is stamped only after a successful fetch, so a failed fetch keeps the old
            // record and the next run tries again.
            if (appVersion != null) {
                lastCheckedAppVersion = new LastCheckedAppVersion();
                lastCheckedAppVersion.setAppVersion(appVersion);
                lastCheckedAppVersion.setTime(new GregorianCalendar().getTimeInMillis());
                LastCheckedAppVersionStore.save(lastCheckedAppVersion);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
