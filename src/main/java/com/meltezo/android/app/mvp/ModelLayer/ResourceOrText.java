/*
 * Holds either a string resource id or literal text and turns it into a string with a Context.
 */
package com.meltezo.android.app.mvp.ModelLayer;

import android.content.Context;

public class ResourceOrText {
	
	private Integer resourceId;
	private String literalText;
	
	public ResourceOrText( int resourceId ) {
		this.resourceId = resourceId;
	}
	
	public ResourceOrText( String literalText ) {
		this.literalText = literalText;
	}
	
	public String resolve( Context context ) {
		// Each constructor sets only one field, so a non-null id means the resource form.
		return ( resourceId != null )
				? context.getString( resourceId )
				: literalText;
	}
}
