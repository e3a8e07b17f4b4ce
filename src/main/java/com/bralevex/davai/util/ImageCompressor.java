/*
 * Makes a smaller, upright JPEG copy of a photo file and returns its path, falling back to the
 * given path whenever a step fails. The image is shrunk in two stages: first by a power-of-two
 * sample size while decoding, then by an exact matrix scale that also applies the EXIF rotation.
 * Only the bounds decode is done before the scale is known, so the full decode happens once.
 */
package com.bralevex.davai.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a photo before upload: scales it to fit MAX_WIDTH x MAX_HEIGHT, turns it upright as its
 * EXIF orientation says, and writes it as a JPEG beside the app's other pictures.
 */
public class ImageCompressor {
    public static final float MAX_WIDTH = 1280f;
    public static final float MAX_HEIGHT = 1280f;
    public static final int QUALITY = 80;

    public final Context context;

    public ImageCompressor(Context context) {
        this.context = context;
    }

    /**
     * Returns the path of the compressed copy, or the given path when the image can't be read or
     * written.
     */
    public String compressImage(String imagePath) {
        // With inJustDecodeBounds set, decodeFile reads only the size into options and allocates
        // no pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // A file that cannot be decoded leaves non-positive sizes here, so it is returned
        // untouched.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return imagePath;
        }
        float scale = Math.min(1f, Math.min(MAX_WIDTH / options.outWidth, MAX_HEIGHT / options.outHeight));
        int sample = 1;
        // Doubles the sample while halving again still stays at or above the target size, so the
        // decode never comes out smaller than needed. For a 4000x3000 photo, scale is 0.32 (target
        // 1280x960); sample 2 gives 2000x1500, and sample 4 would give 1000 wide, below 1280, so
        // it stops at 2.
        while (options.outWidth / (sample * 2) >= options.outWidth * scale && options.outHeight / (sample * 2) >= options.outHeight * scale) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return imagePath;
        }
        Matrix matrix = new Matrix();
        // Finishes the exact fit on the decoded size: 2000x1500 gets 0.64, giving 1280x960.
        float fit = Math.min(1f, Math.min(MAX_WIDTH / bitmap.getWidth(), MAX_HEIGHT / bitmap.getHeight()));
        matrix.postScale(fit, fit);
        try {
            // When EXIF cannot be read, the image is still scaled but left unrotated.
            int orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) matrix.postRotate(90);
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) matrix.postRotate(180);
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) matrix.postRotate(270);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Rotation is applied after the scale, so a 90 degree photo comes out 960x1280.
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        // The external pictures directory can be null when shared storage is unavailable, hence
        // the internal fallback.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        File out = new File(dir, "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } catch (IOException e) {
            e.printStackTrace();
            return imagePath;
        }
        return out.getAbsolutePath();
    }
}
