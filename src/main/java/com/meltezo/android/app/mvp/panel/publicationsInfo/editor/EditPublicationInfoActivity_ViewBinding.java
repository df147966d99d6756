/*
 * Connects EditPublicationInfoActivity's fields to views in its layout by id and wires the click
 * handlers of the date field and the delete button. The constructor looks up every required view,
 * casting it to the field's type. It keeps the target and the two clickable views so that unbind
 * can later null each field and remove both listeners. unbind works once: it clears target first,
 * and a second call finds it null and throws.
 */
package com.meltezo.android.app.mvp.panel.publicationsInfo.editor;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.component.MyAppBar;
import com.meltezo.android.app.component.MyEditText;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.component.VerticalScrollView;

public class EditPublicationInfoActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is what the guard in unbind checks.
     */
    private EditPublicationInfoActivity target;
    /**
     * Both clickable views are kept only so unbind can remove their listeners.
     */
    private View publishDateView;
    private View deleteView;

    public EditPublicationInfoActivity_ViewBinding(final EditPublicationInfoActivity target, final View view) {
        this.target = target;
        // Each lookup fails with an exception naming the field if the id is missing or the view
        // has another type, so a layout that drops one of these ids stops the activity in
        // onCreate.
        target.root = Utils.findRequiredViewAsType(view, R.id.root, "field 'root'", ViewGroup.class);
        target.myAppBar = Utils.findRequiredViewAsType(view, R.id.myAppBar, "field 'myAppBar'", MyAppBar.class);
        target.scrollView = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'scrollView'", VerticalScrollView.class);
        target.ilPublicationName = Utils.findRequiredViewAsType(view, R.id.il_publication_name, "field 'ilPublicationName'", MyTextInputLayout.class);
        target.etPublicationName = Utils.findRequiredViewAsType(view, R.id.et_publication_name, "field 'etPublicationName'", MyEditText.class);
        target.ilPublicationPublisher = Utils.findRequiredViewAsType(view, R.id.il_publication_publisher, "field 'ilPublicationPublisher'", MyTextInputLayout.class);
        target.etPublicationPublisher = Utils.findRequiredViewAsType(view, R.id.et_publication_publisher, "field 'etPublicationPublisher'", MyEditText.class);
        target.ilPublicationUrl = Utils.findRequiredViewAsType(view, R.id.il_publication_url, "field 'ilPublicationUrl'", MyTextInputLayout.class);
        target.etPublicationUrl = Utils.findRequiredViewAsType(view, R.id.et_publication_url, "field 'etPublicationUrl'", MyEditText.class);
        target.ilPublishDate = Utils.findRequiredViewAsType(view, R.id.il_publish_date, "field 'ilPublishDate'", MyTextInputLayout.class);
        // The date view is found as a plain View so one reference serves both the typed field and
        // the click listener.
        final View dateView = Utils.findRequiredView(view, R.id.et_publish_date, "field 'etPublishDate' and method 'onStartingDateClicked'");
        target.etPublishDate = Utils.castView(dateView, R.id.et_publish_date, "field 'etPublishDate'", MyEditText.class);
        this.publishDateView = dateView;
        // ButterKnife's debouncing listener sits in front of the 1.5 second gap that
        // onStartingDateClicked applies itself.
        dateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onStartingDateClicked();
            }
        });
        target.ilDescription = Utils.findRequiredViewAsType(view, R.id.il_description, "field 'ilDescription'", MyTextInputLayout.class);
        target.etDescription = Utils.findRequiredViewAsType(view, R.id.et_description, "field 'etDescription'", MyEditText.class);
        target.bottomNavigationBar = Utils.findRequiredViewAsType(view, R.id.bottom_nav, "field 'bottomNavigationBar'", BottomToolbarSingleButton.class);
        // btnDelete is a plain View, so no cast is needed.
        final View deleteButton = Utils.findRequiredView(view, R.id.btn_delete, "field 'btnDelete' and method 'onBtnDeleteClicked'");
        target.btnDelete = deleteButton;
        this.deleteView = deleteButton;
        deleteButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View view) {
                target.onBtnDeleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first means any later call hits the
        // guard instead of clearing again.
        final EditPublicationInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.root = null;
        target.myAppBar = null;
        target.scrollView = null;
        target.ilPublicationName = null;
        target.etPublicationName = null;
        target.ilPublicationPublisher = null;
        target.etPublicationPublisher = null;
        target.ilPublicationUrl = null;
        target.etPublicationUrl = null;
        target.ilPublishDate = null;
        target.etPublishDate = null;
        target.ilDescription = null;
        target.etDescription = null;
        target.bottomNavigationBar = null;
        target.btnDelete = null;
        // Removing the listeners leaves the views without callbacks into the activity.
        this.publishDateView.setOnClickListener((View.OnClickListener) null);
        this.publishDateView = null;

        this.deleteView.setOnClickListener((View.OnClickListener) null);
        this.deleteView = null;
    }
}
