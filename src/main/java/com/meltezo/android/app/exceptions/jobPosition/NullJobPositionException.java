/*
 * Job-position exception that reports the enter_job_position_exception resource id; it declares no
 * fields, so Lombok's equals and hashCode defer to the superclass.
 */
package com.meltezo.android.app.exceptions.jobPosition;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NullJobPositionException extends BaseException implements JobPositionExceptionMarker {
	@Override
	protected int getMessageResId() {
		return R.string.enter_job_position_exception;
	}
}
