/*
 * Wires the five service views of the about-us layout to the fragment's onClick, and undoes that
 * wiring. The constructor looks up each view by id, keeps a reference to it and installs a
 * debouncing listener that forwards the click to target.onClick. unbind then clears the target,
 * every listener and every view reference, and works only once per binding.
 */
package com.meltezo.android.app.mvp.aboutUs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltezo.android.app.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind treats null as the sign that the bindings are already cleared.
     */
    private AboutUsFragment target;

    private View viewService1;
    private View viewService2;
    private View viewService3;
    private View viewService4;
    private View viewServiceTelegram;

    public AboutUsFragment_ViewBinding(final AboutUsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not under source, so the inflated layout must
        // contain all five views.
        view = Utils.findRequiredView(source, R.id.service1, "method 'onClick'");
        viewService1 = view;
        // The debouncing listener adds ButterKnife's own short guard against repeat clicks, on top
        // of the fragment's 1.5 s check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.service2, "method 'onClick'");
        viewService2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.service3, "method 'onClick'");
        viewService3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.service4, "method 'onClick'");
        viewService4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.serviceTelegram, "method 'onClick'");
        viewServiceTelegram = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws IllegalStateException instead of silently doing nothing.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Each anonymous listener holds the fragment, so clearing it stops the views from
            // keeping the fragment reachable.
            this.viewService1.setOnClickListener(null);
            this.viewService1 = null;
            this.viewService2.setOnClickListener(null);
            this.viewService2 = null;
            this.viewService3.setOnClickListener(null);
            this.viewService3 = null;
            this.viewService4.setOnClickListener(null);
            this.viewService4 = null;
            this.viewServiceTelegram.setOnClickListener(null);
            this.viewServiceTelegram = null;
        }
    }
}
