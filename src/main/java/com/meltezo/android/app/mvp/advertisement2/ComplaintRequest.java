/*
 * A Volley string request whose body is the JSON text from the complaint's toJson().
 * AppApi.sendComplaint creates it.
 */
package com.meltezo.android.app.mvp.advertisement2;

import com.android.volley.Response;
import com.meltezo.android.app.mvp.ModelLayer.entity.BugReport;

import com.android.volley.toolbox.StringRequest;

class ComplaintRequest extends StringRequest 
{
	/**
	 * Serialised only when Volley asks for the body, so later changes to this object are still
	 * sent.
	 */
	final BugReport complaint;
	ComplaintRequest(AppApi exterior, final int method,String url, Response.Listener<String> listener, final Response.ErrorListener errorListener,BugReport bugReport)
	{
		super(method, url, listener, errorListener);
		this.complaint = bugReport;
	}

	@Override
	public byte[] getBody()
	{
		return this.complaint.toJson().getBytes();
	}
}
