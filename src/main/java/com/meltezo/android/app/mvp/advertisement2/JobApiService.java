/*
 * Turns blocking Volley calls for CV files, job applications and applied-job tracking into RxJava
 * observables. Each method defers its work to subscription on Schedulers.io(), queues a request
 * tagged "ApplyHrmsBl" on the shared RequestQueueHolder queue and blocks on a RequestFuture that
 * acts as both listeners. Transport failures and blank or error-flagged replies come back as
 * Resource2.error items, and an interrupt ends the stream with no item. A reply that cannot be
 * parsed as the expected JSON throws inside defer, which reaches the subscriber as onError.
 */
package com.meltezo.android.app.mvp.advertisement2;

import timber.log.Timber;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.meltezo.android.app.R;
import com.meltezo.android.app.base.CancelToken;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.exceptions.ServerException;
import com.meltezo.android.app.exceptions.UserCvFilesExceptions;
import com.meltezo.android.app.mvp.ModelLayer.entity.AppliedJob;
import com.meltezo.android.app.mvp.ModelLayer.entity.ApplyHrms;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserCvFileCollection;
import com.meltezo.android.app.util.JsonUtils;
import com.google.gson.JsonParser;

import app.db.migration.RealmRepository;
import app.data.Resource2;
import com.android.volley.toolbox.StringRequest;
import app.core.lib.common.network.RequestQueueHolder;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance methods pass this to the request constructors; trackJobs is static and builds its
 * request inline, so it needs no instance.
 */
public class JobApiService extends CancelToken {

    /**
     * Posts only the auth token and parses the reply as a UserCvFileCollection.
     */
    public Observable<Resource2<UserCvFileCollection>> getMyCvFiles() {
        return Observable.<Resource2<UserCvFileCollection>>defer(() -> {

            JSONObject jsonObject = new JSONObject();

            try {
                // With no stored personal info the request still goes out, carrying an empty
                // token.
                jsonObject.put("auth_token", RealmRepository.getPersonalInfo() != null ? RealmRepository.getPersonalInfo().getAuthToken() : "");
            } catch (JSONException e) {
                Timber.e(e);
            }

            final String body = jsonObject.toString();

            // The future is both Listener and ErrorListener: a response completes get() with the
            // text, a Volley error makes get() throw ExecutionException.
            final RequestFuture<String> future = RequestFuture.newFuture();

            final ApplyJobRequest request = new ApplyJobRequest(this, Request.Method.POST, "https://app.e-estekhdam.com/v1/users/my-cv-files.json", future
                    , future, body);

            // The shared tag lets all requests from this class be cancelled together with Volley's
            // cancelAll.
            request.setTag("ApplyHrmsBl");

            RequestQueueHolder.getInstance().add(request);
            // Linking the request lets cancelling the future cancel the Volley request too.
            future.setRequest(request);
            String response = "";
            try {
                // get() has no timeout here, so the io thread waits until Volley delivers either a
                // response or an error.
                response = future.get();
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the stream completes without emitting, so
                // callers see neither success nor error.
                Thread.currentThread().interrupt();
                return Observable.empty();
            } catch (ExecutionException e) {
                // The Volley cause is dropped; any delivered error, including an HTTP status
                // outside 2xx or a lost connection, becomes the same NetworkException.
                final NetworkException exception = new NetworkException();
                return Observable.just(Resource2.error(exception));
            }

            // Only replies that are non-blank and not flagged by JsonUtils.isErrorResponse are
            // parsed.
            if (StringUtils.isBlank(response) || JsonUtils.isErrorResponse(response)) {
                Timber.e("response = [" + response + "]");
                return Observable.just(Resource2.error(new NetworkException()));
            } else {
                // A reply that is not a JSON object makes the constructor throw, which surfaces as
                // onError rather than a Resource2 error.
                return Observable.just(UserCvFileCollection.fromJson(new JSONObject(response))).map(Resource2::success);
            }


        }).subscribeOn(Schedulers.io());
    }

