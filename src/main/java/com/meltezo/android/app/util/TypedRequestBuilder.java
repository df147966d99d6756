/*
 * Subclass of Glide's RequestBuilder that overrides each chainable option, load and thumbnail
 * method only to narrow its return type, so calls chained from CustomRequestManager keep returning
 * this class. Each override calls the superclass and casts the result. Glide's option methods
 * return the same builder, or a clone of it when auto-cloning is on, and cloning keeps the runtime
 * class, so the cast holds. getDownloadOnlyRequest is the one override that builds a new object,
 * turning the current builder into a File request.
 */
package com.meltezo.android.app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

// RequestBuilder whose chained calls keep returning this type.
public class TypedRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Copy constructor that keeps another builder's model and options while switching the result
     * type, as getDownloadOnlyRequest does for File.
     */
    TypedRequestBuilder(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Package-private, so only classes in this package, such as CustomRequestManager.as, create
     * fresh builders.
     */
    TypedRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> requestListener) {
        return (TypedRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> centerCrop() {
        return (TypedRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> centerInside() {
        return (TypedRequestBuilder<TranscodeType>) super.centerInside();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> circleCrop() {
        return (TypedRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> decode(Class<?> decodeClass) {
        return (TypedRequestBuilder<TranscodeType>) super.decode(decodeClass);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> disallowHardwareConfig() {
        return (TypedRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (TypedRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> dontAnimate() {
        return (TypedRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> dontTransform() {
        // Clears the transformations set earlier on this builder.
        return (TypedRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (TypedRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> encodeFormat(Bitmap.CompressFormat format) {
        // Affects only how bitmaps are written to Glide's disk cache, not the resource delivered
        // to the target.
        return (TypedRequestBuilder<TranscodeType>) super.encodeFormat(format);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> encodeQuality(int quality) {
        return (TypedRequestBuilder<TranscodeType>) super.encodeQuality(quality);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> fitCenter() {
        return (TypedRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> format(DecodeFormat format) {
        return (TypedRequestBuilder<TranscodeType>) super.format(format);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> frame(long frameTimeMicros) {
        // Picks the video frame to decode from a video model, given in microseconds.
        return (TypedRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }

    @Override
    protected TypedRequestBuilder<File> getDownloadOnlyRequest() {
        return new TypedRequestBuilder<>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> requestListener) {
        return (TypedRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // With true, the request fails rather than fetching when nothing is cached.
        return (TypedRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (TypedRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> optionalCenterInside() {
        return (TypedRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (TypedRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> optionalFitCenter() {
        return (TypedRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> priority(Priority priority) {
        return (TypedRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> TypedRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        // Stores one decoder or encoder option. Setting the same Option again replaces its value.
        return (TypedRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> signature(Key signature) {
        // The signature becomes part of the cache key, so changing it makes Glide load again
        // instead of reusing a cached entry.
        return (TypedRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Scales the target size before loading. Glide accepts only values from 0 to 1.
        return (TypedRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (TypedRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> theme(Resources.Theme theme) {
        return (TypedRequestBuilder<TranscodeType>) super.theme(theme);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> timeout(int timeoutMs) {
        // Given in milliseconds, and applied by Glide to HTTP loads of URL models.
        return (TypedRequestBuilder<TranscodeType>) super.timeout(timeoutMs);
    }

    @Override
    @Deprecated
    public TypedRequestBuilder<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
        return (TypedRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> options) {
        // Sets the transition played when the loaded resource is shown.
        return (TypedRequestBuilder<TranscodeType>) super.transition(options);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> useAnimationPool(boolean toggle) {
        return (TypedRequestBuilder<TranscodeType>) super.useAnimationPool(toggle);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean toggle) {
        return (TypedRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(toggle);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> apply(BaseRequestOptions<?> other) {
        // Merges another options object onto this one, and the values it sets take precedence.
        return (TypedRequestBuilder<TranscodeType>) super.apply(other);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> fallback(Drawable drawable) {
        return (TypedRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> optionalTransform(Transformation<Bitmap> transformation) {
        return (TypedRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> override(int width, int height) {
        // Loads at exactly width by height pixels instead of the target's measured size.
        return (TypedRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        return (TypedRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> clone() {
        // Object.clone keeps the runtime class, so the copy is a TypedRequestBuilder that can be
        // changed without affecting this builder.
        return (TypedRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public TypedRequestBuilder<TranscodeType> error(Drawable drawable) {
        // The drawable is shown when the load fails. error(RequestBuilder) below starts a second
        // request on failure instead.
        return (TypedRequestBuilder<TranscodeType>) super.error(drawable);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> fallback(int resourceId) {
        // Used when the model is null, rather than when loading fails.
        return (TypedRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }

    @Override
    public <Y> TypedRequestBuilder<TranscodeType> optionalTransform(Class<Y> resourceClass, Transformation<Y> transformation) {
        return (TypedRequestBuilder<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> override(int size) {
        // Requests a square size: override(200) is the same as override(200, 200).
        return (TypedRequestBuilder<TranscodeType>) super.override(size);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType> thumbnailRequest) {
        // Runs the given request in parallel and shows its result until the main request finishes.
        return (TypedRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (TypedRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> error(int resourceId) {
        return (TypedRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @Override
    @SafeVarargs
    public final TypedRequestBuilder<TranscodeType> thumbnail(RequestBuilder<TranscodeType>... thumbnailRequests) {
        return (TypedRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequests);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> transform(Transformation<Bitmap>... transformations) {
        // Combines the transformations into one, applied in the order given.
        return (TypedRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> error(RequestBuilder<TranscodeType> errorRequest) {
        return (TypedRequestBuilder<TranscodeType>) super.error(errorRequest);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        // Loads the same model at this fraction of the target size as a thumbnail. For example,
        // 0.25 on a 400-pixel view requests about 100 pixels.
        return (TypedRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    public <Y> TypedRequestBuilder<TranscodeType> transform(Class<Y> resourceClass, Transformation<Y> transformation) {
        // Ties the transformation to one resource class, such as GifDrawable, instead of to
        // bitmaps as the overloads above do.
        return (TypedRequestBuilder<TranscodeType>) super.transform(resourceClass, transformation);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> load(Object model) {
        // Sets the model. The typed overloads below do the same, and for some of them Glide also
        // applies caching options.
        return (TypedRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> load(Bitmap bitmap) {
        // Bitmap and Drawable models are already decoded, so Glide turns off disk caching for
        // them.
        return (TypedRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> load(Drawable drawable) {
        return (TypedRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> load(String string) {
        return (TypedRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> load(Uri uri) {
        return (TypedRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> load(File file) {
        return (TypedRequestBuilder<TranscodeType>) super.load(file);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> load(Integer resourceId) {
        // For a resource id, Glide adds a signature tied to the app's version, so a new build
        // reloads it.
        return (TypedRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    @Deprecated
    public TypedRequestBuilder<TranscodeType> load(URL url) {
        // Deprecated in Glide. load(String) or load(Uri) take the same address.
        return (TypedRequestBuilder<TranscodeType>) super.load(url);
    }

    @Override
    public TypedRequestBuilder<TranscodeType> load(byte[] model) {
        // The bytes are the model itself, so Glide skips disk and memory caching unless options
        // chosen earlier set them.
        return (TypedRequestBuilder<TranscodeType>) super.load(model);
    }
}
