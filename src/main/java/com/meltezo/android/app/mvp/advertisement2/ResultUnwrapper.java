package com.meltezo.android.app.mvp.advertisement2;

import app.data.Resource2;

import io.reactivex.functions.Function;

public final class ResultUnwrapper implements Function {
	public static final ResultUnwrapper INSTANCE = new ResultUnwrapper();

	private ResultUnwrapper() {

	}

	/**
	 * Returns the same object after markFavorites; non-Resource2 input throws ClassCastException.
	 */
	@Override
	public final Object apply(Object o) {
		Resource2 resource = (Resource2) o;
		AdvertisementBl.markFavorites(resource);

		return resource;
	}
}
