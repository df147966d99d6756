/*
 * Binding for EditProjectsInfoActivity, created by ButterKnife.bind in onCreate. The constructor
 * looks up each view by id, writes it into the activity's package-private fields, and connects
 * four widgets to activity methods. The activity keeps this object as its Unbinder, and onDestroy
 * calls unbind, which nulls every field and removes the four listeners.
 */
package com.meltezo.android.app.mvp.panel.projectsInfo.editor;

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
 * Connects the activity's fields and click handlers to the layout ids. unbind() undoes this and can run
 * only once.
 */
public class EditProjectsInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target is how a second unbind call is detected.
     */
    private EditProjectsInfoActivity target;

    private View viewEndingDate;
    private View viewStartingDate;
    private View viewStillWorking;
    private View viewDelete;

    public EditProjectsInfoActivity_ViewBinding(final EditProjectsInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // the layout or the view has another type, so a layout mismatch shows up at bind time.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.myAppBar = Utils.findRequiredViewAsType(source, R.id.myAppBar, "field 'myAppBar'", MyAppBar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", VerticalScrollView.class);
        target.ilProjectName = Utils.findRequiredViewAsType(source, R.id.il_projectName, "field 'ilProjectName'", MyTextInputLayout.class);
        target.etProjectName = Utils.findRequiredViewAsType(source, R.id.et_projectName, "field 'etProjectName'", MyEditText.class);
        target.ilProjectUrl = Utils.findRequiredViewAsType(source, R.id.il_projectUrl, "field 'ilProjectUrl'", MyTextInputLayout.class);
        target.etProjectUrl = Utils.findRequiredViewAsType(source, R.id.et_projectUrl, "field 'etProjectUrl'", MyEditText.class);
        target.ilStartingDate = Utils.findRequiredViewAsType(source, R.id.il_startingDate, "field 'ilStartingDate'", MyTextInputLayout.class);
        // The clickable views are also kept in their own fields so unbind() can remove their listeners.
        view = Utils.findRequiredView(source, R.id.et_startingDate, "field 'etStartingDate' and method 'onStartingDateClicked'");
        target.etStartingDate = Utils.castView(view, R.id.et_startingDate, "field 'etStartingDate'", MyEditText.class);
        viewStartingDate = view;
        // DebouncingOnClickListener drops clicks that arrive before it has reset. The activity's
        // own 1500 ms check sits on top of this for the date fields.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onStartingDateClicked();
            }
        });
        target.ilEndingDate = Utils.findRequiredViewAsType(source, R.id.il_endingDate, "field 'ilEndingDate'", MyTextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.et_endingDate, "field 'etEndingDate' and method 'onEndingDateClicked'");
        target.etEndingDate = Utils.castView(view, R.id.et_endingDate, "field 'etEndingDate'", MyEditText.class);
        viewEndingDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onEndingDateClicked();
            }
        });
        target.ilDescription = Utils.findRequiredViewAsType(source, R.id.il_description, "field 'ilDescription'", MyTextInputLayout.class);
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", MyEditText.class);
        view = Utils.findRequiredView(source, R.id.still_working_checkbox, "field 'stillWorkingCheckbox' and method 'onBtnDeleteEndDateClicked'");
        target.stillWorkingCheckbox = Utils.castView(view, R.id.still_working_checkbox, "field 'stillWorkingCheckbox'", CheckBox.class);
        viewStillWorking = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onBtnDeleteEndDateClicked(buttonView, isChecked);
            }
        });
        target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNavigationBar'", BottomToolbarSingleButton.class);
        view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onBtnDeleteClicked'");
        // btnDelete is declared as a plain View, so no cast is needed.
        target.btnDelete = view;
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBtnDeleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EditProjectsInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a repeat call fails the check above.
        this.target = null;

        // Nulling these fields removes the activity's references to its views.
        target.root = null;
        target.myAppBar = null;
        target.scrollView = null;
        target.ilProjectName = null;
        target.etProjectName = null;
        target.ilProjectUrl = null;
        target.etProjectUrl = null;
        target.ilStartingDate = null;
        target.etStartingDate = null;
        target.ilEndingDate = null;
        target.etEndingDate = null;
        target.ilDescription = null;
        target.etDescription = null;
        target.stillWorkingCheckbox = null;
        target.bottomNavigationBar = null;
        target.btnDelete = null;

        // The listeners hold the target, so each one is removed before its view reference is
        // dropped.
        viewStartingDate.setOnClickListener(null);
        viewStartingDate = null;
        viewEndingDate.setOnClickListener(null);
        viewEndingDate = null;
        ((CompoundButton) viewStillWorking).setOnCheckedChangeListener(null);
        viewStillWorking = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
