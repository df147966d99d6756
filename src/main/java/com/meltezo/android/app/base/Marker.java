/*
 * Empty interface used only as a type tag; it declares no members.
 */
package com.meltezo.android.app.base;

public interface Marker {

}
