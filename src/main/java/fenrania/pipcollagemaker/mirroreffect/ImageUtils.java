/*
 * Loads an image file as a bitmap that fits within 780 by 1200 pixels. It first reads only the
 * dimensions and picks a subsampling factor from them. It then decodes the reduced image, scales
 * it onto a canvas of the exact target size and rotates it by the file's EXIF orientation. The
 * result passes through JPEG encoding at quality 85 and is decoded again. getInstance creates one
 * shared instance lazily.
 */
package fenrania.pipcollagemaker.mirroreffect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageUtils {
    private static ImageUtils mInstance;

    public Bitmap getCompressedBitmap(String path) {
        Bitmap decodedBitmap;
        Bitmap scaledBitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, and both
        // the target size and the sample size are computed from them.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        float height = options.outHeight;
        float width = options.outWidth;
        float ratio = width / height;
        int targetWidth = (int) width;
        int targetHeight = (int) height;
        // Fit the image into at most 780x1200, keeping its aspect ratio
        if (height > 1200.0f || width > 780.0f) {
            // 0.65 is 780/1200, the shape of the box. A taller image is bounded by height, so
            // 1000x2000 (ratio 0.5) becomes 600x1200. A wider image is bounded by width, so
            // 3000x2000 becomes 780x520. Images already inside the box keep their size.
            if (ratio < 0.65f) {
                targetWidth = (int) (width * (1200.0f / height));
                targetHeight = 1200;
            } else if (ratio > 0.65f) {
                targetHeight = (int) (height * (780.0f / width));
                targetWidth = 780;
            } else {
                targetWidth = 780;
                targetHeight = 1200;
            }
        }
        // This must run while outWidth and outHeight still hold the full file size, because the
        // real decode replaces them with the decoded size.
        options.inSampleSize = calculateInSampleSize(options, targetWidth, targetHeight);
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16384];
        try {
            decodedBitmap = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            decodedBitmap = null;
        }
        try {
            scaledBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            scaledBitmap = null;
        }
        // After the full decode, outWidth and outHeight hold the sampled size, so these factors
        // stretch whatever the decoder produced to exactly the target. For example, 1000x2000 with
        // sample size 2 decodes to 500x1000, and 600/500 gives 1.2 on both axes.
        float scaleX = ((float) targetWidth) / options.outWidth;
        float scaleY = ((float) targetHeight) / options.outHeight;
        float centerX = targetWidth / 2.0f;
        float centerY = targetHeight / 2.0f;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, centerX, centerY);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(matrix);
        // The bitmap is drawn centred on the canvas, and the scale is applied around that centre,
        // so it fills the target. FILTER_BITMAP_FLAG gives smooth scaling.
        canvas.drawBitmap(decodedBitmap, centerX - decodedBitmap.getWidth() / 2, centerY - decodedBitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        try {
            // Rotate according to the EXIF orientation of the file
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing tag yields ORIENTATION_UNDEFINED. That value, and any value other than the
            // three rotations, leaves the matrix as identity, so the image is copied without
            // rotation.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Matrix rotation = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotation.postRotate(90.0f);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotation.postRotate(180.0f);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotation.postRotate(270.0f);
            }
            // For 90 and 270 degrees the copy's width and height are swapped, so a 600x1200 target
            // comes back as 1200x600.
            Bitmap rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), rotation, true);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

    /**
     * Takes the smaller of the two rounded dimension ratios, then raises it until the decoded
     * pixel count is at most twice the target area. For example, 4000x3000 fitted to 780x585 gives
     * round(5.13) = 5 on both axes. Since 12,000,000/25 = 480,000 is below 912,600, 5 is returned.
     * An image already within the target starts at 1.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            inSampleSize = Math.round(((float) height) / reqHeight);
            int widthRatio = Math.round(((float) width) / reqWidth);
            if (inSampleSize >= widthRatio) {
                inSampleSize = widthRatio;
            }
        }
        // Grow the sample size until the decoded pixels are at most twice the requested area
        float totalPixels = width * height;
        float requestedPixels = reqWidth * reqHeight;
        while (totalPixels / (inSampleSize * inSampleSize) > requestedPixels * 2.0f) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static ImageUtils getInstance() {
        if (mInstance == null) {
            mInstance = new ImageUtils();
        }
        return mInstance;
    }
}
