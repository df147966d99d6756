package com.meltezo.android.app.mvp.advertisement2;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.meltezo.android.app.exceptions.NetworkException;
import com.meltezo.android.app.mvp.ModelLayer.ResumeParser;
import com.meltezo.android.app.mvp.ModelLayer.entity.Resume;
import com.meltezo.android.app.mvp.ModelLayer.entity.DocumentResult;

import f.b.a.a.i.a;
import f.b.a.a.k.e_2;
import f.b.a.a.k.f_2;

import i.a.j_2;
import i.a.x.b_2;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResumeRepository {
	public j_2<a<List<Resume>>> fetchTemplates() {
		return j_2.a(() -> {
			// The same future serves as success and error listener, so get() below sees either
			// outcome.
			RequestFuture<String> response = RequestFuture.newFuture();
			Request<String> request = new f_2(Request.Method.GET,
					"https://app.jobboard.example/v1/resumes/templates.json",
					response, response);
			request.b("ResumeBl");
			e_2.b().a(request);

			String data;
			try {
				// Blocks this thread until the request completes; a Volley error surfaces as
				// ExecutionException.
				data = response.get();
			} catch (InterruptedException e) {
				// Catching InterruptedException clears the flag, so it is set again for callers.
				Thread.currentThread().interrupt();
				return j_2.e(a.a(new NetworkException()));
			} catch (ExecutionException e) {
				return j_2.e(a.a(new NetworkException()));
			}

			JSONObject wrapper;
			try {
				wrapper = new JSONObject(data);
			} catch (JSONException e) {
				n.a.a.b(e);
				return j_2.e(a.a(new NetworkException()));
			}

			JSONArray array;
			try {
				// A missing or non-array "templates" key is reported as NetworkException.
				array = wrapper.getJSONArray("templates");
			} catch (JSONException e) {
				n.a.a.b(e);
				return j_2.e(a.a(new NetworkException()));
			}

			int length = array.length();
			List<Resume> result = new LinkedList<>();
			for (int i = 0; i < length; i++) {
				Resume template = ResumeParser.fromJson(array.getJSONObject(i));
				// Entries the parser rejects are skipped, so the list may be shorter than the
				// array.
				if (template != null) {
					result.add(template);
				}
			}
			return j_2.e(a.a(result));
		}) .b(b_2.b());
	}

	public j_2<a<DocumentResult>> downloadResume(String pattern, int color) {
		return j_2.a(() -> {
			RequestFuture<String> response = RequestFuture.newFuture();
			Request<String> request =  new TemplateColorRequest(this, Request.Method.POST,
					"https://app.jobboard.example/v1/resumes/download.json",
					response, response, pattern, color);
			request.b("ResumeBl");
			e_2.b().a(request);

			String data;
			try {
				data = response.get();
			} catch (InterruptedException ex) {
				Thread.currentThread().interrupt();
				return j_2.e();
			} catch (ExecutionException ex) {
				n.a.a.b(ex);
				return j_2.e(a.a(new NetworkException()));
			}

			if (org.apache.commons.lang3.f_2.d(data)) {
				return j_2.e(a.a(new NetworkException()));
			}

			DocumentResult result = new DocumentResult(data);
			// Only a result whose getId2() is true is emitted; otherwise a NetworkException is.
			if (result.getId2()) {
				return j_2.e(a.a(result));
			} else {
				return j_2.e(a.a(new NetworkException()));
			}
		}) .b(b_2.b());
	}
}
