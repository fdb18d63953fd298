/*
 * Checks BitmapCompression's decoding, rotation and cropping, BlurPIPUtils' blur and PanZoomView's
 * drag, each on small generated bitmaps.
 */
package fenrania.pipcollagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import fenrania.pipcollagemaker.bitmapUtils.BitmapCompression;
import fenrania.pipcollagemaker.bitmapUtils.BlurPIPUtils;
import fenrania.pipcollagemaker.customImageView.PanZoomView;

/** The picture rules the PIP editor rests on: sampling, rotation, centre crop, blur, drag. */
@RunWith(RobolectricTestRunner.class)
public class PipRulesTest {

    static String size(Bitmap b) {
        return b.getWidth() + "x" + b.getHeight();
    }

    @Test
    public void decodeSamplesDownByPowersOfTwoButNotBelowTheAskedHeightAndWidth() throws Exception {
        File photo = PipEditorTest.jpeg(new File(RuntimeEnvironment.getApplication().getFilesDir(), "p.jpg"), 1600, 1200);
        // The second argument acts as width and the first as height on this 1600x1200 JPEG: for
        // (300, 400) sample 4 gives exactly 400x300; for (500, 700) sample 4's width 400 falls
        // short of 700, so sample 2 gives 800x600; for (700, 500) sample 2's height 600 falls
        // short of 700, so it stays full size.
        assertEquals("400x300", size(BitmapCompression.decodeFile(photo, 300, 400)));
        assertEquals("800x600", size(BitmapCompression.decodeFile(photo, 500, 700)));
        assertEquals("1600x1200", size(BitmapCompression.decodeFile(photo, 700, 500)));
    }

    @Test
    public void rotationFollowsExifAndCropGivesExactlyTheAskedSize() {
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // Orientations 6 and 8 swap width and height, 3 keeps them, and 1 or 0 return the very
        // same bitmap.
        assertEquals("300x400", size(BitmapCompression.rotateBitmapnew(photo, 6)));
        assertEquals("300x400", size(BitmapCompression.rotateBitmapnew(photo, 8)));
        assertEquals("400x300", size(BitmapCompression.rotateBitmapnew(photo, 3)));
        assertSame(photo, BitmapCompression.rotateBitmapnew(photo, 1));
        assertSame(photo, BitmapCompression.rotateBitmapnew(photo, 0));
        // Crop takes height first, then width, and yields exactly that size even for a 5:1 target
        // from a 4:3 source.
        assertEquals("302x381", size(BitmapCompression.scaleCenterCrop(photo, 381, 302)));
        assertEquals("500x100", size(BitmapCompression.scaleCenterCrop(photo, 100, 500)));
    }

    @Test
    public void blurSpreadsAPixelOverItsRadiusOnly() {
        Bitmap dot = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        dot.setPixel(10, 10, Color.WHITE);
        // Radius 2 returns a new 20x20 bitmap and leaves the source's white dot in place; the
        // centre loses some alpha, (12, 8), two away on each axis, gains some, and (13, 10), three
        // away, stays fully transparent.
        Bitmap blurred = new BlurPIPUtils(RuntimeEnvironment.getApplication()).fastblur(dot, 2);
        assertEquals("20x20", size(blurred));
        assertEquals(Color.WHITE, dot.getPixel(10, 10));
        assertTrue(Color.alpha(blurred.getPixel(10, 10)) < 255);
        assertTrue(Color.alpha(blurred.getPixel(12, 8)) > 0);
        assertEquals(0, blurred.getPixel(13, 10));
    }

    @Test
    public void oneFingerDragMovesThePicture() {
        PanZoomView view = new PanZoomView(RuntimeEnvironment.getApplication(), null);
        view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Laid out so the view has a size; a drag from (10, 10) to (30, 50) should translate the
        // matrix by the finger's movement, 20 and 40.
        view.layout(0, 0, 100, 100);
        long t = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 30, 50, 0));
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        assertEquals(20f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(40f, values[Matrix.MTRANS_Y], 0.01f);
    }
}
