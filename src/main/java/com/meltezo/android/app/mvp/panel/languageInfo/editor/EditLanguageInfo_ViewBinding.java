package com.meltezo.android.app.mvp.panel.languageInfo.editor;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.tordeno.androidTextView.TextView;

/**
 * Looks up each field by view id on the activity and sends btnDelete clicks to
 * onBtnDeleteClicked().
 */
public class EditLanguageInfo_ViewBinding implements Unbinder {
    private EditLanguageInfo target;

    private View btnDeleteView;

    public EditLanguageInfo_ViewBinding(EditLanguageInfo target, View view) {
        this.target = target;

        target.root = c_2.b(view, R.id.root, "field 'root'", ViewGroup.class);
        target.myAppBar = c_2.b(view, R.id.appBar, "field 'myAppBar'", MyAppBar.class);
        target.scrollView = c_2.b(view, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.spinnerLanguages = c_2.b(view, R.id.spinner_language, "field 'spinnerLanguages'", AppCompatSpinner.class);
        target.rbGrade = c_2.b(view, R.id.rb_grade, "field 'rbGrade'", AppCompatRatingBar.class);
        target.ratingError = c_2.b(view, R.id.ratingError, "field 'ratingError'", TextView.class);
        target.bottomNavigationBar = c_2.b(view, R.id.bottom_nav, "field 'bottomNavigationBar'", BottomToolbarSingleButton.class);
        // btn_delete is bound as a plain View. It is also kept in btnDeleteView so unbind can
        // clear its listener after the target's fields are nulled.
        view = c_2.a(view, R.id.btn_delete, "field 'btnDelete' and method 'onBtnDeleteClicked'");
        target.btnDelete = view;
        btnDeleteView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onBtnDeleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        EditLanguageInfo target = this.target;
        // A second unbind throws. EditLanguageInfo.onDestroy catches and logs exceptions around
        // its unbind call.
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
