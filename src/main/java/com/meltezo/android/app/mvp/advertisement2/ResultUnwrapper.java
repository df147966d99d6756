package com.meltezo.android.app.mvp.advertisement2;

import f.b.a.a.i.a;

import io.reactivex.functions.Function;

public final class ResultUnwrapper implements Function {
	public static final ResultUnwrapper INSTANCE = new ResultUnwrapper();

	private ResultUnwrapper() {

	}

	/**
	 * Returns the same object after markFavorites; non-a input throws ClassCastException.
	 */
	@Override
	public final Object apply(Object o) {
		a resource = (a) o;
		AdvertisementRepository.markFavorites(resource);

		return resource;
	}
}
