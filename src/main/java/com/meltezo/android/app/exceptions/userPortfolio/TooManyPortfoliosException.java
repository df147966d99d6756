/*
 * Portfolio error for too many portfolios, obtainable only from the create() factory; the
 * too_many_portfolios string resource supplies its message text.
 */
package com.meltezo.android.app.exceptions.userPortfolio;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data(staticConstructor = "create")
@EqualsAndHashCode(callSuper = true)
public class TooManyPortfoliosException extends BaseException implements UserPortfolioExceptionMarker {

  @Override
  protected int getMessageResId() {
    return R.string.too_many_portfolios;
  }
}
