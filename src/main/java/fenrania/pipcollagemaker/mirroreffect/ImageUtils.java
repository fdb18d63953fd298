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
    private static ImageUtils mInstant;

    /**
     * Decodes the file scaled to fit within 780x1200, applies EXIF rotation, and returns a bitmap
     * re-decoded from a JPEG at quality 85. Any alpha is lost in that round trip.
     */
    public Bitmap getCompressedBitmap(String str) {
        Bitmap decodeFile;
        int i;
        Bitmap createBitmap;
        ByteArrayOutputStream byteArrayOutputStream;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(str, options);
        float f3 = (float) options.outHeight;
        float f4 = (float) options.outWidth;
        // The 0.65 threshold is 780/1200, so it picks which bound limits the result. For a
        // 3000x4000 image the ratio is 0.75, which gives a 780x1040 target.
        float f5 = f4 / f3;
        int i2 = (int) f4;
        int i3 = (int) f3;
        // Fit the image into at most 780x1200, keeping its aspect ratio
        if (f3 > 1200.0f || f4 > 780.0f) {
            // Images narrower than 0.65 are limited by height. For example, 1000x2000 gives a
            // 600x1200 target.
            if (f5 < 0.65f) {
                i = (int) (f4 * (1200.0f / f3));
                i2 = i;
                i3 = (int) 1200.0f;
            } else if (f5 > 0.65f) {
                i3 = (int) (f3 * (780.0f / f4));
                i2 = (int) 780.0f;
            } else {
                i2 = (int) 780.0f;
                i3 = (int) 1200.0f;
            }
        }
        // Sampling first keeps the decode small. The canvas below then scales it to the exact
        // target size.
        options.inSampleSize = calculateInSampleSize(options, i2, i3);
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16384];
        try {
            decodeFile = BitmapFactory.decodeFile(str, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            decodeFile = null;
        }
        try {
            createBitmap = Bitmap.createBitmap(i2, i3, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
            createBitmap = null;
        }
        // After the real decode, outWidth and outHeight hold the sampled size. For a 750x1000
        // decode into 780x1040, both scales are 1.04.
        float f6 = ((float) i2) / ((float) options.outWidth);
        float f7 = ((float) i3) / ((float) options.outHeight);
        float f8 = ((float) i2) / 2.0f;
        f4 = ((float) i3) / 2.0f;
        Matrix matrix = new Matrix();
        matrix.setScale(f6, f7, f8, f4);
        Canvas canvas = new Canvas(createBitmap);
        canvas.setMatrix(matrix);
        // The bitmap is drawn centred on the canvas, and the scale is applied around that centre,
        // so it fills the target. Paint flag 2 is FILTER_BITMAP_FLAG, which gives smooth scaling.
        canvas.drawBitmap(decodeFile, f8 - ((float) (decodeFile.getWidth() / 2)), f4 - ((float) (decodeFile.getHeight() / 2)), new Paint(2));
        Matrix matrix2;
        try {
            // Rotate according to the EXIF orientation of the file
            ExifInterface exifInterface = new ExifInterface(str);
            // EXIF values 6, 3 and 8 rotate by 90, 180 and 270 degrees. Any other value, including
            // mirrored orientations and a missing tag (0), leaves the image unrotated.
            int attributeInt = exifInterface.getAttributeInt("Orientation", 0);
            matrix2 = new Matrix();
            if (attributeInt == 6) {
                matrix2.postRotate(90.0f);
            } else if (attributeInt == 3) {
                matrix2.postRotate(180.0f);
            } else if (attributeInt == 8) {
                matrix2.postRotate(270.0f);
            }
            Bitmap createBitmap2 = Bitmap.createBitmap(createBitmap, 0, 0, createBitmap.getWidth(), createBitmap.getHeight(), matrix2, true);
            byteArrayOutputStream = new ByteArrayOutputStream();
            createBitmap2.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        } catch (IOException e22) {
            e22.printStackTrace();
        }
        // Reached only when the EXIF data cannot be read. The unrotated canvas is then compressed
        // the same way.
        ByteArrayOutputStream byteArrayOutputStream2 = new ByteArrayOutputStream();
        createBitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream2);
        byte[] byteArray3 = byteArrayOutputStream2.toByteArray();
        return BitmapFactory.decodeByteArray(byteArray3, 0, byteArray3.length);
    }

    /**
     * Starts from the smaller of the rounded height and width ratios, then raises the sample size
     * until the pixel count is at most twice the target area. For 3000x4000 to 780x1040, both
     * ratios round to 4, and 12,000,000/16 = 750,000 ≤ 1,622,400, so the result is 4.
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int i, int i2) {
        int i3 = 1;
        int i4 = options.outHeight;
        int i5 = options.outWidth;
        if (i4 > i2 || i5 > i) {
            i3 = Math.round(((float) i4) / ((float) i2));
            int round = Math.round(((float) i5) / ((float) i));
            if (i3 >= round) {
                i3 = round;
            }
        }
        // Grow the sample size until the decoded pixels are at most twice the requested area
        float f = (float) (i5 * i4);
        float f2 = (float) (i * i2);
        while (f / ((float) (i3 * i3)) > f2 * 2.0f) {
            i3++;
        }
        return i3;
    }

    /**
     * Creates the shared instance lazily on the first call.
     */
    public static ImageUtils getInstant() {
        if (mInstant == null) {
            mInstant = new ImageUtils();
        }
        return mInstant;
    }
}
