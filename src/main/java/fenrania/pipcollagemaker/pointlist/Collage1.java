/*
 * Fills the inherited collageLayoutList with twelve layouts for a single photo. Each layout is
 * built the same way: a fresh list holding one PointF[] of four corners, wrapped in a
 * CollageLayout. Every layout except the first also gets one MaskPair whose first argument is 0
 * and whose second is a mask drawable. The points are computed once from the constructor's size,
 * so a different size needs a new Collage1.
 */
package fenrania.pipcollagemaker.pointlist;

import android.graphics.PointF;

import java.util.ArrayList;

import fenrania.pipcollagemaker.R;

/**
 * Single-photo layouts. Every layout is one full-frame rectangle, and they differ only by mask.
 * The list position is the layout index: 0 has no mask, and 1 to 11 run from butterfly to twitter.
 */
public class Collage1 extends Collage {
    /**
     * Public, static and mutable; it holds 1, matching the single PointF[] each layout here
     * receives.
     */
    public static int shapeCount = 1;

    /**
     * Width and height are in pixels. Corners are fractions of these. For example, width 600 and
     * height 800 give (0,0), (0,800), (600,800) and (600,0).
     */
    public Collage1(int width, int height) {
        // Assigns a new list, so positions count from 0 in the order of the add calls below.
        collageLayoutList = new ArrayList();

        ArrayList arrayList = new ArrayList();
        // Corners run top-left, bottom-left, bottom-right, top-right. The int sizes become floats,
        // so width 1080 gives x values of 0.0 and 1080.0.
        arrayList.add(new PointF[]{
                new PointF(width * 0.0f, 0.0f * height),
                new PointF(width * 0.0f, 1.0f * height),
                new PointF(width * 1.0f, 1.0f * height),
                new PointF(width * 1.0f, 0.0f * height)
        });
        // Position 0 adds no MaskPair, so its maskPairList stays as CollageLayout creates it.
        collageLayoutList.add(new CollageLayout(arrayList));


        // Each block allocates its own list and PointF objects, so layouts share no corner
        // instances. Changing one layout's points leaves the others unchanged.
        ArrayList arrayList2 = new ArrayList();
        arrayList2.add(new PointF[]{
                new PointF(width * 0.0f, 0.0f * height),
                new PointF(width * 0.0f, 1.0f * height),
                new PointF(width * 1.0f, 1.0f * height),
                new PointF(width * 1.0f, 0.0f * height)
        });
        // The mask is added after construction through the layout's maskPairList field, before the
        // layout is appended at position 1.
        CollageLayout collageLayout = new CollageLayout(arrayList2);
        collageLayout.maskPairList.add(new MaskPair(0, R.drawable.mask_butterfly));
        collageLayoutList.add(collageLayout);


        ArrayList arrayList3 = new ArrayList();
        arrayList3.add(new PointF[]{
                new PointF(width * 0.0f, 0.0f * height),
                new PointF(width * 0.0f, 1.0f * height),
                new PointF(width * 1.0f, 1.0f * height),
                new PointF(width * 1.0f, 0.0f * height)
        });
        // Position 2 uses the same full rectangle as every other block; only the drawable changes.
        CollageLayout collageLayout1 = new CollageLayout(arrayList3);
        collageLayout1.maskPairList.add(new MaskPair(0, R.drawable.mask_cloud));
        collageLayoutList.add(collageLayout1);

        ArrayList arrayList4 = new ArrayList();
        arrayList4.add(new PointF[]{
                new PointF(width * 0.0f, 0.0f * height),
                new PointF(width * 0.0f, 1.0f * height),
                new PointF(width * 1.0f, 1.0f * height),
                new PointF(width * 1.0f, 0.0f * height)
        });
        // Position 3, clover mask.
        CollageLayout collageLayout2 = new CollageLayout(arrayList4);
        collageLayout2.maskPairList.add(new MaskPair(0, R.drawable.mask_clover));
        collageLayoutList.add(collageLayout2);

        ArrayList arrayList5 = new ArrayList();
        arrayList5.add(new PointF[]{
                new PointF(width * 0.0f, 0.0f * height),
                new PointF(width * 0.0f, 1.0f * height),
                new PointF(width * 1.0f, 1.0f * height),
                new PointF(width * 1.0f, 0.0f * height)
        });
        // Position 4, leaf mask.
        CollageLayout collageLayout3 = new CollageLayout(arrayList5);
        collageLayout3.maskPairList.add(new MaskPair(0, R.drawable.mask_leaf));
        collageLayoutList.add(collageLayout3);

        ArrayList arrayList6 = new ArrayList();
        arrayList6.add(new PointF[]{
                new PointF(width * 0.0f, 0.0f * height),
                new PointF(width * 0.0f, 1.0f * height),
                new PointF(width * 1.0f, 1.0f * height),
                new PointF(width * 1.0f, 0.0f * height)
        });
        // Position 5. The order of these add calls is the index order callers see, so inserting a
        // block shifts every later mask by one.
        CollageLayout collageLayout4 = new CollageLayout(arrayList6);
        collageLayout4.maskPairList.add(new MaskPair(0, R.drawable.mask_left_foot));
        collageLayoutList.add(collageLayout4);

        ArrayList arrayList7 = new ArrayList();
        arrayList7.add(new PointF[]{
                new PointF(width * 0.0f, 0.0f * height),
                new PointF(width * 0.0f, 1.0f * height),
                new PointF(width * 1.0f, 1.0f * height),
                new PointF(width * 1.0f, 0.0f * height)
        });
        // Position 6, diamond mask.
        CollageLayout collageLayout5 = new CollageLayout(arrayList7);
        collageLayout5.maskPairList.add(new MaskPair(0, R.drawable.mask_diamond));
        collageLayoutList.add(collageLayout5);

        ArrayList arrayList8 = new ArrayList();
        arrayList8.add(new PointF[]{
                new PointF(width * 0.0f, 0.0f * height),
                new PointF(width * 0.0f, 1.0f * height),
                new PointF(width * 1.0f, 1.0f * height),
                new PointF(width * 1.0f, 0.0f * height)
        });
        // Position 7, hexagon mask.
        CollageLayout collageLayout6 = new CollageLayout(arrayList8);
        collageLayout6.maskPairList.add(new MaskPair(0, R.drawable.mask_hexagon));
        collageLayoutList.add(collageLayout6);

        ArrayList arrayList9 = new ArrayList();
        arrayList9.add(new PointF[]{
                new PointF(width * 0.0f, 0.0f * height),
                new PointF(width * 0.0f, 1.0f * height),
                new PointF(width * 1.0f, 1.0f * height),
                new PointF(width * 1.0f, 0.0f * height)
        });
        // Position 8, heart mask.
        CollageLayout collageLayout7 = new CollageLayout(arrayList9);
        collageLayout7.maskPairList.add(new MaskPair(0, R.drawable.mask_heart));
        collageLayoutList.add(collageLayout7);

        ArrayList arrayList10 = new ArrayList();
        arrayList10.add(new PointF[]{
                new PointF(width * 0.0f, 0.0f * height),
                new PointF(width * 0.0f, 1.0f * height),
                new PointF(width * 1.0f, 1.0f * height),
                new PointF(width * 1.0f, 0.0f * height)
        });
        // Position 9, paw mask.
        CollageLayout collageLayout8 = new CollageLayout(arrayList10);
        collageLayout8.maskPairList.add(new MaskPair(0, R.drawable.mask_paw));
        collageLayoutList.add(collageLayout8);


        ArrayList arrayList11 = new ArrayList();
        arrayList11.add(new PointF[]{
                new PointF(width * 0.0f, 0.0f * height),
                new PointF(width * 0.0f, 1.0f * height),
                new PointF(width * 1.0f, 1.0f * height),
                new PointF(width * 1.0f, 0.0f * height)
        });
        // Position 10, circle mask. A width and height of 0 would collapse this rectangle, and
        // every other one, to a single point at the origin.
        CollageLayout collageLayout9 = new CollageLayout(arrayList11);
        collageLayout9.maskPairList.add(new MaskPair(0, R.drawable.mask_circle));
        collageLayoutList.add(collageLayout9);

        ArrayList arrayList12 = new ArrayList();
        arrayList12.add(new PointF[]{
                new PointF(width * 0.0f, 0.0f * height),
                new PointF(width * 0.0f, 1.0f * height),
                new PointF(width * 1.0f, 1.0f * height),
                new PointF(width * 1.0f, 0.0f * height)
        });
        // Position 11, twitter mask.
        CollageLayout collageLayout10 = new CollageLayout(arrayList12);
        collageLayout10.maskPairList.add(new MaskPair(0, R.drawable.mask_twitter));
        // Last entry, for a total of 12 layouts: one plain and eleven masked.
        collageLayoutList.add(collageLayout10);
    }
}
