/*
 * Portfolio error obtained through create(), the Lombok static factory; its message comes from
 * portfolio_mismatch_url_exception, and with no fields, equals and hashCode rest on BaseException.
 */
package com.meltezo.android.app.exceptions.userPortfolio;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data(staticConstructor = "create")
@EqualsAndHashCode(callSuper = true)
public class MismatchPortfolioTypeException extends BaseException implements UserPortfolioExceptionMarker {

  @Override
  protected int getMessageResId() {
    return R.string.portfolio_mismatch_url_exception;
  }
}
