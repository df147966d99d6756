/*
 * Binds EditCourseInfoActivity to its layout. Each lookup passes a string naming the field (and
 * method) that Butter Knife puts in its exception when a view is missing or has the wrong type.
 * The two date fields and the delete button use DebouncingOnClickListener, which drops rapid
 * repeat clicks. The checkbox uses an OnCheckedChangeListener, which also fires when code calls
 * setChecked. unbind may run only once; a second call throws IllegalStateException.
 */
package com.meltezo.android.app.mvp.panel.coursesInfo.editor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.component.VerticalScrollView;

/**
 * Connects the views of activity_course_info to the activity's fields and sets up their handlers.
 * The four views that get listeners are also kept here so unbind() can remove those listeners.
 */
public class EditCourseInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as already cleared.
     */
    private EditCourseInfoActivity target;
    /**
     * Kept apart from the activity's fields because unbind sets those to null before removing the
     * listeners.
     */
    private View startingDateView;
    private View endingDateView;
    private View stillCheckBoxView;
    private View deleteButtonView;

    public EditCourseInfoActivity_ViewBinding(EditCourseInfoActivity editCourseInfoActivity, View view) {
        this.target = editCourseInfoActivity;
        editCourseInfoActivity.root = Utils.findRequiredViewAsType(view, R.id.root, "field 'root'", ViewGroup.class);
        editCourseInfoActivity.myAppBar = Utils.findRequiredViewAsType(view, R.id.myAppBar, "field 'myAppBar'", MyAppBar.class);
        editCourseInfoActivity.scrollView = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'scrollView'", VerticalScrollView.class);
        editCourseInfoActivity.ilCourseName = Utils.findRequiredViewAsType(view, R.id.il_course_name, "field 'ilCourseName'", MyTextInputLayout.class);
        editCourseInfoActivity.etCourseName = Utils.findRequiredViewAsType(view, R.id.et_course_name, "field 'etCourseName'", MyEditText.class);
        editCourseInfoActivity.ilStartingDate = Utils.findRequiredViewAsType(view, R.id.il_startingDate, "field 'ilStartingDate'", MyTextInputLayout.class);
        // The view is fetched untyped and cast separately, because the untyped reference is also
        // needed for the listener and for unbind.
        View startingDateField = Utils.findRequiredView(view, R.id.et_startingDate, "field 'etStartingDate' and method 'onStartingDateClicked'");
        editCourseInfoActivity.etStartingDate = Utils.castView(startingDateField, R.id.et_startingDate, "field 'etStartingDate'", MyEditText.class);
        startingDateView = startingDateField;
        startingDateField.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The activity applies its own 1.5 second guard on top of the debounce here.
                editCourseInfoActivity.onStartingDateClicked();
            }
        });
        editCourseInfoActivity.ilEndingDate = Utils.findRequiredViewAsType(view, R.id.il_endingDate, "field 'ilEndingDate'", MyTextInputLayout.class);
        View endingDateField = Utils.findRequiredView(view, R.id.et_endingDate, "field 'etEndingDate' and method 'onEndingDateClicked'");
        editCourseInfoActivity.etEndingDate = Utils.castView(endingDateField, R.id.et_endingDate, "field 'etEndingDate'", MyEditText.class);
        endingDateView = endingDateField;
        endingDateField.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editCourseInfoActivity.onEndingDateClicked();
            }
        });
        editCourseInfoActivity.ilDescription = Utils.findRequiredViewAsType(view, R.id.il_description, "field 'ilDescription'", MyTextInputLayout.class);
        editCourseInfoActivity.etDescription = Utils.findRequiredViewAsType(view, R.id.et_description, "field 'etDescription'", MyEditText.class);
        View checkBoxField = Utils.findRequiredView(view, R.id.still_checkbox, "field 'stillCheckBox' and method 'onBtnDeleteEndDateClicked'");
        editCourseInfoActivity.stillCheckBox = Utils.castView(checkBoxField, R.id.still_checkbox, "field 'stillCheckBox'", CheckBox.class);
        stillCheckBoxView = checkBoxField;
        ((CompoundButton) checkBoxField).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                editCourseInfoActivity.onBtnDeleteEndDateClicked(compoundButton, checked);
            }
        });
        editCourseInfoActivity.bottomNavigationBar = Utils.findRequiredViewAsType(view, R.id.bottom_nav, "field 'bottomNavigationBar'", BottomToolbarSingleButton.class);
        View deleteButton = Utils.findRequiredView(view, R.id.btn_delete, "field 'btnDelete' and method 'onBtnDeleteClicked'");
        // The delete button is kept as a plain View, so no cast is needed.
        editCourseInfoActivity.btnDelete = deleteButton;
        deleteButtonView = deleteButton;
        deleteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                editCourseInfoActivity.onBtnDeleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EditCourseInfoActivity editCourseInfoActivity = target;
        // Fields are set to null before the listeners are removed; the listeners rely only on the
        // saved view references, not on the activity's fields.
        if (editCourseInfoActivity != null) {
            this.target = null;
            editCourseInfoActivity.root = null;
            editCourseInfoActivity.myAppBar = null;
            editCourseInfoActivity.scrollView = null;
            editCourseInfoActivity.ilCourseName = null;
            editCourseInfoActivity.etCourseName = null;
            editCourseInfoActivity.ilStartingDate = null;
            editCourseInfoActivity.etStartingDate = null;
            editCourseInfoActivity.ilEndingDate = null;
            editCourseInfoActivity.etEndingDate = null;
            editCourseInfoActivity.ilDescription = null;
            editCourseInfoActivity.etDescription = null;
            editCourseInfoActivity.stillCheckBox = null;
            editCourseInfoActivity.bottomNavigationBar = null;
            editCourseInfoActivity.btnDelete = null;
            // The anonymous listeners capture the activity, so removing them stops the views from
            // holding a reference to it.
            startingDateView.setOnClickListener(null);
            startingDateView = null;
            endingDateView.setOnClickListener(null);
            endingDateView = null;
            ((CompoundButton) stillCheckBoxView).setOnCheckedChangeListener(null);
            stillCheckBoxView = null;
            deleteButtonView.setOnClickListener(null);
            deleteButtonView = null;
            return;
        }
        // Reached only when unbind was already called, since target is non-null until the first
        // call clears it.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
