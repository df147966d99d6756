/*
 * A Volley string request that sends the string given to its constructor as the request body and
 * delivers the reply as text.
 */
package com.meltezo.android.app.mvp.advertisement2;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

class ByteBodyRequest8 extends StringRequest {
		final String body;

		ByteBodyRequest8(UserService this0, int method, String url, Response.Listener<String> listener,
						Response.ErrorListener errorListener, String body) {
			super(method, url, listener, errorListener);
			this.body = body;
		}

		// Raw request body
		@Override
		public byte[] getBody() {
			// Encodes with the platform default charset on every call, and a null body throws
			// NullPointerException here rather than in the constructor.
			return body.getBytes();
		}
	}
