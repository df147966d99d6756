/*
 * Exposes the skill form's state to the presenter. The selected Skill is null for free text, and
 * onSkillSaved receives the updated skillsInfo to return.
 */
package com.meltezo.android.app.mvp.panel.skillInfo.editor;

import com.meltezo.android.app.base.BaseView;
import com.meltezo.android.app.mvp.ModelLayer.entity.Skill;
import com.meltezo.android.app.mvp.ModelLayer.entity.SkillsInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserSkill;

public interface EditSkillInfoView extends BaseView {

  UserSkill getUserSkill();

  String getSkillText();

  int getProgress();

  Skill getSelectedSkill();

  void onSkillSaved(SkillsInfo skillsInfo);

}
