/*
 * Connects EditSkillInfoActivity's annotated fields to the views in a layout and routes taps on
 * the delete button to onBtnDeleteClicked. unbind reverses this: it nulls every field and removes
 * the click listener, and it may run only once.
 */
package com.meltezo.android.app.mvp.panel.skillInfo.editor;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.tordeno.androidTextView.TextView;

public class EditSkillInfoActivity_ViewBinding implements Unbinder {
    private EditSkillInfoActivity target;

    private View btnDeleteView;

    /**
     * Each lookup throws if the id is missing or the view has the wrong type, so the layout must
     * contain all nine views.
     */
    public EditSkillInfoActivity_ViewBinding(EditSkillInfoActivity target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.myAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'myAppBar'", MyAppBar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.ilSkill = Utils.findRequiredViewAsType(source, R.id.il_skill, "field 'ilSkill'", MyTextInputLayout.class);
        target.etSkill = Utils.findRequiredViewAsType(source, R.id.et_skill, "field 'etSkill'", MyEditText.class);
        target.rbGrade = Utils.findRequiredViewAsType(source, R.id.rb_grade, "field 'rbGrade'", AppCompatRatingBar.class);
        target.ratingError = Utils.findRequiredViewAsType(source, R.id.ratingError, "field 'ratingError'", TextView.class);
        target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNavigationBar'", BottomToolbarSingleButton.class);
        View view;
        // The delete view is also kept here so unbind can remove its listener after the field on
        // the activity has been nulled.
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onBtnDeleteClicked'");
        target.btnDelete = view;
        btnDeleteView = view;
        // The debouncing listener drops repeat taps that come in quick succession, so one burst of
        // taps opens one delete dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnDeleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EditSkillInfoActivity target = this.target;
        // A second unbind throws instead of repeating the cleanup.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.root = null;
        target.myAppBar = null;
        target.scrollView = null;
        target.ilSkill = null;
        target.etSkill = null;
        target.rbGrade = null;
        target.ratingError = null;
        target.bottomNavigationBar = null;
        target.btnDelete = null;

        // Removing the listener releases the anonymous listener's reference to the activity.
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
    }
}
