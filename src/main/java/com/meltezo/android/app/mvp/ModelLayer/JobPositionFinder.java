/*
 * Finds a job position by numeric code in a list; a null list yields a new position with that code
 * and empty text.
 */
package com.meltezo.android.app.mvp.ModelLayer;

import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;

import java.util.List;

public class JobPositionFinder {
	
	public static JobPosition findByCode( List< JobPosition > positions, int code ) {
		
		if ( positions == null )
			return new JobPosition( code, "" );
		else for ( JobPosition position : positions )
			if ( position.getCod() == code )
				return position;
		
		// A non-null list with no matching code yields null.
		return null;
	}
}
