/*
 * Connects the activity's layout views to its fields and routes view events to its handler
 * methods, and unbind undoes both. The constructor runs once per activity through
 * ButterKnife.bind, and unbind may run only once: a second call throws because target is already
 * null. The four views that carry listeners are also kept here, so their listeners can still be
 * removed after the activity's fields have been nulled.
 */
package com.meltezo.android.app.mvp.panel.experienceInfo.editor;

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

public class EditExperienceInfoActivity_ViewBinding implements Unbinder {
    private EditExperienceInfoActivity target;

    /**
     * Separate references to the views that carry listeners; unbind uses them after the target's
     * fields are cleared.
     */
    private View startingDateView;
    private View endingDateView;
    private View stillWorkingView;
    private View deleteView;

    public EditExperienceInfoActivity_ViewBinding(final EditExperienceInfoActivity target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.myAppBar = Utils.findRequiredViewAsType(source, R.id.myAppBar, "field 'myAppBar'", MyAppBar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", VerticalScrollView.class);
        target.ilJobPosition = Utils.findRequiredViewAsType(source, R.id.il_jobPosition, "field 'ilJobPosition'", MyTextInputLayout.class);
        target.etJobPosition = Utils.findRequiredViewAsType(source, R.id.et_jobPosition, "field 'etJobPosition'", MyEditText.class);
        target.ilEmployer = Utils.findRequiredViewAsType(source, R.id.il_employer, "field 'ilEmployer'", MyTextInputLayout.class);
        target.etEmployer = Utils.findRequiredViewAsType(source, R.id.et_employer, "field 'etEmployer'", MyEditText.class);
        target.ilStartingDate = Utils.findRequiredViewAsType(source, R.id.il_startingDate, "field 'ilStartingDate'", MyTextInputLayout.class);
        // The same view fills the field and gets the listener, so a tap on the start-date field
        // calls onStartingDateClicked.
        View view = Utils.findRequiredView(source, R.id.et_startingDate, "field 'etStartingDate' and method 'onStartingDateClicked'");
        target.etStartingDate = Utils.castView(view, R.id.et_startingDate, "field 'etStartingDate'", MyEditText.class);
        startingDateView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, on top of the activity's own 1500
        // ms guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartingDateClicked();
            }
        });
        target.ilEndingDate = Utils.findRequiredViewAsType(source, R.id.il_endingDate, "field 'ilEndingDate'", MyTextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.et_endingDate, "field 'etEndingDate' and method 'onEndingDateClicked'");
        target.etEndingDate = Utils.castView(view, R.id.et_endingDate, "field 'etEndingDate'", MyEditText.class);
        endingDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEndingDateClicked();
            }
        });
        target.ilDescription = Utils.findRequiredViewAsType(source, R.id.il_description, "field 'ilDescription'", MyTextInputLayout.class);
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", MyEditText.class);
        // The handler runs on every change of the checked state, including changes made by
        // setChecked in fillFields and onEndingDateClicked; the activity acts only when the box
        // becomes checked.
        view = Utils.findRequiredView(source, R.id.still_checkbox, "field 'stillWorkingCheckbox' and method 'onBtnDeleteEndDateClicked'");
        target.stillWorkingCheckbox = Utils.castView(view, R.id.still_checkbox, "field 'stillWorkingCheckbox'", CheckBox.class);
        stillWorkingView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onBtnDeleteEndDateClicked(buttonView, isChecked);
            }
        });
        target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNavigationBar'", BottomToolbarSingleButton.class);
        // btnDelete is bound as a plain View, which the activity hides when there is no entry to
        // delete.
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onBtnDeleteClicked'");
        target.btnDelete = view;
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnDeleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EditExperienceInfoActivity target = this.target;
        // target is nulled just below, so a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the activity holds no view references after unbind.
        target.root = null;
        target.myAppBar = null;
        target.scrollView = null;
        target.ilJobPosition = null;
        target.etJobPosition = null;
        target.ilEmployer = null;
        target.etEmployer = null;
        target.ilStartingDate = null;
        target.etStartingDate = null;
        target.ilEndingDate = null;
        target.etEndingDate = null;
        target.ilDescription = null;
        target.etDescription = null;
        target.stillWorkingCheckbox = null;
        target.bottomNavigationBar = null;
        target.btnDelete = null;

        // Listeners are removed through the stored views, because the target's fields are already
        // null.
        startingDateView.setOnClickListener(null);
        startingDateView = null;
        endingDateView.setOnClickListener(null);
        endingDateView = null;
        ((CompoundButton) stillWorkingView).setOnCheckedChangeListener(null);
        stillWorkingView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
