package com.meltezo.android.app.mvp.panel.coursesInfo.editor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.component.VerticalScrollView;

/**
 * Connects the views of activity_course_info to the activity's fields and sets up their handlers.
 * The four views that get listeners are also kept here so a() can remove those listeners.
 */
public class EditCourseInfoActivity_ViewBinding implements Unbinder {
    private EditCourseInfoActivity target;
    private View startingDateView;
    private View endingDateView;
    private View stillCheckBoxView;
    private View deleteButtonView;

    public EditCourseInfoActivity_ViewBinding(EditCourseInfoActivity editCourseInfoActivity, View view) {
        this.target = editCourseInfoActivity;
        editCourseInfoActivity.root = c_2.b(view, R.id.root, "field 'root'", ViewGroup.class);
        editCourseInfoActivity.myAppBar = c_2.b(view, R.id.myAppBar, "field 'myAppBar'", MyAppBar.class);
        editCourseInfoActivity.scrollView = c_2.b(view, R.id.scroll_view, "field 'scrollView'", VerticalScrollView.class);
        editCourseInfoActivity.ilCourseName = c_2.b(view, R.id.il_course_name, "field 'ilCourseName'", MyTextInputLayout.class);
        editCourseInfoActivity.etCourseName = c_2.b(view, R.id.et_course_name, "field 'etCourseName'", MyEditText.class);
        editCourseInfoActivity.ilStartingDate = c_2.b(view, R.id.il_startingDate, "field 'ilStartingDate'", MyTextInputLayout.class);
        // Views that take a listener are fetched once as a plain View, stored, and then cast into
        // the typed field.
        View startingDateField = c_2.a(view, R.id.et_startingDate, "field 'etStartingDate' and method 'onStartingDateClicked'");
        editCourseInfoActivity.etStartingDate = c_2.a(startingDateField, R.id.et_startingDate, "field 'etStartingDate'", MyEditText.class);
        startingDateView = startingDateField;
        startingDateField.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                editCourseInfoActivity.onStartingDateClicked();
            }
        });
        editCourseInfoActivity.ilEndingDate = c_2.b(view, R.id.il_endingDate, "field 'ilEndingDate'", MyTextInputLayout.class);
        View endingDateField = c_2.a(view, R.id.et_endingDate, "field 'etEndingDate' and method 'onEndingDateClicked'");
        editCourseInfoActivity.etEndingDate = c_2.a(endingDateField, R.id.et_endingDate, "field 'etEndingDate'", MyEditText.class);
        endingDateView = endingDateField;
        endingDateField.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                editCourseInfoActivity.onEndingDateClicked();
            }
        });
        editCourseInfoActivity.ilDescription = c_2.b(view, R.id.il_description, "field 'ilDescription'", MyTextInputLayout.class);
        editCourseInfoActivity.etDescription = c_2.b(view, R.id.et_description, "field 'etDescription'", MyEditText.class);
        // This handler runs on every checked change, including setChecked calls made by the
        // activity, not only on user taps.
        View checkBoxField = c_2.a(view, R.id.still_checkbox, "field 'stillCheckBox' and method 'onBtnDeleteEndDateClicked'");
        editCourseInfoActivity.stillCheckBox = c_2.a(checkBoxField, R.id.still_checkbox, "field 'stillCheckBox'", CheckBox.class);
        stillCheckBoxView = checkBoxField;
        ((CompoundButton) checkBoxField).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
                editCourseInfoActivity.onBtnDeleteEndDateClicked(compoundButton, z);
            }
        });
        editCourseInfoActivity.bottomNavigationBar = c_2.b(view, R.id.bottom_nav, "field 'bottomNavigationBar'", BottomToolbarSingleButton.class);
        View deleteButton = c_2.a(view, R.id.btn_delete, "field 'btnDelete' and method 'onBtnDeleteClicked'");
        // btnDelete is declared as a plain View, so no cast is needed.
        editCourseInfoActivity.btnDelete = deleteButton;
        deleteButtonView = deleteButton;
        deleteButton.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                editCourseInfoActivity.onBtnDeleteClicked();
            }
        });
    }

    /**
     * Clears every bound field and listener so the views no longer reference the activity. A
     * second call throws IllegalStateException.
     */
    @Override
    public void a() {
        EditCourseInfoActivity editCourseInfoActivity = target;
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
            // The stored views are used here because the activity's own fields were just set to
            // null.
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
        throw new IllegalStateException("Bindings already cleared.");
    }
}
