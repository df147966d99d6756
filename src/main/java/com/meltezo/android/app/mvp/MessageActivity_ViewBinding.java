/*
 * Connects MessageActivity's view fields to views inside a source view and clears them again. The
 * constructor looks up each required id and casts it to the field's type, failing if a view is
 * missing or of another type. unbind nulls the four fields and can run only once.
 */
package com.meltezo.android.app.mvp;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyAppBar;
import com.tordeno.androidTextView.TextView;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", TextView.class);
        target.myAppBar = Utils.findRequiredViewAsType(source, R.id.myAppBar, "field 'myAppBar'", MyAppBar.class);
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        // Because the first unbind clears target, a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.title = null;
        target.body = null;
        target.myAppBar = null;
    }
}
