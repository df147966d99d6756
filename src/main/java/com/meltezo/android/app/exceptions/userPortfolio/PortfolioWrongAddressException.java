/*
 * Portfolio error whose message, the enter_portfolio_url_correctly resource, asks for a correctly
 * written URL; instances come from the public no-argument constructor Lombok generates.
 */
package com.meltezo.android.app.exceptions.userPortfolio;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PortfolioWrongAddressException extends BaseException implements UserPortfolioExceptionMarker {

	@Override
	protected int getMessageResId() {
		return R.string.enter_portfolio_url_correctly;
	}
}
