/*
 * Builds a set of three-cell collage layouts, each a list of polygons in absolute coordinates
 * inside an area mSquareWidth wide and mSquareHeight high. The constructor is the only method. It
 * fills the inherited collageLayoutList with 42 CollageLayout objects in a fixed order, and each
 * is built from exactly three PointF arrays. Every vertex is a fraction of the width or height,
 * multiplied out once at construction, so the points are fixed to the sizes passed in. Some
 * layouts are grids of rectangles. Others cut the area along diagonals or slanted lines and set
 * useLine to false. Two stack an inset rectangle over two halves and call setClearIndex(2).
 */
package fenrania.pipcollagemaker.pointlist;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclass of Collage that only supplies layout data; all its work is done in the constructor,
 * which assigns collageLayoutList, a field it does not declare itself.
 */
public class Collage3 extends Collage {

    public static final int DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS = 10000;
    public static final int DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS = 25000;
    public static final int DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS = 25000;
    public static final float DEFAULT_BANDWIDTH_FRACTION = 0.75f;



    public static final int DEFAULT_MAX_INITIAL_BITRATE = 800000;

    /**
     * Public, static and not final, so it is shared by every instance and any class can reassign
     * it; its value 3 matches the three polygons that each layout in the constructor adds.
     */
    public static int shapeCount = 3;