    /**
     * Posts the auth token with the page number in the query and expects a JSON array of applied
     * jobs; each element becomes an AppliedJob in server order.
     */
    public static Observable<Resource2<List<AppliedJob>>> trackJobs(int page) {
        return Observable.<Resource2<List<AppliedJob>>>defer(() -> {

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("auth_token", RealmRepository.getPersonalInfo() != null ? RealmRepository.getPersonalInfo().getAuthToken() : "");
            } catch (JSONException e) {
                Timber.e(e);
            }

            final String body = jsonObject.toString();

            final RequestFuture<String> future = RequestFuture.newFuture();

            // The page is passed as a string, since MessageFormat would apply locale number
            // formatting to a number: page 1234 would become "1,234" in an English locale.
            final String url = MessageFormat.format("https://app.e-estekhdam.com/v1/users/track-jobs.json?page={0}", String.valueOf(page));

            // The anonymous subclass supplies the body as ApplyJobRequest does, encoding the
            // captured string with the default charset.
            final StringRequest request = new StringRequest(Request.Method.POST, url, future, future) {
                @Override
                public byte[] getBody() {
                    return body.getBytes();
                }
            };

            request.setTag("ApplyHrmsBl");

            RequestQueueHolder.getInstance().add(request);
            future.setRequest(request);
            String response = "";
            try {
                response = future.get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return Observable.empty();
            } catch (ExecutionException e) {
                final NetworkException exception = new NetworkException();
                return Observable.just(Resource2.error(exception));
            }

            // No isErrorResponse check is made here; the object test below separates error replies
            // from the job array.
            if (StringUtils.isBlank(response)) {
                Timber.e("response = [" + response + "]");
                return Observable.just(Resource2.error(new NetworkException()));
            }

            // a JSON object here is an error reply; the job list comes as an array
            try {
                // Malformed text makes Gson's parser throw, caught below; a bare JSON value such
                // as true passes this test but then fails in the JSONArray constructor and reaches
                // onError.
                if (new JsonParser().parse(response).isJsonObject()) {
                    Timber.e("response = [" + response + "]");
                    return Observable.just(Resource2.error(new NetworkException()));
                }
            } catch (Exception e) {
                Timber.e("response = [" + response + "]");
                return Observable.just(Resource2.error(new NetworkException()));
            }

            final List<AppliedJob> jobs = new LinkedList<>();

            final JSONArray jsonArray = new JSONArray(response);

            for (int i = 0; i < jsonArray.length(); i++) {
                // A reply of [] yields an empty list wrapped as success; an element that is not an
                // object makes getJSONObject throw and ends in onError.
                jobs.add(AppliedJob.fromJson(jsonArray.getJSONObject(i)));
            }

            return Observable.just(jobs).map(Resource2::success);


        }).subscribeOn(Schedulers.io());
    }

    /**
     * Posts the auth token and file id and parses the reply as a UserCvFileCollection, the same
     * shape getMyCvFiles returns.
     */
    public Observable<Resource2<UserCvFileCollection>> deleteCvFile(final String fileId) {
        return Observable.<Resource2<UserCvFileCollection>>defer(() -> {

            final JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("auth_token", RealmRepository.getPersonalInfo() != null ? RealmRepository.getPersonalInfo().getAuthToken() : "");
                // A null fileId makes put remove the key, so the body then carries only the token.
                jsonObject.put("file_id", fileId);
            } catch (JSONException e) {
                Timber.e(e);
            }

            final String body = jsonObject.toString();

            final RequestFuture<String> future = RequestFuture.newFuture();

            final DeleteCvFileRequest request = new DeleteCvFileRequest(this, Request.Method.POST, "https://app.e-estekhdam.com/v1/users/delete-cv-file.json", future
                    , future, body);

            request.setTag("ApplyHrmsBl");

            RequestQueueHolder.getInstance().add(request);
            future.setRequest(request);
            String response = "";
            try {
                response = future.get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return Observable.empty();
            } catch (ExecutionException e) {
                final NetworkException exception = new NetworkException();
                return Observable.just(Resource2.error(exception));
            }

            if (StringUtils.isBlank(response) || JsonUtils.isErrorResponse(response)) {
                Timber.e("response = [" + response + "]");
                return Observable.just(Resource2.error(new NetworkException()));
            }

            final JSONObject jsonResponse = new JSONObject(response);

            return Observable.just(UserCvFileCollection.fromJson(jsonResponse)).map(Resource2::success);

        }).subscribeOn(Schedulers.io());
    }

    /**
     * Posts the application fields and reduces the reply to a boolean: success(true) when its
     * success field reads true, otherwise success(false), so a rejected application is not an
     * error item.
     */
    public Observable<Resource2<Boolean>> applyForJob(final int jobId, final int workId, final String userFile, final String description) {
        return Observable.<Resource2<Boolean>>defer(() -> {

            final JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("auth_token", RealmRepository.getPersonalInfo() != null ? RealmRepository.getPersonalInfo().getAuthToken() : "");
                jsonObject.put("job_id", jobId);
                jsonObject.put("work_id", workId);
                jsonObject.put("user_file", userFile);
                // A null userFile or description drops that key from the body, because put with
                // null removes the mapping.
                jsonObject.put("description", description);
            } catch (JSONException e) {
                Timber.e(e);
            }

            final String body = jsonObject.toString();

            final RequestFuture<String> future = RequestFuture.newFuture();

            final ApplyJobRequest request = new ApplyJobRequest(this, Request.Method.POST, "https://app.e-estekhdam.com/v1/ads/apply.json", future
                    , future, body);

            request.setTag("ApplyHrmsBl");

            RequestQueueHolder.getInstance().add(request);
            future.setRequest(request);
            String response = "";
            try {
                response = future.get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return Observable.empty();
            } catch (ExecutionException e) {
                final NetworkException exception = new NetworkException();
                return Observable.just(Resource2.error(exception));
            }

            if (StringUtils.isBlank(response) || JsonUtils.isErrorResponse(response)) {
                Timber.e("response = [" + response + "]");
                return Observable.just(Resource2.error(new NetworkException()));
            }

            final JSONObject jsonResponse = new JSONObject(response);

            // A reply for which JsonUtils.getBoolean does not return true for "success" is logged
            // at debug level and still counts as a successful call with the value false.
            if (JsonUtils.getBoolean(jsonResponse, "success"))
                return Observable.just(Resource2.success(true));
            else {
                // The ServerException is only created to attach a stack trace to the log; it is
                // never thrown.
                Timber.d(new ServerException(), "response = %s", response);
                return Observable.just(Resource2.success(false));
            }

        }).subscribeOn(Schedulers.io());
    }

    /**
     * Sends the file as multipart through AddCvFileRequest, which adds the token itself, and maps
     * server error codes to UserCvFilesExceptions carrying string resources.
     */
    public Observable<Resource2<UserCvFileCollection>> uploadCvFile(final String fileName, final byte[] bytes) {
        return Observable.<Resource2<UserCvFileCollection>>defer(() -> {

            final RequestFuture<String> future = RequestFuture.newFuture();

            final AddCvFileRequest request = new AddCvFileRequest(this, Request.Method.POST, "https://app.e-estekhdam.com/v1/users/add-cv-file.json", future
                    , future, fileName, bytes);

            request.setTag("ApplyHrmsBl");

            RequestQueueHolder.getInstance().add(request);
            future.setRequest(request);
            String response = "";
            try {
                response = future.get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return Observable.empty();
            } catch (ExecutionException e) {
                final NetworkException exception = new NetworkException();
                return Observable.just(Resource2.error(exception));
            }

            if (StringUtils.isBlank(response) || JsonUtils.isErrorResponse(response)) {
                Timber.e("response = [" + response + "]");
                return Observable.just(Resource2.error(new NetworkException()));
            }

            final JSONObject jsonResponse = new JSONObject(response);

            // Only replies that pass the blank and isErrorResponse checks reach this switch; a
            // reply with any "error" key is never parsed as a file collection.
            if (jsonResponse.has("error")) {
                final String error = jsonResponse.getString("error");
                // Example: {"error":"BAD_SIZE"} gives an error item holding R.string.BAD_SIZE,
                // while an unrecognised code such as "X" falls to the default NetworkException.
                switch (error) {
                    case "BAD_UUID":
                        return Observable.just(Resource2.error(new UserCvFilesExceptions(R.string.BAD_UUID)));
                    case "BAD_SIZE":
                        return Observable.just(Resource2.error(new UserCvFilesExceptions(R.string.BAD_SIZE)));
                    case "BAD_MIME_TYPE":
                        return Observable.just(Resource2.error(new UserCvFilesExceptions(R.string.BAD_MIME_TYPE)));
                    case "MAXIMUM_FILES_EXCEEDED":
                        return Observable.just(Resource2.error(new UserCvFilesExceptions(R.string.MAXIMUM_FILES_EXCEEDED)));
                    case "BAD_UPLOAD":
                        return Observable.just(Resource2.error(new UserCvFilesExceptions(R.string.BAD_UPLOAD)));
                    default:
                        return Observable.just(Resource2.error(new NetworkException()));
                }
            }

            return Observable.just(UserCvFileCollection.fromJson(jsonResponse)).map(Resource2::success);

        }).subscribeOn(Schedulers.io());
    }

    /**
     * Posts the auth token to a path containing the ad id and parses the reply into ApplyHrms.
     */
    public Observable<Resource2<ApplyHrms>> getAdJobWork(Integer adId) {
        return Observable.<Resource2<ApplyHrms>>defer(() -> {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("auth_token", RealmRepository.getPersonalInfo() != null ? RealmRepository.getPersonalInfo().getAuthToken() : "");
            } catch (JSONException e) {
                Timber.e(e);
            }
            String body = jsonObject.toString();

            final RequestFuture<String> future = RequestFuture.newFuture();

            // The id is turned into a string before formatting so no locale grouping applies, as
            // in trackJobs; a null adId throws inside defer and reaches onError.
            final RawBodyRequestY request = new RawBodyRequestY(this, Request.Method.POST
                    , MessageFormat.format("https://app.e-estekhdam.com/v1/ads/job-works/{0}.json"
                    , adId.toString()), future, future, body);

            request.setTag("ApplyHrmsBl");

            RequestQueueHolder.getInstance().add(request);
            future.setRequest(request);
            String response = "";
            try {
                response = future.get();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return Observable.empty();
            } catch (ExecutionException e) {
                final NetworkException exception = new NetworkException();
                return Observable.just(Resource2.error(exception));
            }

            if (StringUtils.isBlank(response) || JsonUtils.isErrorResponse(response)) {
                Timber.e("response = [" + response + "]");
                return Observable.just(Resource2.error(new NetworkException()));
            } else {
                return Observable.just(ApplyHrms.fromJson(new JSONObject(response))).map(Resource2::success);
            }
        }).subscribeOn(Schedulers.io());
    }
}
