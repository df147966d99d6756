/*
 * An empty marker interface; NullCityException implements it so instanceof checks can match it.
 */
package com.meltezo.android.app.exceptions.tags;

public interface CityExceptionTag {
}
