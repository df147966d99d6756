/*
 * Search validation error built only through Lombok's static create() factory; its string resource
 * asks for a province, field or position.
 */
package com.meltezo.android.app.exceptions.search;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data(staticConstructor = "create")
@EqualsAndHashCode(callSuper = true)
public class NullAllParamsException extends BaseException implements SearchExceptionMarker {

  @Override
  protected int getMessageResId() {
    return R.string.enter_province_or_field_or_position;
  }
}
