/*
 * States a data load can be in, as carried by DataGather.
 */
package com.meltezo.android.app.base;

public enum DataStatus{
    SUCCESS, FAILURE, IN_FLIGHT
}
