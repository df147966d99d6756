/*
 * Glide transcoder that renders a decoded SVG once into a Picture and wraps it as a
 * PictureDrawable resource.
 */
package com.meltezo.android.app.util;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

    @Override
    public Resource<PictureDrawable> transcode(final Resource<SVG> toTranscode, final Options options) {
        final SVG svg = toTranscode.get();

        // Convert to a platform specific object.
        final Picture picture = svg.renderToPicture();
        // PictureDrawable replays the recorded drawing and takes its size from the picture.
        final PictureDrawable drawable = new PictureDrawable(picture);

        // SimpleResource holds the drawable without pooling, so nothing is released when Glide
        // recycles it.
        return new SimpleResource<>(drawable);
    }

}
