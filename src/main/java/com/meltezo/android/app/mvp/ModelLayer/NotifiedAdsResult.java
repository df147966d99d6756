/*
 * Carries notified ads plus optional new search filters; setNewSearchFilters builds the filters
 * from JSON and raises the near-filters flag.
 */
package com.meltezo.android.app.mvp.ModelLayer;

import com.meltezo.android.app.mvp.ModelLayer.entity.NotifiedAd;

import java.util.List;

import org.json.JSONObject;

public class NotifiedAdsResult {
	/**
	 * Package-private so the parcel wrapper reads and writes it without reflection.
	 */
	List< NotifiedAd > advertisements;
	
	public NotifiedAdsResult() {
		this.hasNearSearchFilters = false;
	}
	
	private Boolean hasNearSearchFilters;
	private NewSearchFilters newSearchFilters;
	
	/**
	 * Leaves hasNearSearchFilters null, unlike the no-argument constructor, which sets it false.
	 */
	public NotifiedAdsResult( List< NotifiedAd > advertisements ) {
		this.advertisements = advertisements;
	}
	
	public List< NotifiedAd > getAdvertisements() {
		return advertisements;
	}
	
	public Boolean getHasNearSearchFilters() {
		return hasNearSearchFilters;
	}
	
	public NewSearchFilters getNewSearchFilters() {
		return newSearchFilters;
	}
	
	public void setAdvertisements( List< NotifiedAd > advertisements ) {
		this.advertisements = advertisements;
	}
	
	/**
	 * Each call replaces any earlier filters with a fresh object built from the given JSON.
	 */
	public void setNewSearchFilters( JSONObject newSearchFilters ) {
		this.hasNearSearchFilters = true;
		
		this.newSearchFilters = new NewSearchFilters();
		this.newSearchFilters.setParamEntity( newSearchFilters );
	}
}
