/*
 * A Lombok-generated holder for one UserCvFileCollection; its constructor, getter, equality and
 * toString all come from that single field.
 */
package com.meltezo.android.app.mvp.userFileSelector;

import com.meltezo.android.app.mvp.ModelLayer.entity.UserCvFileCollection;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@AllArgsConstructor
@Getter
@EqualsAndHashCode
@ToString
public class UserFilesSelectorUiModel {
    private UserCvFileCollection userCvFileCollection;
}
