/*
 * Realm-stored complaint category identified by a string code with an optional description, both
 * exposed through CodeDescriptor. Fields are read and written through the realmGet$ and realmSet$
 * accessors, and getDes turns a blank description into localized text: codes 1 to 5 map to fixed
 * strings, any other code to a generic one.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.R;
import com.meltezo.android.app.application.MyApplication;
import com.meltezo.android.app.base.CodeDescriptors;
import com.meltezo.android.app.base.CodeDescriptor;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class AdComplaintType extends RealmObject implements CodeDescriptor {
	String cod;
	
	String des;
	
	public AdComplaintType() {
		// Each constructor first injects the Realm object context when running as a
		// RealmObjectProxy, before any field is set.
		if ( this instanceof RealmObjectProxy )
			( (RealmObjectProxy) this ).realm$injectObjectContext();
	}
	
	public AdComplaintType( String cod ) {
		if ( this instanceof RealmObjectProxy )
			( (RealmObjectProxy) this ).realm$injectObjectContext();
		realmSet$cod( cod );
	}
	
	public AdComplaintType( String cod, String des ) {
		if ( this instanceof RealmObjectProxy )
			( (RealmObjectProxy) this ).realm$injectObjectContext();
		realmSet$cod( cod );
		realmSet$des( des );
	}
	
	@Override
	public boolean equals( Object obj ) {
		if ( obj == this ) return true;
		if ( !( obj instanceof AdComplaintType ) ) return false;
		final AdComplaintType other = (AdComplaintType) obj;
		
		// Equality uses code and description together, so the same code with different text is
		// unequal; hashCode appends the same two values in the same order to stay consistent.
		final EqualsBuilder builder = new EqualsBuilder();
		
		builder.append( realmGet$cod(), other.realmGet$cod() );
		builder.append( realmGet$des(), other.realmGet$des() );
		
		return builder.isEquals();
	}
	
	@Override
	public int hashCode() {
		// Seed 17 and multiplier 37 fix the hash formula, with code then description matching the
		// order used by equals.
		final HashCodeBuilder hcb = new HashCodeBuilder( 17, 37 );
		hcb.append( realmGet$cod() );
		hcb.append( realmGet$des() );
		return hcb.toHashCode();
	}
	
	@Override
	public String getCod() {
		return realmGet$cod();
	}
	
	// falls back to a localized text for the known codes when no description is stored
	@Override
	public String getDes() {
		if ( StringUtils.isBlank( realmGet$des() ) )
			switch ( realmGet$cod() ) {
				case "1":
					return MyApplication.getInstance().getString( R.string.ad_complaint_type_bad_contacts );
				case "2":
					return MyApplication.getInstance().getString( R.string.ad_complaint_type_misinformation );
				case "3":
					return MyApplication.getInstance().getString( R.string.ad_complaint_type_fraud );
				case "4":
					return MyApplication.getInstance().getString( R.string.ad_complaint_type_not_in_compliance );
				case "5":
					return MyApplication.getInstance().getString( R.string.ad_complaint_type_others );
			}
		
		// Reached for a blank description with an unrecognised code, or for a non-blank one, which
		// is returned as stored; code "9" with empty description gives the R.string.non text.
		return ( StringUtils.isBlank( realmGet$des() ) ? MyApplication.getInstance().getString( R.string.non ) : realmGet$des() );
	}
	
	public void setCod( String cod ) {
		realmSet$cod( cod );
	}
	
	public void setDes( String des ) {
		realmSet$des( des );
	}
	
	@Override
	public String getLogo() {
		return CodeDescriptors.describe( this );
	}
	
	/**
	 * The other methods and the parcel wrapper go through these accessors rather than the fields.
	 */
	public String realmGet$cod() {
		return cod;
	}
	
	public String realmGet$des() {
		return des;
	}
	
	public void realmSet$cod( String cod ) {
		this.cod = cod;
	}
	
	public void realmSet$des( String des ) {
		this.des = des;
	}
	
}
