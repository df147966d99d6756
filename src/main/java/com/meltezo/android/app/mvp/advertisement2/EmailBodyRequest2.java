/*
 * A Volley string request whose body is a single-field JSON object carrying the given email.
 * Because org.json drops null values on put, a null email produces the body "{}".
 */
package com.meltezo.android.app.mvp.advertisement2;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

class EmailBodyRequest2 extends StringRequest 
{
	final String email;
	EmailBodyRequest2(UserService exterior,final int method, String url, Response.Listener<String> listener, final Response.ErrorListener errorListener, String email)
	{
		super(method, url, listener, errorListener);
		this.email = email;
	}
	@Override
	public byte[] getBody()
	{
		JSONObject data = new JSONObject();
		try {
			data.put("email", email);
		}
		catch(JSONException ex)
		{
			Timber.e(ex);
		}
		return data.toString().getBytes();
	}
}
