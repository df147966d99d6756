/*
 * A Volley string request whose body is the JSON text from the report's toJson().
 * AppApi.sendReport creates it for the report endpoint.
 */
package com.meltezo.android.app.mvp.advertisement2;

import com.android.volley.Response;
import com.meltezo.android.app.mvp.ModelLayer.entity.BugReport2;

import com.android.volley.toolbox.StringRequest;

class ReportRequest extends StringRequest 
{
	/**
	 * Serialised only when Volley asks for the body, so changes made after construction are still
	 * sent.
	 */
	final BugReport2 report;
	ReportRequest(AppApi exterior, final int method,String url, Response.Listener<String> listener, final Response.ErrorListener errorListener,BugReport2 bugReport)
	{
		super(method, url, listener, errorListener);
		this.report = bugReport;
	}

	@Override
	public byte[] getBody()
	{
		return this.report.toJson().getBytes();
	}
}
