/*
 * Builds ten alternative arrangements of ten rectangular cells for a given width and height, and
 * every arrangement covers the whole width-by-height area with no gaps or overlaps. Each cell is a
 * four-element PointF array. Its coordinates are fixed fractions of the size, multiplied out once
 * at construction, so a different size needs a new instance. The arrays for each arrangement are
 * grouped into a CollageLayout and appended to the inherited collageLayoutList in a fixed order.
 * Only the second arrangement also gets per-cell MaskPair entries and a setClearIndex(1) call
 * before it is appended.
 */
package fenrania.pipcollagemaker.pointlist;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import fenrania.pipcollagemaker.R;

/**
 * Adds no instance fields of its own; its per-instance state is what the constructor puts into the
 * inherited collageLayoutList.
 */
public class Collage10 extends Collage {

    /**
     * Ten matches the number of cells in every layout built below. The field is static and not
     * final, so all instances share it and any code can reassign it.
     */
    public static int shapeCount = 10;



    public static final int DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS = 10000;
    public static final int DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS = 25000;
    public static final int DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS = 25000;
    public static final float DEFAULT_BANDWIDTH_FRACTION = 0.75f;
    public static final int DEFAULT_MAX_INITIAL_BITRATE = 800000;

    /**
     * Each corner is a fraction times the size: for width 1080 and height 1920, the point (0.25f *
     * wF, 0.75f * hF) becomes (270, 1440). The arguments are not checked, so a width of 0 sets
     * every x to 0 and leaves every cell with zero area.
     */
    public Collage10(int width, int height) {
        // Replaces the inherited list with a new one, so after construction it holds exactly the
        // ten layouts added below, at indices 0 to 9 in the order they are built.
        collageLayoutList = new ArrayList<>();
        // Converting once to float keeps every product below in float arithmetic, so results keep
        // fractional parts: width 1000 times 0.33333334f gives about 333.33 rather than a
        // truncated integer.
        float wF = (float) width;
        float hF = (float) height;
        List<MaskPair> maskPairList = new ArrayList<>();

        List<PointF[]> list = new ArrayList<>();
        // First layout (index 0) has four rows, each a quarter of the height. The top and bottom
        // rows hold two half-width cells, and the two middle rows split quarter, half, quarter,
        // giving 2 + 3 + 3 + 2 = 10 cells. These arrays are filled corner by corner below and only
        // then added to the list.
        PointF[] mP = new PointF[4];
        PointF[] mP2 = new PointF[4];
        PointF[] mP3 = new PointF[4];
        PointF[] mP4 = new PointF[4];
        PointF[] mP5 = new PointF[4];
        PointF[] mP6 = new PointF[4];
        PointF[] mP7 = new PointF[4];
        PointF[] mP8 = new PointF[4];
        PointF[] mP9 = new PointF[4];
        PointF[] mP10 = new PointF[4];
        // Corners go top-left, top-right, bottom-right, bottom-left, which is clockwise on screen
        // because y grows downward. Neighbouring cells use the same fraction for a shared edge, so
        // their corners coincide exactly.
        mP[0] = new PointF(0.0f * wF, 0.0f * hF);
        mP[1] = new PointF(0.5f * wF, 0.0f * hF);
        mP[2] = new PointF(0.5f * wF, 0.25f * hF);
        mP[3] = new PointF(0.0f * wF, 0.25f * hF);
        mP2[0] = new PointF(0.5f * wF, 0.0f * hF);
        mP2[1] = new PointF(1.0f * wF, 0.0f * hF);
        mP2[2] = new PointF(1.0f * wF, 0.25f * hF);
        mP2[3] = new PointF(0.5f * wF, 0.25f * hF);
        mP3[0] = new PointF(0.0f * wF, 0.25f * hF);
        mP3[1] = new PointF(0.25f * wF, 0.25f * hF);
        mP3[2] = new PointF(0.25f * wF, 0.5f * hF);
        mP3[3] = new PointF(0.0f * wF, 0.5f * hF);
        mP4[0] = new PointF(0.25f * wF, 0.25f * hF);
        mP4[1] = new PointF(0.75f * wF, 0.25f * hF);
        mP4[2] = new PointF(0.75f * wF, 0.5f * hF);
        mP4[3] = new PointF(0.25f * wF, 0.5f * hF);
        mP5[0] = new PointF(0.75f * wF, 0.25f * hF);
        mP5[1] = new PointF(1.0f * wF, 0.25f * hF);
        mP5[2] = new PointF(1.0f * wF, 0.5f * hF);
        mP5[3] = new PointF(0.75f * wF, 0.5f * hF);
        mP6[0] = new PointF(0.0f * wF, 0.5f * hF);
        mP6[1] = new PointF(0.25f * wF, 0.5f * hF);
        mP6[2] = new PointF(0.25f * wF, 0.75f * hF);
        mP6[3] = new PointF(0.0f * wF, 0.75f * hF);
        mP7[0] = new PointF(0.25f * wF, 0.5f * hF);
        mP7[1] = new PointF(0.75f * wF, 0.5f * hF);
        mP7[2] = new PointF(0.75f * wF, 0.75f * hF);
        mP7[3] = new PointF(0.25f * wF, 0.75f * hF);
        mP8[0] = new PointF(0.75f * wF, 0.5f * hF);
        mP8[1] = new PointF(1.0f * wF, 0.5f * hF);
        mP8[2] = new PointF(1.0f * wF, 0.75f * hF);
        mP8[3] = new PointF(0.75f * wF, 0.75f * hF);
        mP9[0] = new PointF(0.0f * wF, 0.75f * hF);
        mP9[1] = new PointF(0.5f * wF, 0.75f * hF);
        mP9[2] = new PointF(0.5f * wF, 1.0f * hF);
        mP9[3] = new PointF(0.0f * wF, 1.0f * hF);
        mP10[0] = new PointF(0.5f * wF, 0.75f * hF);
        mP10[1] = new PointF(1.0f * wF, 0.75f * hF);
        mP10[2] = new PointF(1.0f * wF, 1.0f * hF);
        mP10[3] = new PointF(0.5f * wF, 1.0f * hF);
        // The mP to mP10 order fixes the cell indices: top row 0 and 1, second row 2 to 4, third
        // row 5 to 7, bottom row 8 and 9.
        list.add(mP);
        list.add(mP2);
        list.add(mP3);
        list.add(mP4);
        list.add(mP5);
        list.add(mP6);
        list.add(mP7);
        list.add(mP8);
        list.add(mP9);
        list.add(mP10);
        collageLayoutList.add(new CollageLayout(list));
        // Second layout (index 1) splits the left half into two half-height cells, 0 and 1. The
        // right half becomes a two-column, four-row grid of quarter cells listed column by column:
        // cells 2 to 5 at x 0.5 to 0.75 from top to bottom, then cells 6 to 9 at x 0.75 to 1.
        List<PointF[]> cellList = new ArrayList<>();
        // Cells 0 and 1 are half the width by half the height each; for 1080 by 1920 that is 540
        // by 960.
        cellList.add(new PointF[]{new PointF(0.0f * wF, 0.0f * hF), new PointF(0.5f * wF, 0.0f * hF), new PointF(0.5f * wF, 0.5f * hF), new PointF(0.0f * wF, 0.5f * hF)});
        cellList.add(new PointF[]{new PointF(0.0f * wF, 0.5f * hF), new PointF(0.5f * wF, 0.5f * hF), new PointF(0.5f * wF, 1.0f * hF), new PointF(0.0f * wF, 1.0f * hF)});
        cellList.add(new PointF[]{new PointF(0.5f * wF, 0.0f * hF), new PointF(0.75f * wF, 0.0f * hF), new PointF(0.75f * wF, 0.25f * hF), new PointF(0.5f * wF, 0.25f * hF)});
        // Cells 3, 4, 5 and 7 list their corners starting at the top-right instead of the
        // top-left, still clockwise. Element 0 of these arrays is therefore a different corner
        // than in the other cells.
        cellList.add(new PointF[]{new PointF(0.75f * wF, 0.25f * hF), new PointF(0.75f * wF, 0.5f * hF), new PointF(0.5f * wF, 0.5f * hF), new PointF(0.5f * wF, 0.25f * hF)});
        cellList.add(new PointF[]{new PointF(0.75f * wF, 0.5f * hF), new PointF(0.75f * wF, 0.75f * hF), new PointF(0.5f * wF, 0.75f * hF), new PointF(0.5f * wF, 0.5f * hF)});
        cellList.add(new PointF[]{new PointF(0.75f * wF, 0.75f * hF), new PointF(0.75f * wF, 1.0f * hF), new PointF(0.5f * wF, 1.0f * hF), new PointF(0.5f * wF, 0.75f * hF)});
        cellList.add(new PointF[]{new PointF(0.75f * wF, 0.0f * hF), new PointF(1.0f * wF, 0.0f * hF), new PointF(1.0f * wF, 0.25f * hF), new PointF(0.75f * wF, 0.25f * hF)});
        cellList.add(new PointF[]{new PointF(1.0f * wF, 0.25f * hF), new PointF(1.0f * wF, 0.5f * hF), new PointF(0.75f * wF, 0.5f * hF), new PointF(0.75f * wF, 0.25f * hF)});
        cellList.add(new PointF[]{new PointF(0.75f * wF, 0.5f * hF), new PointF(1.0f * wF, 0.5f * hF), new PointF(1.0f * wF, 0.75f * hF), new PointF(0.75f * wF, 0.75f * hF)});
        cellList.add(new PointF[]{new PointF(0.75f * wF, 0.75f * hF), new PointF(1.0f * wF, 0.75f * hF), new PointF(1.0f * wF, 1.0f * hF), new PointF(0.75f * wF, 1.0f * hF)});
        // The mask pairs and clear index are set on this object before it is appended, so they go
        // with it into collageLayoutList at index 1.
        CollageLayout collageLayout = new CollageLayout(cellList);
        // Each cell index from 0 to 9 is paired with the same drawable, R.drawable.mask_heart. The
        // first argument matches the cell's position in cellList.
        collageLayout.maskPairList.add(new MaskPair(0, R.drawable.mask_heart));
        collageLayout.maskPairList.add(new MaskPair(1, R.drawable.mask_heart));
        collageLayout.maskPairList.add(new MaskPair(2, R.drawable.mask_heart));
        collageLayout.maskPairList.add(new MaskPair(3, R.drawable.mask_heart));
        collageLayout.maskPairList.add(new MaskPair(4, R.drawable.mask_heart));
        collageLayout.maskPairList.add(new MaskPair(5, R.drawable.mask_heart));
        collageLayout.maskPairList.add(new MaskPair(6, R.drawable.mask_heart));
        collageLayout.maskPairList.add(new MaskPair(7, R.drawable.mask_heart));
        collageLayout.maskPairList.add(new MaskPair(8, R.drawable.mask_heart));
        collageLayout.maskPairList.add(new MaskPair(9, R.drawable.mask_heart));
        // Only this layout calls setClearIndex; none of the other nine layouts do.
        collageLayout.setClearIndex(1);
        collageLayoutList.add(collageLayout);
        // Third layout (index 2) has quarter-high bands at the top and bottom, each split into
        // halves (cells 0, 1 and 8, 9). The half-height middle band has a tall quarter-width cell
        // on each side (cells 2 and 7) around a two-by-two block of quarter cells, 3 to 6, listed
        // column by column.
        List<PointF[]> list3 = new ArrayList<>();
        list3.add(new PointF[]{new PointF(0.0f * wF, 0.0f * hF), new PointF(0.5f * wF, 0.0f * hF), new PointF(0.5f * wF, 0.25f * hF), new PointF(0.0f * wF, 0.25f * hF)});
        list3.add(new PointF[]{new PointF(0.5f * wF, 0.0f * hF), new PointF(1.0f * wF, 0.0f * hF), new PointF(1.0f * wF, 0.25f * hF), new PointF(0.5f * wF, 0.25f * hF)});
        list3.add(new PointF[]{new PointF(0.0f * wF, 0.25f * hF), new PointF(0.25f * wF, 0.25f * hF), new PointF(0.25f * wF, 0.75f * hF), new PointF(0.0f * wF, 0.75f * hF)});
        list3.add(new PointF[]{new PointF(0.25f * wF, 0.25f * hF), new PointF(0.5f * wF, 0.25f * hF), new PointF(0.5f * wF, 0.5f * hF), new PointF(0.25f * wF, 0.5f * hF)});
        // Cell 4 is the lower-left square of the centre block, x 0.25 to 0.5 and y 0.5 to 0.75,
        // with corners listed from the top-right.
        list3.add(new PointF[]{new PointF(0.5f * wF, 0.5f * hF), new PointF(0.5f * wF, 0.75f * hF), new PointF(0.25f * wF, 0.75f * hF), new PointF(0.25f * wF, 0.5f * hF)});
        list3.add(new PointF[]{new PointF(0.5f * wF, 0.25f * hF), new PointF(0.75f * wF, 0.25f * hF), new PointF(0.75f * wF, 0.5f * hF), new PointF(0.5f * wF, 0.5f * hF)});
        list3.add(new PointF[]{new PointF(0.5f * wF, 0.5f * hF), new PointF(0.75f * wF, 0.5f * hF), new PointF(0.75f * wF, 0.75f * hF), new PointF(0.5f * wF, 0.75f * hF)});
        list3.add(new PointF[]{new PointF(0.75f * wF, 0.25f * hF), new PointF(1.0f * wF, 0.25f * hF), new PointF(1.0f * wF, 0.75f * hF), new PointF(0.75f * wF, 0.75f * hF)});
        list3.add(new PointF[]{new PointF(0.0f * wF, 0.75f * hF), new PointF(0.5f * wF, 0.75f * hF), new PointF(0.5f * wF, 1.0f * hF), new PointF(0.0f * wF, 1.0f * hF)});
        list3.add(new PointF[]{new PointF(0.5f * wF, 0.75f * hF), new PointF(1.0f * wF, 0.75f * hF), new PointF(1.0f * wF, 1.0f * hF), new PointF(0.5f * wF, 1.0f * hF)});
        collageLayoutList.add(new CollageLayout(list3));
        // Fourth layout (index 3) mixes quarter and two-thirds splits. The top has a small corner
        // cell and a wide strip, then come two rows of three cells with edges at x 0.25 and two
        // thirds, and the bottom row is split at two thirds.
        List<PointF[]> list4 = new ArrayList<>();
        list4.add(new PointF[]{new PointF(0.0f * wF, 0.0f * hF), new PointF(0.25f * wF, 0.0f * hF), new PointF(0.25f * wF, 0.25f * hF), new PointF(0.0f * wF, 0.25f * hF)});
        list4.add(new PointF[]{new PointF(0.25f * wF, 0.0f * hF), new PointF(1.0f * wF, 0.0f * hF), new PointF(1.0f * wF, 0.25f * hF), new PointF(0.25f * wF, 0.25f * hF)});
        list4.add(new PointF[]{new PointF(0.0f * wF, 0.25f * hF), new PointF(0.25f * wF, 0.25f * hF), new PointF(0.25f * wF, 0.5f * hF), new PointF(0.0f * wF, 0.5f * hF)});
        // 0.6666667f is the float nearest two thirds; for width 900 it gives about 600. The
        // neighbouring cell starts at the same literal, so the shared edge is identical.
        list4.add(new PointF[]{new PointF(0.25f * wF, 0.25f * hF), new PointF(0.6666667f * wF, 0.25f * hF), new PointF(0.6666667f * wF, 0.5f * hF), new PointF(0.25f * wF, 0.5f * hF)});
        list4.add(new PointF[]{new PointF(0.6666667f * wF, 0.25f * hF), new PointF(1.0f * wF, 0.25f * hF), new PointF(1.0f * wF, 0.5f * hF), new PointF(0.6666667f * wF, 0.5f * hF)});
        list4.add(new PointF[]{new PointF(0.0f * wF, 0.5f * hF), new PointF(0.25f * wF, 0.5f * hF), new PointF(0.25f * wF, 0.75f * hF), new PointF(0.0f * wF, 0.75f * hF)});
        list4.add(new PointF[]{new PointF(0.25f * wF, 0.5f * hF), new PointF(0.6666667f * wF, 0.5f * hF), new PointF(0.6666667f * wF, 0.75f * hF), new PointF(0.25f * wF, 0.75f * hF)});
        list4.add(new PointF[]{new PointF(0.6666667f * wF, 0.5f * hF), new PointF(1.0f * wF, 0.5f * hF), new PointF(1.0f * wF, 0.75f * hF), new PointF(0.6666667f * wF, 0.75f * hF)});
        // The bottom row's wide cell runs from x 0 to two thirds, so its right edge lines up with
        // the column boundary of the two rows above it.
        list4.add(new PointF[]{new PointF(0.0f * wF, 0.75f * hF), new PointF(0.6666667f * wF, 0.75f * hF), new PointF(0.6666667f * wF, 1.0f * hF), new PointF(0.0f * wF, 1.0f * hF)});
        list4.add(new PointF[]{new PointF(0.6666667f * wF, 0.75f * hF), new PointF(1.0f * wF, 0.75f * hF), new PointF(1.0f * wF, 1.0f * hF), new PointF(0.6666667f * wF, 1.0f * hF)});
        collageLayoutList.add(new CollageLayout(list4));
        // Fifth layout (index 4) has a top row of a quarter-width corner cell and a three-quarter
        // strip; the bottom row mirrors it with the strip on the left. The middle band stacks two
        // quarter cells at each side, with two tall cells in the centre columns.
        List<PointF[]> list5 = new ArrayList<>();
        list5.add(new PointF[]{new PointF(0.0f * wF, 0.0f * hF), new PointF(0.25f * wF, 0.0f * hF), new PointF(0.25f * wF, 0.25f * hF), new PointF(0.0f * wF, 0.25f * hF)});
        list5.add(new PointF[]{new PointF(0.25f * wF, 0.0f * hF), new PointF(1.0f * wF, 0.0f * hF), new PointF(1.0f * wF, 0.25f * hF), new PointF(0.25f * wF, 0.25f * hF)});
        list5.add(new PointF[]{new PointF(0.0f * wF, 0.25f * hF), new PointF(0.25f * wF, 0.25f * hF), new PointF(0.25f * wF, 0.5f * hF), new PointF(0.0f * wF, 0.5f * hF)});
        // Cell 3 sits below cell 2 in the left column (y 0.5 to 0.75) and lists its corners from
        // the top-right; cell 7 on the right side does the same.
        list5.add(new PointF[]{new PointF(0.25f * wF, 0.5f * hF), new PointF(0.25f * wF, 0.75f * hF), new PointF(0.0f * wF, 0.75f * hF), new PointF(0.0f * wF, 0.5f * hF)});
        // Cells 4 and 5 are the tall centre columns, each a quarter wide and spanning y 0.25 to
        // 0.75, between the stacked side pairs 2, 3 and 6, 7.
        list5.add(new PointF[]{new PointF(0.25f * wF, 0.25f * hF), new PointF(0.5f * wF, 0.25f * hF), new PointF(0.5f * wF, 0.75f * hF), new PointF(0.25f * wF, 0.75f * hF)});
        list5.add(new PointF[]{new PointF(0.5f * wF, 0.25f * hF), new PointF(0.75f * wF, 0.25f * hF), new PointF(0.75f * wF, 0.75f * hF), new PointF(0.5f * wF, 0.75f * hF)});
        list5.add(new PointF[]{new PointF(0.75f * wF, 0.25f * hF), new PointF(1.0f * wF, 0.25f * hF), new PointF(1.0f * wF, 0.5f * hF), new PointF(0.75f * wF, 0.5f * hF)});
        list5.add(new PointF[]{new PointF(1.0f * wF, 0.5f * hF), new PointF(1.0f * wF, 0.75f * hF), new PointF(0.75f * wF, 0.75f * hF), new PointF(0.75f * wF, 0.5f * hF)});
        list5.add(new PointF[]{new PointF(0.0f * wF, 0.75f * hF), new PointF(0.75f * wF, 0.75f * hF), new PointF(0.75f * wF, 1.0f * hF), new PointF(0.0f * wF, 1.0f * hF)});
        list5.add(new PointF[]{new PointF(0.75f * wF, 0.75f * hF), new PointF(1.0f * wF, 0.75f * hF), new PointF(1.0f * wF, 1.0f * hF), new PointF(0.75f * wF, 1.0f * hF)});
        collageLayoutList.add(new CollageLayout(list5));
        // Sixth layout (index 5) splits every row at x 0.25 and 0.75. The top and bottom rows each
        // have three cells, and the middle band has tall side cells 3 and 5 with the centre split
        // into two stacked cells, 4 and 6.
        List<PointF[]> list6 = new ArrayList<>();
        list6.add(new PointF[]{new PointF(0.0f * wF, 0.0f * hF), new PointF(0.25f * wF, 0.0f * hF), new PointF(0.25f * wF, 0.25f * hF), new PointF(0.0f * wF, 0.25f * hF)});
        list6.add(new PointF[]{new PointF(0.25f * wF, 0.0f * hF), new PointF(0.75f * wF, 0.0f * hF), new PointF(0.75f * wF, 0.25f * hF), new PointF(0.25f * wF, 0.25f * hF)});
        list6.add(new PointF[]{new PointF(0.75f * wF, 0.0f * hF), new PointF(1.0f * wF, 0.0f * hF), new PointF(1.0f * wF, 0.25f * hF), new PointF(0.75f * wF, 0.25f * hF)});
        list6.add(new PointF[]{new PointF(0.0f * wF, 0.25f * hF), new PointF(0.25f * wF, 0.25f * hF), new PointF(0.25f * wF, 0.75f * hF), new PointF(0.0f * wF, 0.75f * hF)});
        list6.add(new PointF[]{new PointF(0.25f * wF, 0.25f * hF), new PointF(0.75f * wF, 0.25f * hF), new PointF(0.75f * wF, 0.5f * hF), new PointF(0.25f * wF, 0.5f * hF)});
        list6.add(new PointF[]{new PointF(0.75f * wF, 0.25f * hF), new PointF(1.0f * wF, 0.25f * hF), new PointF(1.0f * wF, 0.75f * hF), new PointF(0.75f * wF, 0.75f * hF)});
        // Cell 6, the lower centre cell, comes after the tall right cell 5, so indices here do not
        // follow a strict left-to-right, top-to-bottom reading order.
        list6.add(new PointF[]{new PointF(0.25f * wF, 0.5f * hF), new PointF(0.75f * wF, 0.5f * hF), new PointF(0.75f * wF, 0.75f * hF), new PointF(0.25f * wF, 0.75f * hF)});
        list6.add(new PointF[]{new PointF(0.0f * wF, 0.75f * hF), new PointF(0.25f * wF, 0.75f * hF), new PointF(0.25f * wF, 1.0f * hF), new PointF(0.0f * wF, 1.0f * hF)});
        list6.add(new PointF[]{new PointF(0.25f * wF, 0.75f * hF), new PointF(0.75f * wF, 0.75f * hF), new PointF(0.75f * wF, 1.0f * hF), new PointF(0.25f * wF, 1.0f * hF)});
        list6.add(new PointF[]{new PointF(0.75f * wF, 0.75f * hF), new PointF(1.0f * wF, 0.75f * hF), new PointF(1.0f * wF, 1.0f * hF), new PointF(0.75f * wF, 1.0f * hF)});
        collageLayoutList.add(new CollageLayout(list6));
        // Seventh layout (index 6) has three rows, each a third of the height. The top and bottom
        // rows split quarter, half, quarter, and the middle row holds four equal quarters, giving
        // 3 + 4 + 3 cells.
        List<PointF[]> list7 = new ArrayList<>();
        // 0.33333334f and 0.6666667f are the floats nearest one and two thirds; for height 1920
        // the row edges fall at about 640 and 1280.
        list7.add(new PointF[]{new PointF(0.0f * wF, 0.0f * hF), new PointF(0.25f * wF, 0.0f * hF), new PointF(0.25f * wF, 0.33333334f * hF), new PointF(0.0f * wF, 0.33333334f * hF)});
        list7.add(new PointF[]{new PointF(0.25f * wF, 0.0f * hF), new PointF(0.75f * wF, 0.0f * hF), new PointF(0.75f * wF, 0.33333334f * hF), new PointF(0.25f * wF, 0.33333334f * hF)});
        list7.add(new PointF[]{new PointF(0.75f * wF, 0.0f * hF), new PointF(1.0f * wF, 0.0f * hF), new PointF(1.0f * wF, 0.33333334f * hF), new PointF(0.75f * wF, 0.33333334f * hF)});
        list7.add(new PointF[]{new PointF(0.0f * wF, 0.33333334f * hF), new PointF(0.25f * wF, 0.33333334f * hF), new PointF(0.25f * wF, 0.6666667f * hF), new PointF(0.0f * wF, 0.6666667f * hF)});
        list7.add(new PointF[]{new PointF(0.25f * wF, 0.33333334f * hF), new PointF(0.5f * wF, 0.33333334f * hF), new PointF(0.5f * wF, 0.6666667f * hF), new PointF(0.25f * wF, 0.6666667f * hF)});
        list7.add(new PointF[]{new PointF(0.5f * wF, 0.33333334f * hF), new PointF(0.75f * wF, 0.33333334f * hF), new PointF(0.75f * wF, 0.6666667f * hF), new PointF(0.5f * wF, 0.6666667f * hF)});
        list7.add(new PointF[]{new PointF(0.75f * wF, 0.33333334f * hF), new PointF(1.0f * wF, 0.33333334f * hF), new PointF(1.0f * wF, 0.6666667f * hF), new PointF(0.75f * wF, 0.6666667f * hF)});
        list7.add(new PointF[]{new PointF(0.0f * wF, 0.6666667f * hF), new PointF(0.25f * wF, 0.6666667f * hF), new PointF(0.25f * wF, 1.0f * hF), new PointF(0.0f * wF, 1.0f * hF)});
        list7.add(new PointF[]{new PointF(0.25f * wF, 0.6666667f * hF), new PointF(0.75f * wF, 0.6666667f * hF), new PointF(0.75f * wF, 1.0f * hF), new PointF(0.25f * wF, 1.0f * hF)});
        list7.add(new PointF[]{new PointF(0.75f * wF, 0.6666667f * hF), new PointF(1.0f * wF, 0.6666667f * hF), new PointF(1.0f * wF, 1.0f * hF), new PointF(0.75f * wF, 1.0f * hF)});
        collageLayoutList.add(new CollageLayout(list7));
        // Eighth layout (index 7) fills the top half with two half-width cells. The bottom half is
        // a four-by-two grid of quarter cells listed row by row: cells 2 to 5, then 6 to 9.
        List<PointF[]> list8 = new ArrayList<>();
        list8.add(new PointF[]{new PointF(0.0f * wF, 0.0f * hF), new PointF(0.5f * wF, 0.0f * hF), new PointF(0.5f * wF, 0.5f * hF), new PointF(0.0f * wF, 0.5f * hF)});
        list8.add(new PointF[]{new PointF(0.5f * wF, 0.0f * hF), new PointF(1.0f * wF, 0.0f * hF), new PointF(1.0f * wF, 0.5f * hF), new PointF(0.5f * wF, 0.5f * hF)});
        list8.add(new PointF[]{new PointF(0.0f * wF, 0.5f * hF), new PointF(0.25f * wF, 0.5f * hF), new PointF(0.25f * wF, 0.75f * hF), new PointF(0.0f * wF, 0.75f * hF)});
        list8.add(new PointF[]{new PointF(0.25f * wF, 0.5f * hF), new PointF(0.5f * wF, 0.5f * hF), new PointF(0.5f * wF, 0.75f * hF), new PointF(0.25f * wF, 0.75f * hF)});
        list8.add(new PointF[]{new PointF(0.5f * wF, 0.5f * hF), new PointF(0.75f * wF, 0.5f * hF), new PointF(0.75f * wF, 0.75f * hF), new PointF(0.5f * wF, 0.75f * hF)});
        list8.add(new PointF[]{new PointF(0.75f * wF, 0.5f * hF), new PointF(1.0f * wF, 0.5f * hF), new PointF(1.0f * wF, 0.75f * hF), new PointF(0.75f * wF, 0.75f * hF)});
        list8.add(new PointF[]{new PointF(0.0f * wF, 0.75f * hF), new PointF(0.25f * wF, 0.75f * hF), new PointF(0.25f * wF, 1.0f * hF), new PointF(0.0f * wF, 1.0f * hF)});
        list8.add(new PointF[]{new PointF(0.25f * wF, 0.75f * hF), new PointF(0.5f * wF, 0.75f * hF), new PointF(0.5f * wF, 1.0f * hF), new PointF(0.25f * wF, 1.0f * hF)});
        list8.add(new PointF[]{new PointF(0.5f * wF, 0.75f * hF), new PointF(0.75f * wF, 0.75f * hF), new PointF(0.75f * wF, 1.0f * hF), new PointF(0.5f * wF, 1.0f * hF)});
        list8.add(new PointF[]{new PointF(0.75f * wF, 0.75f * hF), new PointF(1.0f * wF, 0.75f * hF), new PointF(1.0f * wF, 1.0f * hF), new PointF(0.75f * wF, 1.0f * hF)});
        collageLayoutList.add(new CollageLayout(list8));
        // Ninth layout (index 8) uses thirds and sixths. A left column two thirds wide holds two
        // wide cells, with a bottom strip below them made of two stacked cells and one larger
        // cell. The right column, a third wide, has one cell on top, two side-by-side cells in the
        // middle and two stacked cells at the bottom.
        List<PointF[]> list9 = new ArrayList<>();
        list9.add(new PointF[]{new PointF(0.0f * wF, 0.0f * hF), new PointF(0.6666667f * wF, 0.0f * hF), new PointF(0.6666667f * wF, 0.33333334f * hF), new PointF(0.0f * wF, 0.33333334f * hF)});
        list9.add(new PointF[]{new PointF(0.0f * wF, 0.33333334f * hF), new PointF(0.6666667f * wF, 0.33333334f * hF), new PointF(0.6666667f * wF, 0.6666667f * hF), new PointF(0.0f * wF, 0.6666667f * hF)});
        // 0.8333333f is the float nearest five sixths, the midpoint of the bottom third. For
        // height 1920 it falls at about 1600, splitting a 640-high strip into two 320-high cells.
        list9.add(new PointF[]{new PointF(0.0f * wF, 0.6666667f * hF), new PointF(0.33333334f * wF, 0.6666667f * hF), new PointF(0.33333334f * wF, 0.8333333f * hF), new PointF(0.0f * wF, 0.8333333f * hF)});
        list9.add(new PointF[]{new PointF(0.0f * wF, 0.8333333f * hF), new PointF(0.33333334f * wF, 0.8333333f * hF), new PointF(0.33333334f * wF, 1.0f * hF), new PointF(0.0f * wF, 1.0f * hF)});
        list9.add(new PointF[]{new PointF(0.33333334f * wF, 0.6666667f * hF), new PointF(0.6666667f * wF, 0.6666667f * hF), new PointF(0.6666667f * wF, 1.0f * hF), new PointF(0.33333334f * wF, 1.0f * hF)});
        // Indices 0 to 4 cover the left two thirds and 5 to 9 the right third, so cell order
        // follows the columns rather than the rows.
        list9.add(new PointF[]{new PointF(0.6666667f * wF, 0.0f * hF), new PointF(1.0f * wF, 0.0f * hF), new PointF(1.0f * wF, 0.33333334f * hF), new PointF(0.6666667f * wF, 0.33333334f * hF)});
        list9.add(new PointF[]{new PointF(0.6666667f * wF, 0.33333334f * hF), new PointF(0.8333333f * wF, 0.33333334f * hF), new PointF(0.8333333f * wF, 0.6666667f * hF), new PointF(0.6666667f * wF, 0.6666667f * hF)});
        list9.add(new PointF[]{new PointF(0.8333333f * wF, 0.33333334f * hF), new PointF(1.0f * wF, 0.33333334f * hF), new PointF(1.0f * wF, 0.6666667f * hF), new PointF(0.8333333f * wF, 0.6666667f * hF)});
        list9.add(new PointF[]{new PointF(0.6666667f * wF, 0.6666667f * hF), new PointF(1.0f * wF, 0.6666667f * hF), new PointF(1.0f * wF, 0.8333333f * hF), new PointF(0.6666667f * wF, 0.8333333f * hF)});
        list9.add(new PointF[]{new PointF(0.6666667f * wF, 0.8333333f * hF), new PointF(1.0f * wF, 0.8333333f * hF), new PointF(1.0f * wF, 1.0f * hF), new PointF(0.6666667f * wF, 1.0f * hF)});
        collageLayoutList.add(new CollageLayout(list9));
        // Tenth layout (index 9) repeats the second layout's corner coordinates and cell order
        // exactly, but as a separate CollageLayout. It adds no mask pairs and makes no
        // setClearIndex call, so the two differ only in those settings.
        List<PointF[]> list10 = new ArrayList<>();
        list10.add(new PointF[]{new PointF(0.0f * wF, 0.0f * hF), new PointF(0.5f * wF, 0.0f * hF), new PointF(0.5f * wF, 0.5f * hF), new PointF(0.0f * wF, 0.5f * hF)});
        list10.add(new PointF[]{new PointF(0.0f * wF, 0.5f * hF), new PointF(0.5f * wF, 0.5f * hF), new PointF(0.5f * wF, 1.0f * hF), new PointF(0.0f * wF, 1.0f * hF)});
        list10.add(new PointF[]{new PointF(0.5f * wF, 0.0f * hF), new PointF(0.75f * wF, 0.0f * hF), new PointF(0.75f * wF, 0.25f * hF), new PointF(0.5f * wF, 0.25f * hF)});
        list10.add(new PointF[]{new PointF(0.75f * wF, 0.25f * hF), new PointF(0.75f * wF, 0.5f * hF), new PointF(0.5f * wF, 0.5f * hF), new PointF(0.5f * wF, 0.25f * hF)});
        list10.add(new PointF[]{new PointF(0.75f * wF, 0.5f * hF), new PointF(0.75f * wF, 0.75f * hF), new PointF(0.5f * wF, 0.75f * hF), new PointF(0.5f * wF, 0.5f * hF)});
        list10.add(new PointF[]{new PointF(0.75f * wF, 0.75f * hF), new PointF(0.75f * wF, 1.0f * hF), new PointF(0.5f * wF, 1.0f * hF), new PointF(0.5f * wF, 0.75f * hF)});
        list10.add(new PointF[]{new PointF(0.75f * wF, 0.0f * hF), new PointF(1.0f * wF, 0.0f * hF), new PointF(1.0f * wF, 0.25f * hF), new PointF(0.75f * wF, 0.25f * hF)});
        list10.add(new PointF[]{new PointF(1.0f * wF, 0.25f * hF), new PointF(1.0f * wF, 0.5f * hF), new PointF(0.75f * wF, 0.5f * hF), new PointF(0.75f * wF, 0.25f * hF)});
        list10.add(new PointF[]{new PointF(0.75f * wF, 0.5f * hF), new PointF(1.0f * wF, 0.5f * hF), new PointF(1.0f * wF, 0.75f * hF), new PointF(0.75f * wF, 0.75f * hF)});
        list10.add(new PointF[]{new PointF(0.75f * wF, 0.75f * hF), new PointF(1.0f * wF, 0.75f * hF), new PointF(1.0f * wF, 1.0f * hF), new PointF(0.75f * wF, 1.0f * hF)});
        collageLayoutList.add(new CollageLayout(list10));
    }



}
