/*
 * A Volley string request that sends the given string unchanged as its body, encoded with the
 * platform default charset. A null body fails with NullPointerException once Volley asks for it.
 */
package com.meltezo.android.app.mvp.advertisement2;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

class RawBodyRequestW extends StringRequest 
{
	final String body;
	RawBodyRequestW(UserService exterior,final int method, String url, Response.Listener<String> listener, final Response.ErrorListener errorListener,String body)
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
