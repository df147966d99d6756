/*
 * Plain-tagged error for a missing starting date; getMessageResId hands BaseException the
 * enter_starting_date_exception string resource as its message.
 */
package com.meltezo.android.app.exceptions.startingDate;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.tags.PlainExceptionTagI;

public class NullStartingDateException extends BaseException implements PlainExceptionTagI {
  @Override
  protected int getMessageResId() {
    return R.string.enter_starting_date_exception;
  }

}
