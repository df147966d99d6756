/*
 * Publication error for a missing name; getMessageResId returns enter_publication_name, and
 * equality, with no own fields, relies on BaseException.
 */
package com.meltezo.android.app.exceptions.userPublication;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NullPublicationNameException extends BaseException implements UserPublicationExceptionMarker {

	@Override
	protected int getMessageResId() {
		return R.string.enter_publication_name;
	}
}
