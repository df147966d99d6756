/*
 * Skill validation error whose message comes from the tooLongSkillException string resource.
 */
package com.meltezo.android.app.exceptions.skill;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BaseException;

public class TooLongSkillException extends BaseException {
	@Override
	protected int getMessageResId() {
		return R.string.tooLongSkillException;
	}

}
