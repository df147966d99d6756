/*
 * Assigns PublicationViewHolder's five view fields from the item view by id, and nulls them on
 * unbind so the holder drops its view references. Each lookup is required: a missing id or a view
 * of another type makes the constructor throw, with the quoted field name in the message.
 */
package com.meltezo.android.app.adapter.holder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.tordeno.android.ExpandableTextView;
import com.tordeno.androidTextView.TextView;

public class PublicationViewHolder_ViewBinding implements Unbinder {

    private PublicationViewHolder target;

    public PublicationViewHolder_ViewBinding(PublicationViewHolder target, View view) {
        this.target = target;
        target.publicationName = Utils.findRequiredViewAsType(view, R.id.publication_name, "field 'publicationName'", TextView.class);
        target.publicationPublisher = Utils.findRequiredViewAsType(view, R.id.publication_publisher, "field 'publicationPublisher'", TextView.class);
        target.publicationUrl = Utils.findRequiredViewAsType(view, R.id.publication_url, "field 'publicationUrl'", TextView.class);
        target.publishDate = Utils.findRequiredViewAsType(view, R.id.tv_publish_date, "field 'publishDate'", TextView.class);
        // The id expandable_description is also used by the project row, but each binding looks it
        // up only inside its own item view.
        target.expandableDescription = Utils.findRequiredViewAsType(view, R.id.expandable_description, "field 'expandableDescription'", ExpandableTextView.class);
    }

    @Override
    public void unbind() {
        PublicationViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first turns a second unbind into the IllegalStateException above.
        this.target = null;
        target.publicationName = null;
        target.publicationPublisher = null;
        target.publicationUrl = null;
        target.publishDate = null;
        target.expandableDescription = null;

    }
}
