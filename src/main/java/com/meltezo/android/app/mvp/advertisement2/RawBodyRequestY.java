/*
 * A Volley string request, constructed with a JobApiService, that sends the given string unchanged
 * as its body in the platform default charset. A null body throws NullPointerException in getBody.
 */
package com.meltezo.android.app.mvp.advertisement2;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

class RawBodyRequestY extends StringRequest 
{
	final String body;
	RawBodyRequestY(JobApiService exterior,final int method, String url, Response.Listener<String> listener, final Response.ErrorListener errorListener,String body)
	{
		super(method, url, listener, errorListener);
		this.body = body;
	}
	@Override
	public byte[] getBody()
	{
		return this.body.getBytes();
	}
}
