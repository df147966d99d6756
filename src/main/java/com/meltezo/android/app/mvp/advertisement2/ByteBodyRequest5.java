package com.meltezo.android.app.mvp.advertisement2;

import com.android.volley.Response;

import f.b.a.a.k.f_2;

class ByteBodyRequest5 extends f_2 {
		final String body;

		ByteBodyRequest5(UserService this0, int method, String url, Response.Listener<String> listener,
						Response.ErrorListener errorListener, String body) {
			super(method, url, listener, errorListener);
			this.body = body;
		}

		// Raw request body
		@Override
		public byte[] b() {
			// Encodes with the platform default charset; a null body throws NullPointerException
			// here.
			return body.getBytes();
		}
	}
