package fenrania.pipcollagemaker.bitmapUtils;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * State the PIP screens share: the picked photos, where they came from, and the chosen asset frame
 * (pos) with the number of files in its folder (frmano: 2 one photo slot, 3 two, 4 three).
 */
public class ImageUtill {
    public static Uri img1, img2, img3, selectedImageUri;
    public static boolean flag, pipflag;
    public static int pos, frmano;
    public static Bitmap b1, b2;
}
