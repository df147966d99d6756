/*
 * Connects each view field of ApplyJobActivity to its view in the inflated layout by resource id,
 * in the form ButterKnife looks up by class name when ButterKnife.bind(this) runs in onCreate. The
 * constructor fills all fields at once, and unbind sets them back to null so the activity keeps no
 * views after onDestroy.
 */
package com.meltezo.android.app.mvp.applyJob;

import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyMaterialButton;
import com.meltezo.android.app.component.VerticalScrollView;
import com.tordeno.android.ErrorMessage;
import com.tordeno.androidTextView.TextView;

public class ApplyJobActivity_ViewBinding implements Unbinder {
    private ApplyJobActivity activity;

    /**
     * Each lookup throws if the id is missing or the view is of another type, and the quoted field
     * name appears in that error. Any such failure reaches the catch in onCreate, which closes the
     * screen.
     */
    public ApplyJobActivity_ViewBinding(ApplyJobActivity activity, View view) {
        this.activity = activity;
        activity.root = Utils.findRequiredViewAsType(view, R.id.root_coordinator, "field 'root'", ViewGroup.class);
        activity.scrollView = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'scrollView'",
                VerticalScrollView.class);
        activity.appBar = Utils.findRequiredViewAsType(view, R.id.myAppBar, "field 'appBar'", MyAppBar.class);
        activity.innerLayoutOfScrollView = Utils.findRequiredViewAsType(view, R.id.inner_layout_of_scrollView,
                "field 'innerLayoutOfScrollView'", ViewGroup.class);
        activity.errorMessage = Utils.findRequiredViewAsType(view, R.id.error_message, "field 'errorMessage'", ErrorMessage.class);
        activity.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        activity.cvQuality = Utils.findRequiredViewAsType(view, R.id.cvq_indicator, "field 'cvQuality'", TextView.class);
        // Fetched as a plain View with no type check, since the activity only changes its
        // visibility.
        activity.loading = Utils.findRequiredView(view, R.id.progressBar, "field 'loading'");
        // The complete-resume button is the view with id iv_edit, the id its click listener
        // checks.
        activity.completeResumeBtn = Utils.findRequiredViewAsType(view, R.id.iv_edit, "field 'completeResumeBtn'",
                MyMaterialButton.class);
        activity.btmNav = Utils.findRequiredViewAsType(view, R.id.bottom_nav, "field 'btmNav'",
                BottomToolbarSingleButton.class);
        activity.btnChooseFile = Utils.findRequiredViewAsType(view, R.id.btn_choose_file, "field 'btnChooseFile'",
                MyMaterialButton.class);
        activity.jbDescription = Utils.findRequiredViewAsType(view, R.id.jb_description, "field 'jbDescription'",
                MyEditText.class);
        activity.selectedFileHolder = Utils.findRequiredViewAsType(view, R.id.selected_file, "field 'selectedFileHolder'",
                CardView.class);
        activity.selectedFileName = Utils.findRequiredViewAsType(view, R.id.selected_file_name, "field 'selectedFileName'",
                TextView.class);
        activity.btnRemoveFile = Utils.findRequiredViewAsType(view, R.id.iv_remove_file, "field 'btnRemoveFile'",
                MyMaterialButton.class);
    }

    @Override
    public void unbind() {
        // Reads the activity reference before clearing it, so the fields can still be reset after
        // the binding drops its link.
        ApplyJobActivity target = activity;
        // A second call throws, which is why onDestroy calls unbind only once and wraps it in a
        // try.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        activity = null;
        // After this the activity's view fields are null, and code that runs later has to check
        // for null, as the error-panel methods do.
        target.root = null;
        target.scrollView = null;
        target.appBar = null;
        target.innerLayoutOfScrollView = null;
        target.errorMessage = null;
        target.title = null;
        target.cvQuality = null;
        target.loading = null;
        target.completeResumeBtn = null;
        target.btmNav = null;
        target.btnChooseFile = null;
        target.jbDescription = null;
        target.selectedFileHolder = null;
        target.selectedFileName = null;
        target.btnRemoveFile = null;
    }
}
