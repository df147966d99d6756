/*
 * Empty marker interface that groups job-position exceptions by type.
 */
package com.meltezo.android.app.exceptions.jobPosition;

public interface JobPositionExceptionMarker {}