    /**
     * Both arguments are sizes that every fraction below is multiplied by; with width 900 and
     * height 600 the fraction pair (0.5, 0.6666666667) becomes the point (450, about 400). There
     * is no check on them, so zero collapses every point onto the origin and negative sizes flip
     * the signs of all coordinates.
     */
    public Collage3(int mSquareWidth, int mSquareHeight) {
        // A new list replaces whatever the field held before, so after this constructor the list
        // holds exactly the 42 layouts appended below, in this order.
        collageLayoutList = new ArrayList<>();

        // Each array holds the corners of one cell, listed in order around its outline; a layout's
        // cells are kept in the order they are added.
        List<PointF[]> pointFS = new ArrayList<>();

        // Layout 0: three equal columns split at x = 1/3 and 2/3 of the width, each spanning the
        // full height. The middle column is added first, so the cell indices do not run from left
        // to right. With width 900 the splits fall at about 300 and 600.
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.3333333333f, mSquareHeight*1f),new PointF(mSquareWidth*0.3333333333f, mSquareHeight*0f), new PointF(mSquareWidth*0.6666666667f, mSquareHeight*0f), new PointF(mSquareWidth*0.6666666667f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*1f),new PointF(mSquareWidth*0.3333333333f, mSquareHeight*1f), new PointF(mSquareWidth*0.3333333333f, mSquareHeight*0f), new PointF(mSquareWidth*0f, mSquareHeight*0f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.6666666667f, mSquareHeight*1f),new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*0.6666666667f, mSquareHeight*0f)});
        // No useLine or setClearIndex call follows here, so this layout keeps the settings
        // CollageLayout starts with, as do the other layouts that are added directly.
        collageLayoutList.add(new CollageLayout(pointFS));

        // Layout 1: the x ≥ 0.5 half is one cell. The x < 0.5 half is cut at y = 2/3 into a 0.5 ×
        // 1/3 cell on the y = 1 side and a 0.5 × 2/3 cell on the y = 0 side. A new list is made,
        // so nothing added from here on can reach the list already handed to layout 0.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.5f, mSquareHeight*1f),new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*0.5f, mSquareHeight*0f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*1f),new PointF(mSquareWidth*0.5f, mSquareHeight*1f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.6666666667f), new PointF(mSquareWidth*0f, mSquareHeight*0.6666666667f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.6666666667f),new PointF(mSquareWidth*0f, mSquareHeight*0f), new PointF(mSquareWidth*0.5f, mSquareHeight*0f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.6666666667f)});
        collageLayoutList.add(new CollageLayout(pointFS));

        // Layout 2: two full-width halves split at y = 0.5, plus a third rectangle spanning x
        // 0.2–0.8 and y 0.25–0.75 that lies across both. Unlike the tiling layouts, its cells
        // overlap; the inset covers 0.6 × 0.5 = 30 % of the area.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*0f, mSquareHeight*0.5f), new PointF(mSquareWidth*1f, mSquareHeight*0.5f), new PointF(mSquareWidth*1f, mSquareHeight*0f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.5f),new PointF(mSquareWidth*0f, mSquareHeight*1f), new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*1f, mSquareHeight*0.5f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.2f, mSquareHeight*0.25f),new PointF(mSquareWidth*0.2f, mSquareHeight*0.75f), new PointF(mSquareWidth*0.8f, mSquareHeight*0.75f), new PointF(mSquareWidth*0.8f, mSquareHeight*0.25f)});
        CollageLayout collageLayout = new CollageLayout(pointFS);
        // useLine is set to false for this layout and the clear index to 2, which in this list is
        // the inset rectangle added third; reordering the adds would point that index at a
        // different cell.
        collageLayout.useLine = false;
        collageLayout.setClearIndex(2);
        collageLayoutList.add(collageLayout);

        // Layout 3: a column from x = 2/3 to 1 at full height, with the remaining 2/3-wide area
        // split at y = 0.5 into two equal cells of 1/3 area each.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.6666666667f, mSquareHeight*1f),new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*0.6666666667f, mSquareHeight*0f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*1f),new PointF(mSquareWidth*0.6666666667f, mSquareHeight*1f), new PointF(mSquareWidth*0.6666666667f, mSquareHeight*0.5f), new PointF(mSquareWidth*0f, mSquareHeight*0.5f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.5f),new PointF(mSquareWidth*0f, mSquareHeight*0f), new PointF(mSquareWidth*0.6666666667f, mSquareHeight*0f), new PointF(mSquareWidth*0.6666666667f, mSquareHeight*0.5f)});
        collageLayoutList.add(new CollageLayout(pointFS));

        // Layout 4: the x < 0.5 half is one cell, and the other half is split at y = 0.5 into two
        // quarter-area cells.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*1f),new PointF(mSquareWidth*0.5f, mSquareHeight*1f), new PointF(mSquareWidth*0.5f, mSquareHeight*0f), new PointF(mSquareWidth*0f, mSquareHeight*0f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.5f, mSquareHeight*0f),new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f), new PointF(mSquareWidth*1f, mSquareHeight*0.5f), new PointF(mSquareWidth*1f, mSquareHeight*0f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f),new PointF(mSquareWidth*0.5f, mSquareHeight*1f), new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*1f, mSquareHeight*0.5f)});
        collageLayoutList.add(new CollageLayout(pointFS));

        // Layout 5: the same overlay pattern as layout 2, except that the two base cells are the x
        // < 0.5 and x ≥ 0.5 halves; the inset rectangle has the same fractions.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*0f, mSquareHeight*1f), new PointF(mSquareWidth*0.5f, mSquareHeight*1f), new PointF(mSquareWidth*0.5f, mSquareHeight*0f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.5f, mSquareHeight*0f),new PointF(mSquareWidth*0.5f, mSquareHeight*1f), new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*1f, mSquareHeight*0f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.2f, mSquareHeight*0.25f),new PointF(mSquareWidth*0.2f, mSquareHeight*0.75f), new PointF(mSquareWidth*0.8f, mSquareHeight*0.75f), new PointF(mSquareWidth*0.8f, mSquareHeight*0.25f)});
        collageLayout = new CollageLayout(pointFS);
        // As in layout 2, useLine is false and index 2 names the overlapping inset, so the inset
        // must stay the third array added.
        collageLayout.useLine = false;
        collageLayout.setClearIndex(2);
        collageLayoutList.add(collageLayout);

        // Layout 6: a one-third column at x < 1/3. The remaining two thirds are cut at y = 0.5
        // into two cells of 2/3 × 0.5 = 1/3 area each, so all three cells are equal.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*1f),new PointF(mSquareWidth*0.3333333333f, mSquareHeight*1f), new PointF(mSquareWidth*0.3333333333f, mSquareHeight*0f), new PointF(mSquareWidth*0f, mSquareHeight*0f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.3333333333f, mSquareHeight*0f),new PointF(mSquareWidth*0.3333333333f, mSquareHeight*0.5f), new PointF(mSquareWidth*1f, mSquareHeight*0.5f), new PointF(mSquareWidth*1f, mSquareHeight*0f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.3333333333f, mSquareHeight*0.5f),new PointF(mSquareWidth*0.3333333333f, mSquareHeight*1f), new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*1f, mSquareHeight*0.5f)});
        collageLayoutList.add(new CollageLayout(pointFS));

        // Layout 7: a 2/3-wide cell at x < 2/3, with the last third split at y = 0.5 into two
        // cells of 1/3 × 0.5 = 1/6 area each.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*1f),new PointF(mSquareWidth*0.6666666667f, mSquareHeight*1f), new PointF(mSquareWidth*0.6666666667f, mSquareHeight*0f), new PointF(mSquareWidth*0f, mSquareHeight*0f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.6666666667f, mSquareHeight*0f),new PointF(mSquareWidth*0.6666666667f, mSquareHeight*0.5f), new PointF(mSquareWidth*1f, mSquareHeight*0.5f), new PointF(mSquareWidth*1f, mSquareHeight*0f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.6666666667f, mSquareHeight*0.5f),new PointF(mSquareWidth*0.6666666667f, mSquareHeight*1f), new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*1f, mSquareHeight*0.5f)});
        collageLayoutList.add(new CollageLayout(pointFS));

        // Layout 8: three full-width bands split at y = 1/3 and 2/3, added in order from the y = 0
        // side to the y = 1 side.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.3333333333f),new PointF(mSquareWidth*1f, mSquareHeight*0.3333333333f), new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*0f, mSquareHeight*0f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.6666666667f),new PointF(mSquareWidth*0f, mSquareHeight*0.3333333333f), new PointF(mSquareWidth*1f, mSquareHeight*0.3333333333f), new PointF(mSquareWidth*1f, mSquareHeight*0.6666666667f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*1f),new PointF(mSquareWidth*0f, mSquareHeight*0.6666666667f), new PointF(mSquareWidth*1f, mSquareHeight*0.6666666667f), new PointF(mSquareWidth*1f, mSquareHeight*1f)});
        collageLayoutList.add(new CollageLayout(pointFS));

        // Layout 9: a full-width band over y 0–1/3, with the remaining 2/3 of the height split at
        // x = 0.5 into two cells of 1/3 area each.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.3333333333f),new PointF(mSquareWidth*1f, mSquareHeight*0.3333333333f), new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*0f, mSquareHeight*0f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*1f),new PointF(mSquareWidth*0.5f, mSquareHeight*1f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.3333333333f), new PointF(mSquareWidth*0f, mSquareHeight*0.3333333333f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.5f, mSquareHeight*1f),new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*1f, mSquareHeight*0.3333333333f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.3333333333f)});
        collageLayoutList.add(new CollageLayout(pointFS));

        // Layout 10: a full-width band over y 0.5–1, and the y < 0.5 half split at x = 0.5 into
        // two quarter-area cells; the full band is added first here.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*1f),new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*1f, mSquareHeight*0.5f), new PointF(mSquareWidth*0f, mSquareHeight*0.5f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.5f),new PointF(mSquareWidth*0f, mSquareHeight*0f), new PointF(mSquareWidth*0.5f, mSquareHeight*0f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.5f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*0.5f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f)});
        collageLayoutList.add(new CollageLayout(pointFS));

        // Layout 11: three full-width bands split at y = 0.25 and 0.75, so the middle band holds
        // half the area and each outer band a quarter.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.25f),new PointF(mSquareWidth*1f, mSquareHeight*0.25f), new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*0f, mSquareHeight*0f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.75f),new PointF(mSquareWidth*0f, mSquareHeight*0.25f), new PointF(mSquareWidth*1f, mSquareHeight*0.25f), new PointF(mSquareWidth*1f, mSquareHeight*0.75f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*1f),new PointF(mSquareWidth*0f, mSquareHeight*0.75f), new PointF(mSquareWidth*1f, mSquareHeight*0.75f), new PointF(mSquareWidth*1f, mSquareHeight*1f)});
        collageLayoutList.add(new CollageLayout(pointFS));

        // Layout 12: a full-width band over y 2/3–1, with the y < 2/3 part split at x = 0.5. Each
        // of the other cells is 0.5 × 2/3 = 1/3 of the area, so all three cells are equal.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*1f),new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*1f, mSquareHeight*0.6666666667f), new PointF(mSquareWidth*0f, mSquareHeight*0.6666666667f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.6666666667f),new PointF(mSquareWidth*0f, mSquareHeight*0f), new PointF(mSquareWidth*0.5f, mSquareHeight*0f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.6666666667f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.5f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*0.6666666667f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.6666666667f)});
        collageLayoutList.add(new CollageLayout(pointFS));

        // Layout 13: the large band covers y 1/3–1, which is 2/3 of the area. The thin y < 1/3
        // strip is split at x = 0.5 into two cells of 1/6 each.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*1f),new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*1f, mSquareHeight*0.3333333333f), new PointF(mSquareWidth*0f, mSquareHeight*0.3333333333f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.3333333333f),new PointF(mSquareWidth*0f, mSquareHeight*0f), new PointF(mSquareWidth*0.5f, mSquareHeight*0f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.3333333333f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.5f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*0.3333333333f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.3333333333f)});
        collageLayoutList.add(new CollageLayout(pointFS));

        // Layout 14: a triangle with its apex at the centre (0.5, 0.5) and its base on the y = 1
        // edge, of area 0.25. The rest is split by x = 0.5 into two quadrilaterals. By the
        // shoelace sum, (0,0),(0.5,0),(0.5,0.5),(0,1) gives (0 + 0.25 + 0.5 + 0) / 2 = 0.375, and
        // the other one matches it.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[]{new PointF(mSquareWidth * 0f, mSquareHeight * 0f), new PointF(mSquareWidth * 0.5f, mSquareHeight * 0f), new PointF(mSquareWidth * 0.5f, mSquareHeight * 0.5f), new PointF(mSquareWidth * 0f, mSquareHeight * 1f)});
        pointFS.add(new PointF[]{new PointF(mSquareWidth * 0.5f, mSquareHeight * 0.5f), new PointF(mSquareWidth * 1f, mSquareHeight * 1f), new PointF(mSquareWidth * 0f, mSquareHeight * 1f)});
        pointFS.add(new PointF[]{new PointF(mSquareWidth * 0.5f, mSquareHeight * 0f), new PointF(mSquareWidth * 1f, mSquareHeight * 0f), new PointF(mSquareWidth * 1f, mSquareHeight * 1f), new PointF(mSquareWidth * 0.5f, mSquareHeight * 0.5f)});
        collageLayout = new CollageLayout(pointFS);
        // Layouts 14 through 34 all set useLine to false, and none of them call setClearIndex.
        collageLayout.useLine = false;
        collageLayoutList.add(collageLayout);

        // Layout 15: a triangle from the y = 0 edge to the centre, of area 0.25. The rest is split
        // by the segment from the centre to (0.5, 1) into two quadrilaterals of 0.375 each.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[]{new PointF(mSquareWidth * 0f, mSquareHeight * 0f), new PointF(mSquareWidth * 1f, mSquareHeight * 0f), new PointF(mSquareWidth * 0.5f, mSquareHeight * 0.5f)});
        pointFS.add(new PointF[]{new PointF(mSquareWidth * 1f, mSquareHeight * 0f), new PointF(mSquareWidth * 1f, mSquareHeight * 1f), new PointF(mSquareWidth * 0.5f, mSquareHeight * 1f), new PointF(mSquareWidth * 0.5f, mSquareHeight * 0.5f)});
        pointFS.add(new PointF[]{new PointF(mSquareWidth * 0f, mSquareHeight * 0f), new PointF(mSquareWidth * 0.5f, mSquareHeight * 0.5f), new PointF(mSquareWidth * 0.5f, mSquareHeight * 1f), new PointF(mSquareWidth * 0f, mSquareHeight * 1f)});
        collageLayout = new CollageLayout(pointFS);
        collageLayout.useLine = false;
        collageLayoutList.add(collageLayout);

        // Layout 16: the centre is joined to (1, 0), to (1, 1), and along y = 0.5 to the x = 0
        // edge. This leaves a 0.25 triangle against the x = 1 edge between two quadrilaterals of
        // 0.375 each.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[]{new PointF(mSquareWidth * 0f, mSquareHeight * 0f), new PointF(mSquareWidth * 1f, mSquareHeight * 0f), new PointF(mSquareWidth * 0.5f, mSquareHeight * 0.5f), new PointF(mSquareWidth * 0f, mSquareHeight * 0.5f)});
        pointFS.add(new PointF[]{new PointF(mSquareWidth * 0.5f, mSquareHeight * 0.5f), new PointF(mSquareWidth * 1f, mSquareHeight * 0f), new PointF(mSquareWidth * 1f, mSquareHeight * 1f)});
        pointFS.add(new PointF[]{new PointF(mSquareWidth * 0f, mSquareHeight * 0.5f), new PointF(mSquareWidth * 0.5f, mSquareHeight * 0.5f), new PointF(mSquareWidth * 1f, mSquareHeight * 1f), new PointF(mSquareWidth * 0f, mSquareHeight * 1f)});
        collageLayout = new CollageLayout(pointFS);
        collageLayout.useLine = false;
        collageLayoutList.add(collageLayout);

        // Layout 17: a triangle with its base on the x = 0 edge and its apex at the centre. Two
        // quadrilaterals lie on either side of the segment y = 0.5 that runs from the centre to
        // the x = 1 edge. Their areas are 0.25, 0.375 and 0.375.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*0.5f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*1f),new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f), new PointF(mSquareWidth*1f, mSquareHeight*0.5f), new PointF(mSquareWidth*1f, mSquareHeight*1f)});
        collageLayout = new CollageLayout(pointFS);
        collageLayout.useLine = false;
        collageLayoutList.add(collageLayout);

        // Layout 18: the anti-diagonal from (1, 0) to (0, 1) cuts off a half-area triangle. The
        // other half is split by the segment from (0, 0) to the centre into two triangles of 0.25
        // each.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*1f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        collageLayout = new CollageLayout(pointFS);
        collageLayout.useLine = false;
        collageLayoutList.add(collageLayout);

        // Layout 19: the diagonal from (0, 0) to (1, 1) gives a half-area triangle at the (0, 1)
        // corner, added last. The other half is split by the segment from (1, 0) to the centre
        // into two quarter triangles.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*1f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        collageLayout = new CollageLayout(pointFS);
        collageLayout.useLine = false;
        collageLayoutList.add(collageLayout);

        // Layout 20: the half-area triangle lies on the (0, 0) side of the anti-diagonal and is
        // added last. The other half is split by the segment from (1, 1) to the centre into two
        // quarter triangles.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f),new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*1f),new PointF(mSquareWidth*0f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*0f)});
        collageLayout = new CollageLayout(pointFS);
        collageLayout.useLine = false;
        collageLayoutList.add(collageLayout);

        // Layout 21: the half-area triangle (0, 0), (1, 0), (1, 1) is added first. The other half
        // is split by the segment from (0, 1) to the centre into two quarter triangles.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*1f),new PointF(mSquareWidth*0f, mSquareHeight*0f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f),new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        collageLayout = new CollageLayout(pointFS);
        collageLayout.useLine = false;
        collageLayoutList.add(collageLayout);

        // Layout 22: a quarter-area rectangle over x 0.5–1, y 0–0.5, added last. The rest is split
        // along the segment from (0, 1) to the centre into two quadrilaterals of 0.375 each.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*0.5f, mSquareHeight*0f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f),new PointF(mSquareWidth*1f, mSquareHeight*0.5f), new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.5f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*0.5f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f)});
        collageLayout = new CollageLayout(pointFS);
        collageLayout.useLine = false;
        collageLayoutList.add(collageLayout);

        // Layout 23: the quarter-area rectangle sits over x 0–0.5, y 0–0.5. The rest is split
        // along the segment from the centre to (1, 1) into two quadrilaterals of 0.375 each.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.5f),new PointF(mSquareWidth*0f, mSquareHeight*0f), new PointF(mSquareWidth*0.5f, mSquareHeight*0f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.5f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.5f),new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f), new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        collageLayout = new CollageLayout(pointFS);
        collageLayout.useLine = false;
        collageLayoutList.add(collageLayout);

        // Layout 24: the quarter-area rectangle sits over x 0–0.5, y 0.5–1. The rest is split
        // along the segment from the centre to (1, 0).
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*1f),new PointF(mSquareWidth*0f, mSquareHeight*0.5f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f), new PointF(mSquareWidth*0.5f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.5f),new PointF(mSquareWidth*0f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0.5f, mSquareHeight*1f)});
        collageLayout = new CollageLayout(pointFS);
        collageLayout.useLine = false;
        collageLayoutList.add(collageLayout);

        // Layout 25: the quarter-area rectangle sits over x 0.5–1, y 0.5–1. The rest is split
        // along the segment from (0, 0) to the centre.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*1f, mSquareHeight*1f),new PointF(mSquareWidth*0.5f, mSquareHeight*1f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f), new PointF(mSquareWidth*1f, mSquareHeight*0.5f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*1f, mSquareHeight*0.5f),new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f), new PointF(mSquareWidth*0f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*0f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f), new PointF(mSquareWidth*0.5f, mSquareHeight*1f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        collageLayout = new CollageLayout(pointFS);
        collageLayout.useLine = false;
        collageLayoutList.add(collageLayout);

        // Layout 26: two parallel slanted cuts, from (1, 0) to (0, 0.5) and from (1, 0.5) to (0,
        // 1), give two corner triangles of 0.25 each. Between them is a parallelogram 0.5 tall
        // across the full width, holding half the area.
        pointFS = new ArrayList<>();

        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*0f, mSquareHeight*0.5f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.5f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*0.5f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*1f, mSquareHeight*0.5f),new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        collageLayout = new CollageLayout(pointFS);
        collageLayout.useLine = false;
        collageLayoutList.add(collageLayout);

        // Layout 27: the same pattern with cuts from (0, 0) to (1, 0.5) and from (0, 0.5) to (1,
        // 1). The parallelogram is again added second, so it stays at index 1 as in layout 26.
        pointFS = new ArrayList<>();

        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*0.5f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0.5f), new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0f, mSquareHeight*0.5f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.5f),new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        collageLayout = new CollageLayout(pointFS);
        collageLayout.useLine = false;
        collageLayoutList.add(collageLayout);

        // Layout 28: the pattern turned to run along x, with cuts from (0.5, 0) to (0, 1) and from
        // (1, 0) to (0.5, 1). There are triangles of 0.25 at the two ends and a parallelogram of
        // 0.5 between them.
        pointFS = new ArrayList<>();

        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*0.5f, mSquareHeight*0f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.5f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*0.5f, mSquareHeight*1f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*1f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0.5f, mSquareHeight*1f)});
        collageLayout = new CollageLayout(pointFS);
        collageLayout.useLine = false;
        collageLayoutList.add(collageLayout);

        // Layout 29: layout 28 reflected, with cuts from (0, 0) to (0.5, 1) and from (0.5, 0) to
        // (1, 1).
        pointFS = new ArrayList<>();

        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*0.5f, mSquareHeight*1f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*0.5f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0.5f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.5f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*1f)});
        collageLayout = new CollageLayout(pointFS);
        collageLayout.useLine = false;
        collageLayoutList.add(collageLayout);

        // Layout 30: a half-area triangle with its base along the whole y = 0 edge and its apex at
        // (0.5, 1). It is flanked by two quarter-area corner triangles.
        pointFS = new ArrayList<>();

        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*0.5f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*1f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0.5f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*0.5f, mSquareHeight*1f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        collageLayout = new CollageLayout(pointFS);
        collageLayout.useLine = false;
        collageLayoutList.add(collageLayout);

        // Layout 31: a half-area triangle with its base along the whole y = 1 edge and its apex at
        // (0.5, 0), with corner triangles at (1, 0) and (0, 0).
        pointFS = new ArrayList<>();

        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*1f),new PointF(mSquareWidth*0.5f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.5f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*0.5f, mSquareHeight*0f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        collageLayout = new CollageLayout(pointFS);
        collageLayout.useLine = false;
        collageLayoutList.add(collageLayout);

        // Layout 32: two corner triangles cut off at (0, 0) and (1, 1), with a six-point cell
        // between them, so an array may hold more than four points. The (0, 0) triangle has legs
        // of 0.5 and area 0.125. The (1, 1) triangle has legs 0.5 and 1 − 0.5833333333 ≈ 0.417,
        // for an area of about 0.104. That leaves about 0.771 for the six-point cell.
        pointFS = new ArrayList<>();

        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*0.5f, mSquareHeight*0f), new PointF(mSquareWidth*0f, mSquareHeight*0.5f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*1f, mSquareHeight*0.5833333333f),new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0.5f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.5f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*0.5833333333f), new PointF(mSquareWidth*0.5f, mSquareHeight*1f),new PointF(mSquareWidth*0f, mSquareHeight*1f), new PointF(mSquareWidth*0f, mSquareHeight*0.5f)});
        collageLayout = new CollageLayout(pointFS);
        collageLayout.useLine = false;
        collageLayoutList.add(collageLayout);

        // Layout 33: a cut from (0, 2/3) to (1, 1/3) separates the first cell, and a cut from
        // (0.5, 0.5) to (2/3, 1) splits the part beyond it. The point (0.5, 0.5) lies exactly on
        // the first cut: the cut falls by 1/3 across the full width, so at x = 0.5 it is at 2/3 −
        // 1/6 = 0.5. This keeps the two other cells flush against the first.
        pointFS = new ArrayList<>();

        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*0.3333333333f), new PointF(mSquareWidth*0f, mSquareHeight*0.6666666667f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*1f),new PointF(mSquareWidth*0f, mSquareHeight*0.6666666667f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f), new PointF(mSquareWidth*0.6666666667f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f),new PointF(mSquareWidth*1f, mSquareHeight*0.3333333333f), new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0.6666666667f, mSquareHeight*1f)});
        collageLayout = new CollageLayout(pointFS);
        collageLayout.useLine = false;
        collageLayoutList.add(collageLayout);

        // Layout 34: three cells meet at the inner point (0.5833333333, 0.5833333333). Cuts run
        // from it to (0.4166666667, 0), (1, 2/3) and (0, 0.75). The cell on the y = 1 side has
        // five points, because its outline holds the meeting point as well as four points on the
        // outer edges.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*0.4166666667f, mSquareHeight*0f), new PointF(mSquareWidth*0.5833333333f, mSquareHeight*0.5833333333f), new PointF(mSquareWidth*0f, mSquareHeight*0.75f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.4166666667f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*0.6666666667f), new PointF(mSquareWidth*0.5833333333f, mSquareHeight*0.5833333333f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*1f, mSquareHeight*0.6666666667f),new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0f, mSquareHeight*1f), new PointF(mSquareWidth*0f, mSquareHeight*0.75f),new PointF(mSquareWidth*0.5833333333f, mSquareHeight*0.5833333333f)});
        collageLayout = new CollageLayout(pointFS);
        collageLayout.useLine = false;
        collageLayoutList.add(collageLayout);

        // Layout 35: three slanted bands, split from (0, 0.4166666667) to (1, 0.25) and from (0,
        // 0.75) to (1, 0.5833333333). Both splits drop by 1/6 across the width, so the middle band
        // is a parallelogram 1/3 tall everywhere. Unlike the diagonal layouts before it, this one
        // leaves useLine untouched.
        pointFS = new ArrayList<>();

        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*0.25f), new PointF(mSquareWidth*0f, mSquareHeight*0.4166666667f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.4166666667f),new PointF(mSquareWidth*1f, mSquareHeight*0.25f), new PointF(mSquareWidth*1f, mSquareHeight*0.5833333333f), new PointF(mSquareWidth*0f, mSquareHeight*0.75f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.75f),new PointF(mSquareWidth*1f, mSquareHeight*0.5833333333f), new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        collageLayoutList.add(new CollageLayout(pointFS));


        // Layout 36: the x ≥ 0.5 half is one cell and the other half is split at y = 0.5. This is
        // the same as layout 1 except that the cut is at 0.5 instead of 2/3.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.5f, mSquareHeight*1f),new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*0.5f, mSquareHeight*0f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*1f),new PointF(mSquareWidth*0.5f, mSquareHeight*1f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f), new PointF(mSquareWidth*0f, mSquareHeight*0.5f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.5f),new PointF(mSquareWidth*0f, mSquareHeight*0f), new PointF(mSquareWidth*0.5f, mSquareHeight*0f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f)});
        collageLayoutList.add(new CollageLayout(pointFS));

        // Layout 37: bands split from (0, 0.25) to (1, 0.4166666667) and from (0, 0.75) to (1,
        // 0.6666666667), which lean opposite ways. The middle band is 0.5 tall at x = 0 and 0.25
        // at x = 1.
        pointFS = new ArrayList<>();

        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.25f),new PointF(mSquareWidth*0f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*0.4166666667f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*1f, mSquareHeight*0.4166666667f),new PointF(mSquareWidth*1f, mSquareHeight*0.6666666667f), new PointF(mSquareWidth*0f, mSquareHeight*0.75f), new PointF(mSquareWidth*0f, mSquareHeight*0.25f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.75f),new PointF(mSquareWidth*1f, mSquareHeight*0.6666666667f), new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        collageLayoutList.add(new CollageLayout(pointFS));

        // Layout 38: the column form of layout 35, split from (0.25, 0) to (0.4166666667, 1) and
        // from (0.5833333333, 0) to (0.75, 1). Both splits shift by 1/6, so the middle column is
        // 1/3 wide at every height: 0.5833 − 0.25 = 0.75 − 0.4167.
        pointFS = new ArrayList<>();

        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*0.25f, mSquareHeight*0f), new PointF(mSquareWidth*0.4166666667f, mSquareHeight*1f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.25f, mSquareHeight*0f),new PointF(mSquareWidth*0.5833333333f, mSquareHeight*0f), new PointF(mSquareWidth*0.75f, mSquareHeight*1f), new PointF(mSquareWidth*0.4166666667f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.5833333333f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0.75f, mSquareHeight*1f)});
        collageLayoutList.add(new CollageLayout(pointFS));

        // Layout 39: the column splits lean toward each other, from (0.25, 0) to (0.4166666667, 1)
        // and from (0.75, 0) to (0.6666666667, 1). The middle cell narrows from 0.5 at y = 0 to
        // 0.25 at y = 1.
        pointFS = new ArrayList<>();

        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0f),new PointF(mSquareWidth*0.25f, mSquareHeight*0f), new PointF(mSquareWidth*0.4166666667f, mSquareHeight*1f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.25f, mSquareHeight*0f),new PointF(mSquareWidth*0.75f, mSquareHeight*0f), new PointF(mSquareWidth*0.6666666667f, mSquareHeight*1f), new PointF(mSquareWidth*0.4166666667f, mSquareHeight*1f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.75f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0.6666666667f, mSquareHeight*1f)});
        collageLayoutList.add(new CollageLayout(pointFS));


        // Layout 40: the second cell is a five-point shape whose tip is the centre and whose outer
        // part is the strip x ≥ 0.8333333333. The other two cells lie on either side of y = 0.5
        // and meet it along cuts from the centre to (0.8333333333, 0) and to (0.8333333333, 1).
        pointFS = new ArrayList<>();

        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.5f),new PointF(mSquareWidth*0f, mSquareHeight*0f), new PointF(mSquareWidth*0.8333333333f, mSquareHeight*0f), new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.8333333333f, mSquareHeight*0f),new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*0.8333333333f, mSquareHeight*1f),new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.5f),new PointF(mSquareWidth*0.5f, mSquareHeight*0.5f), new PointF(mSquareWidth*0.8333333333f, mSquareHeight*1f), new PointF(mSquareWidth*0f, mSquareHeight*1f)});
        collageLayout = new CollageLayout(pointFS);
        // useLine is set to false here too, with no clear index set.
        collageLayout.useLine = false;
        collageLayoutList.add(collageLayout);

        // Layout 41: a 2/3-wide cell over x 1/3–1, and a one-third column split at y = 0.5 into
        // two cells of 1/6 each. This is the last add, so the list ends with 42 entries, indices 0
        // to 41.
        pointFS = new ArrayList<>();
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0.3333333333f, mSquareHeight*1f),new PointF(mSquareWidth*1f, mSquareHeight*1f), new PointF(mSquareWidth*1f, mSquareHeight*0f), new PointF(mSquareWidth*0.3333333333f, mSquareHeight*0f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*1f),new PointF(mSquareWidth*0.3333333333f, mSquareHeight*1f), new PointF(mSquareWidth*0.3333333333f, mSquareHeight*0.5f), new PointF(mSquareWidth*0f, mSquareHeight*0.5f)});
        pointFS.add(new PointF[] {new PointF(mSquareWidth*0f, mSquareHeight*0.5f),new PointF(mSquareWidth*0f, mSquareHeight*0f), new PointF(mSquareWidth*0.3333333333f, mSquareHeight*0f), new PointF(mSquareWidth*0.3333333333f, mSquareHeight*0.5f)});
        collageLayoutList.add(new CollageLayout(pointFS));
    }

}
