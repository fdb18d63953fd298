/*
 * Static helpers and shared values for the mirror effect: a bitmap flip chosen by an int code, a
 * dp-to-pixel conversion, and three drawable tables of 22 entries each. The public static fields
 * chek and saveBitmap are mutable state for the whole process, and MirrorContainer reads chek to
 * decide whether to load a picture from its intent.
 */
package fenrania.pipcollagemaker.mirroreffect;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import fenrania.pipcollagemaker.R;

public class Const {
    public static boolean chek = false;
    public static Bitmap saveBitmap;
    public static final int FLIP_HORIZONTAL = 2;
    public static final int FLIP_VERTICAL = 1;
    public static float eff = 2.0F;

    /**
     * Code 1 mirrors top to bottom and code 2 mirrors left to right. Any other code returns null
     * and leaves the bitmap untouched. The result is a new bitmap of the same width and height,
     * filtered while it is transformed.
     */
    public static Bitmap flip(Bitmap bitmap, int i) {
        Matrix matrix = new Matrix();
        if (i == 1) {
            matrix.preScale(1.0F, -1.0F);
        } else if (i != 2) {
            return null;
        } else {
            matrix.preScale(-1.0F, 1.0F);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static int dpToPx(int i) {
        // Uses the system display density and truncates the result. For example, 10 dp at density
        // 2.75 gives 27.5, which is returned as 27.
        return (int) (((float) i) * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Each mask image appears twice in a row, so indices 2k and 2k+1 give the same drawable. For
     * example, indices 4 and 5 both give maskimg3.
     */
    public static int mask_frame[] = {R.drawable.maskimg1, R.drawable.maskimg1,
            R.drawable.maskimg2, R.drawable.maskimg2, R.drawable.maskimg3,
            R.drawable.maskimg3, R.drawable.maskimg4, R.drawable.maskimg4,
            R.drawable.maskimg5, R.drawable.maskimg5, R.drawable.maskimg6,
            R.drawable.maskimg6, R.drawable.maskimg7, R.drawable.maskimg7,
            R.drawable.maskimg8, R.drawable.maskimg8, R.drawable.maskimg9,
            R.drawable.maskimg9, R.drawable.maskimg10, R.drawable.maskimg10,
            R.drawable.maskimg11, R.drawable.maskimg11,

    };

    public static int mask_over[] = {R.drawable.traimg1,
            R.drawable.traimg1, R.drawable.traimg2, R.drawable.traimg2,
            R.drawable.traimg3, R.drawable.traimg3, R.drawable.traimg4,
            R.drawable.traimg4, R.drawable.traimg5, R.drawable.traimg5,
            R.drawable.traimg6, R.drawable.traimg6, R.drawable.traimg7,
            R.drawable.traimg7, R.drawable.traimg8, R.drawable.traimg8,
            R.drawable.traimg9, R.drawable.traimg9, R.drawable.traimg10,
            R.drawable.traimg10, R.drawable.traimg11, R.drawable.traimg11,

    };

    /**
     * Indices 2k and 2k+1 give the _1 and _2 images of set k+1, so index 6 is m4_1 and index 7 is
     * m4_2. All three tables hold 22 entries, so any index from 0 to 21 is valid in each.
     */
    public static int mirror_3d[] = {R.drawable.m1_1, R.drawable.m1_2,
            R.drawable.m2_1, R.drawable.m2_2, R.drawable.m3_1,
            R.drawable.m3_2, R.drawable.m4_1, R.drawable.m4_2,
            R.drawable.m5_1, R.drawable.m5_2, R.drawable.m6_1,
            R.drawable.m6_2, R.drawable.m7_1, R.drawable.m7_2,
            R.drawable.m8_1, R.drawable.m8_2, R.drawable.m9_1,
            R.drawable.m9_2, R.drawable.m10_1, R.drawable.m10_2,
            R.drawable.m11_1, R.drawable.m11_2,

    };


}
