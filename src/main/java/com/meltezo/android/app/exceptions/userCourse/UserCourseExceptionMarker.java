package com.meltezo.android.app.exceptions.userCourse;

/**
 * Base exception marker for user's course
 */
public interface UserCourseExceptionMarker {
	
}
