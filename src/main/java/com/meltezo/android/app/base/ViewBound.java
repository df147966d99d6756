/*
 * Empty interface that ties an implementor to a BaseView type.
 */
package com.meltezo.android.app.base;

public interface ViewBound<T extends BaseView> {}
