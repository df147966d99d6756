/*
 * Fills the activity's view fields from the inflated layout and clears them again. Each view is
 * looked up by id as a required view of a set type, so a missing id or a wrong type throws at once
 * and names the field in the message. The activity keeps the returned object and calls unbind on
 * it in onDestroy.
 */
package com.meltezo.android.app.mvp.panel.skillInfo;

import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatRatingBar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyBottomNavigationBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.tordeno.androidTextView.TextView;

public class EditSkillInfoActivity_ViewBinding implements Unbinder {
  private EditSkillInfoActivity target;

  public EditSkillInfoActivity_ViewBinding(EditSkillInfoActivity target, View source) {
    this.target = target;

    target.root = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.myAppBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.appBar, "field 'myAppBar'", MyAppBar.class);
    target.scrollView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.ilSkill = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.il_skill, "field 'ilSkill'", MyTextInputLayout.class);
    target.etSkill = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_skill, "field 'etSkill'", MyEditText.class);
    target.rbGrade = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rb_grade, "field 'rbGrade'", AppCompatRatingBar.class);
    target.ratingError = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ratingError, "field 'ratingError'", TextView.class);
    target.bottomNavigationBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNavigationBar'", MyBottomNavigationBar.class);
  }

  /**
   * target is read and nulled before anything else, so a second call throws IllegalStateException.
   * Every bound view field of the activity is then set to null, which is why onDestroy clears the
   * rating listener before it unbinds.
   */
  @Override
  public void unbind() {
    EditSkillInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.myAppBar = null;
    target.scrollView = null;
    target.ilSkill = null;
    target.etSkill = null;
    target.rbGrade = null;
    target.ratingError = null;
    target.bottomNavigationBar = null;
  }
}
