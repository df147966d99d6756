/*
 * Error for a missing project name that implements JobPositionExceptionMarker, so checks on that
 * marker match it; its message is the enter_project_name resource.
 */
package com.meltezo.android.app.exceptions.userProject;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.jobPosition.JobPositionExceptionMarker;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NullProjectNameException extends BaseException implements JobPositionExceptionMarker {

	@Override
	protected int getMessageResId() {
		return R.string.enter_project_name;
	}
}
