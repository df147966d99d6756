/*
 * Makes Glide hand out TypedRequestBuilder instances and keep its default options as
 * GlideRequestOptions, so that fluent chains started from this manager keep their subclass types.
 * as() is the one place a builder is created. The as..., download and load overrides call the
 * superclass, which in Glide's RequestManager builds through as(), so their casts hold.
 * setRequestOptions wraps any plain options before they are stored.
 */
package com.meltezo.android.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class CustomRequestManager extends RequestManager {
    /**
     * Passes all four arguments straight to Glide's RequestManager, which registers itself with
     * the given lifecycle.
     */
    public CustomRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        if (toSet instanceof GlideRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(toSet));
        }
    }

    @Override
    public CustomRequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
        return (CustomRequestManager) super.addDefaultRequestListener(requestListener);
    }

    @Override
    public synchronized CustomRequestManager applyDefaultRequestOptions(RequestOptions requestOptions) {
        return (CustomRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    @Override
    public <ResourceType> TypedRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new TypedRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public TypedRequestBuilder<Bitmap> asBitmap() {
        return (TypedRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public TypedRequestBuilder<Drawable> asDrawable() {
        return (TypedRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public TypedRequestBuilder<File> asFile() {
        return (TypedRequestBuilder<File>) super.asFile();
    }

    @Override
    public TypedRequestBuilder<GifDrawable> asGif() {
        return (TypedRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    public TypedRequestBuilder<File> download(Object model) {
        return (TypedRequestBuilder<File>) super.download(model);
    }

    @Override
    public TypedRequestBuilder<File> downloadOnly() {
        return (TypedRequestBuilder<File>) super.downloadOnly();
    }

    @Override
    public synchronized CustomRequestManager setDefaultRequestOptions(RequestOptions requestOptions) {
        return (CustomRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    @Override
    public TypedRequestBuilder<Drawable> load(Bitmap bitmap) {
        return (TypedRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    public TypedRequestBuilder<Drawable> load(Drawable drawable) {
        return (TypedRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    public TypedRequestBuilder<Drawable> load(String string) {
        return (TypedRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    public TypedRequestBuilder<Drawable> load(Uri uri) {
        return (TypedRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public TypedRequestBuilder<Drawable> load(File file) {
        return (TypedRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    public TypedRequestBuilder<Drawable> load(Integer resourceId) {
        return (TypedRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    @Deprecated
    public TypedRequestBuilder<Drawable> load(URL url) {
        return (TypedRequestBuilder<Drawable>) super.load(url);
    }

    @Override
    public TypedRequestBuilder<Drawable> load(byte[] model) {
        return (TypedRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    public TypedRequestBuilder<Drawable> load(Object model) {
        return (TypedRequestBuilder<Drawable>) super.load(model);
    }
}
