/*
 * Holds chosen provinces and cities; each setter returns this, so a selection can be built in one
 * chained expression.
 */
package com.meltezo.android.app.mvp.ModelLayer;

import com.meltezo.android.app.mvp.ModelLayer.entity.City;
import com.meltezo.android.app.mvp.ModelLayer.entity.Province;

import java.util.List;

public class LocationSelection {
	
	private List< Province > provinces;
	
	public List< Province > getProvinces() {
		return provinces;
	}
	
	/**
	 * Stores the caller's list reference as given.
	 */
	public LocationSelection setProvinces( List< Province > provinces ) {
		this.provinces = provinces;
		
		return this;
	}
	
	private List< City > cities;
	
	public List< City > getCities() {
		return cities;
	}
	
	public LocationSelection setCities( List< City > cities ) {
		this.cities = cities;
		
		return this;
	}
}
