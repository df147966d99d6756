/*
 * Loads resume templates and requests a resume document from a remote JSON service, exposing each
 * as an RxJava Observable of one Resource2. Each call builds a Volley request tagged "ResumeBl",
 * adds it to the shared queue, then blocks on a RequestFuture for the reply. Running on the io
 * scheduler keeps that blocking wait off the subscriber's thread. Caught network and parse
 * failures are emitted as a Resource2 holding a NetworkException rather than as onError.
 */
package com.meltezo.android.app.mvp.advertisement2;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.mvp.ModelLayer.ResumeParser;
import com.meltezo.android.app.mvp.ModelLayer.entity.Resume;
import com.meltezo.android.app.mvp.ModelLayer.entity.DocumentResult;

import app.data.Resource2;
import app.core.lib.common.network.RequestQueueHolder;
import com.android.volley.toolbox.StringRequest;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResumeRepository {
	public Observable<Resource2<List<Resume>>> fetchTemplates() {
		// The request is only sent on subscription, so each subscriber triggers its own network
		// call.
		return Observable.<Resource2<List<Resume>>>defer(() -> {
			RequestFuture<String> response = RequestFuture.newFuture();
			Request<String> request = new StringRequest(Request.Method.GET,
					"https://app.jobboard.example/v1/resumes/templates.json",
					response, response);
			request.setTag("ResumeBl");
			RequestQueueHolder.getInstance().add(request);

			String data;
			try {
				// Blocks until Volley delivers a response, and an HTTP or network error surfaces
				// as ExecutionException.
				data = response.get();
			} catch (InterruptedException e) {
				// Restores the interrupt flag that the blocking get cleared, so code further up
				// can still see it.
				Thread.currentThread().interrupt();
				return Observable.just(Resource2.of(new NetworkException()));
			} catch (ExecutionException e) {
				return Observable.just(Resource2.of(new NetworkException()));
			}

			JSONObject wrapper;
			try {
				wrapper = new JSONObject(data);
			} catch (JSONException e) {
				Timber.e(e);
				return Observable.just(Resource2.of(new NetworkException()));
			}

			JSONArray array;
			try {
				// A body without a "templates" array, for example {"items":[]}, ends here with a
				// NetworkException.
				array = wrapper.getJSONArray("templates");
			} catch (JSONException e) {
				Timber.e(e);
				return Observable.just(Resource2.of(new NetworkException()));
			}

			int length = array.length();
			List<Resume> result = new LinkedList<>();
			for (int i = 0; i < length; i++) {
				Resume template = ResumeParser.fromJson(array.getJSONObject(i));
				// Entries the parser returns null for are dropped, so an array of three with one
				// unparsable item yields a list of two.
				if (template != null) {
					result.add(template);
				}
			}
			return Observable.just(Resource2.of(result));
		}) .subscribeOn(Schedulers.io());
	}

	public Observable<Resource2<DocumentResult>> downloadResume(String pattern, int color) {
		return Observable.<Resource2<DocumentResult>>defer(() -> {
			RequestFuture<String> response = RequestFuture.newFuture();
			Request<String> request =  new TemplateColorRequest(this, Request.Method.POST,
					"https://app.jobboard.example/v1/resumes/download.json",
					response, response, pattern, color);
			request.setTag("ResumeBl");
			RequestQueueHolder.getInstance().add(request);

			String data;
			try {
				data = response.get();
			} catch (InterruptedException ex) {
				Thread.currentThread().interrupt();
				// Unlike fetchTemplates, an interrupt here emits no item at all, so subscribers
				// only see completion.
				return Observable.empty();
			} catch (ExecutionException ex) {
				Timber.e(ex);
				return Observable.just(Resource2.of(new NetworkException()));
			}

			// Both null and an empty string count as failure before the text reaches
			// DocumentResult.
			if (StringUtils.isEmpty(data)) {
				return Observable.just(Resource2.of(new NetworkException()));
			}

			DocumentResult result = new DocumentResult(data);
			// Only a result whose isSuccess() is true is emitted; otherwise a NetworkException is.
			if (result.isSuccess()) {
				return Observable.just(Resource2.of(result));
			} else {
				return Observable.just(Resource2.of(new NetworkException()));
			}
		}) .subscribeOn(Schedulers.io());
	}
}
