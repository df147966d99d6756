/*
 * Province exception that reports the enter_province resource id; it declares no fields, so
 * Lombok's generated equality relies on the superclass.
 */
package com.meltezo.android.app.exceptions.province;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NullProvinceException extends BaseException implements ProvinceExceptionMarker {
	@Override
	protected int getMessageResId() {
		return R.string.enter_province;
	}
}
