/*
 * A Volley string request that sends the given string unchanged as its body, encoded with the
 * platform default charset. A null body throws NullPointerException when Volley asks for the
 * bytes.
 */
package com.meltezo.android.app.mvp.advertisement2;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

class RawBodyRequest extends StringRequest 
{
	final String body;
	RawBodyRequest(UserService exterior, final int method, String url, Response.Listener<String> listener, final Response.ErrorListener errorListener,String body)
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
