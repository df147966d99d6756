/*
 * Course validation error for an empty name; plain @Data gives a public no-argument constructor,
 * and equality defers to BaseException's fields.
 */
package com.meltezo.android.app.exceptions.userCourse;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NullCourseNameException extends BaseException implements UserCourseExceptionMarker {

	@Override
	protected int getMessageResId() {
		return R.string.enter_course_name;
	}
}
