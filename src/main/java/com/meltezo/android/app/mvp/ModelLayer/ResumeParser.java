/*
 * Builds a Resume from a JSON object's name, code and img fields.
 */
package com.meltezo.android.app.mvp.ModelLayer;

import com.meltezo.android.app.mvp.ModelLayer.entity.Resume;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumeParser implements Serializable {
	
	public static Resume fromJson(JSONObject jObject ){
		
		Resume resume = new Resume();
		
		try {
			
			resume.setTitle( jObject.getString( "name" ) );
			resume.setCode( jObject.getString( "code" ) );
			resume.setUrl( jObject.getString( "img" ) );
			
			return resume;
		} catch( JSONException e ) {
			timber.log.Timber.e( e );
			
			return null;
		}
	}
}
