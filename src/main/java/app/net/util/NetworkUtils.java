/*
 * Static helpers around the networking library's requests and OkHttp responses: tagging ANError
 * instances with a code and detail string, posting progress callbacks to the main thread, building
 * a disk cache under the app cache directory, guessing a MIME type, decoding a response body into
 * a possibly down-sampled Bitmap, and writing a response body to a file. The bitmap path reads the
 * whole body into memory, sizes the target with computeTargetSize, picks a power-of-two
 * inSampleSize with computeSampleSize, and reports a null decode as a parse error through
 * markParseError. The class keeps no state of its own.
 */
package app.net.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.ANResponse;
import com.androidnetworking.core.Core;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.AnalyticsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import okhttp3.Cache;
import okhttp3.Response;
import okio.Okio;

public class NetworkUtils {

    /**
     * Lets the request add the server's error body to the error, then sets errorCode and the
     * "responseFromServerError" tag; returns the same instance for chaining.
     */
    public static ANError setServerError(ANError anError, ANRequest request, int errorCode) {
        request.parseNetworkError(anError);
        anError.setErrorCode(errorCode);
        anError.setErrorDetail("responseFromServerError");
        return anError;
    }

    /**
     * The listener check runs inside the task posted to the main-thread executor, so a null
     * listener still posts a task that does nothing.
     */
    public static void notifyProgress(final AnalyticsListener listener, final long bytesSent,
                                      final long totalBytes, final long speed, final boolean completed) {
        ((Core) null).getInstance().getExecutorSupplier().forMainThreadTasks().execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onReceived(bytesSent, totalBytes, speed, completed);
                }

            }
        });
    }

    /**
     * Connection and parse errors share error code 0 and differ only in the detail string.
     */
    public static ANError setConnectionError(ANError anError) {
        anError.setErrorDetail("connectionError");
        anError.setErrorCode(0);
        return anError;
    }

    public static ANError markParseError(ANError anError) {
        anError.setErrorCode(0);
        anError.setErrorDetail("parseError");
        return anError;
    }

    /**
     * The cache directory is resolved under the app cache dir; maxAge is passed unchanged to the
     * Cache constructor.
     */
    public static Cache newCacheEntry(Context context, int maxAge, String cacheDirectory) {
        File file = NetworkUtils.getCacheFile(context, cacheDirectory);
        // OkHttp's Cache reads its second argument as a maximum size in bytes.
        Cache cEntry = new Cache(file, maxAge);
        return cEntry;
    }

    public static File getCacheFile(Context context, String cacheDirectory) {
        // Only builds the path; the directory is not created here.
        File cacheDir = new File(context.getCacheDir(), cacheDirectory);
        return cacheDir;
    }

    public static String getMimeType(String url) {
        // The lookup goes by the file name in the string through the JDK file name map; a null
        // result falls back to the generic binary type.
        String type = URLConnection.getFileNameMap().getContentTypeFor(url);
        if (type == null) {
            type = "application/octet-stream";
        }

        return type;
    }

    public static ANResponse<Bitmap> decodeBitmap(Response response, int maxWidth, int maxHeight, Bitmap.Config decodeConfig, ImageView.ScaleType scaleType) {
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

        return decodeBitmapWithOptions(response, maxWidth, maxHeight, decodeConfig, decodeOptions, scaleType);
    }

    public static ANResponse<Bitmap> decodeBitmapWithOptions(Response response, int maxWidth, int maxHeight, Bitmap.Config decodeConfig, BitmapFactory.Options decodeOptions, ImageView.ScaleType scaleType) {
        Bitmap bitmap = null;

        // If reading the body throws, imageData stays empty, every decode below returns null, and
        // the call ends as a failed parse-error response.
        byte[] imageData = new byte[0];
        try {
            imageData = Okio.buffer(response.body().source()).readByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Both limits 0 means one full-size decode with decodeConfig; otherwise a bounds-only
        // pass, a sampled decode, then an exact scale if needed.
        if (maxWidth == 0 && maxHeight == 0) {
            decodeOptions.inPreferredConfig = decodeConfig;
            bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, decodeOptions);
        } else {
            // first pass only reads the image bounds
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(imageData, 0, imageData.length, decodeOptions);

            int actualWidth = decodeOptions.outWidth;
            int actualHeight = decodeOptions.outHeight;

            // Height reuses computeTargetSize with the arguments swapped; e.g. max 200x100 and
            // actual 400x400 give 100x100, or 200x200 when scaleType is CENTER_CROP.
            int desiredWidth = NetworkUtils.computeTargetSize(maxWidth, maxHeight, actualWidth, actualHeight, scaleType);
            int desiredHeight = NetworkUtils.computeTargetSize(maxHeight, maxWidth, actualHeight, actualWidth, scaleType);

            decodeOptions.inJustDecodeBounds = false;
            decodeOptions.inSampleSize = NetworkUtils.computeSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
            Bitmap tempBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, decodeOptions);

            // Sampling only divides by a power of two, so a bitmap still larger than the target is
            // scaled to exactly desiredWidth by desiredHeight and the sampled copy is recycled.
            if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth || tempBitmap.getHeight() > desiredHeight)) {
                bitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
                tempBitmap.recycle();
            } else {
                bitmap = tempBitmap;
            }
        }

        if (bitmap == null) {
            ANError anError = new ANError(response);
            NetworkUtils.markParseError(anError);
            return ANResponse.failed(anError);
        } else {
            return ANResponse.success(bitmap);
        }
    }

    /**
     * Returns the size along the primary axis: both limits 0 keeps the actual size, FIT_XY takes
     * the limit as is, a single 0 limit keeps the aspect ratio from the other axis, and otherwise
     * CENTER_CROP grows to cover both limits while other scale types shrink to fit inside them.
     */
    private static int computeTargetSize(int maxPrimary, int maxSecondary, int actualPrimary, int actualSecondary, ImageView.ScaleType scaleType) {
        if (maxPrimary == 0 && maxSecondary == 0) {
            return actualPrimary;
        } else if (scaleType == ImageView.ScaleType.FIT_XY) {
            return maxPrimary == 0 ? actualPrimary : maxPrimary;
        } else if (maxPrimary == 0) {
            // E.g. maxPrimary 0, maxSecondary 100, actual 400 by 200: 400 * (100 / 200) = 200.
            return (int) ((double) actualPrimary * ((double) maxSecondary / (double) actualSecondary));
        } else if (maxSecondary == 0) {
            return maxPrimary;
        } else {
            double ratio = (double) actualSecondary / (double) actualPrimary;
            int resized = maxPrimary;
            if (scaleType == ImageView.ScaleType.CENTER_CROP) {
                if ((double) maxPrimary * ratio < (double) maxSecondary) {
                    resized = (int) ((double) maxSecondary / ratio);
                }

                return resized;
            } else {
                if ((double) maxPrimary * ratio > (double) maxSecondary) {
                    resized = (int) ((double) maxSecondary / ratio);
                }

                return resized;
            }
        }
    }

    // largest power of two that does not exceed the smaller of the two size ratios
    public static int computeSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        double wr = (double) actualWidth / (double) desiredWidth;
        double hr = (double) actualHeight / (double) desiredHeight;
        double ratio = Math.min(wr, hr);

        float n;
        // E.g. actual 1000x800, desired 200x300: ratios 5 and about 2.67, so n goes from 1 to 2
        // and stops before 4; any ratio below 2 gives 1.
        for (n = 1.0F; (double) (n * 2.0F) <= ratio; n *= 2.0F) {
            ;
        }

        return (int) n;
    }

    /**
     * Creates dirPath if missing and writes fileName in it, replacing any existing content, in
     * 2048-byte chunks; read and write errors propagate, while errors from closing the streams in
     * finally are only printed.
     */
    public static void downloadFile(Response response, String dirPath, String fileName) throws IOException {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        byte[] data = new byte[2048];
        int count;

        try {
            inputStream = response.body().byteStream();
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File outputFile = new File(dir, fileName);
            outputStream = new FileOutputStream(outputFile);

            while ((count = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, count);
            }

            outputStream.flush();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }
}
