/*
 * Portfolio error for an invalid type, created only through Lombok's create() factory, since
 * staticConstructor makes the constructor private; its message is bad_portfolio_type_exception.
 */
package com.meltezo.android.app.exceptions.userPortfolio;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data(staticConstructor = "create")
@EqualsAndHashCode(callSuper = true)
public class BadPortfolioTypeException extends BaseException implements UserPortfolioExceptionMarker {

  @Override
  protected int getMessageResId() {
    return R.string.bad_portfolio_type_exception;
  }
}
