/*
 * Wires the edit-education activity's layout to its fields with ButterKnife. The constructor looks
 * up every required view in source and assigns it to a field of target. It also attaches click or
 * checked-change listeners that forward to target's handler methods. Each view that gets a
 * listener is also kept in a field of this object, so unbind can detach the listener later. unbind
 * must run once after construction: it nulls every target field and listener, and a second call
 * throws IllegalStateException.
 */
package com.meltezo.android.app.mvp.panel.educationInfo.editor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.component.VerticalScrollView;
import com.tordeno.androidTextView.TextView;

public class EditEducationInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null; that null is how a repeated unbind is detected.
     */
    private EditEducationInfoActivity target;

    /**
     * These five fields keep the views that received listeners. unbind can still reach them after
     * it has nulled target's own fields.
     */
    private View etFieldView;

    private View etStartingDateView;

    private View etEndingDateView;

    private View stillCheckBoxView;

    private View btnDeleteView;

    /**
     * source must contain every id looked up here. A missing view or a view of the wrong type
     * fails with an exception whose message uses the quoted field description.
     */
    public EditEducationInfoActivity_ViewBinding(final EditEducationInfoActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a target field and a listener.
        View view;
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.myAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'myAppBar'", MyAppBar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", VerticalScrollView.class);
        target.spinnerEducationLevel = Utils.findRequiredViewAsType(source, R.id.spinner_education_level, "field 'spinnerEducationLevel'", AppCompatSpinner.class);
        target.spinnerUniversityTypeTitle = Utils.findRequiredViewAsType(source, R.id.spinner_university_type_title, "field 'spinnerUniversityTypeTitle'", TextView.class);
        target.spinnerUniversityType = Utils.findRequiredViewAsType(source, R.id.spinner_university_type, "field 'spinnerUniversityType'", AppCompatSpinner.class);
        target.cardField = Utils.findRequiredView(source, R.id.card_field, "field 'cardField'");
        target.inputField = Utils.findRequiredViewAsType(source, R.id.input_field, "field 'inputField'", MyTextInputLayout.class);
        // The view is first found untyped, so the same View can be cast into etField and also
        // receive the click listener.
        view = Utils.findRequiredView(source, R.id.et_field, "field 'etField' and method 'onFieldClicked'");
        target.etField = Utils.castView(view, R.id.et_field, "field 'etField'", MyEditText.class);
        etFieldView = view;
        // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double
        // tap reaches onFieldClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFieldClicked();
            }
        });
        target.schoolHolder = Utils.findRequiredViewAsType(source, R.id.school_holder, "field 'schoolHolder'", ConstraintLayout.class);
        target.fieldProgressBar = Utils.findRequiredViewAsType(source, R.id.field_progressbar, "field 'fieldProgressBar'", ContentLoadingProgressBar.class);
        target.schoolIcon = Utils.findRequiredViewAsType(source, R.id.school_icon, "field 'schoolIcon'", AppCompatImageView.class);
        target.inputSchool = Utils.findRequiredViewAsType(source, R.id.input_school, "field 'inputSchool'", MyTextInputLayout.class);
        target.etSchool = Utils.findRequiredViewAsType(source, R.id.et_school, "field 'etSchool'", MyEditText.class);
        target.inputGrade = Utils.findRequiredViewAsType(source, R.id.input_grade, "field 'inputGrade'", MyTextInputLayout.class);
        target.etGrade = Utils.findRequiredViewAsType(source, R.id.et_grade, "field 'etGrade'", EditText.class);
        target.cardUniversity = Utils.findRequiredView(source, R.id.card_university, "field 'cardUniversity'");
        target.cardAverage = Utils.findRequiredView(source, R.id.card_average, "field 'cardAverage'");
        target.cardDate = Utils.findRequiredView(source, R.id.card_date, "field 'cardDate'");
        target.ilStartingDate = Utils.findRequiredViewAsType(source, R.id.il_startingDate, "field 'ilStartingDate'", MyTextInputLayout.class);
        // Same pattern as etField: one view serves as the field and as the source of
        // onStartingDateClicked.
        view = Utils.findRequiredView(source, R.id.et_startingDate, "field 'etStartingDate' and method 'onStartingDateClicked'");
        target.etStartingDate = Utils.castView(view, R.id.et_startingDate, "field 'etStartingDate'", MyEditText.class);
        etStartingDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onStartingDateClicked();
            }
        });
        target.ilEndingDate = Utils.findRequiredViewAsType(source, R.id.il_endingDate, "field 'ilEndingDate'", MyTextInputLayout.class);
        // Same pattern for the ending date, forwarding to onEndingDateClicked.
        view = Utils.findRequiredView(source, R.id.et_endingDate, "field 'etEndingDate' and method 'onEndingDateClicked'");
        target.etEndingDate = Utils.castView(view, R.id.et_endingDate, "field 'etEndingDate'", MyEditText.class);
        etEndingDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onEndingDateClicked();
            }
        });
        // The checkbox gets a checked-change listener, not a click listener. It forwards the
        // button and its new checked state. The cast to CompoundButton relies on castView having
        // just confirmed a CheckBox.
        view = Utils.findRequiredView(source, R.id.still_checkbox, "field 'stillCheckBox' and method 'onBtnDeleteEndDateClicked'");
        target.stillCheckBox = Utils.castView(view, R.id.still_checkbox, "field 'stillCheckBox'", CheckBox.class);
        stillCheckBoxView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onBtnDeleteEndDateClicked(p0, p1);
            }
        });
        target.ilDescription = Utils.findRequiredViewAsType(source, R.id.il_description, "field 'ilDescription'", MyTextInputLayout.class);
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", MyEditText.class);
        target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNavigationBar'", BottomToolbarSingleButton.class);
        // btnDelete is stored as a plain View, so no castView step is needed.
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onBtnDeleteClicked'");
        target.btnDelete = view;
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBtnDeleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local so the field can be nulled first. Any later unbind call
        // then hits the guard below.
        EditEducationInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every view reference held by target, so the views are not kept reachable
        // through the activity's fields.
        target.root = null;
        target.myAppBar = null;
        target.scrollView = null;
        target.spinnerEducationLevel = null;
        target.spinnerUniversityTypeTitle = null;
        target.spinnerUniversityType = null;
        target.cardField = null;
        target.inputField = null;
        target.etField = null;
        target.schoolHolder = null;
        target.fieldProgressBar = null;
        target.schoolIcon = null;
        target.inputSchool = null;
        target.etSchool = null;
        target.inputGrade = null;
        target.etGrade = null;
        target.cardUniversity = null;
        target.cardAverage = null;
        target.cardDate = null;
        target.ilStartingDate = null;
        target.etStartingDate = null;
        target.ilEndingDate = null;
        target.etEndingDate = null;
        target.stillCheckBox = null;
        target.ilDescription = null;
        target.etDescription = null;
        target.bottomNavigationBar = null;
        target.btnDelete = null;

        // Listeners are removed through the kept views because target's fields are already null.
        // Each anonymous listener captures target, so a listener left attached would keep the
        // activity reachable from its view.
        etFieldView.setOnClickListener(null);
        etFieldView = null;
        etStartingDateView.setOnClickListener(null);
        etStartingDateView = null;
        etEndingDateView.setOnClickListener(null);
        etEndingDateView = null;
        ((CompoundButton) stillCheckBoxView).setOnCheckedChangeListener(null);
        stillCheckBoxView = null;
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
    }
}
