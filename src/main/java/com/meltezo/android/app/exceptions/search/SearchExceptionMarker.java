package com.meltezo.android.app.exceptions.search;

/**
 * Base exception marker for search
 */
public interface SearchExceptionMarker {

}
