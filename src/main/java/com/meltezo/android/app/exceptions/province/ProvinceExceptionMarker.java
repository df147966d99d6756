/*
 * Empty marker interface that groups province exceptions by type.
 */
package com.meltezo.android.app.exceptions.province;

public interface ProvinceExceptionMarker {}
