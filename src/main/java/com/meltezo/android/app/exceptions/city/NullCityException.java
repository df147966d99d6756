/*
 * A final error tied to R.string.enter_city; implementing CityExceptionTag lets a single
 * instanceof check on that tag match it.
 */
package com.meltezo.android.app.exceptions.city;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.CityExceptionTag;

public final class NullCityException extends BaseException implements CityExceptionTag {
    @Override
    protected int getMessageResId() {
        return R.string.enter_city;
    }
}
