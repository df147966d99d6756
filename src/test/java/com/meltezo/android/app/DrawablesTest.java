package com.meltezo.android.app;

import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

/** The art the code shows: image files, and pictures that stand out from the colour they sit on. */
@RunWith(RobolectricTestRunner.class)
public class DrawablesTest {

    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    /** An image file, or a state list or layers over image files. */
    private static boolean isImage(Drawable d) {
        if (d instanceof DrawableWrapper) return isImage(((DrawableWrapper) d).getDrawable());
        if (d instanceof StateListDrawable) {
            for (int i = 0; i < ((StateListDrawable) d).getStateCount(); i++)
                if (!isImage(((StateListDrawable) d).getStateDrawable(i))) return false;
            return true;
        }
        if (d instanceof LayerDrawable) {
            for (int i = 0; i < ((LayerDrawable) d).getNumberOfLayers(); i++)
                if (!isImage(((LayerDrawable) d).getDrawable(i))) return false;
            return true;
        }
        return d instanceof BitmapDrawable;
    }

    @Test
    public void drawablesTheCodeNamesAreImageFiles() throws IOException {
        Pattern named = Pattern.compile("R\\.drawable\\.(\\w+)");
        List<Path> sources;
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            sources = files.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList());
        }
        for (Path source : sources) {
            Matcher m = named.matcher(new String(Files.readAllBytes(source), StandardCharsets.UTF_8));
            while (m.find()) {
                // names only the left-out files use have no resource
                int id = res.getIdentifier(m.group(1), "drawable", "com.meltezo.android.app");
                if (id != 0) assertTrue(m.group(1), isImage(res.getDrawable(id, null)));
            }
        }
    }

    /** Contrast (1 to 21) of the colour in the middle of a drawable's image against a colour. */
    private double contrast(int drawable, int colour) throws IOException {
        BufferedImage image = ImageIO.read(res.openRawResource(drawable));
        double a = luminance(image.getRGB(image.getWidth() / 2, image.getHeight() / 2)), b = luminance(colour);
        return (Math.max(a, b) + .05) / (Math.min(a, b) + .05);
    }

    private static double luminance(int rgb) {
        double[] weights = {.2126, .7152, .0722};
        double l = 0;
        for (int i = 0; i < 3; i++) {
            double c = (rgb >> (16 - 8 * i) & 255) / 255.0;
            l += weights[i] * (c <= .03928 ? c / 12.92 : Math.pow((c + .055) / 1.055, 2.4));
        }
        return l;
    }

    @Test
    public void picturesStandOutFromTheColourTheySitOn() throws IOException {
        TypedArray pictures = res.obtainTypedArray(R.array.list_wizard_image);
        int[] tiles = res.getIntArray(R.array.list_wizard_background);
        for (int i = 0; i < tiles.length; i++)
            assertTrue("wizard page " + (i + 1), contrast(pictures.getResourceId(i, 0), tiles[i]) >= 3);
        pictures.recycle();
        int toolbar = res.getColor(R.color.widgets_app_bar, null);
        assertTrue(contrast(R.drawable.ic_arrow_right, toolbar) >= 3);
        assertTrue(contrast(R.drawable.logo, toolbar) >= 3);
    }
}
