/*
 * Looks up the seven bound views of EditLanguageInfo's layout by id and assigns them to its
 * fields. Each lookup fails when the id is missing or the view has another type, and
 * EditLanguageInfo's onCreate only logs that failure. No listeners are bound here, so unbind only
 * sets the fields back to null, and a second unbind throws IllegalStateException.
 */
package com.meltezo.android.app.mvp.panel.languageInfo;

import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatRatingBar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyBottomNavigationBar;
import com.meltezo.android.app.component.VisibleScrollbarSpinner;
import com.tordeno.androidTextView.TextView;

public class EditLanguageInfo_ViewBinding implements Unbinder {
    private EditLanguageInfo target;

    public EditLanguageInfo_ViewBinding(EditLanguageInfo target, View source) {
        this.target = target;

        // Lookups run in field order, so the first missing id stops the rest from being assigned.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.myAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'myAppBar'", MyAppBar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.spinnerLanguages = Utils.findRequiredViewAsType(source, R.id.spinner_language, "field 'spinnerLanguages'", VisibleScrollbarSpinner.class);
        target.rbGrade = Utils.findRequiredViewAsType(source, R.id.rb_grade, "field 'rbGrade'", AppCompatRatingBar.class);
        target.ratingError = Utils.findRequiredViewAsType(source, R.id.ratingError, "field 'ratingError'", TextView.class);
        target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_nav, "field 'bottomNavigationBar'", MyBottomNavigationBar.class);
    }

    @Override
    public void unbind() {
        EditLanguageInfo target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated unbind throws instead of running
        // again.
        this.target = null;

        target.root = null;
        target.myAppBar = null;
        target.scrollView = null;
        target.spinnerLanguages = null;
        target.rbGrade = null;
        target.ratingError = null;
        target.bottomNavigationBar = null;
    }
}
