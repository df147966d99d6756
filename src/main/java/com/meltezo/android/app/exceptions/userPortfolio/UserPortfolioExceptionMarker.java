/*
 * Empty marker letting one catch or instanceof check cover every implementing portfolio error.
 */
package com.meltezo.android.app.exceptions.userPortfolio;

public interface UserPortfolioExceptionMarker {

}
