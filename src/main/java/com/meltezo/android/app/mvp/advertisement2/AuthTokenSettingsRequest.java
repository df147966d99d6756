/*
 * A Volley string request that sends {"auth_token": …} as its body, built with the same logic as
 * AuthTokenRequest. The token is looked up in RealmRepository whenever Volley asks for the body,
 * and a missing PersonalInfo gives an empty-string token.
 */
package com.meltezo.android.app.mvp.advertisement2;

import com.android.volley.Response;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;

import app.db.migration.RealmRepository;
import com.android.volley.toolbox.StringRequest;

import timber.log.Timber;

import org.json.JSONException;
import org.json.JSONObject;

class AuthTokenSettingsRequest extends StringRequest 
{
	AuthTokenSettingsRequest(AdvertisementBl exterior,final int method, String url, Response.Listener<String> listener, final Response.ErrorListener errorListener)
	{
		super(method, url, listener, errorListener);
	}

	@Override
	public byte[] getBody()
	{
		JSONObject data = new JSONObject();
		try {
			PersonalInfo personalInfo = RealmRepository.getPersonalInfo();
			data.put("auth_token", null == personalInfo ? "" : personalInfo.getAuthToken());
		}
		catch(JSONException ex)
		{
			Timber.e(ex);
		}
		return data.toString().getBytes();
	}
}
