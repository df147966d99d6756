/*
 * Publication error for a publish date in the future, built with a public no-argument constructor;
 * its message comes from the publication_publish_date_future resource.
 */
package com.meltezo.android.app.exceptions.userPublication;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class PublishDateFutureException extends BaseException implements UserPublicationExceptionMarker {

	@Override
	protected int getMessageResId() {
		return R.string.publication_publish_date_future;
	}
}
