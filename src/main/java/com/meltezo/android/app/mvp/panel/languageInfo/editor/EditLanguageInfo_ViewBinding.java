/*
 * Binds EditLanguageInfo's view fields by id under the given root view, and wires the delete
 * button to onBtnDeleteClicked. unbind reverses this by clearing the fields and the click
 * listener. The activity keeps the returned Unbinder and calls it from onDestroy.
 */
package com.meltezo.android.app.mvp.panel.languageInfo.editor;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.tordeno.androidTextView.TextView;

public class EditLanguageInfo_ViewBinding implements Unbinder {
    private EditLanguageInfo target;

    private View btnDeleteView;

    public EditLanguageInfo_ViewBinding(EditLanguageInfo target, View view) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field.
        target.root = Utils.findRequiredViewAsType(view, R.id.root, "field 'root'", ViewGroup.class);
        target.myAppBar = Utils.findRequiredViewAsType(view, R.id.appBar, "field 'myAppBar'", MyAppBar.class);
        target.scrollView = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.spinnerLanguages = Utils.findRequiredViewAsType(view, R.id.spinner_language, "field 'spinnerLanguages'", AppCompatSpinner.class);
        target.rbGrade = Utils.findRequiredViewAsType(view, R.id.rb_grade, "field 'rbGrade'", AppCompatRatingBar.class);
        target.ratingError = Utils.findRequiredViewAsType(view, R.id.ratingError, "field 'ratingError'", TextView.class);
        target.bottomNavigationBar = Utils.findRequiredViewAsType(view, R.id.bottom_nav, "field 'bottomNavigationBar'", BottomToolbarSingleButton.class);
        // The delete view is also kept in its own field, so unbind can remove its listener after
        // the target fields are cleared.
        view = Utils.findRequiredView(view, R.id.btn_delete, "field 'btnDelete' and method 'onBtnDeleteClicked'");
        target.btnDelete = view;
        btnDeleteView = view;
        // The debouncing listener ignores a second click that comes right after the first, so one
        // tap opens one delete dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBtnDeleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EditLanguageInfo target = this.target;
        // A second unbind fails with IllegalStateException instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.myAppBar = null;
        target.scrollView = null;
        target.spinnerLanguages = null;
        target.rbGrade = null;
        target.ratingError = null;
        target.bottomNavigationBar = null;
        target.btnDelete = null;

        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
    }
}
